/*
 * Shows the signed-in doctor's profile, read from mainApplication.getUser_2, and lets the avatar
 * be replaced. The avatar change is chained across three callbacks: handleCrop uploads the image
 * file, OnUpLoadingBack sends the returned URL to the server, and onBack writes the new face URL
 * into the cached user and the user list. One waiting dialog is shared by all three steps and is
 * re-shown between them.
 */
package com.pellevo.hospital.ui.activity.user;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.net.able.DataManagerCallBack;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.ModperinfoDataManager;
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;
import com.pellevo.hospital.net.source.account.ModperinfoData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * 个人信息
 */
public class SettingPersonInfoActivity extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack, DataManagerCallBack {
    /**
     * Avatar flow: tapping the row picks and crops an image into a cache file, UPLOADING_SUCCEC
     * sends the new URL to the server, and result 100 updates the cached user and user list.
     */
    private View layout_root;
    private LinearLayout ln1_lin;
    private ImageView touxiang_iv;
    private TextView txtname_tv, txtsex_tv, txtzhicheng_tv, txtkeshi_tv, txthospital_tv;
    /**
     * did holds the user's id as a string and is sent with the profile update request.
     */
    private String imageUrl, did = "";
    private UploadingImageMneger uploadingImageMneger;
    private String paths;
    private Dialog dialog;
    private ModperinfoDataManager modperinfoDataManager;
    private LoingUserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_perinfo_activity);
        findView();
        initTitleView();
        initData();
    }

    private void initData() {
        user = mainApplication.getUser_2();
        setAllMessage(user);
    }

    private void initTitleView() {
        setActionTtitle(R.string.mime_info);
        showBack();
    }

    private void findView() {
        layout_root = findViewById(R.id.layout_root);
        ln1_lin = (LinearLayout) findViewById(R.id.ln1_lin);
        touxiang_iv = (ImageView) findViewById(R.id.touxiang_iv);
        txtname_tv = (TextView) findViewById(R.id.txtname_tv);
        txtsex_tv = (TextView) findViewById(R.id.txtsex_tv);
        txtzhicheng_tv = (TextView) findViewById(R.id.txtzhicheng_tv);
        txtkeshi_tv = (TextView) findViewById(R.id.txtkeshi_tv);
        txthospital_tv = (TextView) findViewById(R.id.txthospital_tv);
        ln1_lin.setOnClickListener(this);
        // The two 300s are handed to the base image picker together with the root layout.
        initSeteleView(layout_root, true, new int[]{300, 300});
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
        // Appending "" turns the id into a string, and a null id becomes the text "null".
        did = user.getDid() + "";
        BitmapMgr.loadingCircleImage(this, user.getdFaceUrl(), R.drawable.default_head_doc, touxiang_iv);
    }

    @Override
    public void OnItemClick(int id) {
        // The id is ignored because ln1_lin is the only view given this listener.
        getBitmap();
    }

    private void getBitmap() {
        // The crop target is a fixed file in the private image cache, so each new avatar
        // overwrites the previous crop.
        String path = FileUtil.getImageCachePathPrivate() + File.separator + "hend_crop.png";
        cropPath = Uri.fromFile(new File(path));
        paths = path;
        show();
    }

    @Override
    public void handleCrop(Bitmap photo) {
        if (photo == null) {
            // A null bitmap only shows a toast with empty text, and no upload is started.
            ToastUtils.showToast("");
        } else {
            String path = cropPath.getPath();
            File file = new File(path);
            // If the crop file was never written, the bitmap is saved to a new file, and that path
            // is uploaded instead.
            if (!file.exists()) {
                path = FileUtil.saveBitmap(photo, "hend");
            }
            touxiang_iv.setImageBitmap(photo);
            dialog.show();
            uploadingImageMneger.doRequest(path, "1", UploadingTask.UPLODING_7N_IMAGE);
        }
    }

    @Override
    public void OnUpLoadingBack(int what, String path, Object obj) {
        // The dialog is dismissed for every result code, so any result other than UPLOADING_SUCCEC
        // simply ends the wait.
        dialog.dismiss();
        switch (what) {
            case UploadingImageMneger.UPLOADING_SUCCEC:
                // 头像上传完毕
                ImageBean bean = (ImageBean) obj;
                paths = "";
                // The dialog is shown again for the profile request; onBack dismisses it when the
                // server replies.
                if (bean != null && dialog != null) {
                    imageUrl = bean.getFilePath();
                    dialog.show();
                    modperinfoDataManager.setData(did, "1", imageUrl);
                    modperinfoDataManager.doRequest();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        dialog.dismiss();
        switch (what) {
            case 100:
                // 修改信息返回
                LoingUserBean getuser = ((ModperinfoData) obj).data;
                user.getdFaceUrl();
                String newurl = getuser.getdFaceUrl();
                // Only the face URL is copied from the response; the other fields of the cached
                // user are kept.
                user.setdFaceUrl(newurl);
                mainApplication.setUser(user);
                // initData reads the user back from the application and redraws every field and
                // the avatar.
                initData();
                List<YyghYyysVo> list = mainApplication.getUserList();
                for (int i = 0; i < list.size(); i++) {
                    YyghYyysVo bean = list.get(i);
                    // Ids are compared as strings, so every entry in the list with the same did
                    // gets the new URL.
                    if ((bean.getDid() + "").equals(user.getDid() + "")) {
                        bean.setdFaceUrl(newurl);
                    }
                }
                mainApplication.setUserList(list);
                break;
        }
    }
}
