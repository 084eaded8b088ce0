/*
 * Lets the logged-in doctor change the password. The three fields are checked locally, then the
 * old and new passwords are MD5-hashed through Md5Util and sent with the doctor id through
 * ResetpwdDataManager. The reply comes back in onBack. A waiting dialog is shown just before the
 * request and dismissed at the start of onBack for every result code. initData runs before the
 * views are set up, so did is filled before any click can send it.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ResetpwdDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.account.FindpwdData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.Md5Util;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 程序的介绍：修改密码
 */
public class ChangePasswordActivity extends ActionBarTile implements View.OnClickListener {

    private EditText old_password_et;
    private EditText new_password_et;
    private EditText confirm_new_password_et;
    private Button sure_btn;
    private String did = "";//医生号
    private ResetpwdDataManager manager;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initData();
        findView();
        initTitleView();
        initListener();
    }

    private void findView() {
        setActionVisibility(View.GONE);
        setActionVisibilityTwo(View.VISIBLE);
        sure_btn = (Button) findViewById(R.id.btn_sure);
        old_password_et = (EditText) findViewById(R.id.old_password_et);
        new_password_et = (EditText) findViewById(R.id.new_password_et);
        confirm_new_password_et = (EditText) findViewById(R.id.confirm_new_password_et);
        // The manager and dialog are created here; onCreate calls findView before initListener, so
        // both exist before the button can be tapped.
        manager = new ResetpwdDataManager(this);
        dialog = DialogUtils.createWaitingDialog(this);
    }

    private void initData() {
        LoingUserBean mLoingUserBean = ((MainApplication) getApplicationContext()).getUser_2();
        did = mLoingUserBean.getDid() + "";
    }

    private void initListener() {
        sure_btn.setOnClickListener(this);
    }

    private void initTitleView() {
        setCommonTitle(0, 0, 8, 8);
        setTitleText(R.string.change_password);
        setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_sure:
                String oldpwd = old_password_et.getText().toString();
                String newpwd = new_password_et.getText().toString();
                String confirmpwd_et = confirm_new_password_et.getText().toString();
                // Checks run in this order: any empty field, then a mismatch between new and
                // confirm, then a new password shorter than 6 characters. For example, matching
                // "abc12" entries fail only at the length check.
                if (TextUtils.isEmpty(oldpwd) || TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(confirmpwd_et)) {
                    ToastUtils.showToast("请把信息填写完全");
                } else {
                    if (!newpwd.equals(confirmpwd_et)) {
                        ToastUtils.showToast("两次密码不相同");
                    } else if (newpwd.length() < 6) {
                        ToastUtils.showToast("密码长度在6-20位");
                    } else {
                        // Only the hashed forms of both passwords are passed to the manager.
                        String encodeoldpwd = Md5Util.encode(oldpwd);
                        String encodepwd = Md5Util.encode(newpwd);
                        dialog.show();
                        manager.setData(did, encodeoldpwd, encodepwd);
                        manager.doRequest();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 程序的介绍：返回数据
     */
    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // The dialog is dismissed before the switch, so it closes whatever code arrives.
        dialog.dismiss();
        switch (what) {
            case 100:// 成功获取数据
                boolean succ = ((FindpwdData) obj).succ;
                String msg = ((FindpwdData) obj).msg;
                // A code-100 reply can still report failure; in that case the server's message is
                // shown and the screen stays open for another try.
                if (succ) {
                    ToastUtils.showToast("修改密码成功");
                    finish();
                } else {
                    ToastUtils.showToast(msg);
                }
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                break;
            case 102:
                FindpwdData bean = (FindpwdData) obj;
                ToastUtils.showToast(bean.msg);

                break;
            default:
                break;
        }
    }
}
