/*
 * Draws a calendar grid with one week of days per list row and keeps a single selected day.
 * setData cuts the flat day list into rows of seven, and setTime supplies the time values of the
 * days to be marked with a circle. Selection uses the counter selectIndex and each day's index:
 * selecting a day raises the counter and stamps the day with it, so only that day matches and is
 * highlighted. The first marked day met while drawing is selected automatically, and each
 * selection is reported through OnCalendarClick with the day's time.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.ui.bean.DataBean;
import com.pellevo.hospital.ui.view.CalendarTextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class CalendarAdapter extends BaseAdapter {

    public ArrayList<ArrayList<DataBean>> date = new ArrayList<>();

	public Activity activity;

	/**
	 * Zero means nothing has been selected yet. The counter only grows, so an earlier stamp never
	 * matches again.
	 */
	private int selectIndex = 0;

    public List<String> listTime =new ArrayList();

	public CalendarAdapter(Activity activity, OnCalendarClick onCalendarClick) {
		this.activity = activity;
		this.onCalendarClick = onCalendarClick;
	}

    public void setTime(List<String> listTime) {
        this.listTime = listTime;
        notifyDataSetChanged();
    }

    /**
     * For example, 31 days give four full rows and a last row of three; an empty list leaves no
     * rows.
     */
    public void setData(ArrayList<DataBean> list) {

        date.clear();
        ArrayList<DataBean> temp = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			temp.add(list.get(i));
			if (temp.size() == 7) {
				date.add(temp);
				temp = new ArrayList<>();
			}

		}

		if (temp.size() != 0)
            date.add(temp);
        notifyDataSetChanged();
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.schedule_calendar_item, null);

			holde.texts[0] = (CalendarTextView) convertView.findViewById(R.id.one);
			holde.texts[1] = (CalendarTextView) convertView.findViewById(R.id.two);
			holde.texts[2] = (CalendarTextView) convertView.findViewById(R.id.three);
			holde.texts[3] = (CalendarTextView) convertView.findViewById(R.id.four);
			holde.texts[4] = (CalendarTextView) convertView.findViewById(R.id.five);
			holde.texts[5] = (CalendarTextView) convertView.findViewById(R.id.six);
			holde.texts[6] = (CalendarTextView) convertView.findViewById(R.id.seven);

			convertView.setTag(holde);

		} else {

			holde = (Holde) convertView.getTag();
		}
        ArrayList<DataBean> week = date.get(position);
		for (int i = 0; i < week.size(); i++) {

            DataBean bean = week.get(i);
            holde.texts[i].setText(String.valueOf(bean.date));
            int textColor;

			if (bean.type == 2) {
                textColor = -8093538;
			} else {//不是号天显示的颜色
				textColor = -4737097;
			}
            boolean containTime =listTime.contains(bean.time);
            holde.texts[i].drawCircle(containTime);
			holde.texts[i].setOnClickListener(new OnItemClick(bean));

            // This runs only while the counter is still zero, so the auto-selection happens at
            // most once per adapter even though getView runs again on every refresh.
            if(containTime &&selectIndex==0) {
                selectIndex++;
                bean.index =selectIndex;
                onCalendarClick.onCalendarClick(bean.time);
            }

            // A selected day gets the selected background and its own text colour, replacing the
            // type-based colour; every other day gets a plain background.
            if (bean.index == selectIndex) {
                holde.texts[i].setBackgroundResource(R.drawable.calendar_select_true_bg);
                textColor = -1;
            }else
            {

                holde.texts[i].setBackgroundColor(-1);
            }
            holde.texts[i].setTextColor(textColor);


		}
        return convertView;
    }

	class Holde {
		public CalendarTextView texts[] = new CalendarTextView[7];
	}

	class OnItemClick implements View.OnClickListener {

		private DataBean bean;
		private CalendarTextView tv;

		public OnItemClick(CalendarTextView tv, DataBean bean) {

			this.tv = tv;
			this.bean = bean;
		}

        public OnItemClick(DataBean bean) {
            this.bean = bean;
		}

		@Override
		public void onClick(View view) {

			// Only days of type 2 react to taps, and tapping the day already selected does
			// nothing. With day A stamped 1, tapping B sets the counter to 2 and stamps B, so A
			// loses the highlight on refresh.
			if (bean.type == 2) {

                if (selectIndex != bean.index) {
                    selectIndex++;
                    bean.index =selectIndex;
					notifyDataSetChanged();
                    onCalendarClick.onCalendarClick(bean.time);
				}
			}
		}

	}

	public interface OnCalendarClick {
        void onCalendarClick(String date);
	}

	private OnCalendarClick onCalendarClick;

}
