/*
 * Shows a doctor list for the department passed in by the caller and closes when any row is
 * tapped. onCreate reads the "str" and "bean" extras and finishes at once if the intent is missing
 * or "str" is empty. Otherwise it sets up the list, fills it through getData and then wires clicks
 * and the title in initData.
 */
package com.pellevo.hospital.demonstration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.demonstration.adapter.DocSelectAdapter;
import com.pellevo.hospital.demonstration.bean.DoctorVo;
import com.pellevo.hospital.demonstration.bean.SearchDepartResult.Depart;
import com.pellevo.hospital.demonstration.bean.YyghYyysVoV2;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TestDocSelectActivity extends ActionBarCommonrTitle implements OnItemClickListener {

	private ListView listLv;

	private DocSelectAdapter adapter;
	private Depart bean;
	private String yyid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_list_view);
		Intent it = getIntent();
		if (it == null) {
			finish();
		} else {
			// "str" carries the yyid that TestSelectDepartmentActivity.doctorList takes from its
			// hospital bean.
			yyid = it.getStringExtra("str");
			if (TextUtils.isEmpty(yyid)) {
				finish();
			} else {
				bean = (Depart) it.getSerializableExtra("bean");
				showBack();
				listLv = (ListView) findViewById(R.id.list_lv);

				adapter = new DocSelectAdapter(this);
				listLv.setAdapter(adapter);
				getData();
				initData();
			}

		}

	}

	/**
	 * Builds fixed sample data, one DoctorVo wrapping one YyghYyysVoV2, and hands it to the
	 * adapter, so the list always shows a single doctor.
	 */
	private void getData() {
		List<DoctorVo> mamessages = new ArrayList<DoctorVo>();
		DoctorVo vo = new DoctorVo();
		ArrayList<YyghYyysVoV2> listV2 = new ArrayList<YyghYyysVoV2>();
		YyghYyysVoV2 v2 = new YyghYyysVoV2();
		v2.setYsxm("叶开");
		v2.setYszc("主任");
		v2.setYsxl("博士");
		v2.setYyjc("四甲医院");
		// Only the department name comes from the caller, so bean must be read before getData
		// runs.
		v2.setKsmc(bean.getKsmc());
		listV2.add(v2);
		vo.setYyysList(listV2);
		mamessages.add(vo);
		adapter.setData(mamessages);
	}

	private void initData() {
		listLv.setOnItemClickListener(this);
		setActionTtitle("选择医生");

	}

	/**
	 * Every row, whatever its position, shows the same completion toast and closes the screen; the
	 * chosen doctor is not passed on.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		ToastUtils.showToast("转诊完成");
		finish();
	}

}
