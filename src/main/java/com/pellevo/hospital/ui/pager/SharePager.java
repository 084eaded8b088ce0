/*
 * Shows two buttons that share the app's launcher icon, share name and the doctor's QR code
 * address through Umeng ShareAction, one to WeChat chat and one to WeChat Moments. setUserBean
 * must be called before a button is pressed, because onClick reads the doctor's name and QR code
 * URL from mUserBean. If an onCancelListener is set, it is told to dismiss the host dialog before
 * the share starts.
 */
package com.pellevo.hospital.ui.pager;

import android.view.LayoutInflater;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SharePager extends BasePager implements View.OnClickListener{
    private LoingUserBean mUserBean;
    private onCancelListener onCancelListener;
    private String shareName;
    private UMImage image ;

    public SharePager(BaseActivity activity) {
        super(activity);
        image = new UMImage(activity, R.drawable.icon_launcher);
    }

    public SharePager.onCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    /**
     * Returns BasePager rather than SharePager, so chained calls after it see only BasePager
     * methods; setUserBean returns SharePager.
     */
    public BasePager setOnCancelListener(SharePager.onCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public LoingUserBean getUserBean() {
        return mUserBean;
    }

    public SharePager setUserBean(LoingUserBean mUserBean) {
        this.mUserBean = mUserBean;
        return this;
    }

    @Override
    public View onCreateView() {
        // Config is a static Umeng setting, so this affects every share in the process, not only
        // this pager.
        Config.OpenEditor = false ;

        View view = LayoutInflater.from(activity).inflate(R.layout.pager_share, null);
        view.findViewById(R.id.app_share_wx).setOnClickListener(this);
        view.findViewById(R.id.app_share_wx_circle).setOnClickListener(this);
        shareName =   activity.getString(R.string.app_share_name);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The host is asked to dismiss first, so the dialog closes whichever button was pressed.
        if(onCancelListener!=null){
            onCancelListener.onDialogDismiss();
        }
        switch (v.getId()){
            case R.id.app_share_wx:
                // The share text combines the app share name and the doctor's name, and the link
                // opened is the doctor's QR code URL.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withTitle(shareName)
                        .withMedia(image)
                        .withText("医生头像["+shareName+"]"+mUserBean.getdName()+"的二维码地址")
                        .withTargetUrl(mUserBean.getdQrcodeUrl())
                        .share();
                break;
            case R.id.app_share_wx_circle:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(shareName)
                        .withMedia(image)
                        .withText("医生头像["+shareName+"]"+mUserBean.getdName()+"的二维码地址")
                        .withTargetUrl(mUserBean.getdQrcodeUrl())
                        .share();
                break;
        }
    }
    public interface onCancelListener{
        void onDialogDismiss();
    }
}
