/*
 * Lets the user pick one of up to six case types, with titles taken from CaseTypeManger, and
 * reports the choice through OnCaseSelectListener. onCreate binds the six TextViews, and the first
 * show() fills them. Each view's id is replaced with its index, so onClick can look up the title
 * and tag again by that index.
 */
package com.pellevo.hospital.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.utile.CaseTypeManger;

public class CaseTypeDialog extends Dialog implements View.OnClickListener {

	private TextView[] tvs;
	private boolean isCreateData;
	public CaseTypeDialog(Context context) {
		super(context, R.style.CommonDialog);
		tvs=new TextView[6];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_case_type);

		tvs[0] = (TextView) findViewById(R.id.case_name_one_tv);
		tvs[1] = (TextView) findViewById(R.id.case_name_two_tv);
		tvs[2] = (TextView) findViewById(R.id.case_name_three_tv);
		tvs[3] = (TextView) findViewById(R.id.case_name_four_tv);
		tvs[4] = (TextView) findViewById(R.id.case_name_five_tv);
		tvs[5] = (TextView) findViewById(R.id.case_name_six_tv);


	}
	
	private void setDate() {
		int[] maps = CaseTypeManger.getInstance().getTitles();
		int size = maps.length;
		// Views beyond the number of titles are hidden but keep their space; with four titles,
		// indices 4 and 5 become INVISIBLE and get no click listener.
		for (int i = 0; i < tvs.length; i++) {
			TextView tv = tvs[i];
			tv.setId(i);
			if (i >= size) {
				tv.setVisibility(View.INVISIBLE);
			} else {
				tv.setText(maps[i]);
				tv.setOnClickListener(this);
			}

		}
		isCreateData=true;
	}

	@Override
	public void show() {
		super.show();
		// Data is filled only once per dialog, after super.show(), so that onCreate has run and
		// tvs holds the views.
		if(!isCreateData) {
			setDate();
		}

	}
	
	
	@Override
	public void onClick(View v) {
		// With no listener set, a click does nothing and the dialog stays open.
		if (onCaseSelectListener != null) {
			int index = v.getId();
			int title=CaseTypeManger.getInstance().getTitle(index);
			String id =CaseTypeManger.getInstance().getTag(index);
			onCaseSelectListener.onCaseSelectListener(title, id);
			dismiss();
		}

	}

	private OnCaseSelectListener onCaseSelectListener;

	public void setOnCaseSelectListener(OnCaseSelectListener onCaseSelectListener) {
		this.onCaseSelectListener = onCaseSelectListener;
	}

	public interface OnCaseSelectListener {
		void onCaseSelectListener(int title, String code);
	}

}
