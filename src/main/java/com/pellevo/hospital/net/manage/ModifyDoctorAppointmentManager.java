/*
 * Sends a change to one doctor's appointment settings. setData wraps the given bean into the
 * source's docs list, and doRequest sends it. The listener keeps the base class's callbacks.
 */
package com.pellevo.hospital.net.manage;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.request.SysDocBean;
import com.pellevo.hospital.net.source.account.ModifyDoctorAppointmentData;
import com.pellevo.hospital.net.source.account.ModifyDoctorAppointmentNetsource;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改医生预约信息
 */

public class ModifyDoctorAppointmentManager extends AbstractDataManager<ModifyDoctorAppointmentData>
{
	private ModifyDoctorAppointmentNetsource netsource;
	private AbstractDataManager<ModifyDoctorAppointmentData>.DataManagerListener listener = new AbstractDataManager<ModifyDoctorAppointmentData>.DataManagerListener()
	{
	};

	public ModifyDoctorAppointmentManager(DataManagerCallBack callback)
	{
		super(callback);
		netsource = new ModifyDoctorAppointmentNetsource();
		netsource.setListener(listener);
	}

	public void setData(SysDocBean bean)
	{
		// A new one-element list is built on each call, so a second setData replaces the earlier
		// bean instead of adding to it.
		List<SysDocBean> docs = new ArrayList<SysDocBean>();
		docs.add(bean);
		netsource.docs = docs;
	}

	public void doRequest()
	{
		netsource.doRequest();
	}
}
