/*
 * Shows one self-entered medical record that arrives as the intent extra "bean". onCreate stores
 * the record and calls findView, which fills the type, date, text, optional image and a creation
 * line from it; with no intent the activity just finishes. OnItemClick opens the image in a larger
 * view when the image's id arrives.
 */
package com.pellevo.hospital.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.CaseTypeManger;
import com.pellevo.hospital.ui.utile.DateUtil;

/**
 * 自己录入病历详情
 *
 */
public class CaseDetailYourSelfActivity extends ActionBarCommonrTitle {

	private ImageView caseIv;
	private TextView caseTypeTv, caseTimeTv, caseMsgTv, caseNameTv;

	private UserMedicalInfoVo mUserMedicalInfoVo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_detail_you);
		setActionTtitle(R.string.case_detail);
		showBack();
		Intent in = getIntent();
		if(in == null){
			finish();
		}else{
			// findView reads this field, so it has to be assigned before that call.
			mUserMedicalInfoVo = (UserMedicalInfoVo) in.getSerializableExtra("bean");
			findView();
		}
		
	}

	private void findView() {
		caseTypeTv = (TextView) findViewById(R.id.case_item_type_tv);
		caseTimeTv = (TextView) findViewById(R.id.case_item_time_tv);
		caseMsgTv = (TextView) findViewById(R.id.case_item_msg_tv);
		caseNameTv = (TextView) findViewById(R.id.case_add_name_tv);
		caseIv = (ImageView) findViewById(R.id.case_item_iv);
		
		// getTypeName returns a string resource id rather than text, and setText(int) resolves it.
		int typeName = CaseTypeManger.getInstance().getTypeName(mUserMedicalInfoVo.getmType());
		caseTypeTv.setText(typeName);
		caseTimeTv.setText(DateUtil.getTimeYMD(mUserMedicalInfoVo.getmDate()));
		caseMsgTv.setText(mUserMedicalInfoVo.getmInfo());
		
		// A null or empty image URL hides the image view and leaves it without a click listener,
		// so OnItemClick never gets its id.
		if(TextUtils.isEmpty(mUserMedicalInfoVo.getmImg())){
			caseIv.setVisibility(View.GONE);
		}else{
			BitmapMgr.loadingNormalImage(this, mUserMedicalInfoVo.getmImg(), R.drawable.default_show_image, caseIv);
			caseIv.setOnClickListener(this);
		}
		
		// The show_create_time format gets the registration time, with seconds, as its first
		// argument and the patient name as its second.
		caseNameTv.setText(getString(R.string.show_create_time, DateUtil.getTimeYMDHMS(mUserMedicalInfoVo.getRegTime()),
				mUserMedicalInfoVo.getPatName()));
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.case_item_iv:
			ActivityUtile.imageActivity(this, mUserMedicalInfoVo.getmImg(), "");
			break;

		default:
			break;
		}
	}


}
