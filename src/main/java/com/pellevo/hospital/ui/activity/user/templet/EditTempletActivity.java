/*
 * Lets the user edit one saved schedule template: it loads the template's entries into an editable
 * list with a footer row for adding entries, and then sends either a change request or a delete
 * request. The template from the intent extra "bean" supplies the ids for all three managers, and
 * every server reply comes back through onBack. Three flags tie the shared dialog callbacks
 * together: isChange picks save or delete in onConfirm, isFinish makes cancelling the save prompt
 * close the screen, and isChangeContent records unsaved edits so that leaving asks to save first.
 */
package com.pellevo.hospital.ui.activity.user.templet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.ChangeScheduleModelDataManager;
import com.pellevo.hospital.net.manage.DeleteScheduleModelDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.EditTempletAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.List;

public class EditTempletActivity extends ActionBarCommonrTitle implements DialogInterface{
    private DocScheduleModle bean;
    private ScheduleModelDataManager manager;
    private ChangeScheduleModelDataManager change_manager;
    private DeleteScheduleModelDataManager delete_manager;
    private EditTempletAdapter adapter;
    private ListView edit_tem_listview;
    private EditText templet_name_tv;
    private Button delete_tem_button;
    private NormalDialog dialog;
    private NormalDialog save_dialog;
    /**
     * Set to true when the save prompt is shown and false when the delete prompt is shown, because
     * both dialogs report to the same onConfirm.
     */
    private boolean isChange = false;
    private Dialog waitting;
    /**
     * When true, cancelling the dialog closes the activity; only the leave-screen save prompt sets
     * it.
     */
    private boolean isFinish = false;
    /**
     * Becomes true once an entry is added or edited or the name differs from firstModelName; it is
     * never reset here, so later exits keep prompting.
     */
    private boolean isChangeContent = false;
    /**
     * Holds the name as loaded, so checkName can tell whether the user renamed the template.
     */
    private String firstModelName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait(true);
        setContentView(R.layout.activity_edit_templet);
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
    /**
     * Without an intent or a "bean" extra the activity finishes and none of the managers are
     * created.
     */
    private void initData() {
        Intent it = getIntent();
        if(it ==null){
            finish();
        }else {
            bean = (DocScheduleModle) it.getSerializableExtra("bean");
            if(bean == null) {
                finish();
            }else {
                manager = new ScheduleModelDataManager(this);
                change_manager = new ChangeScheduleModelDataManager(this);
                delete_manager = new DeleteScheduleModelDataManager(this);
                waitting = DialogUtils.createWaitingDialog(this);
                adapter = new EditTempletAdapter(this);
                manager.setData(bean.getDid(),bean.getModleId());
            }
        }
    }

    private void initTitleView() {
        setActionTtitle(R.string.edit_templet);
        showRightvBtn(R.string.save_templet);
        showBack();
    }

    private void findView() {
        // The footer row is the "add entry" control; its click goes to onClick under
        // add_sf_times_lin.
        View view = LayoutInflater.from(this).inflate(R.layout.edit_tem_list_footer,null);
        LinearLayout add_sf_times_lin = (LinearLayout) view.findViewById(R.id.add_sf_times_lin);
        add_sf_times_lin.setOnClickListener(this);

        edit_tem_listview = (ListView) findViewById(R.id.edit_tem_listview);
        edit_tem_listview.setAdapter(adapter);
        edit_tem_listview.addFooterView(view);
        delete_tem_button = (Button) findViewById(R.id.delete_tem_button);
        templet_name_tv = (EditText) findViewById(R.id.templet_name_tv);
        delete_tem_button.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.delete_tem_button:
                // Created on first use and reused after that.
                if (null == dialog) {
                    dialog = DialogUtils.normalDialog(this, R.string.sure_delete_my_templet, this);
                }
                // Marks this as the delete prompt, so confirming deletes and cancelling just
                // closes the dialog.
                isChange = false;
                isFinish = false;
                dialog.show();
                break;
            case R.id.add_sf_times_lin:
                DocScheduleModleContent model = new DocScheduleModleContent();
                // New entries are numbered after the current ones, so with 3 entries the new one
                // gets contentNo 4; range 2 and type "W" are its starting values.
                model.setContentNo(adapter.mList.size()+1);
                model.setModleRange(2);
                model.setModleRangeType("W");
                adapter.appentToList(model);
                // getCount includes the footer view, so this scrolls to the very bottom of the
                // list.
                edit_tem_listview.setSelection(edit_tem_listview.getCount()-1);
                isChangeContent = true;

                break;
            // The title bar's right button saves directly, with no confirmation dialog.
            case R.id.bar_btn_tv:
                checkData();
                break;
            case R.id.bar_back_tv:
                // Checks for a rename first, so a changed name alone is enough to bring up the
                // save prompt.
                checkName();
                if(isChangeContent == true){
                    if(null == save_dialog){
                        save_dialog =  DialogUtils.normalDialog(this,R.string.save_my_templet,this);
                    }
                    save_dialog.show();
                    isChange = true;
                    isFinish = true;
                }else {
                    finish();
                }
                break;

        }
    }

    @Override
    public void onConfirm(Object obj) {
        // isChange is true when the save prompt was shown: it saves through checkData. Otherwise
        // it deletes the template by its did and modleId.
        if(isChange == true){
            checkData();
            save_dialog.dismiss();
        }else{
            delete_manager.setData(bean.getDid(),bean.getModleId());
            delete_manager.doRequest();
            waitting.show();
            dialog.dismiss();
        }

    }
    /**
     * Compares the current text with the name loaded in onBack; any difference marks the template
     * as changed.
     */
    private void checkName() {
        String title_name = templet_name_tv.getText().toString();
        if(!title_name.equals(firstModelName)){
            isChangeContent = true;
        }
    }

    /**
     * Nothing is sent if the name is empty, if the list has no entries, or if any entry lacks
     * contentNo, content text, range or range type; the first incomplete entry shows a toast and
     * stops the loop.
     */
    private void checkData() {
        String title_name = templet_name_tv.getText().toString();
        if(TextUtils.isEmpty(title_name)){
            ToastUtils.showToast("请把信息填写完全");
        }else{
            if(adapter.mList.size() != 0){
                for(int i=0;i<adapter.mList.size();i++){
                    DocScheduleModleContent content = adapter.mList.get(i);
                    if(content.getContentNo() == null
                            ||TextUtils.isEmpty(content.getModleContent())
                            || content.getModleRange() == null
                            || TextUtils.isEmpty(content.getModleRangeType())){
                        ToastUtils.showToast("请把信息填写完全");
                        return;
                    }
                }
                // The whole adapter list is sent along with the new name, and the waiting dialog
                // stays up until onBack dismisses it.
                change_manager.setData(bean.getDid(),bean.getModleId(),title_name,adapter.mList);
                change_manager.doRequest();
                waitting.show();
            }else{
                ToastUtils.showToast("请添加随访次数");
            }
        }
    }

    @Override
    public void onCancel(Object obj) {
        if(isFinish == true) {
            finish();
        }
    }

    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        // Dismissed for every reply, even the first load, when it was never shown.
        waitting.dismiss();
       switch (what){
            case 100:
                ScheduleModelData listData = (ScheduleModelData) obj;
                List<DocScheduleModleContent> list = listData.dsmcList;
                // The name comes from the passed-in template rather than from the reply, and is
                // also stored as the baseline for checkName.
                templet_name_tv.setText(bean.getModleName());
                firstModelName = bean.getModleName();
                adapter.setList(list);
                edit_tem_listview.setAdapter(adapter);
                showWait(false);
                break;
            case 102:
                listData = (ScheduleModelData) obj;
                ToastUtils.showToast(listData.msg);
                failuer();
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
            // 28 and 31 show a toast and close the screen; 29 and 32 only show the reply's msg and
            // leave the user on the screen.
            case 28:
                ToastUtils.showToast("修改成功");
                finish();
                break;
            case 29:
                listData = (ScheduleModelData) obj;
                ToastUtils.showToast(listData.msg);
                break;
            case 31:
                ToastUtils.showToast("删除成功");
                finish();
                break;
            case 32:
                listData = (ScheduleModelData) obj;
                ToastUtils.showToast(listData.msg);
                break;
        }
    }
    /**
     * Handles only the first press of the back key, not repeats, in the same way as the title-bar
     * back button; returning true keeps the system from closing the activity while the save prompt
     * is open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            checkName();
            if(isChangeContent == true){
                if(null == save_dialog){
                    save_dialog =  DialogUtils.normalDialog(this,R.string.save_my_templet,this);
                }
                save_dialog.show();
                isChange = true;
                isFinish = true;
                return true;
            }else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the request code is the position of the edited item in the list
        if (resultCode == RESULT_OK && data!=null) {
            String msg = data.getExtras().getString("data");
            // Marks the template as changed so that leaving asks to save the new text.
            adapter.mList.get(requestCode).setModleContent(msg);
            adapter.notifyDataSetChanged();
            isChangeContent = true;
        }
    }

}
