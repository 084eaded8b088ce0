/*
 * Lets the user write a post with a title, a detail text and an optional photo, then sends it
 * through AddPatientFriendsListDataManager. handleCrop stores the chosen photo as a local file in
 * path. When path is set, the publish tap first uploads that file through UploadingImageMneger,
 * and the post request is only sent from OnUpLoadingBack once the upload returns a non-empty URL;
 * without a photo the post goes out at once. onBack receives the post result, dismisses the
 * waiting dialog, and on code 100 flags the shared friend list as changed and closes the screen.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.manage.AddPatientFriendsListDataManager;
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

public class PatientFriendsAddActivity extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack {
	private Dialog dialog;
	private UploadingImageMneger uploadingImageMneger;
	private AddPatientFriendsListDataManager manager;
	private LoingUserBean user;
	/**
	 * Sent with every post request; initdata replaces this default with the "fid" intent extra.
	 */
	private String fid = "";
	private ImageView imgeIv;
	private EditText add_title_name;
	private EditText add_title_detail;
	/**
	 * Local file of the cropped photo written by handleCrop; while it is null the publish tap
	 * skips the upload step.
	 */
	private String path;
	private TextView oneTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_friends_add);
		// The activity needs an extras bundle in its intent, because getExtras() returns null
		// without one and initdata reads "fid" from it directly.
		initdata();
		findView();
		initTitleView();
		initListener();
	}
	
	private void initdata() {
		user = ((MainApplication) getApplicationContext()).getUser_2();
		fid = getIntent().getExtras().getString("fid");
		dialog = DialogUtils.createWaitingDialog(this,
				R.string.dlg_waiting_order_tv);
		uploadingImageMneger = new UploadingImageMneger(this);
		manager = new AddPatientFriendsListDataManager(this);
	}
	private void findView() {
		imgeIv = (ImageView) findViewById(R.id.upload_photo);
		add_title_name = (EditText) findViewById(R.id.add_title_name);
		add_title_detail = (EditText) findViewById(R.id.add_title_detail);
		oneTv=(TextView) findViewById(R.id.upload_photo_one_tv);
		View viewRoot = findViewById(R.id.root_ll);
		initSeteleView(viewRoot, false, null);
			
	}
	protected void initListener() {
		imgeIv.setOnClickListener(this);
	}
	private void initTitleView() {
		setActionTtitle(R.string.add_title);
		showBack();
		showRightvBtn(R.string.add_title_text);

	}
	@Override
	protected void OnItemClick(int id) {
		switch (id) {
		case R.id.bar_btn_tv://发布
			// A visible oneTv means an upload is still running, so a second publish tap is refused
			// until OnUpLoadingBack hides it again.
			if(oneTv.getVisibility()==View.VISIBLE){
				ToastUtils.showToast(R.string.upload_in);
				return;
			}
			String title = add_title_name.getText().toString();
			String detail = add_title_detail.getText().toString();
				// Both fields must be non-empty; whitespace-only text still passes, because
				// isEmpty only checks the length.
				if(TextUtils.isEmpty(title)||TextUtils.isEmpty(detail)){
					ToastUtils.showToast("请把信息填写完全");
					return ;
				}
				// With a photo, the post request is deferred to OnUpLoadingBack case UPLOADING_SUCCEC.
				// Showing oneTv blocks repeat taps meanwhile.
				if(!TextUtils.isEmpty(path)){
					oneTv.setVisibility(View.VISIBLE);
					uploadingImageMneger.doRequest(path, "2", UploadingTask.UPLODING_7N_IMAGE);
					return;
				}
			// Post without a photo: the four-argument setData carries no image URL.
			dialog.show();
			manager.setData(user.getDid(), fid,title,detail);
			manager.doRequest();
			break;
		case R.id.upload_photo://照片
			show();
			break;
		default:
			break;
		}
	}
	@Override
	public void handleCrop(String photo) {
		// The bitmap is scaled down first; a portrait image (width < height, e.g. 600x800) is then
		// turned by -90 degrees into landscape before it is previewed and saved.
		Bitmap bm = ImageUtils.getSmallBitmap(photo);
		if (bm.getWidth() < bm.getHeight())
			bm = ImageUtils.adjustPhotoRotation(bm, -90);
		imgeIv.setImageBitmap(bm);
		// The file name is the current millisecond timestamp, and the returned file path is what
		// the publish tap uploads.
		path=FileUtil.saveBitmap(bm, System.currentTimeMillis()+"");
	}
	@Override
	public void OnUpLoadingBack(int what, String path,Object obj) {
		switch (what) {
		case UploadingImageMneger.UPLOADING_FAILED:
			ToastUtils.showToast(R.string.common_error);
			break;
		case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		case UploadingImageMneger.UPLOADING_SUCCEC:
			ImageBean bean=(ImageBean) obj;
			// Kept in the imageUrl field and passed to the five-argument setData, so the post is
			// sent together with the uploaded image.
			imageUrl = bean.getFilePath();
			
			
			if (!TextUtils.isEmpty(imageUrl)) {
				dialog.show();
				// Title and detail are read again at upload completion, so edits made while the
				// upload ran are what gets posted.
				String title = add_title_name.getText().toString();
				String detail = add_title_detail.getText().toString();
				manager.setData(user.getDid(), fid,title,detail,imageUrl);
				manager.doRequest();
			}else{
				ToastUtils.showToast("上传图片失败");
			}
				
			break;
		default:
			break;
		}
		// Runs after every outcome, which unblocks the publish button again.
		oneTv.setVisibility(View.GONE);
	}
	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// Dismissed before the switch so that every result code, including unknown ones, clears
		// the waiting dialog.
		dialog.dismiss();
		switch (what) {
		case 100:
			ToastUtils.showToast("发表成功");
			// Marks the shared friend-list data on the application as changed before the screen
			// closes.
			mainApplication.setPatientFriendListIsChange(true);
			this.finish();
			break;
		// Server-side failure: its message comes in PatientFriendsListData; with a null obj no
		// toast is shown.
		case 102:
			if(obj!=null){
				PatientFriendsListData data=(PatientFriendsListData) obj;
				ToastUtils.showToast(data.msg);
			}
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Only written in the UPLOADING_SUCCEC branch of OnUpLoadingBack.
	 */
	private String imageUrl;
	
}
