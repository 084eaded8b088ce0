/*
 * Requests the advice groups for a hospital and department through one DocAdviceTypeListNetsouce.
 * setData stores hosId and deptId on the source, and doRequest then sends them. Results go through
 * the inherited listener handling.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.advice.DocAdviceTypeListData;
import com.pellevo.hospital.net.source.advice.DocAdviceTypeListNetsouce;

/**
 * 医生默认有的 医嘱分组 数据管理
 */
public class DocAdviceTypeListDataManager extends AbstractDataManager<DocAdviceTypeListData> {

    private DocAdviceTypeListNetsouce netSource = null;

    public DocAdviceTypeListDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new DocAdviceTypeListNetsouce();
        netSource.setListener(listener);
    }

    public void setData(String hosId,String deptId) {
        netSource.hosId = hosId;
        netSource.deptId = deptId;
    }

    public void doRequest() {
        netSource.doRequest();
    }

    /**
     * Empty anonymous subclass, initialized before the constructor body so it is ready for
     * setListener.
     */
    private AbstractDataManager<DocAdviceTypeListData>.DataManagerListener listener = new AbstractDataManager<DocAdviceTypeListData>.DataManagerListener() {

    };

}
