/*
 * Shows a pageable, pull-to-refresh list of patient consultations in one of five modes picked by
 * the constructor's type, each mode giving msgData different query arguments and its own
 * empty-state text. onCreateView builds the views and issues the first request. Replies come back
 * through onBack, which replaces or extends the adapter list, and for type 5 keeps only entries
 * whose receive status is "0" or "2". In type 5 the adapter calls OnClick to claim a consultation;
 * that reply also arrives in onBack (what 3 or 4) and opens normalDialog, whose buttons report to
 * onFloorBack. The isRequest flag and the index field are state shared between the request methods
 * and these callbacks.
 */
package com.pellevo.hospital.ui.pager;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.MsgDataManager;
import com.pellevo.hospital.net.manage.MsgRobDataManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.net.source.msg.MsgListData;
import com.pellevo.hospital.net.source.msg.MsgRobData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.AdapterInterface;
import com.pellevo.hospital.ui.adapter.ConsultAdapter;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.NormalDialog;
import com.pellevo.hospital.ui.pager.main.MainPagerConsult;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class ConsultPagerAll extends BasePager implements
        XListView.IXListViewListener, AdapterView.OnItemClickListener, AdapterInterface {
    private View mBaseView;
    private ConsultAdapter consultAdapter;
    private MsgDataManager msgData;
    private boolean isInitialize;
    private int type;
    /**
     * True from setReload until onBack or failuer clears it; while set, setReload and
     * push-triggered reloads are skipped so paging is not restarted with a reply still
     * outstanding.
     */
    private boolean isRequest;
    private Dialog dialog;
    private XListView messageLv;
    private TextView emptyMsgTv;
    private MsgRobDataManager msgRobDataManager;
    /**
     * Adapter position of the consultation being claimed, saved by OnClick and read later by
     * onBack cases 3/4 and OnDialogCick; a second click before the reply arrives overwrites it.
     */
    private int index;
    private NormalDialog normalDialog;
    /**
     * Notification id cancelled after each successful list load.
     */
    private int nofityId;
    private LoingUserBean user;
    /**
     * Outcome of the last claim; OnDialogCick uses it to decide whether the claimed item is passed
     * on and opened.
     */
    private boolean isRobOk;
    private MainPagerConsult.OnFloorBack onFloorBack;

    /**
     * Types 2 and 3 share newReply4Id and type 5 uses robSingleId; types 1 and 4 keep 0.
     */
    public ConsultPagerAll(BaseActivity activity, int type) {
        super(activity);
        this.isLodingShow(true);
        this.type = type;
        switch (type) {
            case 2:
                nofityId = BasePushResult.newReply4Id;
                break;
            case 3:
                nofityId = BasePushResult.newReply4Id;
                break;
            case 5:
                nofityId = BasePushResult.robSingleId;
                break;
        }
    }

    public void setOnFloorBack(MainPagerConsult.OnFloorBack onFloorBack) {
        this.onFloorBack = onFloorBack;
    }

    /**
     * Leaves type at 0, so requestData matches no case, sets no query or empty text, and only
     * calls setReload.
     */
    public ConsultPagerAll(BaseActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView() {
        mBaseView = LayoutInflater.from(activity).inflate(
                R.layout.consult_pager_all, null);
        msgData = new MsgDataManager(
                this);
        messageLv = (XListView) mBaseView.findViewById(R.id.message);
        emptyMsgTv = (TextView) mBaseView.findViewById(R.id.null_text);
        consultAdapter = new ConsultAdapter(activity, type);
        messageLv.setAdapter(consultAdapter);
        messageLv.setXListViewListener(this);
        messageLv.setOnItemClickListener(this);
        dialog = DialogUtils.createWaitingDialog(activity);
        // Read once here and reused by requestData, onItemClick and findReply; OnClick fetches its
        // own copy.
        user = mainApplication.getUser_2();


        requestData();
        // Set only after the first request is issued, so lodingData(boolean) ignores pushes that
        // arrive before the view exists.
        isInitialize = true;
        return mBaseView;
    }

    private void requestData() {

        // Types 1 and 4 both use setDataMe, differing only in an empty department versus the
        // user's department; types 2 and 3 use setDataBack with "0" versus "1"; type 5 also passes
        // the department code.
        switch (type) {
            case 1:
                msgData.setDataMe(user.getDid() + "", user.getDocId() + "",
                        user.getHosId(), "");
                emptyMsgTv.setText("你目前还未收到来自患者的咨询！");
                break;
            case 2:
                msgData.setDataBack(user.getDid() + "", user.getDocId() + "",
                        user.getHosId(), "0");
                emptyMsgTv.setText("你目前没有待回复的患者咨询！");
                break;
            case 3:
                msgData.setDataBack(user.getDid() + "", user.getDocId() + "",
                        user.getHosId(), "1");
                emptyMsgTv.setText("你目前没有已回复的患者咨询！");
                break;
            case 4:
                msgData.setDataMe(user.getDid() + "", user.getDocId() + "",
                        user.getHosId(), user.getDeptId());
                emptyMsgTv.setText("你目前没有收到相关的科室咨询！");
                break;
            case 5:
                msgData.setData(user.getDid() + "", user.getDocId() + "",
                        user.getHosId(), user.getDeptId(), user.getDeptCode(),
                        "YW");
                // Only type 5 routes the adapter's claim clicks to OnClick.
                consultAdapter.setAdapterInterface(this);
                emptyMsgTv.setText("空空如也！");
                break;
        }
        setReload();
    }

    @Override
    public void setReload() {
        if (!isRequest) {
            isRequest = true;
            msgData.resetPage();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Unlike setReload, this neither checks nor sets isRequest.
        msgData.resetPage();
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        msgData.nextPage();
    }

    // 列表点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one ahead of the adapter data; for example position 3 maps to mList
        // index 2. OnDialogCick depends on this by passing index + 1.
        int intex = position - 1;
        if (intex >= 0 && intex < consultAdapter.mList.size()) {
            UserConsultForm bean = consultAdapter.mList.get(intex);
            // Entries without a positive consultId are not opened; a successful claim in onBack
            // case 3 fills the id in.
            if(bean.getConsultId() > 0) {
                ActivityUtile.consultDetails(bean, activity);
                // Opening an entry drops its stored id and clears its reply flag, so a later
                // findReply will not mark it again.
                mainApplication.removeConusltId(bean.getConsultId() + "",
                        user.getDid() + "", user.getDocId() + "");
                consultAdapter.mList.get(intex).setReply(false);
                consultAdapter.notifyDataSetChanged();
            }
        }
    }

    // 请求回调
    @Override
    public void onBack(int what, int extra1, int extra2, Object obj) {
        // Every reply, success or failure, hides the waiting dialog and ends the pending-request
        // state.
        dialog.dismiss();
        isRequest = false;
        messageLv.onStopRefresh();
        switch (what) {
            case 1:
                MsgListData data = (MsgListData) obj;
                List<UserConsultForm> list = data.list;
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Type 5 keeps only statuses "0" and "2"; a page of 10 items with 3 at status "1"
                // shows 7, so shown counts can fall below the page size.
                if (type == 5) {
                    ArrayList<UserConsultForm> tempList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        UserConsultForm tempBean = list.get(i);
                        String state = tempBean.getReceiveStatus();
                        if ("0".equals(state) || "2".equals(state)) {
                            tempList.add(tempBean);
                        }
                    }
                    list = tempList;
                }
                // The first page replaces the adapter list; later pages are appended to it.
                if (msgData.isFirstPage()) {
                    consultAdapter.setList(list);
                } else {
                    consultAdapter.appendToList(list);
                }

                messageLv.setPullLoadEnable(msgData.isNextPage());

                if (consultAdapter.mList.size() == 0) {
                    emptyMsgTv.setVisibility(View.VISIBLE);
                } else {
                    emptyMsgTv.setVisibility(View.GONE);
                }
                NotificationManage.cancleNofication(activity, nofityId);
                // Only type 1 refreshes the unread-reply markers after each load.
                if (type == 1) {
                    findReply();
                }
                isLodingShow(false);

                break;
            case 2:
                // The server message is toasted only when obj carries a MsgListData.
                if (obj != null) {
                    MsgListData da = (MsgListData) obj;
                    ToastUtils.showToast(da.msg);
                }
                msgData.nextPageBack();
                failuer();
                break;
            case 3:
                // Claim succeeded: the item at index gets status "2" and the returned consult id,
                // so it survives the type 5 filter and becomes openable in onItemClick.
                isRobOk = true;
                MsgRobData msgRobData = (MsgRobData) obj;
                Long id = msgRobData.userConsult.getConsultId();
                UserConsultForm robBen = consultAdapter.mList.get(index);
                robBen.setReceiveStatus("2");
                robBen.setConsultId(id);
                consultAdapter.notifyDataSetChanged();


                normalDialog.show();
                normalDialog.setBtn(R.string.consult_rob_dlg_ok_left,
                        R.string.consult_rob_dlg_ok_right);
                normalDialog.setMsg("", R.string.consult_rob_dlg_ok_msg, true);
                break;
            case 4:
                // Claim failed: the item at index is removed from the adapter after the failure
                // dialog is shown.
                isRobOk = false;
                normalDialog.show();
                normalDialog.setBtn(R.string.consult_rob_dlg_fail_left,
                        R.string.consult_rob_dlg_fail_right);
                normalDialog.setMsg("", R.string.consult_rob_dlg_fail_msg,
                        false);
                consultAdapter.clearItme(index);
                break;
        }
    }

    @Override
    protected void failuer() {
        super.failuer();
        isRequest = false;
        messageLv.onStopRefresh();
    }

    /**
     * Compares each item's consultId as a string with the ids stored for this doctor; with stored
     * ["12"] and items 12 and 15, only 12 is flagged.
     */
    private void findReply() {
        if (consultAdapter != null) {
            List<String> consultIdList = mainApplication.getConsultIdList(
                    user.getDid() + "", user.getDocId() + "");
            for (int i = 0; i < consultAdapter.mList.size(); i++) {
                UserConsultForm userConsultForm = consultAdapter.mList.get(i);
                if (consultIdList.contains(userConsultForm.getConsultId() + "")) {
                    consultAdapter.mList.get(i).setReply(true);
                } else {
                    consultAdapter.mList.get(i).setReply(false);
                }
            }
            consultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void lodingData() {
        if (msgData != null) {
            setReload();
        }
    }

    @Override
    public void lodingData(boolean isPush) {
        // Reloads only for a push, with no request pending and the view already created.
        if (isPush && !isRequest && isInitialize) {
            setReload();
        }
    }

    @Override
    public void lodingData(UserConsultForm userConsultForm, int index) {
        // Indexes 0 to 3 all hand the same bean to changeBean; any other index is ignored.
        if(consultAdapter!=null) {
            if (index == 0) {
                consultAdapter.changeBean(userConsultForm);
            }
            if (index == 1) {
                consultAdapter.changeBean(userConsultForm);
            }
            if (index == 2) {
                consultAdapter.changeBean(userConsultForm);
            }
            if (index == 3) {
                consultAdapter.changeBean(userConsultForm);
            }
        }
    }

    @Override
    public boolean onPush(int tagIndex) {
        // Returns false before onCreateView; otherwise re-applies the mode's query and reload,
        // which setReload skips if a request is pending.
        boolean isPush = false;
        if (msgData == null) {
            isPush = false;
        } else {
            requestData();
            isPush = true;
        }
        return isPush;
    }

    // 抢单
    @Override
    public void OnClick(int index) {
        // The manager (with the user's ids) and the dialog are created on the first click only;
        // every click then sets the clicked item's master id, sends the claim and shows the
        // waiting dialog until onBack.
        this.index = index;
        if (msgRobDataManager == null) {
            msgRobDataManager = new MsgRobDataManager(this);
            LoingUserBean user = mainApplication.getUser_2();
            msgRobDataManager.setData(user.getDid(), user.getLongDocId());
        }
        if (normalDialog == null) {
            normalDialog = DialogUtils.normalDialog(activity,
                    new OnDialogCick());
            normalDialog.init(8, 0, R.drawable.rob_success);
            normalDialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
        }
        UserConsultForm bean = consultAdapter.mList.get(index);
        msgRobDataManager.setData(bean.getConsultMasterId());
        msgRobDataManager.doRequest();
        dialog.show();
    }

    class OnDialogCick implements DialogInterface {
        @Override
        public void onConfirm(Object data) {
            // After a successful claim, confirm marks the item as type "2", reports it with false,
            // then opens it through onItemClick using the shifted position.
            if (isRobOk) {
                UserConsultForm bean = consultAdapter.mList.get(index);
                bean.setConsultType("2");
                onFloorBack.onFloorBack(false, 0, bean);
                onItemClick(null, null, index + 1, 0);
            }
        }

        @Override
        public void onCancel(Object data) {
            // Cancel always reports with true; bean stays null after a failed claim, whose item
            // onBack has already removed.
            UserConsultForm bean = null;
            if (isRobOk) {
                bean = consultAdapter.mList.get(index);
                bean.setConsultType("2");
            }
            onFloorBack.onFloorBack(true, 0, bean);
        }
    }
}
