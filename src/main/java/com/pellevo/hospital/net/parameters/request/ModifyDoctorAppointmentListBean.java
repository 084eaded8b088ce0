/*
 * Request for service appmodyyghyyys carrying a list of SysDocBean entries.
 */
package com.pellevo.hospital.net.parameters.request;

import java.util.List;

public class ModifyDoctorAppointmentListBean extends BaseRequest{
    public String service="appmodyyghyyys";

    public List<SysDocBean> yyghYyys;
}
