/*
 * Composes a new post for the group named by the incoming fid, with an optional picture.
 * Submitting without a picture sends the title and body straight through
 * AddPatientFriendsListDataManager. With a picture, the upload runs first, and the post is sent
 * from OnUpLoadingBack with the returned file path. While the upload runs, oneTv is visible and
 * blocks another submit. On success onBack sets the app's list-changed flag and closes the screen.
 */
package com.pellevo.hospital.ui.activity.patientfriend;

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
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 患者友添加listview
 */
@Deprecated
public class PatientFriendsAddActivity extends GetImageBaseActivity implements UploadingImageMneger.UploadingBack {

    private UploadingImageMneger uploadingImageMneger;
    private Dialog dialog;
    private AddPatientFriendsListDataManager manager;
    private EditText add_title_name, add_title_detail;
    private ImageView imgeIv;
    private LoingUserBean user;
    private TextView oneTv;
    /**
     * Local file of the chosen picture, saved by handleImageSDPath. It stays empty when no picture
     * has been picked.
     */
    private String path;
    private String imageUrl;
    private String fid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_friends_add);
        initdata();
        findView();
        initTitleView();
        initListener();
    }

    /**
     * @Title: initdata
     * @Description: 初始化数据
     */
    private void initdata() {
        user = ((MainApplication) getApplicationContext()).getUser_2();
        // Expects the extras bundle sent by the list screen's fabClicked, which holds fid.
        fid = getIntent().getExtras().getString("fid");
        // One waiting dialog is created here and reused for every request.
        dialog = DialogUtils.createWaitingDialog(this, R.string.dlg_waiting_order_tv);
        uploadingImageMneger = new UploadingImageMneger(this);
        manager = new AddPatientFriendsListDataManager(this);
    }

    /**
     * @Title: findView
     * @Description: 控件绑定
     */
    private void findView() {
        imgeIv = (ImageView) findViewById(R.id.upload_photo);
        add_title_name = (EditText) findViewById(R.id.add_title_name);
        add_title_detail = (EditText) findViewById(R.id.add_title_detail);
        oneTv = (TextView) findViewById(R.id.upload_photo_one_tv);

        View viewRoot = findViewById(R.id.root_ll);
        initSeteleView(viewRoot,false,null);
    }

    /**
     * @Title: initListener
     * @Description: 监听设置
     */
    protected void initListener() {
        // The activity itself is the click listener, and the upload_photo id is handled in
        // OnItemClick.
        imgeIv.setOnClickListener(this);
    }

    /**
     * @Title: initTitleView
     * @Description: 初始化标题
     */
    private void initTitleView() {
        setActionTtitle(R.string.add_title);
        showBack();
        showRightvBtn(R.string.add_title_text);
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.upload_photo:
                show();//如果需要裁剪，则在这里调用裁剪
                break;
            case R.id.bar_btn_tv://提交数据
                // A visible oneTv means an upload is still running, so a second submit is refused.
                if (oneTv.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast(R.string.upload_in);
                    break;
                }
                String title = add_title_name.getText().toString();
                String detail = add_title_detail.getText().toString();
                // Both the title and the body are required. isEmpty rejects only zero-length text,
                // so whitespace passes.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(detail)) {
                    ToastUtils.showToast("请把信息填写完全");
                    break;
                }
                // With no picture chosen, the four-argument setData sends the post with text only.
                if(TextUtils.isEmpty(path)){
                    dialog.show();
                    manager.setData(user.getDid(),fid, title, detail);
                    manager.doRequest();

                } else{
                    // The post itself is sent later, from OnUpLoadingBack, once the upload
                    // finishes.
                    oneTv.setVisibility(View.VISIBLE);
                    uploadingImageMneger.doRequest(path, "2", UploadingTask.UPLODING_7N_IMAGE);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleImageSDPath(String photo, boolean isPhoto) {
        Bitmap bm = ImageUtils.getSmallBitmap(photo);
        if (isPhoto) {
            bm = ImageUtils.adjustPhotoRotation(bm, 90);
        }

        imgeIv.setImageBitmap(bm);

        path = FileUtil.saveBitmap(bm, System.currentTimeMillis() + "");
    }

    @Override
    public void OnUpLoadingBack(int what, String path, Object obj) {
        switch (what) {
            case UploadingImageMneger.UPLOADING_SUCCEC:
                ImageBean bean = (ImageBean) obj;
                imageUrl = bean.getFilePath();
                // An upload that succeeds but has an empty file path is treated as a failure.
                if(!TextUtils.isEmpty(imageUrl)){

                    dialog.show();
                    // The title and body are read again here, so edits made during the upload are
                    // sent.
                    String title = add_title_name.getText().toString();
                    String detail = add_title_detail.getText().toString();
                    manager.setData(user.getDid(),fid, title, detail, imageUrl);
                    manager.doRequest();

                }else{
                    ToastUtils.showToast("上传图片失败");
                }
                break;
            case UploadingImageMneger.UPLOADING_FAILED:
                ToastUtils.showToast(R.string.common_error);
                break;
            case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
                ToastUtils.showToast(R.string.common_reload_tip);
                break;
        }
        // Every upload outcome hides the progress marker and allows submitting again. After a
        // failure path is still set, so the next submit uploads again.
        oneTv.setVisibility(View.GONE);
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // The dialog is dismissed for every result before the outcome is handled.
        dialog.dismiss();
        switch (what) {
            case 100:
                ToastUtils.showToast("发表成功");
                // The list screen reads this flag in onResume and reloads from page one.
                mainApplication.setPatientFriendListIsChange(true);
                finish();
                break;
            case 102:
                if(obj!=null){
                    PatientFriendsListData data = (PatientFriendsListData) obj;
                    ToastUtils.showToast(data.msg);
                }
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                break;
        }
    }

}
