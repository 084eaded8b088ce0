/*
 * Shows the doctor's articles in a paged pull-to-refresh list and returns the tapped article to
 * the caller as a Serializable "data" extra with RESULT_OK. EssayDataManager keeps the paging
 * state: onRefresh calls resetPage and onLoadMore calls nextPage. Each reply in onBack either
 * replaces the adapter list (first page) or extends it. Load-more is then switched on or off from
 * isNextPage, and an empty-state layout appears when the adapter holds no items.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.EssayDataManager;
import com.pellevo.hospital.net.parameters.in.GhArticle;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.msg.EssayListData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.EssayAdapter;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.List;

/**
 * 程序的介绍：选择文章
 */
public class ChooseEssayActivity extends ActionBarTile implements XListView.IXListViewListener {


    private XListView dataLv;//下拉刷新
    private EssayDataManager manager;
    private EssayAdapter adapter;
    private LinearLayout null_lin;
    private LoingUserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait(true);
        setContentView(R.layout.main_pager_patient);
        initTitleView();
        user = mainApplication.getUser_2();
        adapter = new EssayAdapter(this);

        dataLv = (XListView) findViewById(R.id.data_lv);
        null_lin = (LinearLayout) findViewById(R.id.null_lin);
        dataLv.setAdapter(adapter);
        dataLv.setXListViewListener(this);
        manager = new EssayDataManager(this);
        // The manager needs the doctor id before setReload issues the first request.
        manager.setData(user.getDid());
        setReload();
        // Load-more starts enabled; onBack adjusts it once a reply arrives.
        dataLv.setPullLoadEnable(true);
        dataLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one because the list reports a leading row before the
                // first article, so position 1 maps to mList index 0.
                GhArticle bean = adapter.mList.get(position - 1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void setReload() {
        requestData();
    }

    private void requestData() {
        manager.doRequest();
    }

    private void initTitleView() {
        setCommonTitle(0, 0, 8, 8);
        setTitleText(R.string.essay_text);


        setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        manager.resetPage();
    }

    @Override
    public void onLoadMore() {
        manager.nextPage();
    }

    /**
     * 程序的介绍：交互返回
     */
    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case 100:// 成功获取数据
                List<GhArticle> list = ((EssayListData) obj).data;
                // Later pages are appended; only the first page replaces the whole list.
                if (!manager.isFirstPage()) {
                    adapter.appendToList(list);
                } else {
                    adapter.setList(list);
                    if (list.size() == 0) {
                        dataLv.setPullLoadEnable(false);
                    } else {
                        dataLv.setPullLoadEnable(true);
                    }
                }
                showWait(false);
                // This check runs after the first-page setting above and overrides it, so paging
                // availability comes from the manager.
                if (!manager.isNextPage()) {
                    dataLv.setPullLoadEnable(false);
                } else {
                    dataLv.setPullLoadEnable(true);
                }

                // The empty-state layout follows the adapter's total size, not the size of the
                // latest page.
                if (adapter.mList.size() == 0) {
                    null_lin.setVisibility(View.VISIBLE);
                } else {
                    null_lin.setVisibility(View.GONE);
                }

                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();

                break;
            case 102:
                ToastUtils.showToast(((EssayListData) obj).msg);
                failuer();
                break;
        }
        // Runs for every code, so the refresh or load indicator stops on failures too.
        dataLv.onStopRefresh();
    }

}
