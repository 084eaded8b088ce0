/*
 * Shows one SharePager inside a ViewPager, built for the activity given to the constructor and the
 * user bean set through setUserBean. onCreate reads mUserBean when it builds the pager, so
 * setUserBean, which returns this for chaining, has to be called before onCreate runs. The pager's
 * cancel callback closes the dialog.
 */
package com.pellevo.hospital.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.ViewPagesAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.SharePager;

import java.util.ArrayList;

public class ShareDialog extends Dialog implements SharePager.onCancelListener {
	private LoingUserBean mUserBean;

	public LoingUserBean getUserBean() {
		return mUserBean;
	}

	public ShareDialog setUserBean(LoingUserBean userBean) {
		this.mUserBean = userBean;

		return this;
	}

	private BaseActivity mBaseActivity;
	private ViewPager shareVp;
	private ViewPagesAdapter viewPagesAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);

		shareVp = (ViewPager) findViewById(R.id.share_vp);
		viewPagesAdapter = new ViewPagesAdapter(getView());
		shareVp.setAdapter(viewPagesAdapter);
	}

	/**
	 * The list holds a single pager, and this dialog is registered as its cancel listener.
	 */
	private ArrayList<BasePager> getView() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		SharePager shareLv = new SharePager(mBaseActivity);
		shareLv.setUserBean(mUserBean).setOnCancelListener(this);
		listPager.add(shareLv);
		return listPager;
	}

	public ShareDialog(BaseActivity activity) {
		super(activity, R.style.DialogSlideAnim);
		this.mBaseActivity = activity;

	}

	/**
	 * Called by SharePager through the listener set in getView.
	 */
	@Override
	public void onDialogDismiss() {
		dismiss();
	}

}
