/*
 * Shows a paged list of news rows fetched through NewsDao into an XListView. onCreate, onRefresh
 * and onLoadMore all call dao.getList. Each result in onBack either fills the empty adapter or is
 * appended to it. The DAO's skip is then advanced to the number of rows now held, so the next call
 * asks for the following page. An empty page turns load-more off, and tapping a row passes that
 * row's bean to NeawsActivity.
 */
package com.pellevo.hospital.ui.activity.bmob;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.hztywl.ddysys.R;

import com.bmob.db.base.OnBmobBack;
import com.bmob.db.news.NewsDao;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.adapter.NeawsListAdapter;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.XListView;

import java.util.List;

/**
 * 新闻列表
 */
public class NeawsListActivity extends ActionBarCommonrTitle implements OnBmobBack, XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private NewsDao dao;
    private XListView listLv;
    private NeawsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait(true);
        setContentView(R.layout.listing_pager);
        showBack();
        setActionTtitle(R.string.home_neaws);
        listLv = (XListView) findViewById(R.id.data_lv);
        adapter = new NeawsListAdapter(this);
        listLv.setAdapter(adapter);
        listLv.setXListViewListener(this);
        // Only load-more paging is enabled; pull to refresh is off.
        listLv.setPullRefreshEnable(false);
        listLv.setPullLoadEnable(true);
        listLv.setOnItemClickListener(this);

        setReload();
    }

    @Override
    public void onBack(int tag, String error, Object obj) {
        // Tag 1 carries a java.util.List of news rows, and any other tag toasts the error and
        // calls failuer.
        switch (tag) {
            // 获取新闻列表
            case 1:
                if (obj != null) {
                    List<com.bmob.db.news.List> list = (List<com.bmob.db.news.List>) obj;
                    // count is read before the page is added, so skip becomes old count plus page
                    // size. For example, 20 held rows plus a page of 10 sets skip to 30.
                    int count = adapter.getCount();
                    if (count == 0) {
                        adapter.setList(list);
                    } else {
                        adapter.addList(list);
                    }
                    int size = list.size();
                    dao.setSkip(count + size);
                    showWait(false);
                    // An empty page means nothing further to load, so load-more is switched off.
                    if (size == 0) {
                        listLv.setPullLoadEnable(false);
                    }
                } else {
                    // A null result returns before onStopRefresh, leaving the list's loading state
                    // and the wait indicator as they are.
                    return;
                }
                break;

            default:
                ToastUtils.showToast(error);
                failuer();
                break;
        }
        // Stops the XListView's refresh or load indicator after a page or an error.
        listLv.onStopRefresh();
    }

    @Override
    protected void setReload() {
        if (dao == null) {
            dao = new NewsDao(this);
        }
        dao.getList(this);
    }


    @Override
    public void onRefresh() {
        // Runs the same fetch as load-more; the skip is not reset here.
        setReload();
    }

    @Override
    public void onLoadMore() {
        dao.getList(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions are one ahead of the adapter list, so position 0 maps to -1 and is ignored,
        // and position 1 opens the first row.
        position = position - 1;
        if (position >= 0) {
            com.bmob.db.news.List bean = adapter.list.get(position);
            Bundle bundle = new Bundle();
            // NeawsActivity reads this bean back under the same key.
            bundle.putSerializable("bean", bean);
            ActivityUtile.startActivityCommon(NeawsActivity.class, "", bundle);
        }

    }

}
