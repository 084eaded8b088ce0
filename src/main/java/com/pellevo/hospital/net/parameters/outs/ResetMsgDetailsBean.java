package com.pellevo.hospital.net.parameters.outs;

import com.pellevo.hospital.ui.bean.BasePager;

/**
 *
 * consultinfo
接口描述: 在线会诊详情
接口传参: {"did":201,"service":"appconsultinfo","consultId":5751}

入参说明:
字段		类型		描述
service	varchar(30)	无
consultId	int(8)	在线会诊id
出参：
 Result Map
 科普资料 List<Map>
  fileAddress 科普资料图片Url
 健康指导 List<Map>
 从selfhelptype查看
 同意 从agree查看
 患者留言 List<Map>
 */
public class ResetMsgDetailsBean extends BasePager {

    private static final long serialVersionUID = 1L;
    /**
     * Sent as the "service" key for a single consultation's details.
     */
    public String service = "appconsultinfo";
    /**
     * Boxed Long, so an unset id stays null. The header lists int(8).
     */
    private Long consultId;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }
}
