/*
 * Builds a POST request that carries did, fid and a post's title, content and image, then turns
 * the JSON reply into a PatientFriendsListData. The public fields must be set before getRequest
 * runs, because it copies their values into the request bean at that moment. parseResp maps the
 * parsed result's friend, patient and post-list parts, along with code and msg.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.PatientFriendsListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class AddPatientFriendsListNetsouce extends AbstractNetSource<PatientFriendsListData, AddPatientFriendsListReq> {
    public long did;
    public String fid;
    public String postTitle;
    public String postContent;
    public String postImg;
    @Override
    protected  AddPatientFriendsListReq getRequest() {
        AddPatientFriendsListReq req = new AddPatientFriendsListReq();
        req.bean.did=did;
        req.bean.fid=fid;
        req.bean.postTitle=postTitle;
        req.bean.postContent=postContent;
        req.bean.postImg=postImg;
        return req;
    }

    @Override
    protected PatientFriendsListData parseResp(byte[] respStr) {
        // The result stays null when JSON parsing yields null, so callers must check for a null
        // return.
        PatientFriendsListData result = null;
        String data = new String(respStr);
        PatientFriendsListResult  info = JsonUtile.json2Obj(data,
                PatientFriendsListResult.class);
        if (info != null) {
            result = new PatientFriendsListData();
            result.docPatFriend=info.getDocPatFriend();
            result.docPatient=info.getDocPatient();
            result.list=info.getList();

            result.code = info.getCode();
            result.msg = info.getMsg();
        }
        return result;
    }

}
