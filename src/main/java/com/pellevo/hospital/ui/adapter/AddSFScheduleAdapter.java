/*
 * Shows a list of schedule template items and writes every edit straight back into the backing
 * list. Each row shows the item's number, an editable content field, a check box and the interval
 * since the previous item. The check box, text watcher and focus listener each update the list
 * element at the row's position. Tapping the interval of any row after the first opens a time
 * dialog with this adapter as its callback, and onConfirm parses the chosen value, stores it,
 * refreshes and dismisses the dialog that the click stored in the dialog field.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.SetTimeDialog;

public class AddSFScheduleAdapter extends AdapterBase<DocScheduleModleContent> implements DialogInterface {
	private Context context;
	private SetTimeDialog dialog;
	private DialogInterface interfe;
	private int index = -1; // 配合输入框选中，防止输入过程，没有键盘。

	public AddSFScheduleAdapter(Context context) {
		this.context = context;
		interfe = this;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call and convertView is ignored, so listeners bound
		// to an older position never carry over to another row.
		convertView = LayoutInflater.from(context).inflate(R.layout.add_sfschedule_listview_item, parent, false);
		TextView tem_num_tv = (TextView) convertView.findViewById(R.id.tem_num_tv);
		TextView tem_long_for_lasttime_text_tv = (TextView) convertView
				.findViewById(R.id.tem_long_for_lasttime_text_tv);
		TextView tem_long_for_lasttime_tv = (TextView) convertView.findViewById(R.id.tem_long_for_lasttime_tv);
		EditText tem_title_tv = (EditText) convertView.findViewById(R.id.tem_title_tv);
		CheckBox tem_checkbox = (CheckBox) convertView.findViewById(R.id.tem_checkbox);
		DocScheduleModleContent bean = mList.get(position);
		tem_num_tv.setText(bean.getContentNo() + "");
		tem_title_tv.setText(bean.getModleContent());

		// The first item has no earlier item to measure from, so it shows a fixed label instead of
		// an interval.
		if (position == 0) {
			tem_long_for_lasttime_text_tv.setVisibility(View.INVISIBLE);
			tem_long_for_lasttime_tv.setText("首次");
			tem_long_for_lasttime_tv.setTextColor(context.getResources().getColor(R.color.dark_black));
		} else {
			tem_long_for_lasttime_text_tv.setVisibility(View.VISIBLE);
			String time = bean.getModleRange() + "";
			// Types "M" and "W" get their own unit suffix; any other type, including "D", falls
			// back to the day suffix, so range 3 with type "W" shows as 3周.
			if (bean.getModleRangeType().equals("M")) {
				time += "月";
			} else if (bean.getModleRangeType().equals("W")) {
				time += "周";
			} else {
				time += "天";
			}
			tem_long_for_lasttime_tv.setText(time);
			tem_long_for_lasttime_tv.setTextColor(context.getResources().getColor(R.color.blue));
		}
		// The stored state is set before the listener is attached, so restoring it does not write
		// back into the list.
		tem_checkbox.setChecked(bean.isChecked());
		final int pos = position;
		tem_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mList.get(pos).setChecked(isChecked);
			}
		});
		tem_long_for_lasttime_tv.setOnClickListener(new OnItemClick(position));
		// Added after setText, so filling in the stored content does not trigger a write-back;
		// from then on every keystroke replaces the item's content.
		tem_title_tv.addTextChangedListener(new TextWatcherEt(position));
		tem_title_tv.setOnFocusChangeListener(new OnFocusChangeListenerEt(position));
		// Because the view is rebuilt on each refresh, the field that last gained focus, as
		// recorded by the focus listener, asks for focus again here.
		if (index == position) {
			tem_title_tv.requestFocus();
			tem_title_tv.setFocusable(true);
			tem_title_tv.setFocusableInTouchMode(true);
			tem_title_tv.requestFocus();
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	@Override
	public void onConfirm(Object obj) {
		// The result is read as "value+unit/position". For "3周/2", pos is 2, the unit is "周" and
		// the value is "3", so item 2 gets range 3 and type "W".
		String[] detail = ((String) obj).split("/");
		int pos = Integer.parseInt(detail[1]);
		String time = detail[0];
		int len = time.length();
		String type = time.substring(len - 1);
		String long_time = time.replace(type, "");
		mList.get(pos).setModleRange(Integer.parseInt(long_time));
		String modleRangeType = "";
		if (type.equals("日")) {
			modleRangeType = "D";
		} else if (type.equals("周")) {
			modleRangeType = "W";
		} else {
			modleRangeType = "M";
		}
		mList.get(pos).setModleRangeType(modleRangeType);
		notifyDataSetChanged();
		dialog.dismiss();
	}

	@Override
	public void onCancel(Object obj) {

	}

	// 由于输入框没有绑定数据，滑动屏幕，他会取消焦点
	class OnFocusChangeListenerEt implements View.OnFocusChangeListener {
		private int id;

		public OnFocusChangeListenerEt(int id) {
			this.id = id;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				index = id;
			}
		}
	}

	// 配合输入框使用
	class TextWatcherEt implements TextWatcher {
		private int id;

		public TextWatcherEt(int id) {
			this.id = id;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			mList.get(id).setModleContent(s.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

	class OnItemClick implements View.OnClickListener {
		private int id;

		public OnItemClick(int id) {
			this.id = id;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tem_long_for_lasttime_tv:
				// Row 0 is skipped, matching the fixed label on the first item. The dialog starts
				// from the current value, so range 3 with type "W" is passed as "3W".
				if (id > 0) {
					dialog = DialogUtils.setTimeDialog(context, interfe, id,
							mList.get(id).getModleRange() + mList.get(id).getModleRangeType());
					dialog.show();
				}
				break;
			case R.id.delete_lin: {
				mList.remove(id);
				notifyDataSetChanged();
			}
			}

		}
	}
}
