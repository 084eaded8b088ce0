/*
 * Two-pane address picker. The left list holds the villages fetched by VillageListDataManager for
 * the current user, with "全部" inserted on top, and the right list holds building numbers. initData
 * builds the fixed building list and starts the request. onBack fills the left list and posts the
 * result code to uiHandleMessage once at least a second has passed since onCreate. Tapping "全部" on
 * the left returns at once, tapping a village shows the buildings, and every building tap updates
 * the selection and starts FilterActivity or FilterMassActivity.
 */
package com.pellevo.hospital.ui.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.VillageListDataManager;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.net.source.village.VillageListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.SelectAreaLeftAdapter;
import com.pellevo.hospital.ui.adapter.SelectAreaRightAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class SelectAreaDialogActivity extends ActionBarCommonrTitle {

	private ListView leftListLv;// 小区列表
	private ListView rightListLv;// 楼栋列表

	private SelectAreaLeftAdapter selectLeftAdapter;
	private SelectAreaRightAdapter selectRightAdapter;
	private long startTime;
	private String mass;

	private VillageListDataManager dataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showWait(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_area_dialog);
		
		showShadowView();
		
		Intent intent = getIntent();
		if(intent != null){
			mass = intent.getStringExtra("mass");
		}
		
		setActionTtitle(R.string.select_address_title);
		showBack();

		leftListLv = (ListView) findViewById(R.id.list1);
		rightListLv = (ListView) findViewById(R.id.list2);
		
		selectLeftAdapter=new SelectAreaLeftAdapter(this);
		selectRightAdapter=new SelectAreaRightAdapter(this);
		leftListLv.setAdapter(selectLeftAdapter);
		rightListLv.setAdapter(selectRightAdapter);
		
		leftListLv.setOnItemClickListener(leftItemListener);
		rightListLv.setOnItemClickListener(rightItemListener);
		
		initData();
		
		startTime=System.currentTimeMillis();

	}

	@Override
	protected void setReload() {
		super.setReload();
		// Each reload resends the request through the same dataManager, so initData must create
		// that manager before it calls setReload.
		dataManager.doRequest();
	}

	private void initData() {
		// Builds 101 entries: index 0 is "全部" and indexes 1 to 100 hold their own number as text,
		// so a row's position equals its building number.
		village = new ArrayList<String>();
		for (int i = 0; i <= 100; i++) {
			if (i == 0)
				village.add("全部");
			else
				village.add(i + "");
		}
		dataManager=new VillageListDataManager(this);
		dataManager.setData(""+mainApplication.getUser_2().getDid());
		setReload();
	}
	
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case 100:
			
			VillageListData data=(VillageListData)obj;
			List<Village> list=data.data;
			selectLeftAdapter.setList(list);
			Village villa=new Village();
			villa.setVillageName("全部");
			// The entry is added after setList, so position 0 of the left list is always the "全部"
			// row that leftItemListener handles separately.
			selectLeftAdapter.appentToTopList(villa);
			
			break;
		case 102:
			
			data=(VillageListData)obj;
			ToastUtils.showToast(data.msg);
			failuer();
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default: break;
		}
		
		long endTime=System.currentTimeMillis();
		long time=endTime-startTime;
		// For example, a reply 250 ms after startTime is posted 750 ms later.
		if(time>1000)handler.sendEmptyMessage(what);
		else handler.sendEmptyMessageDelayed(what, 1000-time);
	}

	/**
	 * Builds the text from selectedItems in iteration order. Position 0 is written as "全部" only
	 * when it comes first, and every other position is written as its number, with commas between
	 * entries. For example, selecting 3 and then 5 gives "3,5", and an empty selection gives the
	 * empty string.
	 */
	private String detailData(Village vill){
		String data = "";
		Iterator<Integer> i=selectRightAdapter.selectedItems.iterator();
		while (i.hasNext()){
			int temp=i.next();
			if(TextUtils.isEmpty(data)){
				if(temp==0)data=data+"全部";
				else data=data+temp;
			}else data=data+","+temp;
		}
		return data;
	}
	
	private AdapterView.OnItemClickListener leftItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Position 0 returns "全部" as the address result and sends no village id.
			if(position==0){
				Intent intent= new Intent();
				if(TextUtils.isEmpty(mass)){
					intent.setClass(SelectAreaDialogActivity.this, FilterActivity.class);
				}else{
					intent.setClass(SelectAreaDialogActivity.this, FilterMassActivity.class);
				}
				Bundle bundle = new Bundle();  
				bundle.putString("result", "全部");  
				bundle.putString("type", "address");  
				intent.putExtras(bundle);
				startActivity(intent); 
			}else{
				selectLeftAdapter.setCurrentPos(position);
				selectLeftAdapter.notifyDataSetChanged();
				
				// The building choice is cleared, so the buildings picked for one village do not
				// carry over to the next one, and every village is shown the same 1 to 100 list.
				selectRightAdapter.selectedItems.clear();
				selectRightAdapter.setList(village);
			}
		}
	};

	private AdapterView.OnItemClickListener rightItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A tap on a position that is already selected removes it; any other tap adds it.
			if(selectRightAdapter.selectedItems.contains(position)){
				selectRightAdapter.selectedItems.remove(position);
			}else{
				selectRightAdapter.selectedItems.add(position);
			}
			selectRightAdapter.notifyDataSetChanged();
			
			// The village is the row last marked by leftItemListener through setCurrentPos.
			Village vill=selectLeftAdapter.mList.get(selectLeftAdapter.getCurrentPos());
			
			String data=detailData(vill);
			
			Intent intent= new Intent();
			if(TextUtils.isEmpty(mass)){
				intent.setClass(SelectAreaDialogActivity.this, FilterActivity.class);
			}else{
				intent.setClass(SelectAreaDialogActivity.this, FilterMassActivity.class);
			}
			Bundle bundle = new Bundle();  
			// The result joins the village name, the building text and 栋, so village "A" with
			// buildings "3,5" gives "A3,5栋". The "build" extra is left out only when the text is
			// exactly "全部".
			bundle.putString("result", vill.getVillageName()+data+"栋");  
			bundle.putString("type", "address");  
			bundle.putString("villageId", vill.getVillageId()+"");  
			if(!data.equals("全部"))bundle.putString("build", data);  
			intent.putExtras(bundle);
			startActivity(intent); 
		}
	};

	/**
	 * Holds the building labels shared by every village, built once in initData.
	 */
	private List<String> village;

	@Override
	protected void uiHandleMessage(Message msg) {
		switch (msg.what) {
		// Only code 100 clears the wait state; every other code goes to failuer.
		case 100:
			showWait(false);
			break;
		default:failuer();break;
		}
	}

}
