/*
 * Builds an address from a village spinner filled by VillageListDataManager, a building spinner
 * (1–100), a unit spinner (1–10) and a typed room number. Save sends the combined text, along with
 * the separate parts, to AddPatientPhoneChangeActivity when the "str" extra is empty or missing,
 * and to PatientDetailsActiivty otherwise. Choosing the footer entry after the last village opens
 * AddVillageDetailActivity. onResume then applies the village list that screen leaves in
 * mainApplication.village. pos links the spinner choice to the list and is kept pointing at the
 * same village across that refresh.
 */
package com.pellevo.hospital.ui.activity.patient.operate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.VillageListDataManager;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.net.source.village.VillageListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.add.AddPatientPhoneChangeActivity;
import com.pellevo.hospital.ui.activity.patient.info.PatientDetailsActiivty;
import com.pellevo.hospital.ui.activity.village.AddVillageDetailActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.nicespinner.NiceSpinner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrefectAddressActivity extends ActionBarCommonrTitle implements AdapterView.OnItemSelectedListener {

    private NiceSpinner village_spinner, dong_spinner, unit_spinner;

    private EditText num_et;

    private VillageListDataManager dataManager;

    /**
     * Mirrors the villages attached to the spinner, so a spinner index is also an index into this
     * list.
     */
    private List<Village> list = new ArrayList<Village>();
    private ArrayList<String> dataset;
    private ArrayList<String> dataset2;

    /**
     * -1 means no village has been chosen, and save then leaves the village out.
     */
    private int pos = -1;

    private String str;

    @Override
    protected void onCreate(Bundle arg0) {
        showWait(true);
        super.onCreate(arg0);
        setContentView(R.layout.activity_prefect_address);
        setActionTtitle(R.string.prefect_address_title);
        showBack();
        showRightvBtn(R.string.my_advice_save);
        str = getIntent().getStringExtra("str");

        initData();
        initView();
    }

    private void initData() {
        dataset = new ArrayList<String>();
        dataset2 = new ArrayList<String>();
        // Building choices are the strings "1" to "100", and unit choices are "1" to "10".
        for (int i = 1; i < 101; i++) {
            dataset.add("" + i);
        }
        for (int i = 1; i < 11; i++) {
            dataset2.add("" + i);
        }

        dataManager = new VillageListDataManager(this);
        // The request parameters are set before setReload, which runs the base reload step and
        // then sends the request.
        dataManager.setData("" + mainApplication.getUser_2().getDid());

        setReload();
    }

    @Override
    protected void setReload() {
        super.setReload();
        dataManager.doRequest();
    }

    private void initView() {
        village_spinner = (NiceSpinner) findViewById(R.id.village_spinner);
        dong_spinner = (NiceSpinner) findViewById(R.id.dong_spinner);
        unit_spinner = (NiceSpinner) findViewById(R.id.unit_spinner);
        num_et = (EditText) findViewById(R.id.num_et);

        dong_spinner.attachDataSource(dataset);
        unit_spinner.attachDataSource(dataset2);

        village_spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // An index equal to the list size is the footer added by attachDataSourceFootView. With 3
        // villages, index 3 opens the add screen and leaves pos unchanged.
        if (arg2 == list.size()) {
            Bundle bundle = new Bundle();
            // The list is declared as an ArrayList, so the Serializable cast succeeds.
            bundle.putSerializable("villageList", (Serializable) list);
            ActivityUtile.startActivityCommon(AddVillageDetailActivity.class, bundle);
        } else {
            pos = arg2;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            // A null data list counts as empty. The villages are appended to both the list and the
            // spinner, so their indices stay aligned.
            case 100:
                VillageListData getdata = (VillageListData) obj;
                List<Village> getlist = getdata.data;
                if (getlist == null)
                    getlist = new ArrayList<Village>();
                list.addAll(getlist);
                village_spinner.attachDataSourceFootView(getlist);
                showWait(false);
                break;
            // 110 shows a generic tip and 102 shows the server's message. Both hand over to the
            // base failure state.
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
            case 102:
                ToastUtils.showToast(((VillageListData) obj).msg);
                failuer();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mainApplication.village is non-null only after the add screen has filled it, and it is
        // cleared below, so each update is applied once.
        if (mainApplication.village != null) {
            List<Village> getlist = mainApplication.village;
            // The chosen village is saved before the list is cleared, because pos indexes the old
            // list.
            Village picked = pos >= 0 ? list.get(pos) : null;
            list.clear();
            list.addAll(getlist);
            village_spinner.attachDataSourceFootView(getlist);
            mainApplication.village = null;
            // The village picked stays picked, wherever the new list puts it; one deleted is unpicked.
            pos = -1;
            for (int i = 0; picked != null && i < list.size(); i++)
                if (picked.getVillageId().equals(list.get(i).getVillageId()))
                    pos = i;
            village_spinner.setText(pos >= 0 ? list.get(pos).getVillageName() : "");
        }
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.bar_btn_tv:

                String build = dong_spinner.getText().toString();
                String unit = unit_spinner.getText().toString();
                String room = num_et.getText().toString();

                String data = "";

                Village bean = null;
                // The village name is included only when a village is chosen.
                if (pos >= 0) {
                    bean = list.get(pos);
                    data += bean.getVillageName();
                }

                // For example, village "A", building "3", unit "2" and an empty room give
                // "A3栋2单元".
                if (!TextUtils.isEmpty(build))
                    data += (build + "栋");
                if (!TextUtils.isEmpty(unit))
                    data += (unit + "单元");
                if (!TextUtils.isEmpty(room))
                    data += (room + "号");

                Bundle bundle = new Bundle();
                bundle.putString("result", data);
                bundle.putString("type", "address");
                if (bean != null)
                    bundle.putString("villageId", "" + bean.getVillageId());
                bundle.putString("build", build);
                bundle.putString("unit", unit);
                bundle.putString("room", room);

                if (TextUtils.isEmpty(str)) {
                    ActivityUtile.startActivityCommon(AddPatientPhoneChangeActivity.class, bundle);
                } else {
                    ActivityUtile.startActivityCommon(PatientDetailsActiivty.class, bundle);
                }
                break;

            default:
                break;
        }
    }
}
