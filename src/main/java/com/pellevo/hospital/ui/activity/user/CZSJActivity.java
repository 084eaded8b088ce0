/*
 * Lets the doctor view and edit a grid of outpatient time slots, or pick slots to hand back to a
 * caller. When the Intent carries a non-empty "send" extra, the send button stores the adapter's
 * getTimeNormal() in mainApplication.time and closes. Otherwise a save button in the bar, a
 * special-clinic switch and a price row are shown. In both modes WsSchemeDataManager loads the
 * slots for the user's doctor and hospital ids, and onBack puts them into the adapter. Saving
 * sends only the changes the adapter reports, through OutCallChangeDataManager; the special-clinic
 * switch and its price are kept in DataSave and passed on to the adapter.
 */
package com.pellevo.hospital.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.OutCallChangeDataManager;
import com.pellevo.hospital.net.manage.WsSchemeDataManager;
import com.pellevo.hospital.net.parameters.request.OutCallChangeBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.OutCallTimeResult;
import com.pellevo.hospital.net.source.account.OutCallChangeData;
import com.pellevo.hospital.net.source.account.WsSchemeListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.OutCallTimeAdapter;
import com.pellevo.hospital.ui.dialog.view.ChangeInterface;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogPrice;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

// 门诊时间设定
public class CZSJActivity extends ActionBarCommonrTitle implements ChangeInterface,
        CompoundButton.OnCheckedChangeListener {

    private GridView gridGv;
    /**
     * Holds the slot grid and works out the changes and the chosen times that are later saved or
     * returned.
     */
    private OutCallTimeAdapter mzAdapter = null;
    private LoingUserBean user;
    private WsSchemeDataManager manager;
    private OutCallChangeDataManager outCallChangeDataManager;
    private Dialog waittingDialog;
    private View particularlyRl;
    private ToggleButton particularlyTb;
    private TextView particularlyTv;
    private DialogPrice dialogPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The waiting state stays until the slot list arrives in case 503.
        showWait(true);
        setContentView(R.layout.activity_cztime);
        showBack();
        setActionTtitle(R.string.mzsj);
        Button sendBtn = (Button) findViewById(R.id.time_send_btn);
        Intent it = getIntent();
        String send = "";
        // Stays false in send mode, so the adapter is told the special clinic is off there.
        boolean isOpen = false;
        if (it != null) {
            send = it.getStringExtra("send");
        }
        // The last argument is true only when no send extra is given, which is the editing mode
        // set up below.
        mzAdapter = new OutCallTimeAdapter(this, this, TextUtils.isEmpty(send));
        if (!TextUtils.isEmpty(send)) {
            sendBtn.setOnClickListener(this);
        } else {
            showRightvBtn(R.string.out_call_save);// 保存
            sendBtn.setVisibility(View.GONE);
            findViewById(R.id.setting_particularly_ll).setVisibility(View.VISIBLE);
            particularlyTv = (TextView) findViewById(R.id.setting_particularly_tv);
            particularlyRl = findViewById(R.id.setting_particularly_rl);
            // The switch state is saved as a boolean in onCheckedChanged and read back here as a
            // string; only "true" counts as on, so a missing value means off.
            String outCallTag = DataSave.readData(DataSave.OUT_CALL_P);
            isOpen = "true".equals(outCallTag);
            if (isOpen) {
                particularlyRl.setVisibility(View.VISIBLE);
            }
            // The price label starts from the adapter's current price.
            particularlyTv.setText(mzAdapter.getPrice());
            particularlyTb = (ToggleButton) findViewById(R.id.setting_particularly_tb);
            // The state is set before the listener is attached, so restoring it does not save it
            // again or reset the adapter.
            particularlyTb.setChecked(isOpen);
            particularlyTb.setOnCheckedChangeListener(this);
            particularlyRl.setOnClickListener(this);
        }

        gridGv = (GridView) findViewById(R.id.grid_mz);

        user = mainApplication.getUser_2();
        mzAdapter.setParticularly(isOpen);
        gridGv.setAdapter(mzAdapter);
        manager = new WsSchemeDataManager(this);
        // The request is keyed by the signed-in user's doctor and hospital ids, both passed as
        // strings.
        manager.setData(user.getDocId() + "", user.getHosId() + "");
        outCallChangeDataManager = new OutCallChangeDataManager(this);
        waittingDialog = DialogUtils.createWaitingDialog(this);
        // The first load takes the same path as a reload.
        setReload();
    }

    @Override
    public void setReload() {
        requestData();
    }

    private void requestData() {
        manager.doRequest();
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        String msg = "";
        // Dismissed for every result code, even for the slot load, which never showed it.
        waittingDialog.dismiss();
        switch (what) {
            // Saving failed: the server message is shown when there is one, then the failure state
            // is entered.
            case 501:
                if (obj != null) {
                    msg = ((OutCallChangeData) obj).msg;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                failuer();
                break;
            case 500:
                // Saving succeeded, so the screen closes.
                finish();
                break;
            case 503:
                List<OutCallTimeResult> datas = ((WsSchemeListData) obj).data;
                // An empty list leaves the adapter's existing data in place, and the waiting state
                // is cleared either way.
                if (datas.size() != 0) {
                    mzAdapter.setData(datas);
                }
                showWait(false);
                break;
            case 504:
                // Loading failed: same handling as a failed save, reading the message from the
                // list response.
                if (obj != null) {
                    msg = ((WsSchemeListData) obj).msg;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                failuer();
                break;
        }
    }

    @Override
    protected void OnItemClick(int id) {
        switch (id) {
            case R.id.bar_btn_tv:
                // The adapter reports only the slots that differ from what was loaded; an empty
                // list means nothing to send, so no request is made.
                ArrayList<OutCallChangeBean> changeList = mzAdapter.getChangeOutCallTest(
                        user.getDocId() + "", user.getHosId() + "");
                if (changeList.size() == 0) {
                    ToastUtils.showToast("您的排班未发生改变");
                    break;
                }
                waittingDialog.show();
                outCallChangeDataManager.setData(changeList, user.getDocId() + "",
                        user.getHosId());
                outCallChangeDataManager.doRequest();
                break;
            case R.id.time_send_btn:
                // Send mode: the chosen times are handed over through the application object and
                // the screen closes without saving.
                mainApplication.time = mzAdapter.getTimeNormal();
                finish();
                break;
            case R.id.setting_particularly_rl:
                // The price dialog is built once, seeded with the adapter's price at that moment,
                // and reused on later taps.
                if (dialogPrice == null) {
                    dialogPrice = new DialogPrice(this);
                    dialogPrice.setInputType(InputType.TYPE_CLASS_NUMBER, mzAdapter.getPrice());
                    dialogPrice.setData("特需门诊费用", "确定", "取消",
                            new DialogInterface() {

                                @Override
                                public void onConfirm(Object obj) {
                                    String price = (String) obj;
                                    // Leading zeros are stripped but at least one character is
                                    // kept: "007" becomes "7", and "000" goes to "00" and then
                                    // stops at "0".
                                    while (price.startsWith("0") && price.length() > 1) {
                                        price = price.substring(1);
                                    }
                                    // Empty input is stored as "0", so the label, saved value and
                                    // adapter never get an empty price.
                                    if (TextUtils.isEmpty(price)) {
                                        price = "0";
                                    }
                                    particularlyTv.setText(price);
                                    DataSave.saveData(DataSave.OUT_CALL_PRICE, price);
                                    mzAdapter.setPrice(price);
                                    dialogPrice.dismiss();

                                }

                                @Override
                                public void onCancel(Object obj) {

                                }
                            });
                }
                dialogPrice.show();

                break;
        }
    }

    @Override
    public void onChange(boolean obj) {

    }

    /*
     * 设置特需门诊
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new state is saved first so the next onCreate restores it; the price row is shown
        // only while the switch is on, and the adapter follows the same state.
        DataSave.saveData(DataSave.OUT_CALL_P, isChecked);
        if (isChecked) {
            particularlyRl.setVisibility(View.VISIBLE);
        } else {
            particularlyRl.setVisibility(View.GONE);
        }
        mzAdapter.setParticularly(isChecked);
    }

}
