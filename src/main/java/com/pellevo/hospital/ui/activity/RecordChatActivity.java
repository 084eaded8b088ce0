/*
 * Shows one patient's case records, chat and schedule as three pages of a ViewPager, switched by
 * three buttons. The patient comes from the launching intent's "bean" extra and the starting page
 * from its "index" extra. The button of the page on screen is disabled, and setBtn keeps buttons
 * and pager in step after taps and swipes. A push result stored on mainApplication.basePushResult
 * is handled by pushData in onResume, which can switch to another patient and rebuild the pager.
 * pushChat and pushSchedule route a push to the open page; a chat push for this patient that
 * arrives on another page sets a flag read when the chat page is next selected.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.in.BasePushResult;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.ui.activity.base.ChatMsgBase;
import com.pellevo.hospital.ui.adapter.ListingCalendarViewPagerAdapter;
import com.pellevo.hospital.ui.pager.BasePager;
import com.pellevo.hospital.ui.pager.MessagePagerCase;
import com.pellevo.hospital.ui.pager.MessagePagerChat;
import com.pellevo.hospital.ui.pager.MessagePagerSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊记录和会话activity
 * 
 *
 */
public class RecordChatActivity extends ChatMsgBase {
	
	private Button[] btns=new Button[3];
	/**
	 * 屏幕适配器
	 */
    private ListingCalendarViewPagerAdapter adapter;
    /**
     * 屏幕
     */
	private ViewPager viewPager;
	/**
	 * 病人bean
	 */
	private DocPatientVo bean;
	
	/**
	 * Set by pushChat when a push for this patient arrives while another page is showing;
	 * onPageSelected passes it to the chat page and clears it.
	 */
	private boolean pushChat; // 会话时收到的推送开关没有打开
    /**
     * 初始化activity
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_chat);
		Intent it=getIntent();
		if(it==null){
			finish();
		}else{
			bean=(DocPatientVo) it.getSerializableExtra("bean");
			if(bean==null){
				finish();
			}else{
				mainApplication.setChangeMes(bean);
				// Must be 0, 1 or 2 because it indexes btns below; defaults to 0, the records
				// page.
				int index=it.getIntExtra("index", 0);
				findView();//查询组件
				initViewPager();//初始化屏幕适配器
				setActionTtitle(bean.getHzxm());//设置actitity名字
				showBack();
				// Starts on the requested page by clicking its button; findView must already have
				// filled btns and initViewPager must have built the adapter.
				btns[index].performClick();
				// Hands the chat pager (index 1) to init, so the adapter has to exist by this
				// point.
				init(findViewById(R.id.layout_root), adapter.listPager.get(1)); //加载page
				// Any push already stored is cleared here, so the pushData call in the onResume
				// that follows finds nothing to handle.
				mainApplication.basePushResult=null;
			}
		}
		
	}
	/**
	 * 查询组件
	 */
	private void findView(){
		btns[0]=(Button) findViewById(R.id.constact_record);
		btns[1]=(Button) findViewById(R.id.constact_chat);
		btns[2]=(Button) findViewById(R.id.constact_schedule);
		btns[0].setOnClickListener(this);
		btns[1].setOnClickListener(this);
		btns[2].setOnClickListener(this);
		viewPager=(ViewPager) findViewById(R.id.record_chat_pager);
		
	}
	/**
	 * 初始化屏幕适配器
	 */
	private void initViewPager(){
		// getView reads bean, so bean must be set first; compareBean calls this again after
		// replacing bean, which builds fresh pagers for the new patient.
		adapter=new ListingCalendarViewPagerAdapter(getView());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				setBtn(position);
				// The chat page's input is hidden on every page change, including a change to the
				// chat page itself.
				adapter.listPager.get(1).hideInput(); //关闭输入按钮
				if(position==1){
					adapter.listPager.get(position).lodingData(pushChat);
					pushChat=false;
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
		// Each return to the foreground reloads the page on screen and then handles any pending
		// push.
		adapter.listPager.get(viewPager.getCurrentItem()).lodingData();//加载数据
		pushData();
	}
	
	/**
	 * 将文章交给会话页
	 */
	@Override
	public void handleEssay(GhArticle docpat) {
		adapter.listPager.get(1).lodingData(docpat);
	}
	/**
	 * 查询pager
	 * @return
	 */
    private ArrayList<BasePager> getView(){
        ArrayList<BasePager> listPager=new ArrayList<BasePager>();
        // This order fixes the indexes used throughout the class: 0 case records, 1 chat, 2
        // schedule.
        listPager.add(new MessagePagerCase(RecordChatActivity.this,bean.getPatId()));
        listPager.add(new MessagePagerChat(RecordChatActivity.this,bean,new ChatHandler()));
        listPager.add(new MessagePagerSchedule(RecordChatActivity.this,bean));
        return listPager;
    }
    /**
     * 按钮切换
     */
	@Override
	public void OnItemClick(int id) {
		// For an id outside the three buttons, index stays 0 and setBtn disables the records
		// button without moving the pager.
		int index=0;
		switch (id) {
		case R.id.constact_record:
			index=0;
			viewPager.setCurrentItem(0);
			break;
		case R.id.constact_chat:
			index=1;
			viewPager.setCurrentItem(1);
			break;
		case R.id.constact_schedule:
			index=2;
			viewPager.setCurrentItem(2);
			break;
		}
		setBtn(index);
		
	}

	/**
	 * 设置btn是否可以点击
	 * @param index
	 */
	private void setBtn(int index){
		// Example: index 1 disables btns[1] and enables btns[0] and btns[2].
		for(int i=0;i<btns.length;i++){
			if(i == index)
				btns[i].setEnabled(false);
			else
				btns[i].setEnabled(true);
		}
	}

	/**
	 * 推送日程消息
	 * @param bpr
	 */
	public boolean pushSchedule(BasePushResult bpr){
		// Returns true only when the schedule page is showing and the push's patient id matches;
		// ids are compared as strings built with +"", so the two sides match when their text forms
		// are equal.
		boolean have=false;
		int index=viewPager.getCurrentItem();
		if(index==2&&(bpr.getPatId()+"").equals(bean.getPatId()+"")){
			viewPager.setCurrentItem(index);
			adapter.listPager.get(2).setReload();
			have=true;
		}
		return have;
		
	}
	
	/**
	 * Returns true only when the chat page is open for the same patient and has been told to
	 * reload. For the same patient on another page it sets the flag and returns false. For a
	 * different patient it returns false.
	 */
	public boolean pushChat(BasePushResult bpr){
		boolean have=false;
		int index=viewPager.getCurrentItem();
		if((bpr.getPatId()+"").equals(bean.getPatId()+"")){
			if(index!=1){
				pushChat=true;
			}else{
				viewPager.setCurrentItem(index);
				adapter.listPager.get(1).setReload();
				have=true;
			}
		}
				
		return have;
	}
	
	/**
	 * 比对bean
	 */
	private void compareBean(BasePushResult bpr){
		// For a push about another patient, the bean is loaded from the local patient table by
		// patId. If no row exists, a bean holding only the id is used. The title and pagers are
		// then rebuilt for that patient.
		if(!(bpr.getPatId()+"").equals(bean.getPatId()+"")){
			List<DocPatientVo> list=PatientListDao.getList("patId", bpr.getPatId()+"");
			if(list.size()==0){
				bean=new DocPatientVo();
				bean.setPatId(bpr.getPatId());
			}else{
				bean=list.get(0);
			}
			setActionTtitle(bean.getHzxm());
			initViewPager();
		}
	}
	/**
	 * 推送消息的处理
	 */
	private void pushData(){
		BasePushResult bpr=mainApplication.basePushResult;
		if(bpr!=null){
			// A new-message push opens the chat page and a new-schedule push opens the schedule
			// page; each type is checked on its own.
			if(bpr.getType().equals(BasePushResult.newMsg)){
				compareBean(bpr);
				viewPager.setCurrentItem(1);
				adapter.listPager.get(1).setReload();
			}
			if(bpr.getType().equals(BasePushResult.newSchedule)){
				compareBean(bpr);
				viewPager.setCurrentItem(2);
				adapter.listPager.get(2).setReload();
			}
			// Cleared so the same push is not handled again on the next resume.
			mainApplication.basePushResult=null;
		}
	}
	
	
}
