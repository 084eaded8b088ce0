/*
 * Lets the user type a title and body for a new article and submit it. onCreate builds the waiting
 * dialog and the request manager before it looks up the fields, so OnItemClick can use all of
 * them. Tapping the right title-bar button checks both fields, URL-encodes the body as UTF-8 and
 * sends it. onBack then closes the dialog and reacts to the result code. On success the returned
 * article is placed in mainApplication.ghArticle, where ChooseEssayActivity.onResume picks it up,
 * and the screen closes.
 */
package com.pellevo.hospital.ui.activity.user.essay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.AddEssayManager;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.source.msg.EssayAddData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.data.DateUtile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class AddEssayActivity extends ActionBarCommonrTitle {

	private EditText add_title_name_et;
	private EditText add_title_detail_et;
	private Dialog dialog;
	private AddEssayManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_essay_add);
		initdata();
		findView();
		initTitleView();
	}

	private void initdata() {
		dialog = DialogUtils.createWaitingDialog(this,
				R.string.dlg_waiting_order_tv);
		manager = new AddEssayManager(this);
	}

	private void findView() {
		add_title_name_et = (EditText) findViewById(R.id.add_title_name_et);
		add_title_detail_et = (EditText) findViewById(R.id.add_title_detail_et);
	}

	private void initTitleView() {
		setActionTtitle(R.string.doc_essay_add);
		showBack();
		showRightvBtn(R.string.add_title_text);
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_tv:
			// 添加文章
			String detailcontent = add_title_detail_et.getText().toString();
			String titlename = add_title_name_et.getText().toString();

			// Only null or zero-length text is rejected; a title of just spaces still passes,
			// because TextUtils.isEmpty does not trim.
			if (TextUtils.isEmpty(detailcontent)
					|| TextUtils.isEmpty(titlename)) {
				ToastUtils.showToast(R.string.doc_essay_add_check);
			} else {
				// If encoding throws, s stays empty and the request is sent with an empty body.
				String s = "";
				try {
					// Only the body is percent-encoded (for example a space becomes "+"); the
					// title is sent exactly as typed.
					s = URLEncoder.encode(detailcontent, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				dialog.show();
				// 请求
				manager.setData(titlename, s);
				manager.doRequest();
			}
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The dialog is dismissed before the switch, so it closes for every result code, including
		// ones the switch ignores.
		dialog.dismiss();
		switch (what) {
		case 100:
			EssayAddData data = ((EssayAddData) obj);
			GhArticle bean = data.obj;
			// The new article starts with a read count of "0" and today's date in DateUtile's
			// year-month-day format before it is handed on.
			bean.setGhArticleCount("0");
			bean.setGhArticleTime(DateUtile.getDateFormat(new Date(), DateUtile.DATA_FORMAT_YMD));
			mainApplication.ghArticle = bean;
			ToastUtils.showToast(R.string.essay_add_title_success);
			finish();
			break;
		case 102:
			// If there is no error object, no toast is shown.
			if (obj != null) {
				EssayAddData error = ((EssayAddData) obj);
				ToastUtils.showToast(error.msg);
			}
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
