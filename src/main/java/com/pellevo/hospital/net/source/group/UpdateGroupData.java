/*
 * Update-group reply holding a GroupBean list beside the inherited status fields.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.GroupBean;

import java.util.List;

/**
 * 
 * 修改分组
 */

public class UpdateGroupData extends AbstractNetData {
    public List<GroupBean> data;
}
