/*
 * Shows the ratings that users gave the logged-in doctor, with paged loading. UserRateDataManager
 * is set up with the hospital id, the did and the docId from the user. setReload, onRefresh and
 * onLoadMore only call resetPage or nextPage on the manager, and results arrive in onBack. A
 * first-page result replaces the list and refreshes the summary ratings, while later pages are
 * appended. isRefresh records a pull gesture, so the list's indicator is stopped when the next
 * response arrives.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.UserRateDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.account.UserRateData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.UserAccessAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

/**
 * 用户评价页面
 */
public class UserAccessActivity extends ActionBarTile implements XListView.IXListViewListener {
	private XListView access_listview;
	private UserAccessAdapter userAccessAdapter=null; // 加载更多的adapter
	private RatingBar service_score_rating,zl_score_rating;
	private TextView doc_score,doc_access_num;
	private LinearLayout null_lin;
	private boolean isRefresh=false; // 控制加载更多
	private UserRateDataManager manager;
	private LoingUserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		showWait(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_assess);
		initTitleView();
		findView();
		initData();
		// setData needs the user that initData loads, so it must follow initData.
		manager.setData(user.getHosId(), user.getDid(),  user.getDocId());
		setReload();
	}
	@Override
	protected void setReload() {
		manager.resetPage();
	}

	private void initData() {
		user=((MainApplication) getApplicationContext()).getUser_2();
		manager = new UserRateDataManager(this);
		userAccessAdapter = new UserAccessAdapter(this);
		access_listview.setAdapter(userAccessAdapter);
	}

	private void initTitleView() {
		setCommonTitle(0, 0, View.GONE, View.GONE);// 初始化Title
		setTitleText(R.string.user_access);
		setBtnLeftOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void findView() {
		access_listview=(XListView) findViewById(R.id.access_listview);
		service_score_rating=(RatingBar) findViewById(R.id.service_score_rating);
		zl_score_rating=(RatingBar) findViewById(R.id.zl_score_rating);
		doc_score=(TextView) findViewById(R.id.doc_score);
		doc_access_num=(TextView) findViewById(R.id.doc_access_num);
		null_lin=(LinearLayout) findViewById(R.id.null_lin);
		
		access_listview.setXListViewListener(this);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		
		if (isRefresh) {
			access_listview.onStopRefresh();
			isRefresh = false;
		}
	
		switch (what) {
		case 100:
			UserRateData data=(UserRateData) obj;
			// Only the first page refreshes the summary, and appending keeps the rows already
			// shown.
			if (!manager.isFirstPage()) {
				userAccessAdapter.appendToList(data.list);
			} else {
				userAccessAdapter.setList(data.list);
				// Each score defaults to zero when the summary or one of its fields is missing, so
				// the bars and the total never read a null.
				int shows1 = 0, shows2 = 0, shows3 = 0, shows4 = 0;
				
				if(data.userRateVo!=null){
					if (data.userRateVo.getRateManner() != null)
						shows1 = data.userRateVo.getRateManner();
					if (data.userRateVo.getRateEffect() != null)
						shows2 = data.userRateVo.getRateEffect();
					if (data.userRateVo.getRateCost() != null)
						shows3 = data.userRateVo.getRateCost();
					if (data.userRateVo.getRateCount() != null)
						shows4 = data.userRateVo.getRateCount();
				}
				// The cost rating has no bar of its own; it only enters the combined score.
				service_score_rating.setRating(shows1);
				zl_score_rating.setRating(shows2);
				doc_access_num.setText(shows4+"条");
				// The sum is divided as a double before doubling. Ratings 5, 4 and 4 give 13 / 3.0,
				// times 2, so the score keeps its fraction.
				double score = (shows1 + shows2 + shows3) / 3.0 * 2;
				doc_score.setText(""+score);
			}
			// Paging is switched twice, and the isNextPage check runs last, so it decides the
			// final state.
			if (data.list.size() == 0) {
				access_listview.setPullLoadEnable(false);
			} else {
				access_listview.setPullLoadEnable(true);
			}
			if (!manager.isNextPage()) {
				access_listview.setPullLoadEnable(false);
			} else {
				access_listview.setPullLoadEnable(true);
			}

			// The empty view appears when nothing is listed or when the response has no summary,
			// even if rows exist.
			if (userAccessAdapter.mList.size()==0||data.userRateVo==null) {

				null_lin.setVisibility(View.VISIBLE);
				
			} else {

				null_lin.setVisibility(View.GONE);

			}
			showWait(false);
			break;
			
		// Code 102 shows the server's message, and 110 shows a generic hint; both call failuer.
		case 102:
			UserRateData datas=(UserRateData) obj;
			String err=datas.msg;
			ToastUtils.showToast(err);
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
		// Load-more also sets isRefresh, so the indicator is stopped after either gesture.
		isRefresh = true;
		manager.nextPage();
	}

}
