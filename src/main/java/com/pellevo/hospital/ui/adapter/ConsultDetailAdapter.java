/*
 * Shows a consultation thread held in mList. Row 0 is drawn as a header with the reply name,
 * count, time, sex icon and optional image on a white background. Each later row is drawn as a
 * reply line with a colored name prefix and its time on a light grey background. Tapping the
 * header image opens ActivityUtile.imageActivity with that image's URI and an empty local path.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.common.piicmgr.ImageUtils;
import com.pellevo.hospital.net.parameters.result.UserConsultReplyForm;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;

public class ConsultDetailAdapter extends AdapterBase<UserConsultReplyForm> {
	private Context context;

	public ConsultDetailAdapter(Context context) {
		this.context = context;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.consult_detail_listview_item, null);
			holder.head = (ImageView) convertView
					.findViewById(R.id.item_icon_iv);
			holder.sex = (ImageView) convertView.findViewById(R.id.item_sex_iv);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_image_iv);
			holder.titleName = (TextView) convertView
					.findViewById(R.id.item_title_name_tv);
			holder.titleTime = (TextView) convertView
					.findViewById(R.id.item_title_time_tv);
			holder.titleCount = (TextView) convertView
					.findViewById(R.id.item_title_count_tv);
			holder.time = (TextView) convertView.findViewById(R.id.item_time_tv);
			holder.msg = (TextView) convertView.findViewById(R.id.item_msg_tv);
			holder.viewTitle = convertView.findViewById(R.id.title_rl);
			holder.viewCount = convertView.findViewById(R.id.count_rl);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserConsultReplyForm bean = mList.get(position);

		// Row 0 alone shows the title block and hides the separate time line. Later rows do the
		// reverse.
		if (position == 0) {
			holder.sex.setVisibility(View.VISIBLE);
			holder.viewTitle.setVisibility(View.VISIBLE);

			holder.time.setVisibility(View.GONE);
			holder.titleName.setText(bean.getReplyName());
			holder.titleCount.setText(bean.getCount());
			holder.titleTime.setText(DateUtil.getTimeYMDHMS(bean
					.getReplyTime()));
			holder.msg.setText(bean.getReplyContent());
			holder.viewCount.setBackgroundColor(Color.WHITE);
			// An empty sex hides the icon, "男" shows the man icon, and any other value shows the
			// woman icon.
			if (TextUtils.isEmpty(bean.getSex())) {
				holder.sex.setVisibility(View.GONE);
			} else if (bean.getSex().equals("男")) {
				holder.sex.setImageResource(R.drawable.sex_man);
				holder.sex.setVisibility(View.VISIBLE);
			} else {
				holder.sex.setImageResource(R.drawable.sex_woman);
				holder.sex.setVisibility(View.VISIBLE);
			}

		} else {
			holder.sex.setVisibility(View.GONE);
			holder.viewTitle.setVisibility(View.GONE);

			holder.time.setVisibility(View.VISIBLE);
			// A reply is content that starts with "回复" and contains a full-width or ASCII colon.
			// For such content no colon is added after the name, so "回复B：ok" follows the name
			// directly, while plain "ok" is shown as the name, then ":", then "ok".
			boolean isReply = false;
			if (!TextUtils.isEmpty(bean.getReplyContent())) {
				isReply = bean.getReplyContent().startsWith("回复")
						&& (bean.getReplyContent().contains("：") || bean
								.getReplyContent().contains(":"));
			}
			
			// Name and content are both HTML-escaped, so the font tag is the only markup
			// Html.fromHtml sees. String.valueOf turns a null field into the text "null".
			String str = "<font color='#2393E9'>"
					+ TextUtils.htmlEncode(String.valueOf(bean.getReplyName()))
					+ (isReply ? "" : ":") + "</FONT>"
					+ TextUtils.htmlEncode(String.valueOf(bean.getReplyContent()));
			Spanned msg = Html.fromHtml(str);
			holder.msg.setText(msg);
			if (bean.getReplyTime() != null) {
				holder.time.setText(DateUtil.getTimeYMDHMS(bean.getReplyTime()));
			} else {
				holder.time.setText("");
			}
			// This is an opaque light grey, which sets reply rows apart from the white header.
			holder.viewCount.setBackgroundColor(0xfff1f1f1);
		}

		// 图片展示
		if (!TextUtils.isEmpty(bean.getImageUri()) && position == 0) {
			Drawable drawable = BitmapMgr.getBitmapFromFile(bean.getImageUri());
			if (drawable == null || drawable.getMinimumHeight() <= 0
					|| drawable.getMinimumWidth() <= 0) {
				BitmapMgr.loadSmallBitmap(holder.image, bean.getImageUri(), 0);
			} else {
				Bitmap bit = ImageUtils.drawableToBitmap(drawable);
				holder.image.setImageBitmap(bit);
			}
			holder.image.setOnClickListener(new OnClick(bean.getImageUri()));
			holder.image.setVisibility(View.VISIBLE);
		} else {
			holder.image.setVisibility(View.GONE);
		}

		// 加载头像
		BitmapMgr.loadSmallBitmap(holder.head, bean.getReplyFaceUrl(),
				R.drawable.default_icon);

		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

	class OnClick implements View.OnClickListener {
		private String urlImage;

		public OnClick(String urlImage) {
			this.urlImage = urlImage;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.item_image_iv:
				// The stored context is cast to Activity, so the adapter must be built with an
				// Activity.
				ActivityUtile.imageActivity((Activity) context, urlImage, "");
				break;

			default:
				break;
			}
		}

	}

	class ViewHolder {
		public ImageView head;
		public ImageView sex;
		public ImageView image;
		public TextView titleName;
		public TextView titleTime;
		public TextView titleCount;
		public TextView time;
		public TextView msg;
		public View viewTitle;
		public View viewCount;
	}
}
