/*
 * Shows one news item. It reads the serialized list bean from the launching intent and fills the
 * title and source/time header at once. It then asks NewsDao for the body by the bean's objectId
 * and renders the returned HTML string in a WebView from onBack. setReload serves as both the
 * first fetch and the retry entry point, so objectId and the WebView must be set before it runs. A
 * missing intent or bean closes the screen.
 */
package com.pellevo.hospital.ui.activity.bmob;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.bmob.db.base.OnBmobBack;
import com.bmob.db.news.List;
import com.bmob.db.news.NewsDao;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

/**
 * 新闻详情
 */
public class NeawsActivity extends ActionBarCommonrTitle implements OnBmobBack {

    private WebView wv;
    private String objectId;
    private NewsDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wait indicator stays up until the body arrives in onBack under tag 1; other tags go
        // to failuer instead.
        showWait(true);
        setContentView(R.layout.activity_neaws);


        Intent it = getIntent();
        if (it == null) {
            finish();
        } else {
            // The bean is the news row that the list screen put under the key "bean".
            List bean = (List) it.getExtras().getSerializable("bean");
            if (bean == null) {
                finish();
            } else {
                objectId = bean.getObjectId();
                // createdAt is parsed with the pattern yyyy-MM-dd HH:mm:ss and then reformatted by
                // DateUtil for the source line.
                String time = bean.getCreatedAt();
                showBack();
                setActionTtitle(R.string.neaws_title);
                ((TextView) findViewById(R.id.neaws_title_tv)).setText(bean.getTitle());
                ((TextView) findViewById(R.id.neaws_source_tv)).setText(bean.getSource() + " " + DateUtil.formatDateTime(DateUtil.getDate(time, "yyyy-MM-dd HH:mm:ss")));

                wv = (WebView) findViewById(R.id.neaws_wv);

                wv.getSettings().setDefaultTextEncodingName("UTF-8");


                setReload();

            }
        }
    }


    /**
     * Tag 1 carries the news body as a String, and any other tag is treated as an error that
     * toasts the error text. A null body under tag 1 leaves the wait indicator showing.
     */
    @Override
    public void onBack(int tag, String error, Object obj) {
        switch (tag) {
            // 获取新闻内容
            case 1:
                if (obj != null) {
                    String str = (String) obj;
                    // No base URL is given. The prepended style rule stretches every img to the
                    // WebView width and removes its border.
                    wv.loadDataWithBaseURL(null, "<style>img{border:0;width:100%;}</style>" + str, "text/html", "utf-8", null);
                    showWait(false);
                }
                break;
            default:
                ToastUtils.showToast(error);
                failuer();
                break;
        }
    }

    @Override
    protected void setReload() {
        // The DAO is created once and reused on each reload.
        if (dao == null) {
            dao = new NewsDao(this);
        }
        dao.getContent(this, objectId);

    }
}
