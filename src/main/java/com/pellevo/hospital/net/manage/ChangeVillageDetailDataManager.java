/*
 * Adds, renames or disables a village through one ChangeVillageDetailNetsouce, and the overload
 * chosen sets the service name. Call one setData form, then doRequest. Results use the inherited
 * listener handling.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.village.ChangeVillageData;
import com.pellevo.hospital.net.source.village.ChangeVillageDetailNetsouce;

/**
 * 变更 小区 数据
 */
public class ChangeVillageDetailDataManager extends AbstractDataManager<ChangeVillageData> {


    private ChangeVillageDetailNetsouce netSource = null;

    public ChangeVillageDetailDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new ChangeVillageDetailNetsouce();
        netSource.setListener(listener);
    }

    public void setData(String villageName, String did) {
        // The add form takes a name and the doctor id; two String arguments select this overload.
        netSource.service = "appaddvillage";
        netSource.villageName = villageName;
        netSource.did = did;
    }

    public void setData(String villageName, Long villageId) {
        // A Long second argument selects rename instead of add, and a long literal is boxed to
        // match. A bare null second argument is ambiguous between the two overloads and won't
        // compile.
        netSource.service = "appmodvillage";
        netSource.villageName = villageName;
        netSource.villageId = villageId;
    }

    public void setData(Long villageId) {
        // Only the id is set, so a villageName stored by an earlier call stays on the source.
        netSource.service = "appdisabledvillage";
        netSource.villageId = villageId;
    }

    public void doRequest() {
        netSource.doRequest();
    }

    private AbstractDataManager<ChangeVillageData>.DataManagerListener listener = new AbstractDataManager<ChangeVillageData>.DataManagerListener() {

    };

}
