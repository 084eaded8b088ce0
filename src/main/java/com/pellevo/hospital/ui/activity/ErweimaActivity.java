/*
 * Shows the logged-in doctor's name, a hospital line and a QR code image once a SeeDocDataManager
 * request for the doctor's id succeeds. onCreate fires the request. On code 100, onBack fills the
 * views from the user held by mainApplication. Any other code shows the response message or a
 * generic tip and calls failuer.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.SeeDocDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.account.SeeDocData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.io.File;

/**
 * 扫二维码添加患者
 */
public class ErweimaActivity extends ActionBarTile {

	private TextView doc_name_tv;
	private TextView doc_hospital_department_tv;
	private ImageView erweima_pic_iv;
	private TextView no_erweima_tv;
	private LoingUserBean user;
	private SeeDocDataManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wait state stays on until code 100 arrives in onBack.
		showWait(true);
		setContentView(R.layout.activity_erweima);
		user = mainApplication.getUser_2();
		findView();
		initTitleView();
		manager = new SeeDocDataManager(this);
		manager.setData(user.getDid());
		setReload();
	}

	@Override
	protected void setReload() {
		manager.doRequest();
	}

	private void initData() {
		doc_name_tv.setText(user.getdName());
		// Each blank part falls back to 未知. For example, hos "A", a blank dept and yszc "B" give
		// "A|未知|B".
		String hos = "未知";
		String dept = "未知";
		String yszc = "未知";
		if (!TextUtils.isEmpty(user.getdHos())) {
			hos = user.getdHos();
		}
		if (!TextUtils.isEmpty(user.getdDept())) {
			dept = user.getdDept();
		}
		if (!TextUtils.isEmpty(user.getYszc())) {
			yszc = user.getYszc();
		}
		String hospital_department = hos + "|" + dept + "|" + yszc;
		doc_hospital_department_tv.setText(hospital_department);
		String url = user.getdQrcodeUrl();
		if (!TextUtils.isEmpty(url)) {
			// 解决二维码不刷新问题
			String filePath = FileUtil.getImageCacheFileName(url);
			// The cache file that FileUtil names for this URL and its BitmapMgr entry are both
			// removed before the load starts.
			File file = new File(filePath);
			if (file.exists() || file.isFile()) {
				BitmapMgr.removeUrl(url);
				file.delete();
			}
			no_erweima_tv.setVisibility(View.GONE);
			erweima_pic_iv.setVisibility(View.VISIBLE);
			BitmapMgr.loadSmallBitmap(erweima_pic_iv, url,
					R.drawable.default_icon);
		} else {
			// Without a QR URL only the placeholder text is shown.
			no_erweima_tv.setVisibility(View.VISIBLE);
			erweima_pic_iv.setVisibility(View.GONE);
		}
	}

	private void initTitleView() {
		setCommonTitle(0, 0, 8, 8);
		setTitleText(R.string.add_sicker);
		setBtnLeftOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void findView() {
		doc_name_tv = (TextView) findViewById(R.id.doc_name_tv);
		doc_hospital_department_tv = (TextView) findViewById(R.id.doc_hospital_department_tv);
		erweima_pic_iv = (ImageView) findViewById(R.id.erweima_pic_iv);
		no_erweima_tv = (TextView) findViewById(R.id.no_erweima_tv);
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case 100:
			initData();
			showWait(false);
			break;
		// Every code other than 100 is handled as a failure. obj may be null, in which case the
		// generic reload tip is shown.
		default:
			if (obj == null) {
				ToastUtils.showToast(R.string.common_reload_tip);
			} else {
				ToastUtils.showToast(((SeeDocData) obj).msg);
			}
			failuer();
			break;
		}
	}
}
