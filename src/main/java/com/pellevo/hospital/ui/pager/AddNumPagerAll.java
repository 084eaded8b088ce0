/*
 * Shows a pull-to-refresh list of patient records whose filter depends on a type code, loading it
 * page by page through AddPatientListDataManager. onCreateView builds the list and adapter, then
 * starts paging. Results come back through onBack, which replaces the rows on the first page and
 * appends them on later pages. Refresh, load-more and reload all go to the manager's paging calls.
 * lodingData lets other screens update, add or remove a single record in place. When the whole
 * pending list (type 4) has loaded, its row count is saved on the stored user.
 */
package com.pellevo.hospital.ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.AddPatientListDataManager;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.AddNumAdapter;
import com.pellevo.hospital.ui.utile.NotificationManage;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

/**
 * 名称：AddNumPagerAll.java 描述：
 * 所有就诊人列表
 */

public class AddNumPagerAll extends BasePager implements XListView.IXListViewListener {

    private View mBaseView;
    private XListView message;
    private AddPatientListDataManager dataManager;
    private AddNumAdapter addnumAdapter;
    private LinearLayout null_lin;
    private int type; //1我创建的,2 关注的，3其他人关注的,4待审核的

    public AddNumPagerAll(BaseActivity activity, int type) {
        super(activity);
        // BasePager.getView reads this flag when it builds the view, so the loading overlay
        // appears only if the flag is set here, before the view exists.
        isLodingShow(true);
        this.type = type;
    }

    /**
     * This constructor leaves type at 0 and turns on no loading overlay, so requestData sets no
     * root filter.
     */
    public AddNumPagerAll(BaseActivity activity) {
        super(activity);

    }

    @Override
    public View onCreateView() {
        mBaseView = LayoutInflater.from(activity).inflate(R.layout.addnum_pager_all, null);
        message = (XListView) mBaseView.findViewById(R.id.message);
        null_lin = (LinearLayout) mBaseView.findViewById(R.id.add_num_null_layout);
        addnumAdapter = new AddNumAdapter(activity);
        message.setAdapter(addnumAdapter);
        message.setXListViewListener(this);
        dataManager = new AddPatientListDataManager(this);
        requestData();
        return mBaseView;
    }

    /**
     * Types 2, 3 and 4 set the root filter to Y, N and W. Type 1 and any other value leave the
     * filter unset. Every refresh path in this class starts over through resetPage.
     */
    private void requestData() {
        switch (type) {
            case 2:
                dataManager.setRoot("Y");
                break;
            case 3:
                dataManager.setRoot("N");
                break;
            case 4:
                dataManager.setRoot("W");
                break;
            case 1:
                break;

            default:
        }
        dataManager.resetPage();
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // The refresh indicator is stopped first, so it ends on errors as well as on success.
        message.onStopRefresh();
        switch (what) {
            case 100:
                AddPatientListData listdata = (AddPatientListData) obj;
                // On the first page (first load or refresh) the rows replace the old list; on
                // later pages they are appended.
                if (!dataManager.isFirstPage()) {
                    addnumAdapter.appendToList(listdata.data);
                } else {
                    addnumAdapter.setList(listdata.data);
                }
                message.setPullLoadEnable(listdata.data.size() == 0);
                isLodingShow(false);
                // Load-more stays on only while the manager reports another page.
                message.setPullLoadEnable(dataManager.isNextPage() ? true : false);
                isShowNull();
                // True is passed only when there is no next page, so the pending count is saved
                // once the last page has arrived.
                setAddNumDetail(dataManager.isNextPage() ? false : true);
                // The notification for this push type is cleared because the list now shows its
                // content.
                NotificationManage.cancleNofication(activity, BasePushResult.addTypeId);
                break;
            case 110:// 网络请求错误
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
            // For a server-side failure, the msg from the response is shown instead of the generic
            // retry text.
            case 102:
                ToastUtils.showToast(((AddPatientListData) obj).msg);
                failuer();
                break;
            default:
                break;
        }
    }

    @Override
    public void setReload() {
        // dataManager exists only after onCreateView, so a reload asked for before that is
        // ignored.
        if (dataManager != null)
            dataManager.resetPage();
    }

    @Override
    public void onRefresh() {
        dataManager.resetPage();
    }

    @Override
    public void onLoadMore() {
        dataManager.nextPage();
    }

    /**
     * 更新列表数据
     *
     * @param data
     * @param index 0 更新状态,1 审核通过,2新增数据,3,删除
     */
    @Override
    public void lodingData(HosAddres data, int index) {
        // Nothing happens until onCreateView has created the adapter.
        if (addnumAdapter != null) {
            if (index == 0) {
                for (int i = 0; i < addnumAdapter.mList.size(); i++) {
                    HosAddres bean = addnumAdapter.mList.get(i);
                    // Concatenating each ID with an empty string compares the IDs as text, which
                    // also works for boxed or null IDs (null becomes "null").
                    if (("" + data.getPlusId()).equals("" + bean.getPlusId())) {
                        // Only the first record with the same ID gets the new status and reason.
                        bean.setpStatus(data.getpStatus());
                        bean.setReason(data.getReason());
                        addnumAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (index == 3) {
                for (int i = 0; i < addnumAdapter.mList.size(); i++) {
                    HosAddres bean = addnumAdapter.mList.get(i);
                    if (("" + data.getPlusId()).equals("" + bean.getPlusId())) {
                        // The loop stops right after the removal, so removing by index never skips
                        // an element.
                        addnumAdapter.mList.remove(i);
                        addnumAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                message.setPullLoadEnable(addnumAdapter.mList.size() != 0 ? false : true);
            } else {
                // Records with status Y are appended only when index is 1; records with any other
                // status only when index is 2. No other index value appends.
                if (data.getpStatus().equals("Y")) {
                    if (index == 1) addnumAdapter.appentToList(data);
                } else {
                    if (index == 2) addnumAdapter.appentToList(data);
                }
            }
            isShowNull();
        }

    }

    /**
     * 是否显示空白数据
     */
    private void isShowNull() {
        // The placeholder layout is shown whenever the adapter holds no rows, whether after a
        // load, a removal or an empty page.
        if (addnumAdapter.mList.size() == 0) {
            null_lin.setVisibility(View.VISIBLE);
        } else {
            null_lin.setVisibility(View.GONE);
        }
    }

    /**
     * 设置待审核 数据
     */

    private void setAddNumDetail(boolean isAll) {
        if (isAll) {
            if (type == 4) {
                // This applies only to the pending list (type 4). If its final list holds 5 rows,
                // the stored user's order count becomes 5.
                LoingUserBean user = mainApplication.getUser_2();
                user.setOrderCount(addnumAdapter.getCount());
                mainApplication.setUser(user);
            }
        }
    }
}
