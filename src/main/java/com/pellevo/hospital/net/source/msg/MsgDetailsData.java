/*
 * Holds one consult form and its list of reply forms, plus the inherited code and msg, as parsed
 * from a consult detail reply.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.net.parameters.result.UserConsultReplyForm;

import java.util.List;

public class MsgDetailsData extends AbstractNetData{
    public UserConsultForm userConsultForm;
    public List<UserConsultReplyForm> list;
}
