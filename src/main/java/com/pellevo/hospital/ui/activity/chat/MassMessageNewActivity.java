/*
 * Sends one group message to the patients passed as a DocPatientVoList under "bean". It shows
 * their count and comma-joined remark names, joins their patient ids the same way, and hands that
 * id string to a Manager whose view is added to the layout. Outgoing text, clinic hours, article
 * title plus link, and image paths are posted to the Manager's handler as CHAN_SEND_OTHER or
 * CHAN_SEND_IMAGE messages. Manager calls informManager to ask for pickers, whose results return
 * through handleEssay, handleImageSDPath, onResume or onNewIntent. A missing intent, list or inner
 * list finishes the activity.
 */
package com.pellevo.hospital.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocPatientVoList;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.activity.user.essay.ChooseEssayActivity;
import com.pellevo.hospital.ui.chat.ChatConstant;
import com.pellevo.hospital.ui.chat.Manager;
import com.pellevo.hospital.ui.utile.ActivityUtile;

import java.util.List;

public class MassMessageNewActivity extends GetImageBaseActivity implements
		Manager.NotificationObtain {
	private Manager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mass_message);
		setActionTtitle(R.string.mass_message_title);
		showBack();
		Intent it = getIntent();
		if (it == null) {
			finish();
		} else {
			DocPatientVoList beanList = (DocPatientVoList) it
					.getSerializableExtra("bean");
			if (beanList == null) {
				finish();
			} else {
				List<DocPatientVo> bean = beanList.list;
				if (bean == null) {
					finish();
				} else {
					String size = getString(R.string.mass_message_count,
							bean.size());
					((TextView) findViewById(R.id.mass_people_num))
							.setText(size);
					String names = "";
					String ids = "";
					// Example: patients "A" with id 5 and "B" with id 9 give names "A,B" and ids
					// "5,9". A comma is added only once the string is non-empty.
					for (int i = 0; i < bean.size(); i++) {
						DocPatientVo beanTemp = bean.get(i);
						String name = beanTemp.getRemarkName();
						if (TextUtils.isEmpty(names)) {
							names = name;
						} else {
							names = names + "," + name;
						}
						if(TextUtils.isEmpty(ids)){
							ids = "" + beanTemp.getPatId();
						}else{
							ids = ids + "," + beanTemp.getPatId();
						}
					}
					((TextView)findViewById(R.id.mass_people_name_detail)).setText(names);
					View rootView = findViewById(R.id.mass_root_rl);
					LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mass_count_ll);
					// The second argument is this activity as the NotificationObtain callback, so
					// Manager's requests come back to informManager.
					manager = new Manager(this, this, 1);
					initSeteleView(rootView, false, null);
					linearLayout.addView(manager.getView());
					// The conversation is opened with the whole comma-joined id string, so one
					// chat targets every selected patient.
					manager.getConversation(ids, 1);
				}
			}
		}
	}

	@Override
	public void handleEssay(GhArticle docpat) {
		// The title and the link are sent as one text message, on two lines.
		String url = docpat.getGhArticleTitle() + "\n" + docpat.getGhArticleUrl();
		send(url);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The clinic time is left in the shared application object by the time screen. It is
		// cleared after sending so a later resume does not send it again.
		if(!TextUtils.isEmpty(mainApplication.time)){
			send("我的门诊时间是：" + "\n" + mainApplication.time);
			mainApplication.time = null;
		}
	}

	private void send(String msg){
		// manager is created only on onCreate's success path, so send and handleImageSDPath depend
		// on that path having run.
		Handler uihandler = manager.getHandler();
		Message message = uihandler.obtainMessage();
		message.what = ChatConstant.CHAN_SEND_OTHER;
		message.obj = msg;
		uihandler.sendMessage(message);
	}
	
	
	@Override
	public void handleImageSDPath(String sdPath, boolean isPhoto) {
		// This works like send, but uses CHAN_SEND_IMAGE and carries the local file path instead
		// of text.
		Handler uihandler = manager.getHandler();
		Message message = uihandler.obtainMessage();
		message.what = ChatConstant.CHAN_SEND_IMAGE;
		message.obj = sdPath;
		uihandler.sendMessage(message);
	}
	
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Text returned in the "str" extra is sent. massmessage, set to true when the advice
		// screen opens, is reset here.
		String send = intent.getStringExtra("str");
		if (!TextUtils.isEmpty(send)) {
			send(send);
			mainApplication.massmessage = false;
		}
	}

	@Override
	public void informManager(int type) {
		switch (type) {
		case ChatConstant.CHAN_GET_IMAGE:
			show();
			break;
		case ChatConstant.CHAN_GET_OFFICE_TIME://我的门诊时间
			ActivityUtile.timeActivity(this);
			break;
		case ChatConstant.CHAN_GET_ESSAY://我的文章
			Intent intent = new Intent(this, ChooseEssayActivity.class);
			startActivityForResult(intent, GET_ESSAY);
			break;
		case ChatConstant.CHAN_GET_ADVICE:
			ActivityUtile.AdviceActivity(this);
			// The flag stays true until onNewIntent receives non-empty text.
			mainApplication.massmessage = true;
			break;

		default:
			break;
		}
	}
}
