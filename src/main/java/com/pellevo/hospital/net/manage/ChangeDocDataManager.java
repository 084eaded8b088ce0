/*
 * Sends did, docId, hosId and a token through one ChangeDocNetsouce, with LoginData as the result
 * type. Fill the fields with either setData overload, then call doRequest. The listener keeps the
 * inherited handling.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.account.ChangeDocNetsouce;
import com.pellevo.hospital.net.source.account.LoginData;

/**
 * 修改  获取  切换医生登录
 */
public class ChangeDocDataManager extends AbstractDataManager<LoginData> {

    private ChangeDocNetsouce netSource = null;

    public ChangeDocDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new ChangeDocNetsouce();
        netSource.setListener(listener);
    }

    public void setData(long did,int docId,String hosId,String token) {
        netSource.did = did;
        netSource.docId = docId;
        netSource.hosId = hosId;
        netSource.token = token;
    }
    public void setData(long did,int docId,String hosId,String token,int clientStr) {
        // The int becomes its decimal text, so 2 gives "2"; the four-argument overload leaves
        // clientStr untouched.
        netSource.clientStr = clientStr+"";
        netSource.did = did;
        netSource.docId = docId;
        netSource.hosId = hosId;
        netSource.token = token;
    }


    public void doRequest() {
        netSource.doRequest();
    }

    private AbstractDataManager<LoginData>.DataManagerListener listener = new AbstractDataManager<LoginData>.DataManagerListener() {

    };

}
