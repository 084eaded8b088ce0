/*
 * Shows a pop-up list of entries, each with a face image, name and patient count, and keeps the
 * entry for the logged-in user marked and unclickable. changeData caches the user's docId, did and
 * type from the application. The adapter and onItemClick apply the same matching rule to each
 * entry, and only other entries reach the ListItemClick callback. addMenus must run before
 * setData, since it creates the adapter.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.DLog;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 弹出菜单视图
 *
 */
public class PopupMenuView extends LinearLayout implements AdapterView.OnItemClickListener {

    public interface ListItemClick {
        void itemClick(YyghYyysVo bean, int position);
    }

    private Context context;
    private String docId, did, type;

    public PopupMenuView(Context context) {
        super(context);
        this.context = context;
        changeData();
    }


    /**
     * This constructor does not call changeData, so when the view is built from a layout,
     * changeData must be called before rows are drawn or clicked, because did and docId are set
     * only there.
     */
    public PopupMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    private ListAdapter adapter;
    private ListItemClick listItemClick;
    public List<YyghYyysVo> list;

    /**
     * layout is inflated into this view and must contain a ListView with id data_lv; the list is
     * kept by reference.
     */
    public void addMenus(int layout, List<YyghYyysVo> dataList, ListItemClick listItemClick) {
        this.list = dataList;
        this.listItemClick = listItemClick;
        ListView listView = (ListView) LayoutInflater.from(getContext()).inflate(layout, this)
                .findViewById(R.id.data_lv);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setData(ArrayList<YyghYyysVo> list) {
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * 更改缓存的数据
     */
    public void changeData() {
        LoingUserBean loingUserBean = ((MainApplication) context.getApplicationContext()).getUser_2();
        // The ids are turned into strings so they compare as text with each entry's ids, which are
        // converted the same way.
        docId = loingUserBean.getDocId() + "";
        did = loingUserBean.getDid() + "";
        type = ((MainApplication) context.getApplicationContext()).getType();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        YyghYyysVo bean = list.get(position);
        boolean f = false;
        // With type "3" a matching did alone marks the current user's entry; otherwise both did
        // and docId must match. For did "12" and docId "5", an entry with did 12 and docId 7
        // matches only when type is "3".
        if ("3".equals(type) && did.equals(bean.getDid() + "")) {
            f = true;
        } else {
            if (did.equals(bean.getDid() + "") && docId.equals(bean.getDocId() + "")) {
                f = true;
            }
        }
        if (!f) {
            listItemClick.itemClick(bean, position);
        }
    }

    class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int size = list.size();
			DLog.e(size + "", "--------------");
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are reused through the Holder stored as the view tag, so the view lookups run
			// only when a new row is inflated.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.menu_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.menu_item_icon_iv);
				holder.select = (ImageView) convertView
						.findViewById(R.id.menu_item_select_iv);
				holder.name = (TextView) convertView
						.findViewById(R.id.menu_item_name_tv);
				holder.number = (TextView) convertView
						.findViewById(R.id.menu_item_number_tv);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			YyghYyysVo bean = list.get(position);
			// 选择框是否显示
			boolean f = false;
			if ("3".equals(type) && did.equals(bean.getDid() + "")) {
				f = true;
			} else if (did.equals(bean.getDid() + "")
					&& docId.equals(bean.getDocId() + "")) {
				f = true;
			}
			// The same current-user rule as onItemClick shows the check image and highlight
			// colours, so the row that ignores clicks is visibly marked.
			if (f) {
				holder.select.setVisibility(View.VISIBLE);
				holder.name.setTextColor(ContextCompat.getColor(PopupMenuView.this
                        .getContext(), R.color.blue_tv));
				holder.number.setTextColor(ContextCompat.getColor(PopupMenuView.this
                        .getContext(), R.color.blue_tv));
			} else {
				holder.select.setVisibility(View.INVISIBLE);
				holder.name.setTextColor(ContextCompat.getColor(PopupMenuView.this
                        .getContext(), R.color.back_tv));
				holder.number.setTextColor(ContextCompat.getColor(PopupMenuView.this
						.getContext(), R.color.back_9));
			}
			BitmapMgr.loadingCircleImage(getContext(), bean.getdFaceUrl(),
					R.drawable.default_head_doc, holder.icon);
			holder.name.setText(bean.getdName());
			holder.number.setText(bean.getPatientCount() + "");
			return convertView;
		}

		class Holder {
			public ImageView icon;
			public ImageView select;
			public TextView name;
			public TextView number;
		}

	}

}
