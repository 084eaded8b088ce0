/*
 * Picker for compliance level: it lists "全部" and the numbers 1 to 5, hands the "history" extra to
 * the adapter, and on each tap sends the checked names back to a filter screen. The "mass" extra
 * chooses FilterMassActivity, and its absence FilterActivity; the names go as "result" with type
 * "orderby".
 */
package com.pellevo.hospital.ui.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.FilterOrderByAdapter;
import com.pellevo.hospital.ui.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:依从性
 */
@Deprecated
public class FilterOrderByActivity extends ActionBarCommonrTitle implements AdapterView.OnItemClickListener {


    private ListView listview;
    private FilterOrderByAdapter adapter;
    private List<FilterModel> model = null;
    private String mass;
    private String history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_sexold);
        showShadowView();
        // Full width and wrap-content height make the screen fill the width but only as tall as
        // its list.
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT );
        Intent intent = getIntent();
        if (intent != null) {
            // mass stays null when the extra is absent, which sends the result to FilterActivity.
            mass = intent.getStringExtra("mass");
        }
        history = intent.getStringExtra("history");
        initData();
        initView();
    }

    private void initData() {
        setActionTtitle(R.string.filter_order_by_text);
        showBack();
        model = new ArrayList<FilterModel>();
        // These names are what setRating receives, so each name other than "全部" must parse as an
        // int there.
        FilterModel model1 = new FilterModel("全部", 0, false);
        FilterModel model2 = new FilterModel("1", 1, false);
        FilterModel model3 = new FilterModel("2", 2, false);
        FilterModel model4 = new FilterModel("3", 3, false);
        FilterModel model5 = new FilterModel("4", 4, false);
        FilterModel model6 = new FilterModel("5", 5, false);
        model.add(model1);
        model.add(model2);
        model.add(model3);
        model.add(model4);
        model.add(model5);
        model.add(model6);
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.listview);
        adapter = new FilterOrderByAdapter(this);
        listview.setAdapter(adapter);
        adapter.setList(model);
        // history is applied to the adapter after the list is set and before any tap.
        adapter.changeStatus(history);
        listview.setOnItemClickListener(this);
    }

    /**
     * Joins the names of every checked entry with commas in list order, so checked "2" and "4"
     * give "2,4"; none checked gives "".
     */
    private String detailData() {
        String data = "";
        for (int i = 0; i < adapter.mList.size(); i++) {
            FilterModel bean = adapter.mList.get(i);
            if (bean.isCheck()) {
                if (TextUtils.isEmpty(data)) {
                    data += bean.getName();
                } else {
                    data += "," + bean.getName();
                }
            }
        }
        return data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The checked state changes first, so detailData reads the state after this tap.
        adapter.changeBean(position);
        String data = detailData();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(mass)) {
            intent.setClass(this, FilterActivity.class);
        } else {
            intent.setClass(this, FilterMassActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("result", data);
        bundle.putString("type", "orderby");
        intent.putExtras(bundle);
        // This activity is not finished; the result goes out by starting the chosen filter class.
        startActivity(intent);
    }

}
