/*
 * Posts a reply. The consult, hospital, did, docId, post and fid identifiers, the reply text and a
 * service value are all copied into the bean, and the server's answer is read as a BaseResult.
 * Only code and msg come back, so MsgReplyData carries nothing else.
 */
package com.pellevo.hospital.net.source.msg;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.BaseResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class MsgReplyNetsouce extends AbstractNetSource<MsgReplyData, MsgReplyReq> {
    public Long consultId;
    public String hosId;
    public Long did;
    public Integer docId;
    public String replyContent;
    public Long postId;
    public String fid;

    public String service;
    @Override
    protected MsgReplyReq getRequest() {
        MsgReplyReq req=new MsgReplyReq();
        req.bean.setConsultId(consultId);
        req.bean.setHosId(hosId);
        req.bean.setDid(did);
        req.bean.setDocId(docId);
        req.bean.setReplyContent(replyContent);
        req.bean.setPostId(postId);
        req.bean.setFid(fid);
        req.bean.setService(service);
        return req;
    }

    @Override
    protected MsgReplyData parseResp(byte[] respStr) {
        MsgReplyData result = null;
        String data = new String(respStr);
        BaseResult info = JsonUtile.json2Obj(data,
                BaseResult.class);
        // If parsing yields null, the method returns null, which callers must handle separately
        // from an error code.
        if (info != null) {
            result = new MsgReplyData();
            result.msg = info.getMsg();
            result.code = info.getCode();
        }
        return result;
    }

}
