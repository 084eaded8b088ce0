/*
 * Base for pages that build their view lazily and get network results through DataManagerCallBack.
 * getView calls the subclass's onCreateView once and wraps the result in a RelativeLayout. If
 * isLodingShow(true) was called before that, it also lays a LoadingView on top, whose retry action
 * calls setReload. onBackCall handles the shared status codes before passing every code except -1
 * on to onBack. The empty lodingData, push and lifecycle methods are hooks that subclasses
 * override as needed. The Handler passes each message to handleMessage(Message).
 */
package com.pellevo.hospital.ui.pager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.common.net.able.DataManagerCallBack;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.activity.login.LoginActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.LoadingView;

import java.util.List;

public abstract class BasePager implements DataManagerCallBack {

    public static final String TAG = "BasePager";
    public static final int HANDLER_ADD_PAT_LIST = 100;

    protected BaseActivity activity = null;
    private RelativeLayout rootView = null;
    private View contentView = null;
    private LoadingView loadingView;// 加载态页面
    /**
     * This flag must be set before the first getView call, because only that call can create the
     * overlay.
     */
    private boolean isShow;
    protected MainApplication mainApplication;
    private InputMethodManager imm;

    public BasePager(BaseActivity activity) {
        this.activity = activity;
        mainApplication = (MainApplication) activity.getApplication();
    }

    public View getView() {
        // The view is built once; later calls return the same root without calling onCreateView
        // again.
        if (rootView != null) {
            return rootView;
        }
        contentView = onCreateView();
        rootView = new RelativeLayout(activity);
        // -1 is MATCH_PARENT for both width and height.
        rootView.addView(contentView, -1, -1);
        if (isShow) {
            loadingView = new LoadingView(activity);
            loadingView.setOnLoadingBack(new OnLoagding());
            // The overlay is added after the content, so it is drawn on top and covers it until
            // loading ends.
            rootView.addView(loadingView, -1, -1);
            loadingView.startLoading();
        }
        return rootView;
    }

    /**
     * 返回child界面的view
     *
     * @return
     */
    public abstract View onCreateView();

    public void lodingData() {

    }


    public boolean isMass() {
        return false;
    }

    public void lodingData(AdviceResult advice) {

    }

    public void lodingData(String photo) {

    }

    public void lodingData(DocPatientVo bean) {

    }

    public void lodingData(DocSchedule docSchedule) {

    }

    public void lodingData(GhArticle docPat) {

    }

    public void lodingData(List<DocSchedule> docScheduleList) {

    }

    public void lodingData(String name, String code) {

    }

    /**
     * 加载数据
     *
     * @param isPush
     */
    public void lodingData(boolean isPush) {

    }

    /**
     * 加载数据
     *
     * @param isPush
     */
    public void lodingData(boolean isPush, int index) {

    }

    /**
     * 更新就诊人列表
     */
    public void lodingData(HosAddres hosAddres, int index) {
    }

    /**
     * 打开或关闭首頁菜單
     */
    public void openMenu(boolean isCheck) {
    }

    public void lodingData(UserConsultForm userConsultForm, int index) {
    }

    public void handleMessage(int what, String path, Object resultObj) {
    }

    /**
     * 刷新数据
     */
    public void setReload() {
    }

    /**
     * 是否显示loading界面
     *
     * @param isShow
     */
    public void isLodingShow(boolean isShow) {
        this.isShow = isShow;
        // Turning the flag off after the overlay exists marks loading as succeeded. Turning it on
        // later does not create an overlay.
        if (loadingView != null && !isShow) {
            loadingView.setLoadingSucceed();
        }
    }

    class OnLoagding implements LoadingView.OnLoadingBack {
        @Override
        public void doRequest() {
            // The overlay's retry action runs the subclass's own reload.
            setReload();
        }
    }

    /**
     * 通知处理错误
     */
    protected void failuer() {
        // The overlay switches to its failed state only if it exists and is still wanted.
        if (loadingView != null && isShow) {
            loadingView.setLoadingFailed();
        }
    }

    @Override
    public void onBackCall(int what, int arg1, int arg2, Object obj,
                           String msg) {
        switch (what) {
            // Code -1 asks the user to log in again and opens LoginActivity; onBack is not called.
            case -1:
                ToastUtils.showToast("请重新登录");
                ActivityUtile.startActivityCommon(LoginActivity.class);
                break;
            case -3:
            case -2:
            case 101:
            case 110:
            case 120:
                // There is no break here, so these codes fall through to default after the toast
                // and failure state. The subclass's onBack still receives them, for example 110 in
                // AddNumPagerAll.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                failuer();
                // 继续交给子类处理
            default:
                onBack(what, arg1, arg2, obj);
                break;
        }
    }

    public void onBack(int what, int arg1, int arg2, Object obj) {

    }

    /**
     * 关闭软键盘
     *
     * @param viwe
     */
    public void hideInput(View viwe) {
        if (viwe != null) {
            // The InputMethodManager is fetched on first use and cached, and showInput shares it.
            if (imm == null) {
                imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // A flags value of 0 asks the keyboard to hide however it was opened.
            imm.hideSoftInputFromWindow(viwe.getWindowToken(), 0);
        }
    }

    public void hideInput() {

    }

    /**
     * 显示软键盘
     *
     * @param editText
     */
    protected void showInput(EditText editText) {
        if (imm == null) {
            imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(activity, pClass);
        // A null bundle starts the activity with no extras.
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        activity.startActivity(intent);
    }

    public void onResume() {
    }

    public boolean onPush(int index) {
        return false;
    }


    public boolean onPushStrong(int index) {
        return false;
    }

    protected void handleMessage(Message msg) {

    }

    /**
     * The Handler is built without a Looper argument, so it is bound to the thread that constructs
     * the pager.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Each message is passed to the protected handleMessage(Message) hook, which does
            // nothing unless a subclass overrides it.
            BasePager.this.handleMessage(msg);
        }
    };

    public boolean onPush(BasePushResult baseBean) {
        return false;
    }

    public void onSearchPat(String hosId, boolean isShow) {

    }
}
