/*
 * Chat screen for one patient, with three ViewPager pages: records, chat and schedule. Three
 * buttons switch the pages, and the disabled button marks the current one. onCreate needs a
 * DocPatientVo under "bean" and takes an optional "index" for the start page. Pushes are applied
 * through onPush, or through mainApplication.basePushResult, which onResume reads and which can
 * switch the screen to another patient and rebuild the pages. Outgoing text, images, articles and
 * clinic hours go as messages to the chat page's handler, held in uiHandler. The chat page asks
 * for pickers by sending to DataHandler.
 */
package com.pellevo.hospital.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Button;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.ui.activity.base.GetImageBaseActivity;
import com.pellevo.hospital.ui.activity.callphone.PhoneActivity;
import com.pellevo.hospital.ui.activity.user.essay.ChooseEssayActivity;
import com.pellevo.hospital.ui.adapter.ListingCalendarViewPagerAdapter;
import com.pellevo.hospital.ui.chat.ChatConstant;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.msg.MessagePagerCase;
import com.pellevo.hospital.ui.pager.msg.MessagePagerNewChat;
import com.pellevo.hospital.ui.pager.msg.MessagePagerSchedule;
import com.pellevo.hospital.ui.utile.ActivityUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天
 * 
 */
public class RecordChatActivity extends GetImageBaseActivity {

	private ViewPager viewPager;
	/**
	 * Index 0 is records, 1 is chat and 2 is schedule, the same order getView gives the pages.
	 */
	private Button[] btns = new Button[3];

	private ListingCalendarViewPagerAdapter adapter;
	private DocPatientVo bean;
	/**
	 * This is set when a message push for this patient arrives while another page is visible. It
	 * is handed to the chat page's lodingData the next time that page is selected, then cleared.
	 */
	private boolean pushChat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_chat);
		Intent it = getIntent();
		if (it == null) {
			finish();
		} else {
			bean = (DocPatientVo) it.getSerializableExtra("bean");
			if (bean == null) {
				finish();
			} else {
				// The value indexes btns directly, so only 0 to 2 are valid.
				int index = it.getIntExtra("index", 0);

				// findView has to run first because initViewPager uses viewPager, and getView
				// needs bean, which is already set.
				findView();
				initViewPager();
				setActionTtitle(bean.getRemarkName());
				showBack();
				showViewLineGone();
				// Clicking the start button selects its page and disables that button.
				btns[index].performClick();// 进入某页
				initSeteleView(findViewById(R.id.layout_root), false, null);
				// This is cleared before onResume calls pushData, so a push stored before this
				// screen opened does not switch pages.
				mainApplication.basePushResult = null;
				showRightvView(R.drawable.phone_baise);
			}
		}
	}

	private void findView() {
		btns[0] = (Button) findViewById(R.id.constact_record);
		btns[1] = (Button) findViewById(R.id.constact_chat);
		btns[2] = (Button) findViewById(R.id.constact_schedule);

		btns[0].setOnClickListener(this);
		btns[1].setOnClickListener(this);
		btns[2].setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.record_chat_pager);
	}

	private void initViewPager() {
		adapter = new ListingCalendarViewPagerAdapter(getView());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Only the chat page shows the right-hand bar view, and only that page receives
				// the pending push flag.
				setBtn(arg0);
				if (arg0 == 1) {
					ISshowRightView(true);
					adapter.listPager.get(arg0).lodingData(pushChat);
					pushChat = false;
				} else {
					ISshowRightView(false);
					adapter.listPager.get(arg0).lodingData();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reloads the visible page, then applies any stored push, then sends pending
		// clinic hours.
		adapter.listPager.get(viewPager.getCurrentItem()).lodingData();
		pushData();
		if (!TextUtils.isEmpty(mainApplication.time)) {
			send("我的门诊时间是：" + "\n" + mainApplication.time);
			mainApplication.time = null;
		}
		if (bean != null) {
			// The patient is re-read from the local store by id, so an edited remark name shows in
			// the title.
			bean = PatientListDao.getPatient("" + bean.getPatId());
			setActionTtitle(bean.getRemarkName());
		}
	}

	private ArrayList<BasePager> getView() {
		ArrayList<BasePager> listPager = new ArrayList<BasePager>();
		// The chat page gets a DataHandler so it can ask this activity for pickers.
		listPager.add(new MessagePagerCase(this, bean.getPatId()));
		listPager.add(new MessagePagerNewChat(this, bean, new DataHandler()));
		listPager.add(new MessagePagerSchedule(this, bean));
		return listPager;
	}

	@Override
	public void OnItemClick(int id) {
		int index;
		switch (id) {
		case R.id.constact_record:
			index = 0;
			viewPager.setCurrentItem(0);
			break;
		case R.id.constact_chat:
			index = 1;
			viewPager.setCurrentItem(1);
			break;
		case R.id.constact_schedule:
			index = 2;
			viewPager.setCurrentItem(2);
			break;
		// The phone button opens the call screen for this patient and returns before setBtn, so
		// the page buttons stay as they are.
		case R.id.bar_btn_iv:
			// 打电话
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", bean);
			ActivityUtile.startActivityCommon(PhoneActivity.class, bundle);
			return;
		default:
			// Unknown ids mark the records button without moving the pager.
			index = 0;
			break;
		}

		setBtn(index);
	}

	private void setBtn(int index) {
		for (int i = 0; i < btns.length; i++) {
			if (i == index) {
				btns[i].setEnabled(false);
			} else {
				btns[i].setEnabled(true);
			}
		}
	}

	@Override
	public boolean onPush(BasePushResult result) {
		boolean uiPush = false;
		int index = viewPager.getCurrentItem();
		// Returns true only when the visible page was reloaded. Both pushes count only for this
		// patient, with ids compared as strings.
		switch (result.nofityId) {
		case BasePushResult.newMsgId:// 消息
			if (("" + result.getPatId()).equals("" + bean.getPatId())) {
				if (index == 1) {
					adapter.listPager.get(1).setReload();
					uiPush = true;
				} else {
					pushChat = true;
				}
			}
			break;

		case BasePushResult.newScheduleId:// 排班
			if (index == 2 && ("" + result.getPatId()).equals("" + bean.getPatId())) {
				adapter.listPager.get(2).setReload();
				uiPush = true;
			}

			break;
		default:
			break;
		}
		return uiPush;
	}

	/**
	 * Does nothing when the push is for the shown patient. Otherwise it loads the patient by
	 * patId, or makes a bare DocPatientVo holding only the id when none is stored. It then
	 * retitles the screen and rebuilds the pages. uiHandler is re-taken from the new chat page,
	 * because the old handler belongs to the discarded pages.
	 */
	private void compareBean(BasePushResult result) {
		if (!("" + result.getPatId()).equals("" + bean.getPatId())) {
			List<DocPatientVo> list = PatientListDao.getList("patId",
					"" + result.getPatId());
			if (list.size() == 0) {
				bean = new DocPatientVo();
				bean.setPatId(result.getPatId());
			} else {
				bean = list.get(0);
			}
			setActionTtitle(bean.getRemarkName());
			initViewPager();
			uiHandler = ((MessagePagerNewChat) adapter.listPager.get(1)).getHandler();
		}
	}

	private void pushData() {
		BasePushResult result = mainApplication.basePushResult;
		if (result != null) {
			// A message push opens the chat page and a schedule push opens the schedule page, each
			// for the patient compareBean settled on.
			if (result.getType().equals(BasePushResult.newMsg)) {
				compareBean(result);
				viewPager.setCurrentItem(1);
				adapter.listPager.get(1).setReload();
			}
			if (result.getType().equals(BasePushResult.newSchedule)) {
				compareBean(result);
				viewPager.setCurrentItem(2);
				adapter.listPager.get(2).setReload();
			}
			// The push is cleared so the next resume does not apply it again.
			mainApplication.basePushResult = null;
		}
	}

	/**
	 * Taken from the chat page on the first DataHandler message, and again when compareBean
	 * rebuilds the pages.
	 */
	private Handler uiHandler;

	@Override
	public void handleImageSDPath(String sdPath, boolean isPhoto) {
		// The image path is posted to the chat page as a CHAN_SEND_IMAGE message.
		Message message = uiHandler.obtainMessage();
		message.what = ChatConstant.CHAN_SEND_IMAGE;
		message.obj = sdPath;
		uiHandler.sendMessage(message);

	}

	private void send(String msg) {
		Message message = uiHandler.obtainMessage();
		message.what = ChatConstant.CHAN_SEND_OTHER;
		message.obj = msg;
		uiHandler.sendMessage(message);
	}

	@Override
	public void handleEssay(GhArticle docpat) {
		String url = docpat.getGhArticleTitle() + "\n" + docpat.getGhArticleUrl();
		send(url);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String send = intent.getStringExtra("str");
		if (!TextUtils.isEmpty(send)) {
			send(send);
		} else {
			// With no text, an "index" extra moves to that page without animation. The default of
			// -1 leaves the page unchanged.
			int index = intent.getIntExtra("index", -1);
			if (index > -1) {
				viewPager.setCurrentItem(index, false);
			}
		}
	}

	/**
	 * Requests from the chat page.
	 */
	class DataHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The first request from the chat page is where uiHandler gets its value, so sending
			// works only after at least one such message.
			if (uiHandler == null) {
				uiHandler = ((MessagePagerNewChat) adapter.listPager.get(1))
						.getHandler();
			}
			switch (msg.what) {
			case ChatConstant.CHAN_GET_ESSAY://文章
				Intent intent = new Intent(RecordChatActivity.this, ChooseEssayActivity.class);
				startActivityForResult(intent, GET_ESSAY);
				break;
			case ChatConstant.CHAN_GET_IMAGE:
				show();
				break;
			case ChatConstant.CHAN_GET_OFFICE_TIME://我的门诊时间
				ActivityUtile.timeActivity(RecordChatActivity.this);
				break;
			case ChatConstant.CHAN_GET_VISIT:
				// The visit screen gets the current bean, which compareBean may have replaced.
				ActivityUtile.AddSFM(bean, RecordChatActivity.this);
				break;
			case ChatConstant.CHAN_GET_ADVICE:
				ActivityUtile.AdviceActivity(RecordChatActivity.this);
				break;

			default:
				break;

			}
		}
	}
}
