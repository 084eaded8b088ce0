/*
 * Builds the group-message screen from a parcelable patient list passed in the "list" extra. It
 * shows the count and a comma-joined name line, and gives a comma-joined string of patient ids to
 * a MachMassSend pager, which init wires into the chat base. The activity closes itself if the
 * intent or the list is missing.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.activity.base.ChatMsgBase;
import com.pellevo.hospital.ui.pager.MachMassSend;

import java.util.ArrayList;
import java.util.List;

public class MassMessageActivity extends ChatMsgBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mass_message);
		setActionTtitle(R.string.mass_message_title);
		showBack();
		
		Intent it = getIntent();
		if(it == null) {
			finish();
			return;
		}
		// A missing extra ends the activity before any view is filled, so later steps can assume a
		// list. An empty list still goes on, with a count of 0 and empty names and ids.
		List<DocPatientVo> list = (ArrayList) it.getParcelableArrayListExtra("list");
		if(list == null) {
			finish();
			return;
		}
		String count = getString(R.string.mass_message_count, list.size());
		((TextView)findViewById(R.id.mass_people_num)).setText(count);
		String names = "";
		String ids = "";
		// Each string starts with its first item and adds the rest after commas; for example, ids
		// 12 and 34 give "12,34", the form MachMassSend receives.
		for (int i = 0; i < list.size(); i++) {
			DocPatientVo beanTemp = list.get(i);
			if(TextUtils.isEmpty(names)) {
				names = beanTemp.getHzxm();
			} else {
				names += "," + beanTemp.getHzxm();
			}
			if(TextUtils.isEmpty(ids)) {
				ids = "" + beanTemp.getPatId();
			} else {
				ids += "," + beanTemp.getPatId();
			}
		}
		((TextView)findViewById(R.id.mass_people_name_detail)).setText(names);
		
		View rootView = findViewById(R.id.mass_root_rl);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mass_count_ll);
		// The pager is built with a ChatHandler and the id string, then passed to init with the
		// root view before its view joins the layout.
		MachMassSend base = new MachMassSend(MassMessageActivity.this, new ChatHandler(), ids);
		init(rootView, base);
		linearLayout.addView(base.getView());
		
		findViewById(R.id.chat_doc_call_ll).setVisibility(View.GONE);
	}
}
