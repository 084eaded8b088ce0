package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;

import java.util.List;

/**
 * appmodifyschedulemodle
 * (修改个人排班模板)
 * 接口描述: 修改个人排班模板。有记录就修改，没记录就添加，有记录就删除。
 * 接口传参: {"service":"appmodifyschedulemodle","did":1,"modleId":11,"modleName":"张三配置模板","dsmcList":[{"modleType":1,"timeType":1,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":1,"timeType":1,"scheduleType":2,"xh":1},{"modleType":2,"timeType":2,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":2,"timeType":2,"scheduleType":2,"xh":1},{"modleType":3,"timeType":3,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":3,"timeType":3,"scheduleType":2,"xh":1},{"modleType":4,"timeType":4,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":4,"timeType":4,"scheduleType":2,"xh":1},{"modleType":5,"timeType":5,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":5,"timeType":5,"scheduleType":2,"xh":1},{"modleType":6,"timeType":6,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":6,"timeType":6,"scheduleType":2,"xh":1},{"modleType":7,"timeType":7,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":7,"timeType":7,"scheduleType":2,"xh":1}]}
 * 入参说明
 * <p>
 * 字段	类型	描述
 * service	varchar(30)	无
 * did	int(8)	医生id
 * modleId	varchar(10)	模板主键Id
 * modleName	varchar(30)	模板名称
 * dsmcList	json	zscm
 * <p>
 * zscm：dsmcList说明
 * 字段	类型	描述
 * modleType	String	模板类型(1周一，7周日)
 * timeType	String	时长（1 上午 2 中午 3 下午 4全天 5 一小时）
 * scheduleType	String	坐诊类别【专家1\特需2\普通号3\夜间号4】
 * xh	int	序号，数值越大错月越靠后
 * schedNum	int	(放号数)
 * isQuota	String	非组合模板下不传递该值，以HOSDOCONE放号为准
 * 根据序号xh的大小，全天的操作按序排列为全天上午，全天下午，全天夜间。
 * 出参说明- -：
 * 字段	类型	描述
 * result	Map	无
 */

public class ChangeScheduleModleBean extends BaseRequest {
    /**
     * Per the header, this service modifies records that exist and adds those that do not. The
     * list shape matches AddScheduleModleBean.
     */
    public String service = "appmodifyschedulemodle";
    public long did;
    /**
     * Held as a String, matching the header's varchar(10).
     */
    public String modleId;
    public String modleName;
    /**
     * Same entry layout as the add request: a weekday modleType from 1 to 7, and schedNum on
     * scheduleType 1 rows. Null when never set.
     */
    public List<DocScheduleModleContent> dsmcList;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public String getModleName() {
        return modleName;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    public List<DocScheduleModleContent> getDsmcList() {
        return dsmcList;
    }

    public void setDsmcList(List<DocScheduleModleContent> dsmcList) {
        this.dsmcList = dsmcList;
    }

    public String getModleId() {
        return modleId;
    }

    public void setModleId(String modleId) {
        this.modleId = modleId;
    }
}
