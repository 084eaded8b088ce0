/*
 * One column of a province, city and county picker backed by ChinaDao, with type 1, 2 or 3
 * choosing the level. Level 1 fills itself with provinces when created. Levels 2 and 3 stay empty
 * until lodingData supplies a parent name and code. A tap highlights the row and posts to the
 * shared handler a message whose what is the level and whose obj is "name==code".
 */
package com.pellevo.hospital.ui.pager;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.existing.geography.ChinaBean;
import com.pellevo.hospital.db.existing.geography.ChinaDao;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.adapter.SelectAreaAllAdapter;

import java.util.List;

public class AreaPager extends BasePager implements AdapterView.OnItemClickListener {
    private ListView dataLv;
    private ChinaDao ChinaDao;
    private SelectAreaAllAdapter adapter;
    private Handler handler;
    private int type;
    private TextView area_name_tv;

    public AreaPager(BaseActivity activity, int type, Handler handler) {
        super(activity);
        this.type = type;
        this.handler = handler;
    }

    @Override
    public View onCreateView() {
        View mBaseView = LayoutInflater.from(activity).inflate(R.layout.select_area_all_pager, null);
        dataLv = (ListView) mBaseView.findViewById(R.id.list1);
        adapter = new SelectAreaAllAdapter(activity);
        dataLv.setAdapter(adapter);
        dataLv.setOnItemClickListener(this);
        area_name_tv = (TextView) mBaseView.findViewById(R.id.area_name_tv);
        ChinaDao = new ChinaDao(activity);
        // A new bean named "全部" is put first in the province list, so it sits at position 0 above
        // the provinces.
        if (type == 1) {
            List<ChinaBean> list = ChinaDao.getProvince();
            ChinaBean bean = new ChinaBean();
            bean.p_n = "全部";
            list.add(0, bean);
            adapter.setList(list);
        }
        return mBaseView;
    }

    @Override
    public void lodingData(String name, String code) {
        area_name_tv.setText(name);
        area_name_tv.setVisibility(View.VISIBLE);
        List<ChinaBean> list = null;
        // The parent code picks the children: cities for level 2, counties for level 3. The parent
        // name shown in the header also prefixes every later selection.
        if (type == 2) {
            list = ChinaDao.getCity(code);
        }
        if (type == 3) {
            list = ChinaDao.getCounty(code);
        }
        adapter.setList(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ChinaBean bean = (ChinaBean) parent.getItemAtPosition(position);
        adapter.setCurrentPos(position);
        adapter.notifyDataSetChanged();
        Message msg = handler.obtainMessage();
        msg.what = type;
        String name = bean.getName();

        // Each level reads its own code field from the bean; for a type other than 1 to 3 the code
        // stays empty.
        String code = "";
        if (type == 1) {
            code = bean.p_a_c;
        }
        if (type == 2) {
            code = bean.p_c_a_c;
        }
        if (type == 3) {
            code = bean.p_c_d_a_c;
        }
        // The header text is joined to the row name. With header "A", row "B" and code "330100",
        // obj becomes "AB==330100", so receivers must split on "==".
        name = area_name_tv.getText().toString() + name;
        String result = name + "==" + code;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
