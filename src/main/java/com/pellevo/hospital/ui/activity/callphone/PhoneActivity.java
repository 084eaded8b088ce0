/*
 * Sets up a free call between the logged-in doctor and a patient. The doctor's head, name and
 * mobile sit on the left, and the patient's, taken from the intent bean, sit on the right.
 * Pressing talk checks both numbers, shows a waiting dialog and sends them with the doctor and
 * patient ids through CallPhoneManager. Its result arrives in onBack, which opens
 * PhoneCallActivity on success or toasts the server message. The change link opens
 * PhoneChangActivity, which writes a new mobile into the shared user object; onResume and
 * onNewIntent reread that user so the left side shows it.
 */
package com.pellevo.hospital.ui.activity.callphone;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.CallPhoneManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.call.CallPhoneData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.RoundImageView;

/**
 * 免费电话
 */
public class PhoneActivity extends ActionBarCommonrTitle {
    private RoundImageView headLeftIv, headRightIv;// 头像
    private TextView nameLeftTv, nameRightTv, phonePat, phoneDoc, changeTv;// 名字和联系电话
    /**
     * Fetched again from mainApplication in onResume and onNewIntent, so a number changed on the
     * edit screen is shown and used for the call.
     */
    private LoingUserBean user;
    private DocPatientVo bean;// 病人实体
    private CallPhoneManager callPhone;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_new);
        setActionTtitle(R.string.phone_free);
        showBack();
        Intent it = getIntent();
        // The patient bean comes from the caller under the key "bean"; without it the screen
        // closes before any view is bound.
        bean = (DocPatientVo) it.getExtras().getSerializable("bean");
        if (bean == null) {
            finish();
        } else {
            headLeftIv = (RoundImageView) findViewById(R.id.phone_left_head_iv);
            headRightIv = (RoundImageView) findViewById(R.id.phone_right_head_iv);
            nameLeftTv = (TextView) findViewById(R.id.phone_left_name_tv);
            changeTv = (TextView) findViewById(R.id.phone_change_tv);
            phonePat = (TextView) findViewById(R.id.phone_right_phone_tv);
            phoneDoc = (TextView) findViewById(R.id.phone_left_phone_tv);
            changeTv.setOnClickListener(this);
            nameRightTv = (TextView) findViewById(R.id.phone_right_name_tv);
            findViewById(R.id.phone_talk_btn).setOnClickListener(this);
            // 先设置医生的基本信息
            user = mainApplication.getUser_2();
            BitmapMgr.loadingCircleImage(this, user.getdFaceUrl(), R.drawable.default_head_doc, headLeftIv);
            setDocData();
            // 设置病人
            int patHaed = R.drawable.default_head_pat_man;
            if ("女".equals(bean.getYhxb())) {
                patHaed = R.drawable.default_head_pat_woman;
            }
            BitmapMgr.loadingCircleImage(this, bean.getFaceUrl(), patHaed, headRightIv);
            // 名字
            String hzxm = bean.getRemarkName();
            // Names under five characters are padded with two spaces on each side, so a
            // three-character name becomes seven characters wide.
            if (hzxm.length() < 5) {
                hzxm = "  " + hzxm + "  ";
            }
            nameRightTv.setText(hzxm);
            phonePat.setText(bean.getSjhm());

            // The dialog and manager are created only on the path where the bean exists, and the
            // click and result handlers use them.
            dialog = DialogUtils.createWaitingDialog(this);
            callPhone = new CallPhoneManager(this);
        }
    }

    // 设置医生信息
    private void setDocData() {
        nameLeftTv.setText(user.getdName());
        phoneDoc.setText(user.getdMobile());
    }

    // ==================================================================
    // 生命周期回调
    // ==================================================================
    @Override
    protected void onResume() {
        super.onResume();
        // 处理医生手机号码有变化的回调
        user = mainApplication.getUser_2();
        setDocData();
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.phone_talk_btn:// 拨打电话
                // Checks run in order: doctor number empty, patient number empty, then both
                // numbers equal. The first failure toasts and returns before the dialog or any
                // request.
                String docPhone = user.getdMobile();
                String patPhone = bean.getSjhm();
                if (TextUtils.isEmpty(docPhone)) {
                    ToastUtils.showToast(R.string.phone_doc_error);
                    return;
                }
                if (TextUtils.isEmpty(patPhone)) {
                    ToastUtils.showToast(R.string.phone_invalid_error);
                    return;
                }
                if (patPhone.equals(docPhone)) {
                    ToastUtils.showToast(R.string.phone_doc_invalid_error);
                    return;
                }
                // The dialog is dismissed in onBack whatever the result code.
                dialog.show();
                callPhone.setData(docPhone, user.getDid(), bean.getPatId());
                callPhone.doRequest();
                break;
            case R.id.phone_change_tv:
                ActivityUtile.startActivityCommon(PhoneChangActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on focus gain only while the left name is still GONE, which holds until the first
        // pass makes it visible. The headLeftIv check skips the case where the screen finished
        // before the views were bound.
        if (hasFocus) {
            // 在获得焦点时排列控件
            if (headLeftIv != null && nameLeftTv.getVisibility() == View.GONE) {
                // Each text column gets the head image width plus twice its left offset, so the
                // label spans its avatar with equal margins. For example, a left offset of 20 and
                // a width of 80 give 120.
                int width = headLeftIv.getLeft() * 2;
                width += headLeftIv.getWidth();
                nameLeftTv.setWidth(width);
                nameRightTv.setWidth(width);
                changeTv.setWidth(width);
                phonePat.setWidth(width);
                phoneDoc.setWidth(width);
                nameLeftTv.setVisibility(View.VISIBLE);
                nameRightTv.setVisibility(View.VISIBLE);
                phonePat.setVisibility(View.VISIBLE);
                phoneDoc.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBack(int what, int errorCode, int executeId, Object errorMsg) {
        dialog.dismiss();
        switch (what) {
            case 100:
                ActivityUtile.startActivityCommon(PhoneCallActivity.class);
                break;
            case 102:
                if (errorMsg != null) {
                    CallPhoneData data = (CallPhoneData) errorMsg;
                    ToastUtils.showToast(data.msg);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 处理医生手机号码有变化的回调
        user = mainApplication.getUser_2();
        setDocData();
    }
}
