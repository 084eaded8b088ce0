/*
 * Lists the logged-in user's schedule templates so that one can be applied to the patient passed
 * in the intent extra "bean". Tapping a row hands the chosen template and that patient to
 * ActivityUtile.ScheduleModelSF. The list comes from ScheduleModelListDataManager, and its reply
 * arrives in onBack.
 */
package com.pellevo.hospital.ui.activity.user.templet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ScheduleModelListDataManager;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.TempletAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

public class MessageTempletActivity extends ActionBarCommonrTitle{
    private ScheduleModelListDataManager manager;
    private TempletAdapter adapter;
    private ListView tem_listview;
    private DocPatientVo bean;
    private LoingUserBean user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait(true);
        setContentView(R.layout.activity_message_templet);
        Intent it = getIntent();
        // The rest of the setup runs only when a patient was passed in, so without one neither the
        // manager nor the list is created.
        if(it == null){
            finish();
        }else {
            bean = (DocPatientVo) it.getSerializableExtra("bean");
            if(bean == null){
                finish();
            }else {
                initData();
                findView();
                initTitleView();
                setReload();
            }
        }
    }
    
    private void initTitleView() {
        showBack();
        setActionTtitle(R.string.my_templet);
    }
    private void findView(){
        tem_listview = (ListView) findViewById(R.id.tem_listview);
        tem_listview.setAdapter(adapter);
        tem_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's list directly; the list has no header or
                // footer, so positions line up with entries.
                DocScheduleModle model = adapter.mList.get(position);
                ActivityUtile.ScheduleModelSF(model,bean,MessageTempletActivity.this);
            }
        });
    }
    @Override
    public void setReload() {
        requestData();

    }

    private void requestData(){
        manager.doRequest();
    }
    
    /**
     * Queries the templates by the logged-in user's did with type "U", the same query
     * TempletActivity uses.
     */
    private void initData() {
        manager = new ScheduleModelListDataManager(this);
        user = mainApplication.getUser_2();
        manager.setData(user.getDid(),"U");
        adapter = new TempletAdapter(this);
    }

    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
    // On 100 it fills the list and ends the waiting state; on 102 it shows the server's msg and on
    // 110 a generic reload tip, and both call failuer.
    switch (what){
            case 100:
                ScheduleModelListData listData = (ScheduleModelListData) obj;
                List<DocScheduleModle> list = listData.data;
                adapter.setList(list);
                tem_listview.setAdapter(adapter);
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
