/*
 * Lists five star levels, built with the numbers 1 to 5 in list order, in an OrderByAdapter and
 * passes it the "history" extra to mark the current choice. Each tap hands the adapter the tapped
 * row, then sends the adapter's selection as "result" with type "compliance" to
 * PatientDetailsActiivty. initData must run before initView, because initView gives the model list
 * to the adapter.
 */
package com.pellevo.hospital.ui.activity.patient.operate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.adapter.OrderByAdapter;
import com.pellevo.hospital.ui.bean.FilterModel;
import com.pellevo.hospital.ui.utile.ActivityUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * 排列顺序
 *
 */
public class OrderByActivity extends ActionBarCommonrTitle implements AdapterView.OnItemClickListener {

    private List<FilterModel> model = null;
    private ListView listview;
    private OrderByAdapter adapter;
    private String history;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_order_by);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            history = intent.getStringExtra("history");
            initData();
            initView();
        }
    }

    /**
     * The action-bar title and back button are set here rather than in initView.
     */
    private void initData() {
        setActionTtitle(R.string.filter_order_by_text);
        showBack();

        model = new ArrayList<FilterModel>();
        // Row positions and the numbers 1 to 5 line up: position 0 carries 1 and position 4
        // carries 5.
        FilterModel model2 = new FilterModel("一星", 1, false);
        FilterModel model3 = new FilterModel("两星", 2, false);
        FilterModel model4 = new FilterModel("三星", 3, false);
        FilterModel model5 = new FilterModel("四星", 4, false);
        FilterModel model6 = new FilterModel("五星", 5, false);
        model.add(model2);
        model.add(model3);
        model.add(model4);
        model.add(model5);
        model.add(model6);
    }

    private void initView() {

        listview=(ListView)findViewById(R.id.listview);
        adapter = new OrderByAdapter(this);
        listview.setAdapter(adapter);

        adapter.setList(model);
        // The raw "history" string, which may be null, goes straight to the adapter to mark the
        // current choice.
        adapter.changeStatus(this.history);

        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        // The tapped position goes to the adapter first, so getCus is read after it has taken this
        // tap.
        adapter.changeBean(arg2);
        Bundle bundle = new Bundle();
        bundle.putString("type", "compliance");
        // Appending an empty string turns whatever getCus returns into text before it goes in the
        // bundle.
        bundle.putString("result", adapter.getCus() + "");
        ActivityUtile.startActivityCommon(PatientDetailsActiivty.class, bundle);
    }
}
