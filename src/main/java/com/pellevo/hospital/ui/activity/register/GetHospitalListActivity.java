/*
 * Shows a registration pick list: department names when the "type" extra is 0 (the default) and
 * titles otherwise. The tapped name is written into the AppregisterBean shared on MainApplication.
 * The type is returned as the result code, so RegisterInfoActivity can tell which field changed.
 */
package com.pellevo.hospital.ui.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.request.AppregisterBean;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.HospitalAdapter;

public class GetHospitalListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private HospitalAdapter adapter;
    /**0科室列表 1职称列表*/
    private int type;
    private AppregisterBean appregisterBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_hospital_list);
        type = getIntent().getIntExtra("type", 0);
        ListView dataLv = (ListView) findViewById(R.id.data_lv);
        // The adapter is told whether it lists departments (type 0) or titles.
        adapter = new HospitalAdapter(this,type==0);
        dataLv.setAdapter(adapter);
        dataLv.setOnItemClickListener(this);
        appregisterBean = mainApplication.AppregisterBean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(type==0){
            // position indexes adapter.name directly, so the list rows must line up one-to-one
            // with that array.
            appregisterBean.dDept = adapter.name[position];
        } else {
            appregisterBean.dTitle = adapter.name[position];
        }
        ((MainApplication)getApplication()).AppregisterBean = appregisterBean;
        // The result code is the type itself (0 or 1), not RESULT_OK.
        setResult(type);
        finish();
    }
}
