/*
 * Searches local patients by keyword and keeps a history of the keywords that found results,
 * persisted under DataSave.RECORD. The adapter shows search results followed by history rows.
 * History is held oldest first in tags and saved newest first, without duplicates, in onDestroy,
 * which is why onCreate reverses it on load. OnClick either clears the history or puts a history
 * entry into the search box.
 */
package com.pellevo.hospital.ui.activity.patient.find;

import android.os.Bundle;
import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.action.ActionBarSerchTitle;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.SearchPatientAdapter;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索患者
 */
public class SearchPatientActivity extends ActionBarSerchTitle implements AdapterInterface {
	private SearchPatientAdapter adapter;
	/**
	 * Held oldest first, with new keywords appended at the end.
	 */
	private ArrayList<String> tags = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view_source);
		XListView listLv = (XListView) findViewById(R.id.data_lv);
		adapter = new SearchPatientAdapter(this);
		adapter.setInterface(this);
		listLv.setAdapter(adapter);
		listLv.setPullLoadEnable(false);
		listLv.setPullRefreshEnable(false);
		showBack();
		showSearch();

		ArrayList<String> temp = (ArrayList<String>) DataSave.getObjectFromData(DataSave.RECORD);
		if (temp != null && temp.size() > 0) {
			// The saved order is newest first; reversing it restores oldest first, so appends in
			// onSearch stay at the newest end.
			Collections.reverse(temp);
			tags = temp;
			setData();
		}
	}

	/**
	 * History keywords are wrapped as DocPatientVo objects with only hzxm set, so the same adapter
	 * can show them as record rows.
	 */
	private void setData() {
		List<DocPatientVo> listData = new ArrayList<>();
		for (int i = 0; i < tags.size(); i++) {
			DocPatientVo bean = new DocPatientVo();
			bean.setHzxm(tags.get(i));
			listData.add(bean);
		}
		adapter.setDataRecord(listData);
	}

	@Override
	protected void onSearch(String tag, boolean isEt) {
		List<DocPatientVo> listData = new ArrayList<>();
		// An empty keyword skips the query and leaves the result rows empty.
		if (!TextUtils.isEmpty(tag)) {
			listData.addAll(PatientListDao.searchPatient(tag));
		}
		// Only keywords that matched at least one patient are remembered, and each only once.
		if (listData.size() > 0 && !tags.contains(tag)) {
			tags.add(tag);
		}
		adapter.setData(listData);
		setData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ArrayList<String> temp = new ArrayList<>();
		// Walks from newest to oldest and keeps the first occurrence of each keyword. For example,
		// tags [a, b, a, c] are saved as [c, a, b].
		for (int i = tags.size()-1; i >=0; i--) {
			String tag = tags.get(i);
			if (!temp.contains(tag)) {
				temp.add(tag);
			}
		}
		if (temp.size() > 0) {
			DataSave.saveObjToData(temp, DataSave.RECORD);
		}
	}

	
	@Override
	public void OnClick(int index) {
		// A negative index signals clearing the history. The stored record is emptied at once,
		// because onDestroy skips saving an empty list.
		if (index < 0) {
			tags.clear();
			DataSave.saveObjToData(new ArrayList<String>(), DataSave.RECORD);
		} else {
			// Record rows follow the result rows, so subtracting the result count gives the
			// history index. With 3 results, index 4 picks history entry 1.
			String name = adapter.listRecord.get(index - adapter.list.size()).getHzxm();
			setEtText(name);
		}
	}

}
