/*
 * Backs a 32-cell grid with four columns. Row 0 holds the header labels, and each following row
 * holds a weekday title and then the morning, afternoon and evening slots. setData places loaded
 * records into slot cells by week and period. In edit mode, clicking a slot cycles its type and
 * stamps the current price on it. getTimeNormal and getTime render the grid as text, and
 * getChangeOutCallTest builds the request beans only when some slot differs from what was loaded.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.request.OutCallChangeBean;
import com.pellevo.hospital.net.parameters.result.OutCallTimeResult;
import com.pellevo.hospital.ui.dialog.view.ChangeInterface;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OutCallTimeAdapter extends AdapterBase<OutCallTimeResult> {
	private Context context = null;
	/**
	 * Clicks on slot cells act only while isEdited is true.
	 */
	public boolean isEdited = false;
	private String[] weeks = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	private ChangeInterface interfe;
	/**
	 * Decides whether the click cycle passes through type 2 (特需).
	 */
	private boolean isParticularly;
	/**
	 * Read from DataSave when the adapter is built, and written into every cell the user clicks.
	 */
	private String price;

	public OutCallTimeAdapter(Context context, ChangeInterface inface,
			boolean isEdited) {
		this.context = context;
		interfe = inface;
		this.isEdited = isEdited;
		price = DataSave.readData(DataSave.OUT_CALL_PRICE);
		initData();
	}

	private void initData() {
		mList = new ArrayList<OutCallTimeResult>();
		// 32 cells are 8 rows of 4 columns. Index 0 to 3 form the header, index 4k is the title
		// for weekday k, and 4k+1 to 4k+3 are its three periods.
		for (int i = 0; i < 32; i++) {
			OutCallTimeResult bean = new OutCallTimeResult();
			if (i == 0) {
				bean.setTitle("星期/时段");
			}
			if (i == 1) {
				bean.setTitle("上午");
			}
			if (i == 2) {
				bean.setTitle("下午");
			}
			if (i == 3) {
				bean.setTitle("晚上");
			}
			// For example, i 4 gives weeks[0] (周一) and i 28 gives weeks[6] (周日).
			if (i > 0 && i % 4 == 0) {
				bean.setTitle(weeks[i / 4 - 1]);
			}
			mList.add(bean);
		}
	}

	public void setData(List<OutCallTimeResult> datas) {
		if (datas == null || datas.size() == 0) {
			return;
		}
		for (int i = 0; i < datas.size(); i++) {
			OutCallTimeResult bean = datas.get(i);
			String frame = bean.getZzAmpm();
			String week = bean.getZzWeek();
			int frameI = NumberUtils.getIntDefault(frame, 0);
			int weekI = NumberUtils.getIntDefault(week, 0);
			// A week below 1 is skipped, and that includes text that NumberUtils.getIntDefault
			// reads as the default 0.
			if (weekI < 1)
				continue;
			// For week 1 to 7 and period 0 to 2 this gives 5 to 31 without the multiples of 4. For
			// example, week 2 with period 1 gives 10.
			int index = weekI * 4 + (frameI + 1);
			// Keeps the loaded price and type on the bean as initPrice and initType.
			bean.initPrice = bean.getZzPrice();
			bean.initType = bean.getZzType();
			mList.set(index, bean);
		}
		notifyDataSetChanged();
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * 一般坐诊
	 * 
	 * @return
	 */
	public String getTimeNormal() {
		// Skips cells whose type is empty or 3. Each weekday name is written once, and later
		// weekdays start a new line. Each open slot adds its period text and ";". Type 2 also adds
		// "特需<price>元", so Monday with type 1 at period 0 and type 2 at price 50 at period 1 reads
		// 周一 + period0 + ";" + period1 + "特需50元;".
		String time = "";
		for (int i = 0; i < mList.size(); i++) {
			OutCallTimeResult bean = mList.get(i);
			String type = bean.getZzType();
			if (TextUtils.isEmpty(type) || type.equals("3")) {// 为空或者不出诊
				continue;
			}
			int index = Integer.parseInt(bean.getZzWeek());
			String week = weeks[index - 1];
			if (!time.contains(week)) {// 每个星期只写一次，非首行前换行
				if (TextUtils.isEmpty(time)) {
					time += week;
				} else {
					time += "\n" + week;
				}
			}
			String ampm = StringUtil.getAmPm(Integer.parseInt(bean
					.getZzAmpm()));
			time += ampm;
			if ("2".equals(type)) {
				time += "特需" + bean.getZzPrice() + "元";
			}
			time += ";";
		}
		return time;
	}

	/**
	 * 获取出诊的时间（上午，下午，晚上）
	 * 
	 * @return
	 */
	public String getTime() {
		String time = "";
		String row = "";
		boolean hasParticular = false;// 是否设置了特需
		for (int i = 0; i < mList.size(); i++) {
			OutCallTimeResult bean = mList.get(i);
			// Appends each cell's getTag text. After every fourth cell (i 3, 7 up to 31) the row
			// becomes its own line, which gives eight lines.
			row += bean.getTag(i);
			String type = bean.getZzType();
			if (!hasParticular) {
				hasParticular = "2".equals(type);
			}
			if (i > 0 && (i + 1) % 4 == 0) {// 如果是每天晚上，就换行
				if (TextUtils.isEmpty(time)) {
					time = row;
					row = "";
				} else {
					time += "\n" + row;
					row = "";
				}
			}

		}
		return time;
	}

	public ArrayList<OutCallChangeBean> getChangeOutCallTest(String docId, String hosId) {
		// Walks only the slot cells from index 4 on. isChange becomes true once any slot reports
		// typeChange, or priceChange for a type 2 slot, and after that the checks stop.
		ArrayList<OutCallChangeBean> changs = new ArrayList<OutCallChangeBean>();
		boolean isChange = false;// 是否改变过
		for (int i = 4; i < mList.size(); i++) {
			if (i % 4 == 0) {// 跳过星期标题
				continue;
			}
			OutCallTimeResult bean = mList.get(i);
			String type = bean.getZzType();
			if (!isChange) {
				isChange = bean.typeChange();
			}
			if (!isChange) {
				if ("2".equals(type)) {
					isChange = bean.priceChange();
				} 
			}
			// A slot with no type is sent as type 3.
			if (TextUtils.isEmpty(type)) {
				type = "3";
			}
			String ampm = bean.getZzAmpm();
			String week = bean.getZzWeek();
			// Cells that were neither loaded nor clicked have no period or week and are left out.
			if (TextUtils.isEmpty(ampm) || TextUtils.isEmpty(week)) {
				continue;
			}
			OutCallChangeBean changBean = new OutCallChangeBean();
			changBean.setZzAmpm(ampm);
			changBean.setZzWeek(week);
			changBean.setZzType(type);
			changBean.setHosId(hosId);
			changBean.setDocId(docId);
			changBean.setZzPrice(bean.getZzPrice());
			changs.add(changBean);
		}
		// If nothing changed, an empty list is returned.
		if (!isChange) {
			changs.clear();
		}
		return changs;
	}
	
	
	public void setParticularly(boolean isParticularly) {
		this.isParticularly = isParticularly;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mz_grid_item, null);
			holder = new Holder();
			holder.tv = (TextView) convertView.findViewById(R.id.cz);
			holder.iv = (ImageView) convertView.findViewById(R.id.cz_flag_iv);
			holder.iv.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		OutCallTimeResult bean = mList.get(position);
		String price = bean.getZzPrice();
		bean.getTitle(price, holder.tv);

		// Cells 0 to 3 are the header and are drawn black, while all other cells are grey.
		if (position > 3) {// 因为0-3是星期跟 上下午
			holder.tv.setTextColor(0xff818181);
		} else {
			holder.tv.setTextColor(0xff000000);
		}
		// 第二个条件是因为星期不能进地该
		if (isEdited && position > 3 && position % 4 != 0) {
			holder.tv.setOnClickListener(new OnClick(position));
		} else {
			holder.tv.setOnClickListener(null);
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {

	}

	class OnClick implements View.OnClickListener {
		private int pos;

		public OnClick(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View view) {
			// Cycles the type: empty or 3 becomes 1. Type 1 becomes 2 when isParticularly is set
			// and 3 otherwise, and 2 becomes 3. Any other value becomes 3.
			if (isEdited) {
				OutCallTimeResult bean = mList.get(pos);
				// Derives the coordinates from the position, so a cell never loaded still gets
				// them. For example, position 14 gives period 1 and week 3.
				String timePeriod = (pos % 4 - 1) + "";
				String week = (pos / 4) + "";
				String type = bean.getZzType();
				String newType = "3";// 2特需，1普通，3不开放（默认）
				if ("3".equals(type)) {
					newType = "1";
				}
				if (TextUtils.isEmpty(type)) {
					newType = "1";
				}
				if ("1".equals(type) && isParticularly) {
					newType = "2";
				}
				if ("1".equals(type) && !isParticularly) {
					newType = "3";
				}
				if ("2".equals(type)) {
					newType = "3";
				}
				bean.setZzAmpm(timePeriod);
				bean.setZzWeek(week);
				bean.setZzType(newType);
				// The adapter's price replaces whatever price the cell had.
				bean.setZzPrice(price);
				notifyDataSetChanged();
			}
		}
	}

	private class Holder {
		TextView tv;
		ImageView iv;
	}

}
