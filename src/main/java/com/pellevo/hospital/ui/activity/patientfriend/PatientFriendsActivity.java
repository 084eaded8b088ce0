/*
 * Shows one doctor's patient-group post list, with a header holding the group avatar and name, the
 * post and featured-post counts, and up to five recent-member avatars. Pages are requested through
 * PatientFriendsListDataManager, and each result comes back to onBack, which fills or extends the
 * adapter. Pull-to-refresh, load-more and reload all go through the manager's resetPage or
 * nextPage. Other screens talk to this one through fields on MainApplication: the add screen sets
 * a list-changed flag, and the detail screen leaves an updated post. onResume reads both and
 * applies each of them once.
 */
package com.pellevo.hospital.ui.activity.patientfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.PatientFriendsListDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatPostVo;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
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
 * 患者友列表界面
 */
@Deprecated
public class PatientFriendsActivity extends ActionBarTile implements View.OnClickListener, XListView.IXListViewListener {

    private XListView patient_title_listView;
    private PatientFriendsListDataManager manager;
    private LoingUserBean user;
    private PatientFriendsAdapter pfAdapter = null;
    /**
     * Parallel five-slot arrays: slot i of last_join is the avatar inside the layout at slot i of
     * last_join_layout.
     */
    private RoundImageView[] last_join = new RoundImageView[5];
    private RelativeLayout[] last_join_layout = new RelativeLayout[5];
    private RoundImageView patient_friends_pic;
    private TextView patient_friends_name, title_num, essence_num;
    /**
     * Set by both pull-to-refresh and load-more, so onBack knows to stop the list's refresh or
     * loading indicator.
     */
    private boolean isRefresh = false;
    private TextView title_btn_left,title_txt;
    private FloatingActionButton mFab;
    /**
     * Group id taken from the first-page response and handed to the add screen. It stays null
     * until that response arrives.
     */
    private String fid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The wait view is requested before the base onCreate and is cleared by showWait(false) in
        // onBack after a successful load.
        showWait(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_friends);
        // initData must run before findView, because findView reads the user's face URL and name,
        // and before manager.setData, which needs the manager.
        initData();
        findView();
        initTitleView();
        initListener();
        // The doctor id is given to the manager before setReload resets it to the first page.
        manager.setData(user.getDid());
        setReload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This flag is set by the add screen after a successful post. Resetting the page here
        // reloads the list from page one, and clearing the flag stops a second reload on the next
        // resume.
        if (mainApplication.isPatientFriendListIsChange()) {
            manager.resetPage();
            mainApplication.setPatientFriendListIsChange(false);
        }
        // The detail screen stores the post here after a reply is sent.
        if(mainApplication.docPatPostVo != null){
            changeData();
        }
    }

    /**
     * Finds the listed post whose id matches the shared post and copies its reply count. Both ids
     * are compared as text, so 42 matches 42 and two null ids match as well. Only the first match
     * is updated. The shared field is cleared afterwards so the update is applied once; if nothing
     * matches, the list is only redrawn.
     */
    private void changeData(){
        DocPatPostVo pat = mainApplication.docPatPostVo;
        if(pat != null){
            for(int i=0;i<pfAdapter.mList.size();i++) {
                DocPatPostVo patVo = pfAdapter.mList.get(i);
                if(("" + pat.getPostId()).equals("" + patVo.getPostId())){
                    pfAdapter.mList.get(i).setReplyCount(pat.getReplyCount());
                    break;
                }
            }
        }
        pfAdapter.notifyDataSetChanged();
        mainApplication.docPatPostVo = null;
    }
    
    /**
     * @Title: initData
     * @Description: 初始化数据
     */
    private void initData() {
        user = ((MainApplication) getApplicationContext()).getUser_2();
        manager = new PatientFriendsListDataManager(this);
    }

    /**
     * @Title: findView
     * @Description: 初始化控件
     */
    private void findView() {
        mFab = (FloatingActionButton) findViewById(R.id.fabbutton);
        //绑定ListView
        patient_title_listView = (XListView) findViewById(R.id.patient_title_listView);
        // The header is inflated against the list with attachToRoot false, so its layout params
        // fit the list while addHeaderView does the attaching.
        View headView = getLayoutInflater().inflate(R.layout.patient_friends_headview,patient_title_listView, false);
        // The header is added before the adapter is set, which happens in onBack on the first
        // result.
        patient_title_listView.addHeaderView(headView);
        patient_friends_pic = (RoundImageView) headView.findViewById(R.id.patient_friends_pic);
        patient_friends_name = (TextView) headView.findViewById(R.id.patient_friends_name);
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
        
        // The doctor's own avatar, with default_head_doc used as the fallback image.
        BitmapMgr.loadingCircleImage(this, user.getdFaceUrl(), R.drawable.default_head_doc, patient_friends_pic);
        patient_friends_name.setText(user.getdName() + "医生患友会");
        
        // The adapter is created empty and attached to the list only when the first page arrives
        // in onBack.
        pfAdapter = new PatientFriendsAdapter(this);
        //设置下拉刷新、上拉加载监听
        patient_title_listView.setXListViewListener(this);
    }

    /**
     * @Title: initListener
     * @Description: 控件监听事件
     */
    protected void initListener() {
        mFab.listenTo(patient_title_listView);
        patient_title_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //减去刷新头和头部视图两项
                int index = i - 2;
                if (index < 0 || index >= pfAdapter.mList.size()) {
                    return;
                }
                DocPatPostVo docPatPostVo = pfAdapter.mList.get(index);
                Bundle bundle = new Bundle();
                // The key "DocPatPostVo" must match the one read by PatientFriendsDetailActivity.
                bundle.putSerializable("DocPatPostVo", docPatPostVo);
                ActivityUtile.startActivityCommon(PatientFriendsDetailActivity.class, bundle);
            }
        });
    }

    public void fabClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("fid", fid);
        ActivityUtile.startActivityCommon(PatientFriendsAddActivity.class, bundle);
    }

    /**
     * @Title: initTitleView
     * @Description: 初始化标题
     */
    private void initTitleView() {
        setActionVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        super.onBack(what, arg1, arg2, obj);
        // The refresh or load indicator is stopped for every result, including failures.
        if (isRefresh) {
            patient_title_listView.onStopRefresh();
            isRefresh = false;
        }

        switch (what) {
            case 100:
                PatientFriendsListData listdata = (PatientFriendsListData) obj;
                // isFirstPage is checked after the response, so the data either replaces the list
                // (first page) or is appended to it (later pages).
                if (!manager.isFirstPage()) {
                    pfAdapter.appendToList(listdata.list);
                } else {
                    pfAdapter.setList(listdata.list);
                    // The group id, counts and member avatars come only with the first page.
                    fid = listdata.docPatFriend.getFid();
                    title_num.setText(listdata.docPatFriend.getPostCount() + "");
                    essence_num.setText(listdata.docPatFriend.getEssPostCount() + "");
                    // Each avatar slot is shown only if there is a member for it. For example,
                    // with 3 members slots 0 to 2 get images and slots 3 and 4 are hidden.
                    for (int i = 0; i < last_join.length; i++) {
                        int num = listdata.docPatient.size();
                        if (i < num) {
                            last_join_layout[i].setVisibility(View.VISIBLE);
                            DocPatientVo patBean = listdata.docPatient.get(i);
                            BitmapMgr.loadingCircleImage(this, patBean.getFaceUrl(), patBean.getDefoutHead(), last_join[i]);
                        } else {
                            last_join_layout[i].setVisibility(View.GONE);
                        }
                    }
                    if (listdata.list.size() == 0) {
                        patient_title_listView.setPullLoadEnable(false);
                    } else {
                        patient_title_listView.setPullLoadEnable(true);
                    }
                }
                // The adapter is set again for every page, including later ones.
                patient_title_listView.setAdapter(pfAdapter);
                // Whether more pages exist decides if the load-more footer stays enabled.
                if (!manager.isNextPage()) {
                    patient_title_listView.setPullLoadEnable(false);
                } else {
                    patient_title_listView.setPullLoadEnable(true);
                }
                if (!manager.isFirstPage()) {
                    // For later pages the selection is moved to the adapter's item count, which
                    // puts the view at the end of the list after setAdapter.
                    patient_title_listView.setSelection(pfAdapter.getCount());
                }
                showWait(false);
                break;
            case 102:
                ToastUtils.showToast(((PatientFriendsListData) obj).msg);
                // The server's own message is shown, then failuer() passes control to the base
                // class's failure handling.
                failuer();
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
        }
    }

    /**
     * 重新加载，或则刷新时用
     */
    @Override
    protected void setReload() {
        // Reloading means starting again from the first page.
        manager.resetPage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_btn_left://返回
                finish();
                break;
        }
    }

    /**
     * XListView 下拉刷新 实现
     **/
    @Override
    public void onRefresh() {
        isRefresh = true;
        manager.resetPage();
    }

    /**
     * XListView 上拉加载更多 实现
     **/
    @Override
    public void onLoadMore() {
        isRefresh = true;
        // isRefresh is set here too, so onBack also stops the load-more footer.
        manager.nextPage();
    }
}
