/*
 * Shows the patient reviews of the signed-in doctor in a paged XListView, together with the
 * summary ratings. A UserRateDataManager built with this activity is given the hospital, did and
 * docId of the user, and pages are requested through resetPage and nextPage. The responses come
 * back to onBack with code 100, 102 or 110. Pull-to-refresh and load-more both set isRefresh, so
 * the next response stops the list's refresh indicator.
 */
package com.pellevo.hospital.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.UserRateDataManager;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.account.UserRateData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.UserAccessAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

public class UserAccessActivity extends ActionBarCommonrTitle implements XListView.IXListViewListener{

	private RatingBar service_score_rating, zl_score_rating;
	private TextView doc_score, doc_access_num;
	private LoingUserBean user;
	private XListView access_listview;
	private UserAccessAdapter userAccessAdapter = null ;
	private LinearLayout null_lin;
	private UserRateDataManager manager ;
	private boolean isRefresh = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The waiting indicator is turned on before the layout is set, and it is turned off only
		// in the success branch of onBack.
		showWait(true);// 显示等待框
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_assess);
		

		initTitleView();
		// findView has to run before initData, which attaches the adapter to access_listview, and
		// initData has to run before manager.setData.
		findView();
		initData();
		manager.setData(user.getHosId(),user.getDid(),user.getDocId());
		setReload();
	}

	@Override
	protected void setReload() {
		manager.resetPage();
	}

	private void initData() {
		user = ((MainApplication) getApplicationContext()).getUser_2();
		manager = new UserRateDataManager(this);
		userAccessAdapter = new UserAccessAdapter(this);
		access_listview.setAdapter(userAccessAdapter);
	}

	private void initTitleView() {
		setActionTtitle(R.string.user_access);
		showBack();
	}

	private void findView() {
		access_listview = (XListView) findViewById(R.id.access_listview);
		
		service_score_rating = (RatingBar) findViewById(R.id.service_score_rating);
		zl_score_rating = (RatingBar) findViewById(R.id.zl_score_rating);
		doc_score = (TextView) findViewById(R.id.doc_score);
		doc_access_num = (TextView) findViewById(R.id.doc_access_num);
		null_lin=(LinearLayout) findViewById(R.id.null_lin);
		access_listview.setXListViewListener(this);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		if(isRefresh){
			access_listview.onStopRefresh();
			isRefresh = false;
		}
		switch (what) {
		case 100:
			UserRateData data = (UserRateData)obj;
			// Later pages are appended to the list. Only the first page replaces the list and
			// refreshes the summary, and any missing rating value defaults to 0.
			if(!manager.isFirstPage()){
				userAccessAdapter.appendToList(data.list);
			}else{
				userAccessAdapter.setList(data.list);
				float score1 = 0 , score2 = 0;
				int num = 0;
				if(data.userRateVo != null){
					if(data.userRateVo.getRateManner() != null) score1 = data.userRateVo.getRateManner();
					if(data.userRateVo.getRateEffect() != null) score2 = data.userRateVo.getRateEffect();
					if(data.userRateVo.getRateCount() != null) num = data.userRateVo.getRateCount();
				}
				service_score_rating.setRating(score1);
				zl_score_rating.setRating(score2);
				doc_access_num.setText(num+"条");
				// The displayed score is the sum of the two ratings, so 4.5 and 4.0 show as "8.5".
				float score = score1 + score2;
				doc_score.setText(score+"");
			}
			if (data.list.size() == 0) {
				access_listview.setPullLoadEnable(false);
			} else {
				access_listview.setPullLoadEnable(true);
			}
			
			// This check always overrides the one above it, so load-more ends up enabled exactly
			// when the manager reports another page.
			if (!manager.isNextPage()) {
				access_listview.setPullLoadEnable(false);
			} else {
				access_listview.setPullLoadEnable(true);
			}
			
			// The empty view is hidden only when the adapter holds items and the response carries
			// userRateVo. A page without userRateVo therefore shows the empty view even when rows
			// are listed.
			if(userAccessAdapter.mList.size() != 0 && data.userRateVo != null) null_lin.setVisibility(View.GONE);
			else null_lin.setVisibility(View.VISIBLE);
			showWait(false);
			break;
		case 102:
			// Code 102 shows the message from the server, and 110 shows the generic reload tip;
			// both then call failuer.
			ToastUtils.showToast(((UserRateData)obj).msg);
			failuer();
			break;
			case 110:
				ToastUtils.showToast(R.string.common_reload_tip);
				failuer();
				break;
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		manager.resetPage();
	}
	@Override
	public void onLoadMore() {
		isRefresh = true;
		manager.nextPage();
	}

}
