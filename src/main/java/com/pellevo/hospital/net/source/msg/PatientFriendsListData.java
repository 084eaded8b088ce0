/*
 * Holds what AddPatientFriendsListNetsouce parses: one DocPatFriendVo, a list of DocPatPostVo
 * posts and a list of DocPatientVo entries, next to the inherited code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetData;
import com.pellevo.hospital.net.parameters.result.DocPatFriendVo;
import com.pellevo.hospital.net.parameters.result.DocPatPostVo;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;

import java.util.List;

public class PatientFriendsListData  extends AbstractNetData {
    public DocPatFriendVo docPatFriend;
    public List<DocPatPostVo> list;
    public List<DocPatientVo> docPatient;

}
