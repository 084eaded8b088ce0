/*
 * Lets a subclass get an image from the gallery or the camera, optionally cropped, and also
 * receives an article result. A subclass calls initSeteleView with an anchor view, a crop flag and
 * crop sizes, then calls show() to open a ModelPopup. The popup's callbacks start a gallery pick
 * or a camera capture. Every activity result passes through onActivityResultImage, which resolves
 * a Uri (camera shots fall back to photoUri), then either starts the system crop or turns the Uri
 * into a file path. Results reach the empty hooks handleCrop, handleImageSDPath and handleEssay,
 * which subclasses override.
 */
package com.pellevo.hospital.ui.activity.base;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.ModelPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetImageBaseActivity extends ActionBarCommonrTitle implements
		ModelPopup.OnDialogListener {
	private boolean isCrop;
	/**
	 * Index 0 and index 1 serve both as the crop aspect and as the output size in beginCrop.
	 */
	private int[] cropXY;
	/**
	 * Passed as the crop output target; this class never assigns it.
	 */
	public Uri cropPath;
	private ModelPopup mPopup;
	/**
	 * Uri the camera writes the shot to; saved and restored with instance state so a recreated
	 * activity can still find the capture.
	 */
	private Uri photoUri;

	private View view;
	/** 从相册取图 */
	public static final int GET_PHOTO = 100;
	public static final int GET_PHOTO_CROP = 101;
	/** 拍照上传 */
	public static final int GET_CAMERA = 102;
	public static final int GET_CAMERA_CROP = 103;
	public static final int GET_CAMERA_CROP_OK = 104;
	public static final int GET_ESSAY = 105;

	/**
	 * 设置相册选择图像
	 * 
	 * @param view
	 */
	public void initSeteleView(View view, boolean isCrop, int[] cropXY) {
		// Must be called before show() or beginCrop, which use the popup, anchor view and cropXY
		// set here.
		this.view = view;
		this.isCrop = isCrop;
		this.cropXY = cropXY;
		mPopup = new ModelPopup(this, this, false);
	}

	public void show() {
		mPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onChoosePhoto() {
		photoImages();
	}

	@Override
	public void onTakePhoto() {
		takePicture(GET_CAMERA);
	}

	@Override
	public void onCancel() {
	}

	/**
	 * activity返回图片处理
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            返回码
	 * @param data
	 *            图片数据
	 */
	protected void onActivityResultImage(int requestCode, int resultCode,
			Intent data) {
		// Only RESULT_OK results are handled; a cancelled pick or capture does nothing.
		if (resultCode == Activity.RESULT_OK) {
			Uri url = null;
			boolean isPhoto = false;
			switch (requestCode) {
			case GET_PHOTO:// 相册选择
				url = data.getData();
				break;
			case GET_CAMERA:
				// The camera writes to photoUri instead of returning a Uri, so url stays null and
				// the fallback below uses photoUri and sets isPhoto.
				break;
			case GET_CAMERA_CROP_OK:
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					handleCrop(photo);
				}
				// Crop and article results need no path lookup, so they return here.
				return;
			case GET_ESSAY:
				GhArticle essay=(GhArticle) data.getSerializableExtra("data");
				handleEssay(essay);
				return;
			default:
				return;
			}
			if (url == null) {
				url = photoUri;
				isPhoto = true;
			}
			if (url == null) {
				return;
			}
			if (isCrop) {
				beginCrop(url);
			} else {
				String path = "";
				// A Uri ending in .png or .jpg, like the file Uri built by takePicture, is used as
				// a path directly; other Uris are looked up in the MediaStore DATA column.
				if (("" + url).endsWith(".png") || ("" + url).endsWith(".jpg")) {
					path = url.getPath();
				} else {
					String[] filePathColumns = { MediaStore.Images.Media.DATA };
					Cursor c = getContentResolver().query(url,
							filePathColumns, null, null, null);
					if (c != null) {
						try {
							if (c.moveToFirst()) {
								int columnIndex = c
										.getColumnIndex(filePathColumns[0]);
								if (columnIndex >= 0) {
									path = c.getString(columnIndex);
								}
							}
						} finally {
							c.close();
						}
					}
				}

				// path stays empty when the cursor is null, has no rows or lacks the column, and
				// then no hook is called.
				if (!TextUtils.isEmpty(path)) {
					handleImageSDPath(path, isPhoto);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Routes every result here, so subclasses get image handling without overriding
		// onActivityResult.
		onActivityResultImage(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photoUri", photoUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		photoUri = savedInstanceState.getParcelable("photoUri");
	}

	/**
	 * 返回裁剪图片
	 * 
	 * @param photo
	 */
	public void handleCrop(Bitmap photo) {
	}

	public void handleImageSDPath(String sdPath, boolean isPhoto) {
	}
	public void handleEssay(GhArticle docpat) {
	}
	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	public void beginCrop(Uri uri) {
		// With return-data true, the cropper puts the Bitmap in the result extras under "data",
		// which the GET_CAMERA_CROP_OK case reads. For example, cropXY {300, 300} asks for a
		// square 300 by 300 image.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", cropXY[0]);
		intent.putExtra("aspectY", cropXY[1]);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropPath);
		intent.putExtra("outputX", cropXY[0]);
		intent.putExtra("outputY", cropXY[1]);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, GET_CAMERA_CROP_OK);

	}

	public void photoImages() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setType("image/*");
		startActivityForResult(
				Intent.createChooser(intent, getString(R.string.change_select_icon)),
				GET_PHOTO);
	}
	
	/**
	 * 照相功能
	 */
	private void takePhoto(int type) {
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			ToastUtils.showToast("内存卡不存在");
		} else {
			try {
				// 此处说明，如果用于存放拍照的图片的文件名称相同，会导致文件覆盖，所以用系统的做为默认图片名称
				ContentValues values = new ContentValues();
				photoUri = getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				if (photoUri != null) {
					Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(it, type);
				} else {
					ToastUtils.showToast("发生意外，无法写入相册");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast("发生意外，无法写入相册");
			}
		}
	}
	
	/**
	 * 照相功能
	 */
	private File takeImageFile = null;
	public void takePicture(int type) {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		String SDState = Environment.getExternalStorageState();
		// The capture starts only if some activity can handle it; otherwise the call does nothing.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			// 判断存储卡是否可用，存储照片文件
			if (SDState.equals(Environment.MEDIA_MOUNTED)) {
				// Shots go to DCIM/camera on external storage when it is mounted, else to the data
				// directory.
				takeImageFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
			} else {
				takeImageFile = Environment.getDataDirectory();
			}
			takeImageFile = createFile(takeImageFile, "IMG_", ".jpg");
			if (takeImageFile != null) {
				photoUri = Uri.fromFile(takeImageFile);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						photoUri);
			}
			startActivityForResult(takePictureIntent, type);
		}
	}
	
	public static File createFile(File folder, String prefix, String suffix) {
		// Creates the folder if it is missing; only a File object is returned, and no file is
		// created here.
		if (!folder.exists() || !folder.isDirectory()) {
			folder.mkdirs();
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.CHINA);
		// The name is prefix, a second-resolution yyyyMMdd_HHmmss stamp, then suffix, e.g. IMG_
		// then fifteen stamp characters then .jpg.
		String filename = prefix + dateFormat.format(new Date(System.currentTimeMillis())) + suffix;
		return new File(folder, filename);
	}
}
