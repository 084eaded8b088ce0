/*
 * Deletes or modifies a schedule entry using two separate ScheduleDeleteNetsouce instances, one
 * per operation, each with its own listener. Each public method writes the scheduleId and a
 * service name onto its own source and sends at once. Each listener replaces the incoming what
 * with an operation-specific code, so the shared callback sees 25 or 26 for delete and 27 or 28
 * for change.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.patient.ScheduleDeleteData;
import com.pellevo.hospital.net.source.patient.ScheduleDeleteNetsouce;

public class ScheduleDeleteDataManager extends AbstractDataManager<ScheduleDeleteData>{
	/**
	 * Two sources keep the two operations' fields and listeners apart, so a change request never
	 * carries delete settings or reports under delete codes.
	 */
	private ScheduleDeleteNetsouce netSourceDalete = null;
	private ScheduleDeleteNetsouce netSourceChange = null;
	public ScheduleDeleteDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSourceDalete = new ScheduleDeleteNetsouce();
		netSourceDalete.setListener(listenerDelete);
		netSourceChange = new ScheduleDeleteNetsouce();
		netSourceChange.setListener(listenerChange);
	}
	/**
	 * Sets the service name before each send, so this source always goes out as the delete call.
	 */
	public void delectDoRequest(String scheduleId){
		netSourceDalete.scheduleId = scheduleId;
		netSourceDalete.service = "appdeldocschedule";
		netSourceDalete.doRequest();
	}
	/**
	 * Argument order is scheduleId, pushDoc, pushPat; the push values are written onto the source
	 * before it is sent under the modify service.
	 */
	public void changeDoRequest(String scheduleId,String pushDoc,String pushPat){
		netSourceChange.scheduleId = scheduleId;
		netSourceChange.pushPat = pushPat;
		netSourceChange.pushDoc = pushDoc;
		netSourceChange.service = "appmodfiydocschedule";
		netSourceChange.doRequest();
	}
	/**
	 * Declared after the constructor yet already set when the constructor body runs, since field
	 * initializers follow super(callBack).
	 */
	private DataManagerListener listenerDelete = new DataManagerListener(){

		@Override
		protected Message onSuccess(int what, ScheduleDeleteData info) {
			return super.onSuccess(WHAT_SCHEDULE_DELETE_SUCCESS, info);
		}

		@Override
		protected Message onFailed(int what, ScheduleDeleteData info) {
			return super.onFailed(WHAT_SCHEDULE_DELETE_FAILEDD, info);
		}
		
	};
	private DataManagerListener listenerChange = new DataManagerListener(){

		@Override
		protected Message onSuccess(int what, ScheduleDeleteData info) {
			return super.onSuccess(WHAT_SCHEDULE_CHANGE_SUCCESS, info);
		}

		@Override
		protected Message onFailed(int what, ScheduleDeleteData info) {
			return super.onFailed(WHAT_SCHEDULE_CHANGE_FAILEDD, info);
		}
		
	};
	/**
	 * The four codes differ from each other, so a handler can switch on the code alone to learn
	 * both the operation and the outcome.
	 */
	public static final int WHAT_SCHEDULE_DELETE_SUCCESS = 25;
	public static final int WHAT_SCHEDULE_DELETE_FAILEDD = 26;
	public static final int WHAT_SCHEDULE_CHANGE_SUCCESS = 27;
	public static final int WHAT_SCHEDULE_CHANGE_FAILEDD = 28;
}
