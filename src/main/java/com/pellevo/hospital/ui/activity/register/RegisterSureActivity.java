/*
 * Last registration step: the user picks a certificate image, which is uploaded through
 * UploadingImageMneger. The returned URL and the did from the "did" extra are then submitted with
 * PermitDataManager. While oneTv is visible an upload is running and every click is rejected.
 * OnUpLoadingBack sets imageUrl, submit refuses until it is set, and onBack handles the permit
 * reply.
 */
package com.pellevo.hospital.ui.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.manage.PermitDataManager;
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.net.source.account.PermitData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.io.File;

/**
 * 上传照片
 */
public class RegisterSureActivity extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack {

	private ImageView choose_picture_zs;
	private View layout_root;
	private Dialog dialog;
	private PermitDataManager permitDataManager;
	private String imageUrl;
	private String did;
	private UploadingImageMneger uploadingImageMneger;
	private TextView oneTv;
	private String path;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_sure);
		Intent intent = getIntent();
		if(intent ==null){
			finish();
			return;
		}
		// did is passed to the permit request as read; it is null if the extra is missing.
		did = intent.getStringExtra("did");
		showViewGone();
		choose_picture_zs = (ImageView)findViewById(R.id.choose_picture_zs);
		layout_root = findViewById(R.id.layout_root);
		oneTv = (TextView)findViewById(R.id.choose_picture_one_tv);
		choose_picture_zs.setOnClickListener(this);
		initSeteleView(layout_root, false, null);
		findViewById(R.id.btn_upload).setOnClickListener(this);
		uploadingImageMneger = new UploadingImageMneger(this);
		permitDataManager = new PermitDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
	}

	@Override
	public void OnItemClick(int id) {
		// Blocks both picking a new image and submitting while an upload is in progress.
		if(oneTv.getVisibility()==View.VISIBLE){
			ToastUtils.showToast(R.string.upload_in);
			return;
		}
		switch (id) {
			case R.id.choose_picture_zs:
				// The crop target is a .png under the private image cache, named by the current
				// time in milliseconds.
				String path = FileUtil.getImageCachePathPrivate() + File.separator
						+ System.currentTimeMillis() + ".png";
				cropPath = Uri.fromFile(new File(path));
				this.path = path;
				show();
				break;
			case R.id.btn_upload:
				if(TextUtils.isEmpty(imageUrl)){
					ToastUtils.showToast(R.string.register_permit_error);
					return;
				}
				permitDataManager.setData(did, imageUrl);
				permitDataManager.doRequest();
				dialog.show();
				break;
		}
	}

	@Override
	public void handleImageSDPath(String sdPath, boolean isPhoto) {
		Bitmap bm = ImageUtils.getBigBitmap(sdPath);
		// Photos are rotated 90 degrees before they are displayed and saved.
		if (isPhoto) {
			bm = ImageUtils.adjustPhotoRotation(bm, 90);
		}
		choose_picture_zs.setImageBitmap(bm);
		// The bitmap is saved again under a new name and path is overwritten; the upload starts
		// only if saving returned a non-empty path.
		path = FileUtil.saveBitmap(bm, "" + System.currentTimeMillis());
		if (!TextUtils.isEmpty(path)) {
			oneTv.setVisibility(View.VISIBLE);
			uploadingImageMneger.doRequest(path,"2",UploadingTask.UPLODING_7N_IMAGE);
		}
	}

	@Override
	public void OnUpLoadingBack(int what, String path, Object obj) {
		switch (what) {
			case UploadingImageMneger.UPLOADING_SUCCEC:
				ImageBean bean = (ImageBean) obj;
				// imageUrl is set only on success; after a failure any earlier URL is kept.
				imageUrl=bean.getFilePath();
				break;
			case UploadingImageMneger.UPLOADING_FAILED:
				ToastUtils.showToast(R.string.common_error);
				break;
			case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
		}
		// Cleared for every outcome, so clicks work again.
		oneTv.setVisibility(View.GONE);
	}

	@Override
	public void onBack(int what, int value1, int value2, Object obj) {
		// Dismissed before any branch, so the waiting dialog closes for every reply code.
		dialog.dismiss();
		switch (what) {
			case 100:
				ToastUtils.showToast(R.string.register_permit_complete);
				// Success ends registration by closing this screen.
				finish();
				break;
			case 102:
				if (obj != null) {
					PermitData data = (PermitData) obj;
					ToastUtils.showToast(data.msg);
				}
				break;
			case 110:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
		}
	}
}
