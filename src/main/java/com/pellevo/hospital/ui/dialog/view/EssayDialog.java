/*
 * A dialog in the shared CommonDialog style whose only action is its button, which dismisses it.
 */
package com.pellevo.hospital.ui.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.hztywl.ddysys.R;

/**
 * Tells the doctor where an article is edited; the button closes it.
 */
public class EssayDialog extends Dialog {

	public EssayDialog(Context context) {
		super(context, R.style.CommonDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.essay_dialog);
		// The listener is set after setContentView, since the button exists only once the layout
		// is inflated.
		findViewById(R.id.essay_dialog_ok_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
