/*
 * Older filter screen that gathers patient filter choices and hands them over through
 * mainApplication.patientbean. Each row opens a picker with the current value as "history";
 * pickers start this class with "result" and "type" extras, and onNewIntent routes the result into
 * a label and, for group, area and address, an id on bean. Pressing the right bar button turns the
 * labels into bean fields, where "全部" becomes null, stores bean and closes the screen.
 */
package com.pellevo.hospital.ui.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.request.ResetPatientListBean;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.ActivityUtile;

/**
 * @Description:筛选界面（旧） 弃用
 */
@Deprecated
public class FilterActivity extends ActionBarCommonrTitle {

    private TextView sex_tv;
    private TextView group_tv;
    /**
     * bean keeps the ids from initView and the choices from onNewIntent across several picker
     * rounds; this same object is handed to mainApplication on confirm.
     */
    private ResetPatientListBean bean = new ResetPatientListBean();
    private TextView address_tv;
    private TextView old_tv;
    private TextView order_by_tv;
    private RatingBar complianceRb;
    private TextView area_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        windowDeploy();
        setActionTtitle(R.string.filter_text);
        showBack(R.string.cancel);
        showRightvBtn(R.string.sure_add_patient);
        initView();
    }

    private void initView() {

        findViewById(R.id.sex_layout).setOnClickListener(this);
        findViewById(R.id.old_layout).setOnClickListener(this);
        findViewById(R.id.order_by_layout).setOnClickListener(this);
        findViewById(R.id.group_layout).setOnClickListener(this);
        findViewById(R.id.area_layout).setOnClickListener(this);
        findViewById(R.id.address_layout).setOnClickListener(this);

        sex_tv = (TextView) findViewById(R.id.sex_tv);
        old_tv = (TextView) findViewById(R.id.old_tv);
        order_by_tv = (TextView) findViewById(R.id.order_by_tv);
        group_tv = (TextView) findViewById(R.id.group_tv);
        area_tv = (TextView) findViewById(R.id.area_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        complianceRb = (RatingBar) findViewById(R.id.compliance_rb);

        // Hospital, did and docId come from the logged-in user once; did and docId become strings
        // by concatenation.
        bean.setHosId(mainApplication.getUser_2().getHosId());
        bean.setDid(mainApplication.getUser_2().getDid() + "");
        bean.setDocId(mainApplication.getUser_2().getDocId() + "");
    }

    /**
     * "全部" shows the text and hides the stars; any other value must parse as an int, else
     * Integer.parseInt throws, and it sets both the star count and the rating, so "3" shows three
     * filled stars out of three. This visibility is read later as the state: order_by_tv gone
     * means a level is chosen.
     */
    private void setRating(String result) {
        if (result.equals("全部")) {
            complianceRb.setVisibility(View.GONE);
            order_by_tv.setVisibility(View.VISIBLE);
            order_by_tv.setText(result);
        } else {
            int num = Integer.parseInt(result);
            complianceRb.setVisibility(View.VISIBLE);
            order_by_tv.setVisibility(View.GONE);
            complianceRb.setNumStars(num);
            complianceRb.setRating(num);
        }
    }

    @Override
    protected void OnItemClick(int id) {
        // A new bundle per click; only the picker branches fill it.
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.bar_btn_tv:
                String sex = sex_tv.getText().toString();
                String old = old_tv.getText().toString();
                // "全部" clears the field to null; any other label is sent exactly as shown.
                if (!sex.equals("全部")) {
                    bean.setHzxbs(sex);
                } else {
                    bean.setHzxbs(null);
                }
                if (!old.equals("全部")) {
                    bean.setAgeGroups(old);
                } else {
                    bean.setAgeGroups(null);
                }
                // A hidden order_by_tv means setRating showed stars, so the rating truncated to
                // int becomes the compliance string, for example 4.0 gives "4".
                if (order_by_tv.getVisibility() == View.GONE) {
                    int num = (int) complianceRb.getRating();
                    bean.setCompliances(num + "");
                } else {
                    bean.setCompliances(null);
                }
                // The filter is stored on the application object instead of returned as a result;
                // whoever reads patientbean gets this same bean.
                mainApplication.patientbean = bean;
                finish();
                break;
            case R.id.sex_layout:
                // "key" picks which list the shared FilterSexOldActivity shows, and "history"
                // passes the current label along.
                bundle.putString("key", "sex");
                bundle.putString("history", sex_tv.getText().toString());
                ActivityUtile.startActivityCommon(FilterSexOldActivity.class, bundle);
                break;
            case R.id.old_layout:
                bundle.putString("key", "old");
                bundle.putString("history", old_tv.getText().toString());
                ActivityUtile.startActivityCommon(FilterSexOldActivity.class, bundle);
                break;
            case R.id.order_by_layout:
                if (order_by_tv.getVisibility() == View.VISIBLE) {
                    bundle.putString("history", order_by_tv.getText().toString());
                } else {
                    // With stars showing, history is the whole-number rating, the same string form
                    // the picker sent, for example "2".
                    int num = (int) complianceRb.getRating();
                    bundle.putString("history", num + "");
                }
                ActivityUtile.startActivityCommon(FilterOrderByActivity.class, bundle);
                break;
            case R.id.group_layout:
                bundle.putString("history", group_tv.getText().toString());
                ActivityUtile.startActivityCommon(PatientGroupingDialogActiivty.class, bundle);
                break;
            case R.id.area_layout:
                // Area and address pickers are started with no history bundle.
                ActivityUtile.startActivityCommon(SelectAreaAllDialogActivity.class);
                break;
            case R.id.address_layout:
                ActivityUtile.startActivityCommon(SelectAreaDialogActivity.class);
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String result = intent.getStringExtra("result");
            String type = intent.getStringExtra("type");
            // An intent without a type changes nothing, and unknown types are ignored as well.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("sex")) {
                    sex_tv.setText(result);
                } else if (type.equals("old")) {
                    old_tv.setText(result);
                } else if (type.equals("orderby")) {
                    // orderby goes through setRating because its result may be "全部" or a number.
                    setRating(result);
                } else if (type.equals("group")) {
                    group_tv.setText(result);
                    // group, area and address also store ids on bean; sex, age and order only
                    // change labels, which are read back on confirm.
                    bean.setGroupId(intent.getStringExtra("groupId"));
                } else if (type.equals("area")) {
                    area_tv.setText(result);
                    bean.setCityAreaId(intent.getStringExtra("cityId"));
                } else if (type.equals("address")) {
                    address_tv.setText(result);
                    bean.setVillageId(intent.getStringExtra("villageId"));
                    bean.setBuilds(intent.getStringExtra("build"));
                }
            }
        }
    }
}
