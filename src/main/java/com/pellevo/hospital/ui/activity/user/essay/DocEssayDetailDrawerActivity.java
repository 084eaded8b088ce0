/*
 * Shows one article in a WebView, with a right-hand drawer menu to pin or unpin, edit and delete
 * it. The article comes in as the "bean" extra, and its id drives every request; without an intent
 * or bean the screen only finishes. The detail, delete and pin managers all report to one onBack,
 * which dismisses the waiting dialog first and then switches on the code. Results for the list
 * screen are left in mainApplication's ghdeleteArticle and ghtopArticle. Deletion is confirmed
 * through GroupingDialogManager, whose onCancel callback sends the delete request.
 */
package com.pellevo.hospital.ui.activity.user.essay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.nineoldandroids.view.ViewHelper;
import com.pellevo.hospital.net.manage.EssayDeleteDataManager;
import com.pellevo.hospital.net.manage.EssayDetailDataManager;
import com.pellevo.hospital.net.manage.EssayTopDataManager;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.source.msg.EssayDetailData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.manager.GroupingDialogManager;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ToastUtils;

public class DocEssayDetailDrawerActivity extends ActionBarCommonrTitle
		implements DialogInterface {

	private WebView essay_webview;
	private TextView essay_date_tv;
	private TextView essay_read_times_tv;
	private TextView doc_essay_name_tv;
	private TextView top_essay;
	private EssayDetailDataManager manager;
	private EssayDeleteDataManager deleteDataManager;
	private EssayTopDataManager topDataManager;
	private Dialog essayDialog;
	private Dialog dialog;
	private GhArticle bean;
	private DrawerLayout drawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wait view stays up until case 100 in onBack hides it after the details load.
		showWait(true);
		setContentView(R.layout.activity_essay_drawer);
		Intent it = getIntent();
		if (it == null) {
			finish();
		} else {
			bean = (GhArticle) it.getSerializableExtra("bean");
			if (bean == null) {
				finish();
			} else {
				// initData must run before setReload, because setReload uses the detail manager
				// that initData creates.
				initTitleView();
				initView();
				initData();
				setReload();
			}
		}
	}

	private void initTitleView() {
		setActionTtitle(R.string.doc_essay_detail_text);
		showRightvView(R.drawable.essay_menu);
		showBack();
	}

	private void initView() {
		essay_webview = (WebView) findViewById(R.id.essay_webview);
		essay_date_tv = (TextView) findViewById(R.id.essay_date_tv);
		essay_read_times_tv = (TextView) findViewById(R.id.essay_read_times_tv);
		doc_essay_name_tv = (TextView) findViewById(R.id.doc_essay_name_tv);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		top_essay = (TextView) findViewById(R.id.cancel_top_tv);
		findViewById(R.id.edit_tv).setOnClickListener(this);
		findViewById(R.id.delete_tv).setOnClickListener(this);
		top_essay.setOnClickListener(this);
		
		// Locking the drawer closed stops a swipe from opening it, so only the menu button can
		// open it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				Gravity.RIGHT);
		initEvents();
		
	}

	private void initData() {
		manager = new EssayDetailDataManager(this);
		deleteDataManager = new EssayDeleteDataManager(this);
		topDataManager = new EssayTopDataManager(this);
		dialog = DialogUtils.createWaitingDialog(this);
		essayDialog = DialogUtils.EssayDialog(this);
		// The numeric id is turned into text for the request, for example 42 becomes "42".
		manager.setData(bean.getGhArticleId() + "");
		// This screen is registered as the dialog's callback, so the delete dialog's buttons reach
		// onConfirm and onCancel below.
		GroupingDialogManager.getInstance().dialogInit(this, this);
	}

	/**
	 * 
	 * <p>
	 * Title: setIsTop
	 * </p>
	 * <p>
	 * Description: 根据置顶状态设置文字和图标
	 * </p>
	 */
	private void setIsTop() {
		Drawable drawable;
		// Only "Y" counts as pinned; any other value shows the "置顶" label and icon.
		if (bean.getIsTop().equals("Y")) {
			top_essay.setText("取消置顶");
			drawable = getResources().getDrawable(R.drawable.essay_cancel_top);
		} else {
			top_essay.setText("置顶");
			drawable = getResources().getDrawable(R.drawable.essay_top);
		}
		// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
		// minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		top_essay.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	protected void setReload() {
		manager.doRequest();
	}

	@Override
	protected void OnItemClick(int id) {
		switch (id) {
			case R.id.bar_btn_iv :
				// 打开或关闭菜单
				if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
					CloseRightMenu();
				} else {
					OpenRightMenu();
				}
				break;
			case R.id.cancel_top_tv :
				// The request asks for the opposite of the current state: a pinned article is sent
				// "N" and any other is sent "Y".
				if (bean.getIsTop().equals("Y")) {
					// 取消置顶
					topDataManager.setData("apptopdocarticle", bean.getGhArticleId()
							+ "", "N");
				} else {
					// 置顶
					topDataManager.setData("apptopdocarticle", bean.getGhArticleId()
							+ "", "Y");
				}
				topDataManager.doRequest();
				dialog.show();
				break;
			case R.id.edit_tv :
				essayDialog.show();
				break;
			case R.id.delete_tv :
				GroupingDialogManager.getInstance().deleteEssay();
				break;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: OpenRightMenu
	 * </p>
	 * <p>
	 * Description: 打开菜单
	 * </p>
	 */
	public void OpenRightMenu() {
		drawerLayout.openDrawer(Gravity.RIGHT);

		// Unlocking after opening lets the user swipe the open drawer shut.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
				Gravity.RIGHT);
	}

	/**
	 * 
	 * <p>
	 * Title: CloseRightMenu
	 * </p>
	 * <p>
	 * Description: 关闭菜单
	 * </p>
	 */
	public void CloseRightMenu() {
		// Locking the drawer closed also closes it if it is open, so this both hides the menu and
		// blocks swipes.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
				Gravity.RIGHT);
	}

	private void initEvents() {
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {

			}
 
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				View mContent = drawerLayout.getChildAt(0);
				View mMenu = drawerView;
				// As the menu slides in, the content shrinks from 1.0 down to 0.8: slideOffset 0
				// gives 1.0, 0.5 gives 0.9, and 1 gives 0.8.
				float scale = 1 - slideOffset;
				float rightScale = 0.8f + scale * 0.2f;

				// The content moves left by the menu width times the offset and scales around the
				// middle of its right edge.
				ViewHelper.setTranslationX(mContent, -mMenu.getMeasuredWidth()
						* slideOffset);
				ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
				ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
				mContent.invalidate();
				ViewHelper.setScaleX(mContent, rightScale);
				ViewHelper.setScaleY(mContent, rightScale);

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening or closing by gesture goes through the same methods as the button, so
				// the lock mode stays in step either way.
				OpenRightMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				CloseRightMenu();
			}

		});
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		// The waiting dialog is closed for every result code, whether it comes from the detail,
		// delete or pin manager.
		dialog.dismiss();
		switch (what) {
		// 获取文章详情
			case 100 :
				EssayDetailData data = ((EssayDetailData) obj);
				// The passed-in bean is replaced by the server's copy, so later pin and delete
				// actions use the freshly loaded data.
				bean = ((EssayDetailData) obj).info;
				essay_date_tv.setText(bean.getGhArticleTime());
				essay_read_times_tv.setText(getResources().getString(
						R.string.doc_essay_readtime_text) +
						bean.getGhArticleCount());
				doc_essay_name_tv.setText(bean.getGhArticleTitle());
				// The article HTML is loaded as a string rather than from a URL, with
				// "about:blank" as the base.
				essay_webview.loadDataWithBaseURL("about:blank",
						bean.getGhArticleContent(), "text/html", "utf-8", null);
				setIsTop();
				showWait(false);
				break;
			case 102 :
				data = (EssayDetailData) obj;
				ToastUtils.showToast(data.msg);
				failuer();
				break;
			case 110 :
				ToastUtils.showToast(R.string.common_reload_tip);
				failuer();
				break;
			// 删除文章
			case 31 :
				// The deleted article is handed to the list, and any pending pin change is cleared
				// so it is not applied to a row that is being removed.
				mainApplication.ghdeleteArticle = bean;
				mainApplication.ghtopArticle = null;
				finish();
				break;
			case 32 :
			case 34 :
				// If no result object came back, the generic reload tip is shown instead of a
				// server message.
				if (obj == null) {
					ToastUtils.showToast(R.string.common_reload_tip);
				} else {
					data = (EssayDetailData) obj;
					ToastUtils.showToast(data.msg);
				}
				break;
			// 置顶或取消置顶
			case 33 :
				data = (EssayDetailData) obj;
				// The returned article carries the new pin state, so setIsTop can flip the menu
				// label and icon, and the list gets the same update on resume.
				bean = data.info;
				mainApplication.ghtopArticle = bean;
				setIsTop();
				break;
		}
	}

	@Override
	public void onConfirm(Object obj) {
		// onConfirm only closes the dialog and does not delete anything.
		GroupingDialogManager.getInstance().dismiss();
	}

	@Override
	public void onCancel(Object obj) {
		// The delete request is sent from the dialog's cancel callback; the waiting dialog stays
		// up until onBack reports the result.
		deleteDataManager.setData("appdeletedocarticle", bean.getGhArticleId()
				+ "");
		deleteDataManager.doRequest();
		dialog.show();
		GroupingDialogManager.getInstance().dismiss();
	}
}
