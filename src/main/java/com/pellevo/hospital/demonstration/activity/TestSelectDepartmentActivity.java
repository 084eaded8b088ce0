/*
 * Two-pane department picker for the hospital passed in as "bean". The left list shows department
 * groups and the right list shows the departments of the group tapped on the left. onCreate fills
 * list with fixed sample data through getData before the left adapter receives it. The right
 * adapter gets no list until a left row is tapped. Tapping a right row forwards that department
 * and the hospital's yyid to TestDocSelectActivity and closes this picker.
 */
package com.pellevo.hospital.demonstration.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.demonstration.adapter.SelectDepartAdapter;
import com.pellevo.hospital.demonstration.adapter.SelectDepartRightAdapter;
import com.pellevo.hospital.demonstration.bean.HospitalListResult;
import com.pellevo.hospital.demonstration.bean.SearchDepartResult;
import com.pellevo.hospital.demonstration.bean.SearchDepartResult.Depart;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;

import java.util.ArrayList;
import java.util.List;

public class TestSelectDepartmentActivity extends ActionBarCommonrTitle
		implements OnItemClickListener {
	private ListView leftListLv;
	private ListView rightListLv;

	/**
	 * Department groups behind the left list, indexed by left-row position. getData fills it once,
	 * so it holds exactly one group.
	 */
	private List<SearchDepartResult> list = new ArrayList<SearchDepartResult>();
	/**
	 * Departments of the group last tapped on the left; this is the list the right adapter is
	 * showing.
	 */
	private List<Depart> dlist;
	private SelectDepartAdapter selectLeftAdapter;
	private SelectDepartRightAdapter selectRightAdapter;
	/**
	 * Hospital from the "bean" extra; if it is absent the screen finishes before any view is set
	 * up.
	 */
	private HospitalListResult bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_select_department);

		Intent it = getIntent();
		if (it == null) {
			finish();
		} else {
			bean = (HospitalListResult) it.getSerializableExtra("bean");
			if (bean == null) {
				finish();
			} else {
				setActionTtitle("选择科室");
				showBack();
				getData();
				leftListLv = (ListView) findViewById(R.id.list1);
				rightListLv = (ListView) findViewById(R.id.list2);
				selectLeftAdapter = new SelectDepartAdapter(this);
				selectRightAdapter = new SelectDepartRightAdapter(this);
				leftListLv.setAdapter(selectLeftAdapter);
				rightListLv.setAdapter(selectRightAdapter);
				selectLeftAdapter.setList(list);
				leftListLv.setOnItemClickListener(leftItemListener);
				rightListLv.setOnItemClickListener(this);

				findViewById(R.id.ll_backmain).setOnClickListener(this);

				// 标题
				((TextView) findViewById(R.id.hostitle)).setText(bean.getYymc());
				setReload();
			}
		}

	}

	/**
	 * Builds one sample group, with one department in it, and appends it to list.
	 */
	private void getData() {

		SearchDepartResult beanKs = new SearchDepartResult();
		beanKs.setDeptName("眼鼻喉科");
		ArrayList<Depart> listBean = new ArrayList<Depart>();
		Depart ks = new Depart();
		ks.setKsmc("鼻专科");
		listBean.add(ks);
		beanKs.setDepartment(listBean);
		list.add(beanKs);
	}

	@Override
	protected void OnItemClick(int id) {

	}

	/**
	 * Marks the tapped group and swaps its departments into the right pane; both adapters are
	 * refreshed so the highlight and the right list redraw together.
	 */
	private OnItemClickListener leftItemListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			selectLeftAdapter.setCurrentPos(position);
			selectLeftAdapter.notifyDataSetChanged();

			// Indexing list directly by position works because the left adapter was given this
			// same list.
			dlist = list.get(position).department;
			selectRightAdapter.setList(dlist);
			selectRightAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads from the adapter's own mList, so position matches whatever list the right pane
		// last received.
		Depart dbean = selectRightAdapter.mList.get(position);
		doctorList(dbean, bean.getYyid(), this);
	}

	/**
	 * Packs the department under "bean" and yyid under "str", the two extras TestDocSelectActivity
	 * reads; finish removes this picker from the back stack after the launch.
	 */
	public void doctorList(Depart bean, String yyid, Activity activity) {
		Intent it = new Intent();
		it.setClass(activity, TestDocSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		bundle.putString("str", yyid);
		it.putExtras(bundle);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(it);
		finish();
	}
}
