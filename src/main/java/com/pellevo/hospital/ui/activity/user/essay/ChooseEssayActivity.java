/*
 * Shows a paged, pull-to-refresh list of the logged-in user's articles. The "type" extra picks one
 * of two modes. Without it, tapping a row hands that article back to the caller and closes the
 * screen. With it, tapping a row opens the detail screen and the title bar gains an add button.
 * onCreate must set up the adapter, views and manager before setReload sends the first request;
 * onBack fills the list from the result. onResume applies changes that other screens left in
 * mainApplication's ghArticle, ghdeleteArticle and ghtopArticle fields, then clears each one.
 */
package com.pellevo.hospital.ui.activity.user.essay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.EssayDataManager;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.msg.EssayListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.EssayAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.List;

public class ChooseEssayActivity extends ActionBarCommonrTitle implements
		XListView.IXListViewListener {

	private XListView dataLv;
	private EssayAdapter adapter;
	private EssayDataManager manager;
	private LoingUserBean user;
	private LinearLayout null_lin;
	private String type;// 不传为选择文章添加，有值为查看文章详情

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wait view shown here is hidden only on a success result in onBack; failures go
		// through failuer() instead.
		showWait(true);
		setContentView(R.layout.choose_essay);
		initData();
		initTitleView();

		user = mainApplication.getUser_2();
		adapter = new EssayAdapter(this);
		dataLv = (XListView) findViewById(R.id.data_lv);
		null_lin = (LinearLayout) findViewById(R.id.null_lin);
		findViewById(R.id.add_essay_btn).setOnClickListener(this);
		dataLv.setAdapter(adapter);
		dataLv.setXListViewListener(this);
		manager = new EssayDataManager(this);
		// The list is requested for the user's did value, so user must already be set from
		// getUser_2 above.
		manager.setData(user.getDid());
		setReload();
		dataLv.setPullLoadEnable(true);
		dataLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (!TextUtils.isEmpty(type)) {
					// 查看文章详情
					GhArticle bean = adapter.mList.get(arg2 - 1);
					ActivityUtile.essayDetails(bean, ChooseEssayActivity.this);
				} else {
					GhArticle bean = adapter.mList.get(arg2 - 1);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The caller reads the chosen article from the "data" key with RESULT_OK.
					bundle.putSerializable("data", bean);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		// If there is no intent, type stays null and the screen opens in choose mode.
		if (intent != null) {
			type = intent.getStringExtra("type");
		}
	}

	@Override
	public void setReload() {
		requestData();
	}

	private void requestData() {
		manager.doRequest();
	}

	private void initTitleView() {
		if (!TextUtils.isEmpty(type)) {
			setActionTtitle(R.string.my_essay_text);
			showRightvView(R.drawable.add_article);
			showBack();
		} else {
			setActionTtitle(R.string.essay_text);
			showBack();
		}
	}

	@Override
	public void onRefresh() {
		manager.resetPage();
	}

	@Override
	public void onLoadMore() {
		manager.nextPage();
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case 100:
			EssayListData data = ((EssayListData) obj);
			List<GhArticle> list = data.data;
			// A later page is appended to the list, while the first page replaces whatever was
			// shown.
			if (!manager.isFirstPage()) {
				adapter.appendToList(list);
			} else {
				adapter.setList(list);
				// An empty first page turns off load-more, but the isNextPage check below runs
				// after this, so it decides the final state.
				if (list.size() == 0) {
					dataLv.setPullLoadEnable(false);
				} else {
					dataLv.setPullLoadEnable(true);
				}
			}
			showWait(false);
			if(!manager.isNextPage()){
				dataLv.setPullLoadEnable(false);
			}else{
				dataLv.setPullLoadEnable(true);
			}
			// The placeholder depends on the adapter's full list, not only this page, so an empty
			// later page does not hide rows already shown.
			if(adapter.mList.size() == 0){
				null_lin.setVisibility(View.VISIBLE);
			}else{
				null_lin.setVisibility(View.GONE);
			}
			break;
		case 102:
			// This reuses the data variable declared in case 100, because all cases of a switch
			// share one scope.
			data = (EssayListData) obj;
			ToastUtils.showToast(data.msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		}
		// The refresh indicator is stopped after every result code, including failures.
		dataLv.onStopRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each shared field is cleared after it is applied, so a change left by another screen is
		// merged only once even after several resumes.
		if(mainApplication.ghArticle != null){
			adapter.setData(mainApplication.ghArticle);
			mainApplication.ghArticle = null;
		}
		
		if(mainApplication.ghdeleteArticle != null){
			adapter.deleteData(mainApplication.ghdeleteArticle);
			mainApplication.ghdeleteArticle = null;
		}
		
		if(mainApplication.ghtopArticle != null){
			adapter.topData(mainApplication.ghtopArticle);
			mainApplication.ghtopArticle = null;
		}
		
		// The placeholder is checked again here because the merges above may have added the first
		// row or removed the last one.
		if(adapter.mList.size() == 0){
			null_lin.setVisibility(View.VISIBLE);
		}else{
			null_lin.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		// The title-bar add icon and the in-page add button both open the same add screen.
		case R.id.bar_btn_iv:
			ActivityUtile.startActivityCommon(AddEssayActivity.class);
			break;
		case R.id.add_essay_btn:
			ActivityUtile.startActivityCommon(AddEssayActivity.class);
			break;
		}
	}
}
