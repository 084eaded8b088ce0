/*
 * Group-list reply that GroupNetsouce, AddPatGroupNetsouce and SortGroupGroupNetsouce fill; data
 * can be null.
 */
package com.pellevo.hospital.net.source.group;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.GroupBean;

import java.util.List;

/**
 * 
 * 获取分组
 */

public class GroupData extends AbstractNetData {
    public List<GroupBean> data;
}
