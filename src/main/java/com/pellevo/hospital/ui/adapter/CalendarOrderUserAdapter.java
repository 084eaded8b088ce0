/*
 * Lists schedule entries one row each, showing the entry's hour and minute, the patient's name,
 * the entry text and the patient's round avatar, with a default head image as fallback. setData
 * swaps in the caller's list and refreshes. Tapping a row converts the entry's time string to a
 * Date, stores it as the schedule time and opens the detail screen for that entry.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarOrderUserAdapter extends BaseAdapter {

    public List<DocSchedule> date = new ArrayList<>();

	public Activity activity;

	public CalendarOrderUserAdapter(Activity activity) {
		this.activity = activity;
	}

    public void setData(List<DocSchedule> list) {

        // A null list is ignored, so the previous rows stay; otherwise the caller's list object
        // itself is kept and shown.
        if (list != null) {
            this.date = list;
            notifyDataSetChanged();
        }
    }

	@Override
	public int getCount() {
		return date.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holde holde;
		if (convertView == null) {
			holde = new Holde();
			convertView = LayoutInflater.from(activity).inflate(R.layout.schedule_order_user_item, null);

			holde.time = (TextView) convertView.findViewById(R.id.order_time_tv);
			holde.name = (TextView) convertView.findViewById(R.id.order_name_tv);
			holde.msg = (TextView) convertView.findViewById(R.id.order_msg_tv);
			holde.icon = (ImageView) convertView.findViewById(R.id.order_icon_iv);
			holde.view = convertView.findViewById(R.id.item_rl);
			convertView.setTag(holde);

		} else {

			holde = (Holde) convertView.getTag();
		}

        DocSchedule bean = date.get(position);

        holde.time.setText(DateUtil.getTimeHM(bean.getScheduleTime()));
        holde.name.setText(bean.getPatName());
        holde.msg.setText(bean.getSchContent());

        BitmapMgr.loadingCircleImage(activity, bean.getPatFaceUrl(), R.drawable.default_head_pat_man, holde.icon);
        // The click stores only the row position and reads the list again on tap, so it acts on
        // whatever entry is at that position then.
        holde.view.setOnClickListener(new OnClick(position));
        return convertView;
    }

	class Holde {
		public TextView time;
		public TextView name;
		public TextView msg;
		public ImageView icon;
		public View view;
	}

	class OnClick implements View.OnClickListener {

		private int index;

		public OnClick(int index) {

			this.index = index;
		}

		@Override
		public void onClick(View view) {
            DocSchedule bean = date.get(index);

            // The detail screen receives the time parsed from this string, which replaces the
            // scheduleTime shown in the row.
            Date dateDay = DateUtil.stringToDate(bean.time);

            bean.setScheduleTime(dateDay);
            ActivityUtile.scheduleDetails(bean, activity);
		}

	}

}
