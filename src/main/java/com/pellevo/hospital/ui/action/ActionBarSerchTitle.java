/*
 * Search title bar base: init reveals the search row, wires the back label and the right icon-text
 * button, and forwards each text change in the search field to onSearch with false. Subclasses
 * override onSearch to act on the typed text; here only the back label has click handling.
 */
package com.pellevo.hospital.ui.action;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

public class ActionBarSerchTitle extends ActionBar implements View.OnClickListener{

	private EditText et;
	private TextView backTv;
	private TextView rightIvTv;
	
	@Override
	protected void init() {
		findViewById(R.id.title_search_rl).setVisibility(View.VISIBLE);
		backTv = (TextView) findViewById(R.id.search_bar_back_tv);
		rightIvTv = (TextView) findViewById(R.id.search_bar_btn_ivtv);
		et = (EditText) findViewById(R.id.search_title_et);
		
		backTv.setOnClickListener(this);
		rightIvTv.setOnClickListener(this);
		// 监听
		et.addTextChangedListener(new Et());
	}
	
	protected void showBack() {
		backTv.setVisibility(View.VISIBLE);
	}
	
	protected void showSearch(){
		et.setVisibility(View.VISIBLE);
	}

	protected void setEtText(String tag){
		et.setText(tag);
	}
	
	protected void onSearch(String tag, boolean Isvisible){
		
	}
	//右边
	protected void showRightvView(int resId, int txt) {
		// A resId of 0 or less means text only: the drawable step is skipped, but the text is
		// still set, and visibility is not changed here.
		if(resId > 0){
			Drawable drawable = getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			
			rightIvTv.setCompoundDrawables(drawable, null, null, null);
			rightIvTv.setCompoundDrawablePadding(10);
		}
		rightIvTv.setText(txt);
	}

	
	class Et implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Fires on every edit, including one made through setEtText, so text set from code
			// also triggers a search.
			onSearch(s.toString(), false);
		}

	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The right button is registered for clicks but has no case here, so in this class its
		// clicks do nothing.
		switch (id) {
		case R.id.search_bar_back_tv:
			// 返回键
			back();
			break;
		}
		
	}
	
	protected void back() {
		super.onBackPressed();
	}
	
}
