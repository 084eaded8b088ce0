/*
 * Holds the UserConsult parsed by MsgRobNetsouce, with the inherited code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.UserConsult;

public class MsgRobData extends AbstractNetData{
    public UserConsult userConsult;
}
