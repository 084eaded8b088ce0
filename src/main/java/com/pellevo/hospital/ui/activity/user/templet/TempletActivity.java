/*
 * Is the home screen for the user's own schedule templates: it lists them, opens the edit screen
 * for a tapped one, and links to the create screen and to the "all templates" screen. The list is
 * requested in onCreate and again in every onResume, including the first, so a template changed or
 * created on another screen shows when the user returns. The replies are handled in onBack.
 */
package com.pellevo.hospital.ui.activity.user.templet;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ScheduleModelListDataManager;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.TempletAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

public class TempletActivity extends ActionBarCommonrTitle{
    private ListView dtatList;
    private ScheduleModelListDataManager manager;
    private TempletAdapter adapter;
    private LoingUserBean user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait(true);
        setContentView(R.layout.activity_templet);
        initData();
        findView();
        initTitleView();
        setReload();
    }
    @Override
    public void setReload() {
        requestData();
    }
    private void requestData(){
        manager.doRequest();
    }
    @Override
    protected void onResume() {
        super.onResume();
        setReload();
    }
    /**
     * Queries by the logged-in user's did with type "U"; the adapter is created here before
     * findView needs it.
     */
    private void initData() {
        manager = new ScheduleModelListDataManager(this);
        user = mainApplication.getUser_2();
        manager.setData(user.getDid(),"U");
        adapter = new TempletAdapter(this);

    }

    private void initTitleView() {
        showBack();
        setActionTtitle(R.string.my_templet);
        
    }
    private void findView() {
        findViewById(R.id.all_layout).setOnClickListener(this);
        findViewById(R.id.create_layout).setOnClickListener(this);
        dtatList=(ListView)findViewById(R.id.tem_listview);
        dtatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DocScheduleModle bean = adapter.mList.get(position);
                // The tapped template is handed to the edit screen, where changes can be saved or
                // the template deleted.
                ActivityUtile.ScheduleModelEdit(bean,TempletActivity.this);
            }
        });
    }
    @Override
    protected void OnItemClick(int id) {
        switch (id){
            case R.id.create_layout:
                ActivityUtile.startActivityCommon(CreateTempletActivity.class);
                break;
            case R.id.all_layout:
                Bundle bundle = new Bundle();
                // Passes the current number of the user's templates as "num"; before the first
                // load this is the size of whatever list the adapter starts with.
                bundle.putInt("num",adapter.mList.size());
                ActivityUtile.startActivityCommon(AllTempletActivity.class,bundle);
                break;
        }
    }
    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        // On 100 the list is replaced and the waiting state ends; on 102 and 110 a toast is shown
        // and failuer is called.
        switch (what){
            case 100:
                ScheduleModelListData listData = (ScheduleModelListData) obj;
                List<DocScheduleModle> list = listData.data;
                adapter.setList(list);
                dtatList.setAdapter(adapter);
                showWait(false);
                break;
            case 102:
                listData = (ScheduleModelListData) obj;
                ToastUtils.showToast(listData.msg);
                failuer();
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
        }
    }

}
