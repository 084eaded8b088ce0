/*
 * Shows the doctor's "me" page: name, doctor number, avatar and sex icon, plus entries that open
 * settings activities. onCreateView wires all clickable entries and finds the views in findView,
 * then fills them from the logged-in user in init. onClick starts the matching activity, or on
 * logout chooses between the login screen and MyWorkActivity. lodingData() re-reads the user when
 * the page regains focus and reloads the avatar only when its URL changed.
 */
package com.pellevo.hospital.ui.pager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.ui.activity.CZSJActivity;
import com.pellevo.hospital.ui.activity.ChangePasswordActivity;
import com.pellevo.hospital.ui.activity.ErweimaActivity;
import com.pellevo.hospital.ui.activity.InformSettingActivity;
import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.SettingPersonInfoActivity;
import com.pellevo.hospital.ui.activity.TempletActivity;
import com.pellevo.hospital.ui.activity.UserAccessActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;

/**
 * ClassName: MainPagerSetting
 * @Description: 我
 *
 */
public class MainPagerSetting extends BasePager implements View.OnClickListener {
	private LoingUserBean user;
	private TextView docNameTv;
	private TextView docNumberTv;
	private ImageView docHeadIv;
	private ImageView sexIv;
	
	public MainPagerSetting(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateView() {
		View mBaseView = LayoutInflater.from(activity).inflate(
				R.layout.main_pager_setting, null);
		// findView must run before init, because init writes into the views found there.
		findView(mBaseView);
		init();
		return mBaseView;
	}

	private void findView(View mBaseView) {
		mBaseView.findViewById(R.id.out).setOnClickListener(this);
		mBaseView.findViewById(R.id.user_info).setOnClickListener(this);
		mBaseView.findViewById(R.id.change_password).setOnClickListener(this);
		mBaseView.findViewById(R.id.inform_setting).setOnClickListener(this);
		mBaseView.findViewById(R.id.user_access).setOnClickListener(this);
		mBaseView.findViewById(R.id.erweima_card).setOnClickListener(this);
		mBaseView.findViewById(R.id.doc_templet).setOnClickListener(this);
		mBaseView.findViewById(R.id.cz_time).setOnClickListener(this);
		docNumberTv = (TextView) mBaseView.findViewById(R.id.doc_number);
		docNameTv = (TextView) mBaseView.findViewById(R.id.doc_name);
		docHeadIv = (ImageView) mBaseView.findViewById(R.id.doc_pic);
		sexIv = (ImageView) mBaseView.findViewById(R.id.item_sex_iv);
	}
	/**
	 * 初始化个人信息
	 */
	private void init() {
		// The avatar's tag records the loaded URL so updateHead can compare against it later.
		user = mainApplication.getUser_2();
		docNameTv.setText(user.getdName());
		docNumberTv.setText("医生号:" + user.getDid());
		docHeadIv.setTag(user.getdFaceUrl());
		BitmapMgr.loadBigBitmap(docHeadIv, user.getdFaceUrl(),R.drawable.default_icon);
		// An empty sex hides the icon. "男" shows the male icon, and any other value shows the
		// female one.
		if (TextUtils.isEmpty(user.getdSex())) {
			sexIv.setVisibility(View.GONE);
		} else {
			if (user.getdSex().equals("男")) {
				sexIv.setImageResource(R.drawable.sex_man);
				sexIv.setVisibility(View.VISIBLE);
			} else {
				sexIv.setImageResource(R.drawable.sex_woman);
				sexIv.setVisibility(View.VISIBLE);
			}

		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.user_access:
			intent = new Intent(activity, UserAccessActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.erweima_card:
			 intent = new Intent(activity, ErweimaActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.doc_templet:
			 intent = new Intent(activity, TempletActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.user_info:
			 intent = new Intent(activity, SettingPersonInfoActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.cz_time:
			 intent = new Intent(activity, CZSJActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.change_password:
			intent = new Intent(activity, ChangePasswordActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.inform_setting:
			intent = new Intent(activity, InformSettingActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.out:
			// When exactly one user is stored and the type is "1", the token is cleared and the
			// login screen opens. Otherwise MyWorkActivity opens. Both paths finish this activity.
			if ((mainApplication.getUserList().size()==1)&&(mainApplication.getType().equals("1"))) {
				mainApplication.clearToken();
				ActivityUtile.startActivityCommon(LoginActivity.class);
				activity.finish();
		
			} else {
				ActivityUtile.startActivityCommon(MyWorkActivity.class);
				activity.finish();
			}
			break;

		}

	}
	@Override
	public void lodingData() {
		user = mainApplication.getUser_2();
		updateHead();
	}
	private void updateHead(){
		if (docHeadIv != null) {
			// The avatar reloads only when the URL is non-empty and differs from the tag set at
			// the last load; the new URL becomes the tag.
			String temp = (String) docHeadIv.getTag();
			if (!TextUtils.isEmpty(user.dFaceUrl)
					&& !user.dFaceUrl.equals(temp)) {
				docHeadIv.setTag(user.getdFaceUrl());
				BitmapMgr.loadBitmap(docHeadIv, user.getdFaceUrl(),R.drawable.default_icon);
			}
		}
	}
}
