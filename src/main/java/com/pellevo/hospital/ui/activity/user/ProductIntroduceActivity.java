/*
 * Shows the help page in a WebView with JavaScript on, file access off, zoom controls on and
 * caching disabled. Every link opens inside the same WebView. The back key steps back through the
 * page history before it closes the activity.
 */
package com.pellevo.hospital.ui.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;

/**
 * 使用帮助
 */
public class ProductIntroduceActivity extends ActionBarCommonrTitle {

	private WebView produce_introduce_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_introduce);

		findView();
		initTitleView();
	}

	private void findView() {
		produce_introduce_webview = (WebView) findViewById(R.id.produce_introduce_webview);
		WebSettings webSettings = produce_introduce_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true); 
		produce_introduce_webview.loadUrl("http://app.example/HTML/#/user/doc_AppHelp");
		produce_introduce_webview.setWebViewClient(new webViewClient());
		// LOAD_NO_CACHE makes each visit fetch the page from the network.
		produce_introduce_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	private void initTitleView() {
		setActionTtitle(R.string.action_bar_product_use);
		showBack();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Pages visited in the WebView are popped first. Only when there is no history left
			// does back finish the activity, and it then still falls through to the superclass
			// handler.
			if (produce_introduce_webview.canGoBack()) {

				produce_introduce_webview.goBack();
				return true;

			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps link navigation in this view and its
			// history.
			view.loadUrl(url);
			return true;
		}
	}

}
