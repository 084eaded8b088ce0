package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.net.parameters.in.DocScheduleModleContent;

import java.util.List;

/**
appaddschedulemodle
(添加修改个人排班模板)
接口描述: 添加修改个人排班模板。
接口传参: {"service":"appaddschedulemodle","did":1,"modleName":"张三配置模板","dsmcList":[{"modleType":1,"timeType":1,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":1,"timeType":1,"scheduleType":2,"xh":1},{"modleType":2,"timeType":2,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":2,"timeType":2,"scheduleType":2,"xh":1},{"modleType":3,"timeType":3,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":3,"timeType":3,"scheduleType":2,"xh":1},{"modleType":4,"timeType":4,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":4,"timeType":4,"scheduleType":2,"xh":1},{"modleType":5,"timeType":5,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":5,"timeType":5,"scheduleType":2,"xh":1},{"modleType":6,"timeType":6,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":6,"timeType":6,"scheduleType":2,"xh":1},{"modleType":7,"timeType":7,"scheduleType":1,"xh":1,"schedNum":10},{"modleType":7,"timeType":7,"scheduleType":2,"xh":1}]}
入参说明
字段	类型	描述
service	varchar(30)	无
did	int(8)	医生id
modleName	varchar(30)	模板名称
dsmcList	json	zscm
zscm：dsmcList说明
字段	类型	描述
modleType	String	模板类型(1周一，7周日)
timeType	String	时长（1 上午 2 中午 3 下午 4全天 5 一小时）
scheduleType	String	坐诊类别【专家1\特需2\普通号3\夜间号4】
xh	int	序号，数值越大错月越靠后
schedNum	int	(放号数)
isQuota	String	非组合模板下不传递该值，以HOSDOCONE放号为准
根据序号xh的大小，全天的操作按序排列为全天上午，全天下午，全天夜间。
出参说明- -：
字段	类型	描述
result	Map	无
 */

public class AddScheduleModleBean extends BaseRequest {

    /**
     * Sent as the "service" key. Change it only together with the endpoint it selects.
     */
    public String service = "appaddschedulemodle";
    /**
     * Primitive long, so it is 0 when never set, although the header lists int(8).
     */
    public long did;
    public String modleName;
    /**
     * Per the header, each entry's modleType is a weekday from 1 (Monday) to 7 (Sunday). The
     * example sends two entries per day, and only scheduleType 1 carries schedNum. Null when never
     * set.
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
}
