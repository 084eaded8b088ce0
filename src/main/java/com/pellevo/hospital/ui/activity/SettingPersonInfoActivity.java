/*
 * Shows the logged-in doctor's profile and lets the user replace the avatar. Tapping the avatar
 * row picks a fixed crop file and opens the picker from GetImageBaseActivity. handleCrop then
 * previews the bitmap and uploads it, OnUpLoadingBack sends the uploaded file's URL to the
 * profile-update manager, and onBack stores the new face URL in the application's user and cached
 * user list before redrawing. The waiting dialog is shown before each network step and dismissed
 * when each callback arrives.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.net.able.DataManagerCallBack;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.ModperinfoDataManager;
import com.pellevo.hospital.net.parameters.in.ImageBean;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.YyghYyysVo;
import com.pellevo.hospital.net.source.account.ModperinfoData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

import java.io.File;
import java.util.List;

public class SettingPersonInfoActivity extends GetImageBaseActivity implements com.pellevo.hospital.net.uploading.UploadingImageMneger.UploadingBack, DataManagerCallBack {

	private LinearLayout layout_root,ln1_lin;
	private ImageView touxiang_iv;
	private TextView txtname_tv,txtsex_tv,txtzhicheng_tv,txtkeshi_tv,txthospital_tv;
	private UploadingImageMneger uploadingImageMneger;// 异步请求网络数据的类
	private ModperinfoDataManager modperinfoDataManager;
	private Dialog dialog;
	private LoingUserBean user;
	private String imageUrl,paths;
	/**
	 * Doctor id as text, set in setAllMessage and sent with the avatar update; it stays empty
	 * until initData has run.
	 */
	private String did="";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_perinfo_activity);
		
		// findView must run before initData, because setAllMessage writes into the views, and the
		// dialog and managers it creates are used by later callbacks.
		findView();
		initTitleView();
		initData();
	}
	
	private void initData() {
		user=mainApplication.getUser_2();
		setAllMessage(user);
	}

	private void initTitleView() {
		setActionTtitle(R.string.mime_info);
		showBack();
	}

	private void findView() {
		
		layout_root=(LinearLayout) findViewById(R.id.layout_root);
		ln1_lin=(LinearLayout) findViewById(R.id.ln1_lin);
		
		touxiang_iv=(ImageView) findViewById(R.id.touxiang_iv);
		txtname_tv=(TextView) findViewById(R.id.txtname_tv);
		txtsex_tv=(TextView) findViewById(R.id.txtsex_tv);
		txtzhicheng_tv=(TextView) findViewById(R.id.txtzhicheng_tv);
		txtkeshi_tv=(TextView) findViewById(R.id.txtkeshi_tv);
		txthospital_tv=(TextView) findViewById(R.id.txthospital_tv);
		
		ln1_lin.setOnClickListener(this);
		initSeteleView(layout_root, true,new int[] { 300, 300 });
		

		uploadingImageMneger = new UploadingImageMneger(this);
		modperinfoDataManager = new ModperinfoDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
		
	}
	private void setAllMessage(LoingUserBean user) {
		
		txtname_tv.setText(user.getdName());
		txtsex_tv.setText(user.getdSex());
		txtzhicheng_tv.setText(user.getYszc());
		txtkeshi_tv.setText(user.getdDept());
		txthospital_tv.setText(user.getdHos());
		// String concatenation turns the id into the text form that the update request takes.
		did=""+user.getDid();
		
		BitmapMgr.loadBigBitmap(touxiang_iv,user.getdFaceUrl(), R.drawable.default_icon);
	}

	@Override
	public void OnItemClick(int id) {
		// Every item id opens the same picker; the id itself is not used.
		getBitmap();
	}

	private void getBitmap() {
		// The crop always targets the same file in the private image cache, so each new pick
		// replaces the previous crop.
		String path = FileUtil.getImageCachePathPrivate() + File.separator
				+ "hend_crop" + ".png";
		cropPath = Uri.fromFile(new File(path));
		paths = path;

		show();

	}

	@Override
	public void handleCrop(Bitmap photo) {
		
		if (photo == null) {
			ToastUtils.showToast("");
			return;
		}
		String path = cropPath.getPath();
		File file = new File(path);
		// When the cropper wrote no file, the bitmap is saved under another name and that path is
		// uploaded instead.
		if (!file.exists()) {
			path = FileUtil.saveBitmap(photo, "hend");
		}
		
		touxiang_iv.setImageBitmap(photo);// 设置头像
		dialog.show();
		
		// The result comes back in OnUpLoadingBack, and the dialog stays up until then.
		uploadingImageMneger.doRequest(path, "1",
				UploadingTask.UPLODING_7N_IMAGE);
	}

	
	@Override
	public void OnUpLoadingBack(int what, String path, Object obj) {
		dialog.dismiss();
		switch (what) {
		case UploadingImageMneger.UPLOADING_SUCCEC:
			
			ImageBean bean =(ImageBean) obj;
			// The pending crop path is cleared once the upload has succeeded.
			paths = "";
			if (bean == null||dialog==null) {
				return;
			}
			
			imageUrl = bean.getFilePath();
			dialog.show();
			
			// Second step of the update: the uploaded file's URL is sent with the doctor id, and
			// the answer comes back through onBack.
			modperinfoDataManager.setData(did,"1",imageUrl);
			modperinfoDataManager.doRequest();
				
			break;

		default:
			break;
		}
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		
		dialog.dismiss();
		switch (what) {
		// Code 100 is success, and the returned user's face URL replaces the cached one.
		case 100:
			ModperinfoData data = (ModperinfoData) obj;
			LoingUserBean getuser=data.data;
			user.getdFaceUrl();
			
			String newurl=getuser.getdFaceUrl();
			
			user.setdFaceUrl(newurl);
			mainApplication.setUser(user);
			// Re-reads the user from the application and redraws every field, so the avatar
			// reloads from the new URL.
			initData();
			
			// 同步用户列表中的头像
			List<YyghYyysVo> list=mainApplication.getUserList();
			for (int i = 0; i < list.size(); i++) {
				YyghYyysVo bean=list.get(i);
				// Ids are compared as text, and every entry with a matching id gets the new URL,
				// not only the first.
				if((""+bean.getDid()).equals(""+user.getDid())){
					bean.setdFaceUrl(newurl);
				}
			}
			mainApplication.setUserList(list);
			break;
		// Code 110 shows the generic reload hint. Other codes only close the dialog.
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		default:
			break;
		}
	}
	

}
