/*
 * Sends did, docId and consultMasterId, then reads an ObjectResult whose obj part becomes the
 * UserConsult in MsgRobData. All three inputs are copied into the bean when getRequest runs; the
 * Long ids may be null and go to the bean as is.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.ObjectResult;
import com.pellevo.hospital.net.parameters.result.UserConsult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class MsgRobNetsouce extends AbstractNetSource<MsgRobData, MsgRobReq> {
    public Long did;
    public Long docId;
    public String consultMasterId;


    @Override
    protected MsgRobReq getRequest() {
        MsgRobReq req=new MsgRobReq();
        req.bean.setDid(did);
        req.bean.setDocId(docId);
        req.bean.setConsultMasterId(consultMasterId);
        return req;
    }

    @Override
    protected MsgRobData parseResp(byte[] respStr) {
        MsgRobData result = null;
        String data = new String(respStr);
        ObjectResult<UserConsult> info = (ObjectResult) JsonUtile.json2Obj(data,
                ObjectResult.class, UserConsult.class);
        // A null parse result yields null, not an empty MsgRobData.
        if (info != null) {
            result = new MsgRobData();
            result.msg = info.getMsg();
            result.code = info.getCode();
            result.userConsult=info.getObj();
        }
        return result;
    }

}
