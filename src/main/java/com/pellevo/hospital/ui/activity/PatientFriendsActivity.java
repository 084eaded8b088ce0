/*
 * Lists the posts of the current user's patient group in a paged pull-to-refresh list, with a
 * header showing counts and up to five member avatars. PatientFriendsListDataManager fetches
 * pages: resetPage, nextPage and setReload only start requests, and every answer comes back
 * through onBack. On the first page onBack fills the header and replaces the list; on later pages
 * it appends. The adapter is attached only once data arrives. onResume picks up changes that other
 * screens leave on MainApplication: a flag that forces a reload, and one edited post whose reply
 * count is copied in.
 */
package com.pellevo.hospital.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.PatientFriendsListDataManager;
import com.pellevo.hospital.net.parameters.in.DocPatPostVo;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.msg.PatientFriendsListData;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.PatientFriendsAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.FloatingActionButton;
import com.pellevo.hospital.ui.view.RoundImageView;
import com.pellevo.hospital.ui.view.XListView;

/**
 * 患友会UI实现
 */
public class PatientFriendsActivity extends ActionBarTile implements View.OnClickListener, XListView.IXListViewListener {

	/** 返回按钮 */
	private TextView title_btn_left;
	/** 患友会列表 **/
	private XListView patient_title_listView;
	private FloatingActionButton mFab;
	/** 患友会Adapter */
	private PatientFriendsAdapter pfAdapter = null;
	private TextView number_num, title_num, essence_num, patient_friends_name,
	title_txt;
	/**
	 * Five fixed avatar slots from the header; last_join_layout holds the matching containers,
	 * which are shown or hidden together with them.
	 */
	private RoundImageView patient_friends_pic, last_join[] = new RoundImageView[5];
	private LoingUserBean user = null;
	private PatientFriendsListDataManager manager;
    private RelativeLayout[] last_join_layout  = new RelativeLayout[5];
    /**
     * Set by both pull-to-refresh and load-more, so the next result stops the list's refresh
     * indicator.
     */
    private boolean isRefresh = false;
    /**
     * Group id from the first page result; it stays null until that page arrives and is passed to
     * the add screen by fabClicked.
     */
    private String fid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: user and manager must exist before findView loads the header avatar and
		// name, and the first page is requested only after the list and its listeners are in
		// place.
		showWait(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_friends);
		
		initData();
		findView();
		initTitleView();
		initListener();

		manager.setData(user.getDid());
		setReload();
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A change flag left by another screen forces a reload from the first page and is cleared
		// so it triggers once.
		if(mainApplication.isPatientFriendListIsChange()){// 患友会列表改变后刷新列表
			// 刷列表
			manager.resetPage();
			mainApplication.setPatientFriendListIsChange(false);
		}
		if(mainApplication.docPatPostVo != null){
		    changeData();
		}
	}

    private void changeData() {
        // 修改当前项
        DocPatPostVo pat = mainApplication.docPatPostVo;
        if(pat != null){
            for (int i=0; i<pfAdapter.mList.size(); i++) {
                DocPatPostVo patVo = pfAdapter.mList.get(i);
                // Ids are compared through their string form, and only the first match is updated;
                // the shared post is cleared afterwards so it is applied once.
                if((""+pat.getPostId()).equals(""+patVo.getPostId())){
                    pfAdapter.mList.get(i).setReplyCount(pat.getReplyCount());
                    break;
                }
            }
        }
        pfAdapter.notifyDataSetChanged();
        mainApplication.docPatPostVo = null;
   }
    

	private void initData(){
		user = ((MainApplication) getApplicationContext()).getUser_2();
		manager = new PatientFriendsListDataManager(this);
	}
	
	private void findView(){
		mFab = (FloatingActionButton) findViewById(R.id.fabbutton);
		patient_title_listView = (XListView) findViewById(R.id.patient_title_listView);
		// The header is inflated with the list as parent but not attached, then added as a list
		// header. Its own back button and hidden title stand in for the action bar, which
		// initTitleView hides.
		View headView = getLayoutInflater().inflate(R.layout.patient_friends_headview, patient_title_listView, false);
		patient_title_listView.addHeaderView(headView);
		patient_friends_pic = (RoundImageView) headView.findViewById(R.id.patient_friends_pic);
		patient_friends_name = (TextView) headView.findViewById(R.id.patient_friends_name);
		number_num = (TextView) headView.findViewById(R.id.number_num);
		title_num = (TextView) headView.findViewById(R.id.title_num);
		essence_num = (TextView) headView.findViewById(R.id.essence_num);
		last_join[0] = (RoundImageView) headView.findViewById(R.id.last_join_one);
		last_join[1] = (RoundImageView) headView.findViewById(R.id.last_join_two);
		last_join[2] = (RoundImageView) headView.findViewById(R.id.last_join_three);
		last_join[3] = (RoundImageView) headView.findViewById(R.id.last_join_four);
		last_join[4] = (RoundImageView) headView.findViewById(R.id.last_join_five);
		last_join_layout[0] = (RelativeLayout) headView.findViewById(R.id.last_join_one_layout);
		last_join_layout[1] = (RelativeLayout) headView.findViewById(R.id.last_join_two_layout);
		last_join_layout[2] = (RelativeLayout) headView.findViewById(R.id.last_join_three_layout);
		last_join_layout[3] = (RelativeLayout) headView.findViewById(R.id.last_join_four_layout);
		last_join_layout[4] = (RelativeLayout) headView.findViewById(R.id.last_join_five_layout);
		title_btn_left = (TextView) headView.findViewById(R.id.title_btn_left);
		title_txt = (TextView) headView.findViewById(R.id.title_txt);
		title_txt.setVisibility(View.INVISIBLE);
		title_btn_left.setOnClickListener(this);
		BitmapMgr.loadSmallBitmap(patient_friends_pic, user.getdFaceUrl(), R.drawable.default_icon);
		patient_friends_name.setText(user.getdName()+"医生患友会");
		// The adapter is created here but attached to the list only in onBack, once data arrives.
		pfAdapter = new PatientFriendsAdapter(this);
		patient_title_listView.setXListViewListener(this);
	}
	
	protected void initListener(){
		mFab.listenTo(patient_title_listView);
		patient_title_listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 列表前有两个头部视图
						int index = position - 2;
						// Positions 0 and 1 are headers, so position 2 maps to post 0; header taps
						// and positions past the list, such as a footer, are ignored.
						if (index < 0 || index >= pfAdapter.mList.size()) {
							return;
						}
						DocPatPostVo docPatPostVo = pfAdapter.mList
								.get(index);
						Bundle bundle = new Bundle();
						bundle.putSerializable("DocPatPostVo", docPatPostVo);
						ActivityUtile.startActivityCommon(
								PatientFriendsDetailActivity.class, bundle);
					}
				});
	}
	
	public void fabClicked(View view) {
		Bundle bundle = new Bundle();
		// fid is still null if the first page has not loaded yet.
		bundle.putString("fid",fid);
		ActivityUtile.startActivityCommon(PatientFriendsAddActivity.class,bundle);
	}

	private void initTitleView() {
		setActionVisibility(View.GONE);
		setActionVisibilityTwo(View.GONE);
	}
	    @Override
	    public void onBack(int what, int arg1, int arg2, Object obj) {
	        super.onBack(what, arg1, arg2, obj);
	        // The refresh indicator is stopped for every result, success or failure, before the
	        // code is handled.
	        if (isRefresh) {
	            patient_title_listView.onStopRefresh();
	            isRefresh = false;
	        }
	        switch (what) {
	        case 100: {
	            PatientFriendsListData listdata = (PatientFriendsListData) obj;
	            // The first page replaces the list and refreshes the header counts and avatars;
	            // later pages are only appended.
	            if (manager.isFirstPage()) {
	                pfAdapter.setList(listdata.list);
	                fid = listdata.docPatFriend.getFid();
	                number_num.setText(new StringBuilder(String.valueOf(listdata.docPatFriend.getMemCount())).toString());
	                title_num.setText(new StringBuilder(String.valueOf(listdata.docPatFriend.getPostCount())).toString());
	                essence_num.setText(new StringBuilder(String.valueOf(listdata.docPatFriend.getEssPostCount())).toString());
	                // Slots fill in order up to the member count: 3 returned members show slots 0
	                // to 2 and hide slots 3 and 4.
	                for (int i = 0; i < last_join.length; i++) {
	                    int num = listdata.docPatient.size();
	                    if (i < num){
	                    	last_join_layout[i].setVisibility(View.VISIBLE);
	                    	BitmapMgr.loadSmallBitmap(last_join[i],listdata.docPatient.get(i).getFaceUrl(), R.drawable.default_icon);
	                    }else{
	                    	last_join_layout[i].setVisibility(View.GONE);
	                    }
	                        
	                }
	                //如果列表没有数据  那么就不开启下滑控件
	                if(listdata.list.size() == 0){
	                	patient_title_listView.setPullLoadEnable(false);
	                }else{
	                	patient_title_listView.setPullLoadEnable(true);
	                }
	            } else {
	                pfAdapter.appendToList(listdata.list);
	            }
	            // The adapter is set again after every page, and setting an adapter resets the
	            // scroll position; for later pages the selection below moves the view to the end
	            // of the list.
	            patient_title_listView.setAdapter(pfAdapter);
	            //判断还有没有下一页，如果没有则取消上啦功能
	            if(!manager.isNextPage()){
	            	patient_title_listView.setPullLoadEnable(false);
	            }else{
	            	patient_title_listView.setPullLoadEnable(true);
	            }
	            
		    	//将列表条目滚动至最底部
	            if(!manager.isFirstPage())
	            	patient_title_listView.setSelection(pfAdapter.getCount());
	            // The wait view shown in onCreate is hidden here once a page loads successfully.
	            showWait(false);
	            break;
	        }case 102: {
	            // A server-side failure carries its message in the list data; code 110 has no
	            // payload and shows a generic reload hint.
	            ToastUtils.showToast(((PatientFriendsListData) obj).msg);
	            failuer();
	            break;
	        }   case 110:    // 连接失败
	            	ToastUtils.showToast(R.string.common_reload_tip);
	            	failuer();
	            break;
	        }
	    }
	    

	    @Override
	    protected void setReload() {
	    	// Reload restarts paging from the first page; onCreate also uses it for the initial
	    	// request.
	    	manager.resetPage();
	    }
	    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
        	finish();
            break;
            default:
            	break;
           
        }
    }

	@Override
	public void onRefresh() {
		isRefresh = true;
	    manager.resetPage();
	}

	@Override
	public void onLoadMore() {
		isRefresh = true;
		// Load-more asks for the following page, and onBack appends its result to the list.
		manager.nextPage();
	}
	
}
