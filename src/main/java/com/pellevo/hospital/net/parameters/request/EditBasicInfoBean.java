/*
 * Public fields only and no accessors: callers assign the patient details directly, all as
 * Strings, with the service name preset.
 */
package com.pellevo.hospital.net.parameters.request;

public class EditBasicInfoBean extends BaseRequest{
    public String service="appmodpatientbaseinfo";
    public String patId;//	病人ID
    public String hzxm;//	病人姓名
    public String yhxb;//	病人性别(0男，1女)
    public String patAge;//	病人年龄
    public String faceUrl;//	头像
    public String dpId;//	医生病人关系
    public String cityAreaId;//	省市区ID
}
