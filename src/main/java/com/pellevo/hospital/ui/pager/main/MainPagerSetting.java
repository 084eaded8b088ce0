/*
 * Builds the doctor's settings page: it shows the signed-in user's name, title, hospital,
 * department and circular head image from mainApplication, and turns taps on its rows into
 * launches of the matching activities. The logout row clears state and goes either to the login
 * screen or to MyWorkActivity, and the update row starts an update check through BmobUtile. A run
 * of quick taps on the head image toggles the hidden cutRl panel, and two further buttons call
 * Constants.cutNet or open ParameterActivity. lodingData later refreshes only the head image, and
 * skips the load when its address is unchanged.
 */
package com.pellevo.hospital.ui.pager.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.constants.ClientInfo;
import com.common.constants.Constants;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.ui.activity.MyWorkActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.activity.user.CZSJActivity;
import com.pellevo.hospital.ui.activity.user.ErweimaActivity;
import com.pellevo.hospital.ui.activity.user.InformSettingActivity;
import com.pellevo.hospital.ui.activity.user.ParameterActivity;
import com.pellevo.hospital.ui.activity.user.ProductIntroduceActivity;
import com.pellevo.hospital.ui.activity.user.SettingPersonInfoActivity;
import com.pellevo.hospital.ui.activity.user.UserAccessActivity;
import com.pellevo.hospital.ui.activity.user.advice.ChooseAdviceActivity;
import com.pellevo.hospital.ui.activity.user.essay.ChooseEssayActivity;
import com.pellevo.hospital.ui.activity.user.password.ChangePasswordActivity;
import com.pellevo.hospital.ui.activity.user.templet.TempletActivity;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.BmobUtile;

public class MainPagerSetting extends BasePager implements View.OnClickListener {

    private ImageView docHeadIv;
    private TextView docNameTv, docZhiChengTv, docHosTv, docDepTv;
    private LoingUserBean user;
    private View cutRl;
    /**
     * Number of head taps in the current run, each within one second of the one before; see the
     * doc_pic_iv case.
     */
    private int cutCount;
    /**
     * Time in milliseconds of the last head tap; starting at 0 makes the first tap always begin a
     * new run.
     */
    private long time;

    public MainPagerSetting(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        View mBaseView = LayoutInflater.from(activity).inflate(R.layout.main_pager_setting_newchange, null);

        findView(mBaseView);

        init();
        return mBaseView;
    }

    private void findView(View mBaseView) {
        mBaseView.findViewById(R.id.out).setOnClickListener(this);
        mBaseView.findViewById(R.id.setting_my_infor_layout).setOnClickListener(this);

        mBaseView.findViewById(R.id.change_password).setOnClickListener(this);
        mBaseView.findViewById(R.id.inform_setting).setOnClickListener(this);
        mBaseView.findViewById(R.id.user_access).setOnClickListener(this);
        mBaseView.findViewById(R.id.erweima_card).setOnClickListener(this);
        mBaseView.findViewById(R.id.doc_templet).setOnClickListener(this);
        mBaseView.findViewById(R.id.cz_time).setOnClickListener(this);
        mBaseView.findViewById(R.id.product_intro_layout).setOnClickListener(this);
        mBaseView.findViewById(R.id.doc_essay_lin).setOnClickListener(this);
        mBaseView.findViewById(R.id.doc_advice_lin).setOnClickListener(this);
        mBaseView.findViewById(R.id.inform_update).setOnClickListener(this);
        // Kept so the head-tap counter can show and hide it.
        cutRl = mBaseView.findViewById(R.id.cut_rl);
        mBaseView.findViewById(R.id.cut_net_btn).setOnClickListener(this);
        mBaseView.findViewById(R.id.cut_show_parameter_btn).setOnClickListener(this);
        ((TextView) mBaseView.findViewById(R.id.inform_update_tv)).setText("v " + ClientInfo.getInstance().apkVerName);
        docNameTv = (TextView) mBaseView.findViewById(R.id.doc_name_tv);
        docHeadIv = (ImageView) mBaseView.findViewById(R.id.doc_pic_iv);
        docZhiChengTv = (TextView) mBaseView.findViewById(R.id.doc_zhicheng_tv);
        docHosTv = (TextView) mBaseView.findViewById(R.id.doc_hos_tv);
        docDepTv = (TextView) mBaseView.findViewById(R.id.doc_dep_tv);

        // The head image is clickable only to feed the tap counter.
        docHeadIv.setOnClickListener(this);
    }

    private void init() {
        // The user is read without a null check, so a signed-in user must exist before the view is
        // built.
        user = mainApplication.getUser_2();
        docNameTv.setText(user.getdName());
        // The tag records the address of the loaded image so updateHead can skip reloading the
        // same picture.
        docHeadIv.setTag(user.getdFaceUrl());
        docZhiChengTv.setText(user.getYszc());
        docHosTv.setText(user.getHosName());
        docDepTv.setText(user.getdDept());
        BitmapMgr.loadingCircleImage(activity, user.getdFaceUrl(), R.drawable.default_head_doc, docHeadIv);
    }

    Dialog dialog;

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.setting_my_infor_layout:
                Intent intentInfor = new Intent(activity, SettingPersonInfoActivity.class);
                activity.startActivity(intentInfor);
                break;
            case R.id.user_access:
                Intent intentAccess = new Intent(activity, UserAccessActivity.class);
                activity.startActivity(intentAccess);
                break;
            case R.id.erweima_card:
                Intent intentErweima = new Intent(activity, ErweimaActivity.class);
                activity.startActivity(intentErweima);
                break;
            case R.id.doc_templet:
                Intent intentTemplet = new Intent(activity, TempletActivity.class);
                activity.startActivity(intentTemplet);
                break;
            case R.id.cz_time:
                Intent intentCztime = new Intent(activity, CZSJActivity.class);
                activity.startActivity(intentCztime);
                break;
            case R.id.doc_essay_lin:// 科室文献
                Intent intentDocEssay = new Intent(activity, ChooseEssayActivity.class);
                Bundle bundleDoc = new Bundle();
                bundleDoc.putString("type", "detail");
                intentDocEssay.putExtras(bundleDoc);
                activity.startActivity(intentDocEssay);
                break;
            case R.id.doc_advice_lin:// 服务建议
                Intent intentAdvice = new Intent(activity, ChooseAdviceActivity.class);
                activity.startActivity(intentAdvice);
                break;
            case R.id.change_password:
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.inform_setting:
                Intent intentInform = new Intent(activity, InformSettingActivity.class);
                activity.startActivity(intentInform);
                break;
            case R.id.product_intro_layout:
                Intent it = new Intent(activity, ProductIntroduceActivity.class);
                activity.startActivity(it);
                break;
            case R.id.inform_update:
                // The waiting dialog is created on the first update click and reused on later
                // ones.
                if (dialog == null) {
                    dialog = DialogUtils.createWaitingDialog(activity);
                }
                BmobUtile.apkUpdate(activity, 2);
                break;
            case R.id.out:
                // consultIdList is cleared on every logout, before either branch is taken.
                mainApplication.consultIdList = null;

                // Only when exactly one account is stored and the type is "1" does logout clear
                // the token and go to LoginActivity; any other case, e.g. two stored accounts,
                // goes to MyWorkActivity without clearing the token.
                if (mainApplication.getUserList().size() == 1 && mainApplication.getType().equals("1")) {
                    //退出之后应该 将其账号密码以及token置为空
                    mainApplication.clearToken();
                    ActivityUtile.startActivityCommon(LoginActivity.class);
                    activity.finish();
                    // Returning here keeps the MyWorkActivity launch below from also running.
                    return;
                }
                ActivityUtile.startActivityCommon(MyWorkActivity.class);
                activity.finish();
                break;
            case R.id.doc_pic_iv:// 头像
                // Taps less than 1000 ms apart grow the run, and a slower tap resets it to 0 and
                // starts a new one. Because time starts at 0 the first tap yields 0, so the panel
                // toggles on the 11th quick tap, when cutCount reaches 10.
                long clickTime = System.currentTimeMillis();
                if (clickTime - time < 1000) {
                    cutCount++;
                } else {
                    cutCount = 0;
                }
                time = clickTime;
                if (cutCount >= 10) {
                    if (cutRl.getVisibility() == View.GONE) {
                        cutRl.setVisibility(View.VISIBLE);
                    } else {
                        cutRl.setVisibility(View.GONE);
                    }
                    // After a toggle the count restarts at 0, so ten more quick taps toggle the
                    // panel again.
                    cutCount = 0;
                }
                break;
            case R.id.cut_net_btn:// 切换环境
                Constants.cutNet();
                break;
            case R.id.cut_show_parameter_btn:// 展示参数
                ActivityUtile.startActivityCommon(ParameterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void lodingData() {
        // Re-reads the user so a changed head image is picked up; only the image is refreshed, not
        // the text fields.
        user = mainApplication.getUser_2();
        updateHead();
    }

    private void updateHead() {
        // docHeadIv is null until onCreateView runs, so a call before that only updates user.
        if (docHeadIv != null) {
            String temp = (String) docHeadIv.getTag();
            // An empty address keeps the current image; a non-empty one is loaded only when it
            // differs from the tag, so the same address given twice loads once.
            if (!TextUtils.isEmpty(user.dFaceUrl) && !user.dFaceUrl.equals(temp)) {
                docHeadIv.setTag(user.getdFaceUrl());
                BitmapMgr.loadingCircleImage(activity, user.getdFaceUrl(), R.drawable.default_head_doc, docHeadIv);
            }
        }
    }

}
