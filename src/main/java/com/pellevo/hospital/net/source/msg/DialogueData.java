/*
 * Result holder for a dialogue query: the message list, a client string and the paginator, next to
 * the code and msg inherited from AbstractNetData.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.Paginator;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;

import java.util.List;

public class DialogueData extends AbstractNetData {
    public List<UserMessageVo> list;
    public String clientStr;
    public Paginator paginator;
}
