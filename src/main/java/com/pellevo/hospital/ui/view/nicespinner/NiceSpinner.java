/*
 * A TextView that opens a ListPopupWindow under itself on click and shows the chosen string as its
 * text. attachDataSource and attachDataSourceFootView replace the string list and rebuild the
 * popup adapter. count marks how many strings are real choices, so the extra row added by
 * attachDataSourceFootView is reported to the listener but never becomes the text. The popup does
 * not open while the list is empty.
 */
package com.pellevo.hospital.ui.view.nicespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.ui.utile.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：点击弹出列表，选中的文字显示在框里（getText），并通知 OnItemSelectedListener。
 */
public class NiceSpinner extends TextView {

	private ListPopupWindow popup;
	private List<String> items = new ArrayList<String>();
	private int count;// 可选条数，不含尾行
	private AdapterView.OnItemSelectedListener listener;

	public NiceSpinner(Context context) {
		super(context);
		init(context);
	}

	public NiceSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NiceSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int pad = DensityUtil.dip2px(context, 15);
		setPadding(pad, 0, pad, 0);
		setGravity(Gravity.CENTER_VERTICAL);
		setHint("请选择");
		popup = new ListPopupWindow(context);
		popup.setAnchorView(this);
		// Modal makes the popup take focus, and a touch outside it closes the popup.
		popup.setModal(true);
		popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position < count keeps the trailing row, at position list.size(), out of the
				// text. The listener still receives that row, so callers tell it apart by
				// position.
				if (position < count)
					setText(items.get(position));
				popup.dismiss();
				if (listener != null)
					listener.onItemSelected(parent, view, position, id);
			}
		});
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!items.isEmpty())
					popup.show();
			}
		});
	}

	public void attachDataSource(List<String> list) {
		// The list is copied, so later changes to the caller's list do not reach the popup.
		items = new ArrayList<String>(list);
		count = items.size();
		setItems();
	}

	/** 村列表，末尾加一行“添加村”（位置为 list.size()） */
	public void attachDataSourceFootView(List<Village> list) {
		items = new ArrayList<String>();
		for (Village village : list)
			items.add(village.getVillageName());
		// count is taken before the trailing row is added, so it equals the number of villages.
		count = items.size();
		items.add("+ 添加村");
		setItems();
	}

	private void setItems() {
		popup.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		this.listener = listener;
	}
}
