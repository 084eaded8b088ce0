/*
 * Lists patients stored locally with status "0" and opens PatientAddDetailsActiivty for a tapped
 * row. The tapped position is kept in index. When the details screen reports success by setting
 * mainApplication.addPlus to 1, onResume removes that row, resets the flag and marks the patient
 * list as changed.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.PatientAddAdapter;

import java.util.List;

/**
 * 添加患者
 */
public class PatientAddActiivty extends ActionBarCommonrTitle implements AdapterInterface {

	/** Adapter */
	private PatientAddAdapter adapter;

	/**
	 * Position of the row last opened; onResume relies on it still pointing at the same entry.
	 */
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_add);
		setActionTtitle(R.string.patient_add);
		showBack();
		ListView dataLv = (ListView) findViewById(R.id.data_lv);
		adapter = new PatientAddAdapter(this, this);
		dataLv.setAdapter(adapter);
		adapter.setData(getData());
	}

	private List<DocPatientVo> getData() {
		return PatientListDao.getList("status", "0");
	}

	@Override
	public void OnClick(int index) {
		this.index = index;
		DocPatientVo bean = adapter.list.get(index);
		Intent it = new Intent();
		it.setClass(this, PatientAddDetailsActiivty.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		startActivity(it);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 判断是否同意加人或拒绝加人，如果不是就返回
		if (mainApplication.addPlus == 1) {
			mainApplication.addPlus = 0;
			// Removing by position assumes the adapter list has not changed since the row was
			// opened.
			adapter.list.remove(index);
			adapter.notifyDataSetChanged();
			// 标记患者列表已改变
			MainApplication.patientListIsChange = true;
		}
	}

}
