/*
 * Lists the patients returned by PatientListDao.getTimeOrderList and opens a patient's details
 * when a row is tapped. initData fills the adapter before initView attaches it to the list view.
 */
package com.pellevo.hospital.ui.activity.patient.find;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.LastAddPatientAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;

/**
 * 最近添加
 */
public class LastAddPatActivity extends ActionBarCommonrTitle implements AdapterView.OnItemClickListener {
	private ListView data_lv;
	private LastAddPatientAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_last_add_patient);
		initData();
		initView();
	}

	private void initData() {
		adapter = new LastAddPatientAdapter(this);
		// The data is loaded once, in onCreate.
		adapter.setData(PatientListDao.getTimeOrderList());
	}

	private void initView() {
		setActionTtitle(R.string.filter_latest_addition);
		showBack();
		data_lv = (ListView) findViewById(R.id.data_lv);
		data_lv.setAdapter(adapter);
		data_lv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The row position indexes adapter.list directly, which holds because no header rows are
		// added to this list view.
		DocPatientVo bean = adapter.list.get(arg2);
		ActivityUtile.patientDetails(bean, this);
	}

}
