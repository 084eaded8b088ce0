/*
 * Hospital picker with a name search box. onCreate builds one sample hospital in getData, then
 * findView wires the list, adapter and text watcher, so getData must run first. Each keystroke
 * filters listData by substring of the hospital name and replaces the adapter's list. Tapping a
 * row opens TestSelectDepartmentActivity with that hospital and closes this screen.
 */
package com.pellevo.hospital.demonstration.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.demonstration.adapter.SearchHospitalAdapter;
import com.pellevo.hospital.demonstration.bean.HospitalListResult;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class TestSelectHospitalActivity extends ActionBarCommonrTitle
		implements OnItemClickListener {

	private ListView listLv;
	private SearchHospitalAdapter adapter;

	/**
	 * After getData, list and listData point to the same ArrayList, not to copies.
	 */
	private ArrayList<HospitalListResult> list;

	private TextView locationTv;
	private Dialog dialog;

	private EditText tagEt;
	/**
	 * Unfiltered source that every search runs against, so narrowing and then widening a query
	 * recovers earlier matches.
	 */
	private List<HospitalListResult> listData;
	private String searchKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_select_hospital);
		setActionTtitle("选择医院");
		showBack();
		getData();
		findView();

		dialog = DialogUtils.createWaitingDialog(this);

	}

	private void getData() {
		list = new ArrayList<HospitalListResult>();
		HospitalListResult bean = new HospitalListResult();
		bean.setYymc("第十四中学医务室");
		bean.setYydjmc("四甲医院");
		bean.setHosRate(5.0);
		bean.setYyid("120");
		list.add(bean);
		listData = list;
	}

	private void findView() {

		listLv = (ListView) findViewById(R.id.list_lv);

		locationTv = (TextView) findViewById(R.id.location_city_tv);
		findViewById(R.id.location_lin).setOnClickListener(this);

		tagEt = (EditText) findViewById(R.id.hospital_name_et);
		adapter = new SearchHospitalAdapter(this);
		listLv.setAdapter(adapter);

		// Shows the full list before any text is typed.
		adapter.setList(list);
		listLv.setOnItemClickListener(this);
		tagEt.addTextChangedListener(new TextChange());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// mList holds whatever setList last received, so after filtering the position maps into
		// the filtered results.
		HospitalListResult bean = adapter.mList.get(position);
		departList(bean, this,TestSelectDepartmentActivity.class);
	}

	/**
	 * Sends the hospital under "bean", the one extra TestSelectDepartmentActivity requires.
	 */
	public void departList(HospitalListResult bean, Activity activity,Class<?> cls) {
		Intent it = new Intent();
		it.setClass(activity, cls);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(it);
		finish();
	}

	class TextChange implements TextWatcher {
		@Override
		public void afterTextChanged(Editable editable) {
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start,
				int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start,
				int before, int count) {
			// Example: typing " 中学 " gives searchKey "中学", which keeps the sample hospital; "医院"
			// matches nothing, because only the yymc name is searched, not yydjmc.
			searchKey = charSequence.toString().trim();

			// With no source data the adapter is left untouched.
			if (listData != null && listData.size() != 0) {
				// A blank or all-space query restores the full list.
				if ("".equals(searchKey)) {
					adapter.setList(listData);
				} else {
					ArrayList<HospitalListResult> hosList = new ArrayList<HospitalListResult>();
					for (HospitalListResult hos : listData) {
						// Plain String.contains, so the match is an exact substring, and getYymc
						// must not return null.
						if (hos.getYymc().contains(searchKey.trim())) {
							hosList.add(hos);
						}
					}
					adapter.setList(hosList);
				}
			}

		}
	}
}
