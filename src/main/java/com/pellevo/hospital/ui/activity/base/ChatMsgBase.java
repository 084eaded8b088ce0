/*
 * Downscales, saves and uploads chat images and voice clips, and reports each stage to a BasePager
 * through handleMessage using the codes declared here. Images come in through handleImageSDPath,
 * while new voice clips and retries come in as ChatHandler messages. Both paths add the local file
 * to a pending list and call doRequest on the upload manager. The manager answers through
 * OnUpLoadingBack, which takes the path off its list. It then passes the server URL to the pager
 * on success, or UPLOADING_ERROR otherwise.
 */
package com.pellevo.hospital.ui.activity.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;

public class ChatMsgBase extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack {

	private BasePager basePager;
	// 开始上传图片和语音
	public static final int UPLOADING_IMAGE = 1;
	public static final int UPLOADING_VOIC = 2;
	// 重新上传图片和语音
	public static final int UPLOADING_IMAGE_RETRY = 3;
	public static final int UPLOADING_VOIC_RETRY = 4;
	// 上传完成后回调的
	public static final int UPLOADING_IMAGE_SERVE = 8;
	public static final int UPLOADING_VOIC_SERVE = 9;
	// 上传失败，当前BEAN图片或语音地址返回数据库地址的时候发送失败
	public static final int UPLOADING_ERROR = 10;

	/**
	 * Created in init with this activity as its callback target, so every upload result arrives in
	 * OnUpLoadingBack.
	 */
	private UploadingImageMneger uploadingImageMneger;

	/**
	 * Must run before handleImageSDPath or any ChatHandler message, because the upload manager and
	 * basePager stay null until then.
	 */
	public void init(View view, BasePager basePager) {
		uploadingImageMneger = new UploadingImageMneger(this);
		this.basePager = basePager;
		initSeteleView(view, false, null);
	}

	@Override
	public void handleImageSDPath(String sdPath, boolean isPhoto) {
		// The picked file is downscaled and saved under a name built from the current millis, so
		// the pager and the upload both get the saved copy's path rather than sdPath.
		Bitmap bm = ImageUtils.getSmallBitmap(sdPath);
		String path = FileUtil.saveBitmap(bm, System.currentTimeMillis() + "");
		
		// A path is kept at most once, so a repeated pick does not produce a second pending entry.
		if (!imagePath.contains(path)) {
			imagePath.add(path);
		}
		// 发送任务到上传MESSAGEMNEGER
		basePager.handleMessage(UPLOADING_IMAGE, path, null);
		//上传
		uploadingImageMneger.doRequest(path, "6", UploadingTask.UPLODING_7N_IMAGE);
	}

	@Override
	public void OnUpLoadingBack(int what, String path, Object obj) {
		switch (what) {
		// 上传成功
		case UploadingImageMneger.UPLOADING_SUCCEC:
			ImageBean imageBean = (ImageBean) obj;
			String url = imageBean.getFilePath();
			// The list holding the path decides whether the pager is sent the image or the voice
			// completion code, together with the URL.
			if (imagePath.contains(path)) {
				imagePath.remove(path);
				basePager.handleMessage(UPLOADING_IMAGE_SERVE, path, url);
			}
			if (voicePath.contains(path)) {
				voicePath.remove(path);
				basePager.handleMessage(UPLOADING_VOIC_SERVE, path, url);
			}
			break;
		case UploadingImageMneger.UPLOADING_FAILED:
			ToastUtils.showToast(R.string.common_error);
			break;
		case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		case UploadingImageMneger.UPLOADING_DATA_ERROR:
			if (obj != null)
				ToastUtils.showToast(((ImageBean) obj).getMsg());
			break;
		default:
			break;
		}
		// Success has already removed the path, so this only fires when the upload did not
		// succeed. For example, a failed image shows common_error and then sends UPLOADING_ERROR
		// with an empty string.
		if (imagePath.contains(path)) {
			imagePath.remove(path);
			basePager.handleMessage(UPLOADING_ERROR, path, "");
		}
		if (voicePath.contains(path)) {
			voicePath.remove(path);
			basePager.handleMessage(UPLOADING_ERROR, path, "");
		}
	}

	/**
	 * A path's presence here means its upload is still waiting for a result.
	 */
	private ArrayList<String> voicePath = new ArrayList<String>();
	private ArrayList<String> imagePath = new ArrayList<String>();

	public class ChatHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String path = "";
			switch (msg.what) {
			// This case only calls show(). It neither touches the lists nor starts an upload.
			case UPLOADING_IMAGE:
				show();
				break;
			case UPLOADING_VOIC:
				path = (String) msg.obj;
				// arg1 carries the clip length, which is handed to the pager as the third
				// argument.
				int time = msg.arg1;
				if (!voicePath.contains(path)) {
					voicePath.add(path);
				}
				//发送上传语音队列
				basePager.handleMessage(UPLOADING_VOIC, path, time);
				//上传
				uploadingImageMneger.doRequest(path, "11", UploadingTask.UPLODING_7N_VOIC);
				break;
			// Retries re-queue the path and upload again without first sending the pager a start
			// message.
			case UPLOADING_IMAGE_RETRY:
				path = (String) msg.obj;
				if (!imagePath.contains(path)) {
					imagePath.add(path);
				}
				uploadingImageMneger.doRequest(path, "6", UploadingTask.UPLODING_7N_IMAGE);
				break;
			case UPLOADING_VOIC_RETRY:
				path = (String) msg.obj;
				if (!voicePath.contains(path)) {
					voicePath.add(path);
				}
				uploadingImageMneger.doRequest(path, "11", UploadingTask.UPLODING_7N_VOIC);
				break;
			default:
				break;
			}
		}
	}
}
