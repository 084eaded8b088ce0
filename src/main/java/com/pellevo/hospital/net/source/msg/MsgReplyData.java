/*
 * Reply result with no fields of its own; it carries only the inherited code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;

public class MsgReplyData extends AbstractNetData{
}
