/*
 * Edits a patient's record through one EditPatientInfoNetsource. Fields can be set all at once
 * with setData or in groups through the smaller setters. Every setter writes to the same source,
 * so calls can be combined, and the latest write to a field wins before doRequest sends them.
 * Results use the inherited listener handling.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.EditPatientInfoData;
import com.pellevo.hospital.net.source.patient.EditPatientInfoNetsource;

/**
 * 编辑修改  患者信息   实际为   编辑修改   签约家庭信息
 */
public class EditPatientInfoDataManager extends AbstractDataManager<EditPatientInfoData> {

    private EditPatientInfoNetsource netSource = null;

    public EditPatientInfoDataManager(DataManagerCallBack callBack) {
        super(callBack);
        netSource = new EditPatientInfoNetsource();
        netSource.setListener(listener);
    }

    public void doRequest() {
        netSource.doRequest();
    }

    private AbstractDataManager<EditPatientInfoData>.DataManagerListener listener = new AbstractDataManager<EditPatientInfoData>.DataManagerListener() {

    };

    /**
     * Sets ten string fields. ageGroup, remarkName, yhxb and patAge are left alone and need their
     * own setters.
     */
    public void setData(String did, String dpid, String patId, String groupId,
                        String villageId, String build, String unit, String room,
                        String compliance, String remarks){
        netSource.did = did;
        netSource.dpid = dpid;
        netSource.patId = patId;
        netSource.groupId = groupId;
        netSource.villageId = villageId;
        netSource.build = build;
        netSource.unit = unit;
        netSource.room = room;
        netSource.compliance = compliance;
        netSource.remarks = remarks;
    }
    /**
     * Sets did and patId only, for use with the other setters in a partial update. For example,
     * this plus setRemarkData sets the ids and remarks, while every other field keeps what was set
     * before.
     */
    public void setMustNeedData(String did, String patId){
        netSource.did = did;
        netSource.patId = patId;
    }
    /**
     * Replaces all four address parts together, so a null argument clears that part on the source.
     */
    public void setAdressData(String villageId, String build, String unit, String room){
        netSource.villageId = villageId;
        netSource.build = build;
        netSource.unit = unit;
        netSource.room = room;
    }
    public void setComplianceData(String compliance){
        netSource.compliance = compliance;
    }
    public void setRemarkData(String remarks){
        netSource.remarks = remarks;
    }

    public void setPeopleType(String ageGroup) {
        netSource.ageGroup = ageGroup;
    }

    public void setRemarkName(String remarkName){
        netSource.remarkName = remarkName;
    }

    public void setYhxb(String yhxb){
        netSource.yhxb = yhxb;
    }
    /**
     * The only numeric field set here; all the others are strings.
     */
    public void setPatAge(long patAge){
        netSource.patAge = patAge;
    }
}
