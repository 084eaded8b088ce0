/*
 * Shows the doctor's home page: a profile card with badges, a list header with up to two upcoming
 * schedules, and a list of conversations. onCreateView reads the logged-in user and fills the card
 * in setTopDate, which also shows locally cached conversations and starts the network request. The
 * result comes back in onBack, which replaces the conversations, rebuilds the schedule header and
 * caches the messages. When the page regains focus, lodingData() refreshes the avatar and applies
 * any pending schedule edit. lodingData(DocPatientVo) applies unread-count and patient-removal
 * updates to the same adapter and schedule list.
 */
package com.pellevo.hospital.ui.pager;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.db.chat.ChatMessageDao;
import com.pellevo.hospital.db.patient.ScheduleCalendarDao;
import com.pellevo.hospital.net.manage.IndexDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.DocSchedule;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.net.source.index.IndexData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.AddNumActivity;
import com.pellevo.hospital.ui.activity.ListingCalendarActivity;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.activity.PatientFriendsActivity;
import com.pellevo.hospital.ui.activity.SelectPersonActivity;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.HomeListAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: MainPagerHome
 * 
 * @Description:首页
 *                 <p>
 */
public class MainPagerHome extends BasePager implements View.OnClickListener,
		XListView.IXListViewListener {

	/**
	 * Created in onCreateView before setTopDate runs, because setTopDate configures it with the
	 * user's ids and fires the first request; setReload reuses those ids.
	 */
	private IndexDataManager manager;

	private HomeListAdapter adapter;

	/**
	 * Current list header built by getListHendView. It is kept so each rebuild can remove the old
	 * header before adding the new one; otherwise headers would pile up in dataLv.
	 */
	private View view;
	private LoingUserBean user;

	private ImageView handIv;
	private TextView add_num,meeting_num;
	private XListView dataLv;
	/**
	 * Schedules shown in the header. The same list backs the left and right card clicks in onClick
	 * (index 0 and 1), and changeSchedule and lodingData(DocPatientVo) edit it in place.
	 */
	private List<DocSchedule> dsList;
	/**
	 * Empty-conversation placeholder inside the header. It is null until the first header is
	 * inflated, which NoHomeCall checks.
	 */
	private LinearLayout no_home_call_lin;

	public MainPagerHome(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View onCreateView() {
		// This local layout is the whole page; the field view holds only the list header.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.main_pager_home, null);
		manager = new IndexDataManager(this);
		user = mainApplication.getUser_2();
		dataLv = (XListView) view.findViewById(R.id.data_lv);
		// adapter and dataLv must exist before setTopDate, because setTopDate calls getLocality,
		// which attaches the adapter and a header to dataLv.
		adapter = new HomeListAdapter(activity);
		setTopDate(view, user);
		return view;
	}

	/**
	 * Only pull-to-refresh is enabled, and refresh callbacks come back to onRefresh.
	 */
	private void initXListView() {
		// 初始化ListView
		dataLv.setPullLoadEnable(false);
		dataLv.setXListViewListener(this);
	}

	/**
	 * 
	 * @Description :初始化界面
	 * @param view主界面
	 * @param user个人信息
	 */
	private void setTopDate(View view, LoingUserBean user) {
		// Fills the top card from the cached user and wires the four shortcut areas to onClick. It
		// then shows locally cached conversations and starts the request whose answer arrives in
		// onBack.
		ImageView sexIv;
		TextView nameTv;
		TextView workTv;
		TextView numberTv;
		handIv = (ImageView) view.findViewById(R.id.home_head_iv);
		sexIv = (ImageView) view.findViewById(R.id.home_sex_iv);
		nameTv = (TextView) view.findViewById(R.id.home_name_tv);
		workTv = (TextView) view.findViewById(R.id.home_work_tv);
		numberTv = (TextView) view.findViewById(R.id.home_number_tv);
		add_num = (TextView) view.findViewById(R.id.add_num);
		meeting_num = (TextView) view.findViewById(R.id.meeting_num);
		initXListView();
		nameTv.setText(user.getdName());
		// Appending "" turns the id into text, so setText receives a string rather than a number;
		// an int would be read as a resource id.
		numberTv.setText(user.getDid() + "");
		workTv.setText(user.getYszc());
		VisibilityView();
		// The tag records which URL is shown, so updateHead can skip reloading the same avatar.
		handIv.setTag(user.getdFaceUrl());
		BitmapMgr.loadBitmap(handIv, user.getdFaceUrl(), R.drawable.default_icon);
		// Any value other than "男", including null, shows the female icon.
		if ("男".equals(user.getdSex())) {
			sexIv.setImageResource(R.drawable.sex_man);
		} else {
			sexIv.setImageResource(R.drawable.sex_woman);
		}
		sickerTv = (TextView) view.findViewById(R.id.sicker_num);
		sickerTv.setText(user.getPatientCount() + "");
		view.findViewById(R.id.home_add_ll).setOnClickListener(this);
		view.findViewById(R.id.home_meet_ll).setOnClickListener(this);
		view.findViewById(R.id.home_time_ll).setOnClickListener(this);
		view.findViewById(R.id.home_msg_ll).setOnClickListener(this);
		// Local data is shown first so the list is not blank while the request below is pending.
		getLocality();
		manager.setData(user.getDid(), user.getDocId(), user.getHosId());
		manager.doRequest();
	}

	/**
	 * Builds a new header for the given schedules and remembers the list in dsList so the card
	 * clicks resolve to the same entries. It also refreshes the no_home_call_lin reference to the
	 * new header's placeholder.
	 */
	private View getListHendView(List<DocSchedule> dsList) {
		this.dsList = dsList;
		view = LayoutInflater.from(activity).inflate(R.layout.home_list_head,
				null);
		View headLl = view.findViewById(R.id.home_head_ll);
		TextView leftName;
		TextView leftMsg;
		TextView leftTime;
		ImageView leftIcon;
		TextView rightName;
		TextView rightMsg;
		TextView rightTime;
		ImageView rightIcon;
		LinearLayout no_visit_lin, have_visit_lin;
		leftName = (TextView) view.findViewById(R.id.home_list_hend_left_name_tv);
		leftMsg = (TextView) view.findViewById(R.id.home_list_hend_left_msg_tv);
		leftTime = (TextView) view.findViewById(R.id.home_list_hend_left_time_tv);
		leftIcon = (ImageView) view.findViewById(R.id.home_list_hend_left_icon_iv);
		rightName = (TextView) view.findViewById(R.id.home_list_hend_right_name_tv);
		rightMsg = (TextView) view.findViewById(R.id.home_list_hend_right_msg_tv);
		rightTime = (TextView) view.findViewById(R.id.home_list_hend_right_time_tv);
		rightIcon = (ImageView) view.findViewById(R.id.home_list_hend_right_icon_iv);
		no_visit_lin = (LinearLayout) view.findViewById(R.id.no_visit_lin);
		have_visit_lin = (LinearLayout) view.findViewById(R.id.have_visit_lin);
		no_home_call_lin = (LinearLayout) view
				.findViewById(R.id.no_home_call_lin);
		RelativeLayout left_layout = (RelativeLayout) view
				.findViewById(R.id.left_layout);
		RelativeLayout right_layout = (RelativeLayout) view
				.findViewById(R.id.right_layout);
		// With no schedules, the no-visit placeholder is shown and the header row is made
		// non-clickable and non-focusable.
		if (dsList.size() == 0) {
			no_visit_lin.setVisibility(View.VISIBLE);
			have_visit_lin.setVisibility(View.GONE);
			headLl.setClickable(false);
			headLl.setFocusable(false);
		}else if(dsList.size() == 1){
			no_visit_lin.setVisibility(View.GONE);
			have_visit_lin.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the right card's space while hiding it, since there is only one
			// schedule.
			right_layout.setVisibility(View.INVISIBLE);
			leftName.setText(dsList.get(0).getPatName());
			leftMsg.setText(dsList.get(0).getSchContent());
			leftTime.setText(DateUtil.formatDate(dsList.get(0)
					.getScheduleTime()));
			leftIcon.setImageResource(R.drawable.default_head);
			BitmapMgr.loadBitmap(leftIcon, dsList.get(0).getPatFaceUrl(),
					R.drawable.default_icon);
			leftTime.setText(DateUtil.formatDate(dsList.get(0).getScheduleTime()));

		} else {
			// With two or more schedules, only the first two are shown.
			no_visit_lin.setVisibility(View.GONE);
			have_visit_lin.setVisibility(View.VISIBLE);
			leftName.setText(dsList.get(0).getPatName());
			leftMsg.setText(dsList.get(0).getSchContent());
			leftTime.setText(DateUtil.formatDate(dsList.get(0)
					.getScheduleTime()));
			BitmapMgr.loadBitmap(leftIcon, dsList.get(0).getPatFaceUrl(),
					R.drawable.default_icon);
			rightName.setText(dsList.get(1).getPatName());
			rightMsg.setText(dsList.get(1).getSchContent());
			rightTime.setText(DateUtil.formatDate(dsList.get(1)
					.getScheduleTime()));
			BitmapMgr.loadBitmap(rightIcon, dsList.get(1).getPatFaceUrl(),
					R.drawable.default_icon);
		}
		// onClick maps these two cards to dsList index 0 and 1.
		left_layout.setOnClickListener(this);
		right_layout.setOnClickListener(this);
		return view;

	}

	@Override
	public void onClick(View v) {
		// 此处Click只用于主界面的内容部分点击的跳转
		switch (v.getId()) {
		case R.id.home_time_ll:// 日程
			ActivityUtile.startActivityCommon(ListingCalendarActivity.class);
			break;
		case R.id.home_add_ll:// 加号
			ActivityUtile.startActivityCommon(AddNumActivity.class);
			break;
		case R.id.home_msg_ll:// 会话
			ActivityUtile.startActivityCommon(SelectPersonActivity.class);
			break;
		case R.id.home_meet_ll:// 患者圈
			ActivityUtile.startActivityCommon(PatientFriendsActivity.class);
			break;
		case R.id.left_layout:
			ActivityUtile.scheduleDetails(dsList.get(0), activity);
			break;
		case R.id.right_layout:
			ActivityUtile.scheduleDetails(dsList.get(1), activity);
			break;
		default:
			break;
		}

	}

	/**
	 * Patient count label. It is set in setTopDate and set again when a patient is removed in
	 * lodingData(DocPatientVo).
	 */
	private TextView sickerTv;

	@Override
	public void lodingData() {
		user = mainApplication.getUser_2();
		updateHead();
		changeSchedule();

	}

	/**
	 * 
	 * @Description :日程变化时判断是否加载
	 *              <p>
	 */
	private void changeSchedule() {
		// The flag and the pending schedule are cleared before processing, so the same edit is
		// applied once.
		if (mainApplication.isDocScheduleChange) {
			DocSchedule docSchedule = mainApplication.docSchedule;
			mainApplication.isDocScheduleChange = false;
			mainApplication.docSchedule = null;
			if (dsList != null && dsList.size() != 0) {

				// Walking from the end lets dsList.remove(i) run without skipping the element that
				// moves down. Example: ids [5,7], a pending delete of 7 and an empty schedule
				// table give i=1 removing 7 and i=0 keeping 5, leaving [5].
				for (int i = dsList.size() - 1; i >= 0; i--) {
					DocSchedule dkocSchedule = dsList.get(i);
					DocSchedule testScheduleBean = ScheduleCalendarDao
							.getDocSchedule("scheduleId", dkocSchedule
									.getScheduleId()
									+ "");
					int num = ScheduleCalendarDao.getCountSchedule();
					// With an empty local schedule table, the pending edit itself is applied: a
					// delete drops the matching id, and a change replaces it at the same index.
					// Otherwise the table decides: push flags are copied from the stored record,
					// and entries with no record are dropped.
					if (num == 0) {
						if (docSchedule.isDelete
								&& dkocSchedule.getScheduleId().equals(
										docSchedule.getScheduleId())) {// 删除
							dsList.remove(i);
						} else if (docSchedule.isChange
								&& dkocSchedule.getScheduleId().equals(
										docSchedule.getScheduleId())) {
							dsList.remove(i);
							dsList.add(i, docSchedule);
						}
					} else {
						if (testScheduleBean != null) {
							dkocSchedule
									.setPushDoc(testScheduleBean.getPushDoc());
							dkocSchedule
									.setPushPat(testScheduleBean.getPushPat());
						} else {
							dsList.remove(i);
						}
					}
				}

				// The header is rebuilt only when dsList had entries to check.
				dataLv.removeHeaderView(view);
				dataLv.addHeaderView(getListHendView(dsList));
			}
		}

	}

	/**
	 * 
	 * @Description :加载新消息
	 *              <p>
	 * @param bean
	 */
	@Override
	public void lodingData(DocPatientVo bean) {
		// First, if mesIsChange is set, the unread count of the first conversation with this
		// patient is zeroed and the indicator is refreshed. Then, for status "3", that patient's
		// conversations and schedules are removed.
		int i;
		if (adapter != null && adapter.list != null) {
			if (MainApplication.mesIsChange) {
				MainApplication.mesIsChange = false;
				for (i = 0; i < adapter.list.size(); i++) {
					UserMessageVo beanMe = adapter.list.get(i);
					// Ids are compared as their string forms, so a null id becomes the text "null"
					// instead of throwing.
					if (("" + beanMe.getPatId()).equals("" + bean.getPatId())) {
						adapter.list.get(i).setUnreadCount(0);
						break;
					}
				}
				adapter.notifyDataSetChanged();
				ChangeStatus();
			}

		}
		if (bean.getStatus() != null && bean.getStatus().equals("3")) {// 状态为3时移除该患者的消息和日程
			if (adapter != null) {
				// Re-renders the patient count held by user.
				sickerTv.setText(user.getPatientCount() + "");
				if (adapter.list != null) {
					// newlist is the same object as adapter.list, so removals change the adapter's
					// data directly. i-- rechecks the index the next element shifts into. Example:
					// patients [3,3,4] with 3 removed: i=0 removes, giving [3,4]; i returns to 0
					// and removes again, giving [4]; 4 is kept.
					List<UserMessageVo> newlist = adapter.list;
					for (i = 0; i < adapter.list.size(); i++) {
						UserMessageVo beanMe = adapter.list.get(i);
						if (("" + beanMe.getPatId()).equals("" + bean.getPatId())) {
							newlist.remove(i);
							i--;
						}
					}
					if (dsList != null) {
						List<DocSchedule> newdsList = dsList;
						for (i = 0; i < dsList.size(); i++) {
							DocSchedule beanSc = dsList.get(i);
							if (("" + beanSc.getPatId()).equals("" + bean.getPatId())) {
								newdsList.remove(i);
								i--;
							}
						}
						dataLv.removeHeaderView(view);
						dataLv.addHeaderView(getListHendView(newdsList));
					}
					adapter.setData(newlist);
					adapter.notifyDataSetChanged();
					ChangeStatus();
					NoHomeCall();
					return;
					
				}

			}
		}
	}

	/**
	 * 
	 * @Description :更新头像
	 *              <p>
	 */
	private void updateHead() {
		// Skips if the header card is not inflated. The avatar reloads only when the URL is
		// non-empty and differs from the tag set at last load. Badge counts are refreshed either
		// way.
		if (handIv != null) {
			String temp = (String) handIv.getTag();
			if (!TextUtils.isEmpty(user.dFaceUrl)
					&& !user.dFaceUrl.equals(temp)) {
				handIv.setTag(user.getdFaceUrl());
				BitmapMgr.loadBitmap(handIv, user.getdFaceUrl(),
						R.drawable.default_icon);
			}
			VisibilityView();
		}
	}

	private void VisibilityView() {
		// The order badge hides at zero or below; the article badge hides only at exactly zero.
		if(user.getOrderCount()<=0){
			add_num.setVisibility(View.GONE);
		}else{
			add_num.setVisibility(View.VISIBLE);
			add_num.setText(user.getOrderCount() + "");
		}
		if(user.getArticleCount()== 0){
			meeting_num.setVisibility(View.GONE);
		}else{
			meeting_num.setVisibility(View.VISIBLE);
			meeting_num.setText(user.getArticleCount() + "");
		}
		
	}

	/**
	 * 
	 * @Description :设置底部信息的条数
	 *              <p>
	 */
	private void ChangeStatus() {
		boolean isChange = false;
		// Becomes true as soon as one conversation has unread messages. The result drives the
		// new-message indicator in MainActivity, so the host activity must be a MainActivity.
		for (int i = 0; i < adapter.list.size(); i++) {
			if (adapter.list.get(i).getUnreadCount() > 0) {
				isChange = true;
				break;
			}
		}
		((MainActivity) activity).IconRenovationNewAll(isChange);
	}

	/**
	 * 
	 * @Description :获取本地数据
	 *              <p>
	 */
	private void getLocality() {
		// Without cached conversations, an empty list is attached and no header is added yet. With
		// a cache, an empty schedule header is added first, as ListView on older Android releases
		// needs headers before setAdapter.
		List<UserMessageVo> list = ChatMessageDao.getList();
		if (list == null) {
			list = new ArrayList<UserMessageVo>();
			adapter.setData(list);
			dataLv.setAdapter(adapter);
		} else {
			List<DocSchedule> dsListtest = new ArrayList<DocSchedule>();
			dataLv.addHeaderView(getListHendView(dsListtest));
			adapter.setData(list);
			dataLv.setAdapter(adapter);
			NoHomeCall();
		}
	}

	private void NoHomeCall() {
		// Returns early until a header has been built, since the placeholder lives in the header.
		if (no_home_call_lin == null) {
			return;
		}
		if (adapter.list.size() == 0) {
			no_home_call_lin.setVisibility(View.VISIBLE);
		} else {
			no_home_call_lin.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBack(int what, int extra1, int extra2, Object obj) {
		// The refresh animation stops before any outcome is handled.
		dataLv.onStopRefresh();
		switch (what) {
		case 100:// 成功
			// Success replaces the conversations and rebuilds the schedule header. It then stores
			// the conversations locally for the next getLocality.
			IndexData date = (IndexData) obj;
			adapter.setData(date.umList);
			dataLv.removeHeaderView(view);
			dataLv.addHeaderView(getListHendView(date.dsList));
			dataLv.setAdapter(adapter);
			
			ChatMessageDao.addMesList(date.umList);
			ChangeStatus();
			NoHomeCall();
			break;
		case 102:// 提示错误信息
			// 102 carries a server message to show; 110 shows the generic reload tip. Both then
			// call failuer().
			IndexData bean1 = (IndexData) obj;
			ToastUtils.showToast(bean1.msg);
			failuer();
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			failuer();
			break;
		default:
			break;
		}

	}

	@Override
	public void setReload() {
		// 重新加载网络
		manager.doRequest();
	}

	@Override
	public void onRefresh() {
		setReload();

	}

	@Override
	public void onLoadMore() {

	}
}
