/*
 * Offers five population-type options in a FilterSexOldAdapter, which receives the "history" extra
 * to restore earlier marks. After each tap, detailData joins the names of every checked option
 * with commas and sends the result with type "peopleType" to PatientDetailsActiivty. The activity
 * reads the extra before the initialisation steps, and initData must come before initView, which
 * hands the model list to the adapter.
 */
package com.pellevo.hospital.ui.activity.patient.operate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.adapter.FilterSexOldAdapter;
import com.pellevo.hospital.ui.bean.FilterModel;
import com.pellevo.hospital.ui.utile.ActivityUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * 人群类型筛选内容
 *
 */
public class PeopleTypeActivity extends ActionBarCommonrTitle implements AdapterView.OnItemClickListener {

    private List<FilterModel> model = null;
    private ListView listview;

    private FilterSexOldAdapter adapter;
    private String history;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_people_type);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            history = intent.getStringExtra("history");
            initTitleView();
            initData();
            initView();
        }

    }

    private void initTitleView() {
        setActionTtitle(R.string.filter_type_text);
        showBack();
    }

    private void initData() {
        model = new ArrayList<FilterModel>();
        // All five options carry 0 as their number, so only their names tell them apart in the
        // result.
        FilterModel model1 = new FilterModel("老年期", 0, false);
        FilterModel model2 = new FilterModel("中年期", 0, false);
        FilterModel model3 = new FilterModel("青年期", 0, false);
        FilterModel model4 = new FilterModel("孕产期", 0, false);
        FilterModel model5 = new FilterModel("儿童期", 0, false);


        model.add(model1);
        model.add(model2);
        model.add(model3);
        model.add(model4);
        model.add(model5);
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.listview);
        adapter = new FilterSexOldAdapter(this);
        listview.setAdapter(adapter);

        adapter.setList(model);
        // The "history" extra, which may be null, is handed to the adapter unchanged.
        adapter.changeStatus(history);

        listview.setOnItemClickListener(this);
    }

    /**
     * Walks the adapter's rows in list order and joins the names of checked rows with commas, with
     * no leading comma. If the second and fourth rows are checked it returns "中年期,孕产期". If none is
     * checked it returns "".
     */
    private String detailData() {
        String data = "";
        for (int i = 0; i < adapter.mList.size(); i++) {
            FilterModel fm = adapter.mList.get(i);
            if (fm.isCheck()) {
                if (TextUtils.isEmpty(data)) {
                    data += fm.getName();
                } else {
                    data += ("," + fm.getName());
                }
            }
        }
        return data;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        // The tap is applied to the adapter before detailData reads the check marks, so the result
        // includes it.
        adapter.changeBean(arg2);
        String data = detailData();

        Bundle bundle = new Bundle();
        bundle.putString("type", "peopleType");
        bundle.putString("result", data);
        // Each tap sends the current selection at once. There is no separate save button.
        ActivityUtile.startActivityCommon(PatientDetailsActiivty.class, bundle);
    }
}
