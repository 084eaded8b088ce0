/*
 * Sends an update for one added-patient entry, identified by plusId, with a status and a reason.
 * The reply is parsed as a list of HosAddres into AddPatientListData, together with code, msg and
 * the succ flag.
 */
package com.pellevo.hospital.net.source.patient;

import com.common.net.AbstractNetSource;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.net.parameters.result.ObjectListResult;
import com.pellevo.hospital.ui.utile.JsonUtile;

public class UpdateAddPatientListNetsouce extends AbstractNetSource<AddPatientListData, UpdateAddPatientListReq>{
    /**
     * plusId is a primitive int, so it is sent as 0 if it is never assigned.
     */
    public int plusId;
    public String pStatus;
    public String reason;
    
   @Override
   protected UpdateAddPatientListReq getRequest() {
       UpdateAddPatientListReq req = new UpdateAddPatientListReq();
       req.bean.setPlusId(plusId);
       req.bean.setReason(reason);
       req.bean.setpStatus(pStatus);
        return req;
   }
   
   @Override
   protected AddPatientListData parseResp(byte[] bytes) {
       AddPatientListData addPatientListData = null;
        String rs = new String(bytes);
        ObjectListResult<HosAddres> objectResult = JsonUtile.json2Obj(rs, ObjectListResult.class,HosAddres.class);
        // Returns null when the JSON cannot be turned into an ObjectListResult; otherwise all four
        // fields are copied.
        if (objectResult != null) {
            addPatientListData = new AddPatientListData();
            addPatientListData.data = objectResult.getList();
            addPatientListData.code = objectResult.getCode();
            addPatientListData.msg = objectResult.getMsg();
            addPatientListData.succ = objectResult.isSucc();
        }
        return addPatientListData;
   }
    

}
