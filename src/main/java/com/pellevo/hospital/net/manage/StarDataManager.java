/*
 * Sends a star value for a doctor–patient pairing. One setData stores the did, hosId, docId and
 * patId; the other stores the star and sends at once. Results are tagged 15 for success and 16 for
 * failure.
 */
package com.pellevo.hospital.net.manage;

import android.os.Message;

import com.common.net.AbstractDataManager;
import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.source.group.StarData;
import com.pellevo.hospital.net.source.group.StarNetsouce;

public class StarDataManager extends AbstractDataManager<StarData> {
	private StarNetsouce netSource = null;
	public StarDataManager(DataManagerCallBack callBack) {
		super(callBack);
		netSource = new StarNetsouce();
		netSource.setListener(listener);
	}
	public void setData(Long did,String hosId,Integer docId,Long patId){
		netSource.did = did;
		netSource.hosId=hosId;
		netSource.docId=docId;
		netSource.patId=patId;
	}
	/**
	 * Sends at once, using whatever ids the four-argument setData last stored, so that overload
	 * should run first.
	 */
	public void setData(String star){
		netSource.star = star;
		doRequest();
	}
	public void doRequest(){
		netSource.doRequest();
	}
	/**
	 * Replaces the incoming what with this class's fixed codes before the base handling.
	 */
	private DataManagerListener listener = new DataManagerListener(){
		@Override
		protected Message onFailed(int what, StarData info) {
			return super.onFailed(WHAT_STAR_FAILED, info);
		}
		@Override
		protected Message onSuccess(int what, StarData info) {
			return super.onSuccess(WHAT_STAR_SUCCESS, info);
		}
	};
	public static final int WHAT_STAR_SUCCESS = 15;
	public static final int WHAT_STAR_FAILED = 16;
}
