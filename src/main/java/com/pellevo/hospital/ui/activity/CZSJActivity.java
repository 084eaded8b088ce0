/*
 * Shows the doctor's weekly clinic timetable as a four-column grid. When the screen is opened with
 * a non-empty "send" extra, it can also hand a text summary of those sessions back through the
 * application object. onCreate fills the grid with blank cells and asks WsSchemeDataManager for
 * the schedule. The reply arrives in onBack, which turns each record's date into a weekday label
 * and passes it with a session code to detailData. detailData marks the matching cell and, through
 * getTime, appends a line to the shared time string that the send button stores.
 */
package com.pellevo.hospital.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.WsSchemeDataManager;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.parameters.in.WsScheme;
import com.pellevo.hospital.net.source.account.WsSchemeListData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.adapter.MZGridAdapter;
import com.pellevo.hospital.ui.bean.CZModel;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序的介绍：出诊时间界面
 */
public class CZSJActivity extends ActionBarTile implements View.OnClickListener {
    /**
     * Logged-in doctor taken from the application; its doctor and hospital ids go into the
     * schedule request.
     */
    private LoingUserBean user;                         //实体类

    private MZGridAdapter mzAdapter = null;             //出诊表格适配器
    /**
     * Grid cells in row-major order, four per row: the header row first, then one row per weekday
     * from Monday to Sunday, so a cell's index is row*4 + column.
     */
    private List<CZModel> data = null;                  //出诊表格数据
    private WsSchemeDataManager manager;
    /**
     * Collected schedule text, one entry per marked session, joined with newlines; onClick reads
     * it when the send button is pressed.
     */
    private String time = "";
    /**
     * 控件 start
     **/
    private GridView grid_mz;                           //出诊表格
    /**
     * 控件 end
     **/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wait indicator is hidden again in onBack once a successful schedule reply has been
        // handled.
        showWait(true);
        setContentView(R.layout.activity_cztime);
        Intent intent = getIntent();
        String send = "";
        if (intent != null) {
            // A missing extra leaves send null, which TextUtils.isEmpty treats the same as empty.
            send = intent.getStringExtra("send");
        }
        Button sendBtn = (Button) findViewById(R.id.time_send_btn);
        // Without a send extra the screen is view-only: the button is hidden and never gets a
        // listener, so time is never handed back.
        if (TextUtils.isEmpty(send)) {
            sendBtn.setVisibility(View.GONE);
        } else {
            sendBtn.setOnClickListener(this);
        }

        // findView must run before initData, which attaches the adapter to grid_mz; setReload
        // comes last because it needs the manager created in initData.
        findView();
        initData();
        initTitleView();
        setReload();
    }

    @Override
    public void setReload() {
        // Overrides the base class's reload entry point; each call simply reissues the schedule
        // request.
        requestData();
    }

    private void requestData() {
        manager.doRequest();
    }

    /**
     * 程序的介绍： 初始化数据
     */
    private void initData() {
        user = mainApplication.getUser_2();

        mzAdapter = new MZGridAdapter(this);
        manager = new WsSchemeDataManager(this);
        // The numeric ids become strings by concatenation with an empty string.
        manager.setData(user.getDocId() + "", user.getHosId() + "");
        data = new ArrayList<>();

        // Header row: the corner label followed by the morning, afternoon and evening column
        // titles.
        data.add(new CZModel("星期/时段"));
        data.add(new CZModel("上午"));
        data.add(new CZModel("下午"));
        data.add(new CZModel("晚上"));

        // Each weekday row is its label followed by three empty session cells. Monday's row starts
        // at index 4, so its morning and afternoon cells are 5 and 6; detailData depends on these
        // positions.
        data.add(new CZModel("周一"));
        data.add(new CZModel(""));
        data.add(new CZModel(""));
        data.add(new CZModel(""));

        data.add(new CZModel("周二"));
        data.add(new CZModel(""));
        data.add(new CZModel(""));
        data.add(new CZModel(""));

        data.add(new CZModel("周三"));
        data.add(new CZModel(""));
        data.add(new CZModel(""));
        data.add(new CZModel(""));

        data.add(new CZModel("周四"));
        data.add(new CZModel(""));
        data.add(new CZModel(""));
        data.add(new CZModel(""));

        data.add(new CZModel("周五"));
        data.add(new CZModel(""));
        data.add(new CZModel(""));
        data.add(new CZModel(""));

        data.add(new CZModel("周六"));
        data.add(new CZModel(""));
        data.add(new CZModel(""));
        data.add(new CZModel(""));

        data.add(new CZModel("周日"));
        data.add(new CZModel(""));
        data.add(new CZModel(""));
        data.add(new CZModel(""));
        mzAdapter.setList(data);
        grid_mz.setAdapter(mzAdapter);
    }

    private void initTitleView() {
        setCommonTitle(0, 0, 8, 8);
        setTitleText(R.string.mzsj);

        setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 程序的介绍：存入医生活动时间
     *
     * @param name
     */
    private void getTime(String name) {
        // A newline is added only between two non-empty entries, so the first entry gets no
        // leading break. For example, "周一上午；" followed by "周二下午；" gives "周一上午；\n周二下午；".
        if (!time.equals("") && !name.equals("")) {
            time += "\n";
        }
        time += name;
    }

    /**
     * 程序的介绍：对接收的排班时间进行判断，按照时间对应界面的时间
     */
    private void detailData(String time, String ampm) {
        // Each weekday label maps to cell row*4+1 for ampm "1" (morning) and row*4+2 for ampm "2"
        // (afternoon). For example, 周三 is row 3, so it maps to cells 13 and 14. No branch marks
        // the evening column. Any other ampm still adds the bare weekday to time, and an unmatched
        // label changes nothing.
        String time_col;

        if (time.equals("周一")) {
            time_col = "周一";
            if (ampm.equals("1")) {
                mzAdapter.mList.get(5).setName("出诊");
                time_col += "上午；";
            } else if (ampm.equals("2")) {
                mzAdapter.mList.get(6).setName("出诊");
                time_col += "下午；";
            }
            getTime(time_col);
        } else if (time.equals("周二")) {
            time_col = "周二";
            if (ampm.equals("1")) {
                mzAdapter.mList.get(9).setName("出诊");
                time_col += "上午；";
            } else if (ampm.equals("2")) {
                mzAdapter.mList.get(10).setName("出诊");
                time_col += "下午；";
            }
            getTime(time_col);
        } else if (time.equals("周三")) {
            time_col = "周三";
            if (ampm.equals("1")) {
                mzAdapter.mList.get(13).setName("出诊");
                time_col += "上午；";
            } else if (ampm.equals("2")) {
                mzAdapter.mList.get(14).setName("出诊");
                time_col += "下午；";
            }
            getTime(time_col);
        } else if (time.equals("周四")) {
            time_col = "周四";
            if (ampm.equals("1")) {
                mzAdapter.mList.get(17).setName("出诊");
                time_col += "上午；";
            } else if (ampm.equals("2")) {
                mzAdapter.mList.get(18).setName("出诊");
                time_col += "下午；";
            }
            getTime(time_col);
        } else if (time.equals("周五")) {
            time_col = "周五";
            if (ampm.equals("1")) {
                mzAdapter.mList.get(21).setName("出诊");
                time_col += "上午；";
            } else if (ampm.equals("2")) {
                mzAdapter.mList.get(22).setName("出诊");
                time_col += "下午；";
            }
            getTime(time_col);
        } else if (time.equals("周六")) {
            time_col = "周六";
            if (ampm.equals("1")) {
                mzAdapter.mList.get(25).setName("出诊");
                time_col += "上午；";
            } else if (ampm.equals("2")) {
                mzAdapter.mList.get(26).setName("出诊");
                time_col += "下午；";
            }
            getTime(time_col);
        } else if (time.equals("周日")) {
            time_col = "周日";
            if (ampm.equals("1")) {
                mzAdapter.mList.get(29).setName("出诊");
                time_col += "上午；";
            } else if (ampm.equals("2")) {
                mzAdapter.mList.get(30).setName("出诊");
                time_col += "下午；";
            }
            getTime(time_col);
        }
    }

    private void findView() {
        grid_mz = (GridView) findViewById(R.id.grid_mz);
    }


    /**
     * 程序的介绍：交互返回函数
     */
    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        // Code 100 carries a WsSchemeListData with the schedule. Code 110 shows the reload tip and
        // code 102 shows the server's message; both of those call failuer.
        switch (what) {
            case 100://成功获取接口数据
                List<WsScheme> all = ((WsSchemeListData) obj).data;
                if (all != null) {
                    for (int i = 0; i < all.size(); i++) {
                        // getHyrq is read as four year digits, two month digits and the remaining
                        // day digits, then rebuilt with dashes for DateUtil.dayForWeek.
                        String time = all.get(i).getHyrq();
                        String year = time.substring(0, 4);
                        String mon = time.substring(4, 6);
                        String day = time.substring(6);
                        String new_time = year + "-" + mon + "-" + day;
                        // If dayForWeek throws, this preset label stays in week and is still
                        // passed on.
                        String week = "星期一";
                        try {
                            week = DateUtil.dayForWeek(new_time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String ampm;
                        // One record can produce two marks: a positive getSwsyhy marks the morning
                        // (code "1") and a positive getXwsyhy marks the afternoon (code "2").
                        if (all.get(i).getSwsyhy() > 0) {
                            ampm = "1";
                            detailData(week, ampm);
                        }
                        if (all.get(i).getXwsyhy() > 0) {
                            ampm = "2";
                            detailData(week, ampm);
                        }

                    }
                    // Resetting the list and the adapter makes the grid redraw with the cells that
                    // detailData changed.
                    mzAdapter.setList(data);
                    grid_mz.setAdapter(mzAdapter);
                } else {
                    ToastUtils.showToast("该医生没有这星期没有排班");
                }

                // This runs for both the null and non-null schedule paths.
                showWait(false);
                break;
            case 110:
                ToastUtils.showToast(R.string.common_reload_tip);
                failuer();
                break;
            case 102:
                ToastUtils.showToast(((WsSchemeListData) obj).msg);
                failuer();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // With no collected sessions the tap does nothing. Otherwise the text is stored on the
        // application object and the screen closes.
        if (!TextUtils.isEmpty(time)) {
            mainApplication.time = time;
            finish();
        }
    }
}
