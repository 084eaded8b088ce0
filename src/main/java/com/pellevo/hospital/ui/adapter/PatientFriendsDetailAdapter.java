/*
 * Shows a post and its replies in one list. Row 0 renders the post itself: author, sex icon, reply
 * count, full time, title and body. Every later row renders a reply as a blue author name followed
 * by the reply text and its time. Both branches share one layout and set every visibility they
 * touch, so a recycled row switches between the two looks without stale state. Any row whose item
 * has a getPostImg value shows that image, and tapping it opens a full image screen.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatPostVo;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;

/**
 * 病例讨论的adapter
 * 
 */
public class PatientFriendsDetailAdapter extends AdapterBase<DocPatPostVo> {

	/**
	 * This context is also cast to Activity when an image is tapped, so the adapter must be built
	 * with an Activity.
	 */
	private Context context;

	public PatientFriendsDetailAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.consult_detail_listview_item, null);
			holder.head = (ImageView) convertView.findViewById(R.id.item_icon_iv);
			holder.sex = (ImageView) convertView.findViewById(R.id.item_sex_iv);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image_iv);
			holder.titleName = (TextView) convertView.findViewById(R.id.item_title_name_tv);
			holder.titleTime = (TextView) convertView.findViewById(R.id.item_title_time_tv);
			holder.titleCount = (TextView) convertView.findViewById(R.id.item_title_count_tv);
			holder.time = (TextView) convertView.findViewById(R.id.item_time_tv);
			holder.msg = (TextView) convertView.findViewById(R.id.item_msg_tv);

			holder.viewTitle = convertView.findViewById(R.id.title_rl);
			holder.viewCount = convertView.findViewById(R.id.count_rl);
			holder.item_msg_tv_title_lin = (LinearLayout) convertView.findViewById(R.id.item_msg_tv_title_lin);
			holder.item_msg_tv_title = (TextView) convertView.findViewById(R.id.item_msg_tv_title);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DocPatPostVo bean = mList.get(position);

		String url;

		// 第一条为帖子本身的内容
		if (position == 0) {
			holder.sex.setVisibility(View.VISIBLE);
			holder.viewTitle.setVisibility(View.VISIBLE);
			holder.time.setVisibility(View.GONE);
			holder.item_msg_tv_title_lin.setVisibility(View.VISIBLE);
			holder.titleName.setText(bean.getUserName());
			holder.titleCount.setText(bean.getReplyCount() + "");
			holder.titleTime.setText(DateUtil.getTimeYMDHMS(bean.getPostTime()));
			holder.msg.setText(bean.getPostContent());
			holder.item_msg_tv_title.setText(bean.getPostTitle());
			holder.viewCount.setBackgroundColor(Color.WHITE);

			// A null or empty getUserSex hides the icon; "男" picks sex_man, and any other value
			// picks sex_woman.
			if (TextUtils.isEmpty(bean.getUserSex())) {
				holder.sex.setVisibility(View.GONE);
			} else if (bean.getUserSex().equals("男")) {
				holder.sex.setImageResource(R.drawable.sex_man);
				holder.sex.setVisibility(View.VISIBLE);
			} else {
				holder.sex.setImageResource(R.drawable.sex_woman);
				holder.sex.setVisibility(View.VISIBLE);
			}

			url = bean.getUserFaceUrl();
			// 第二层评论列表
		} else {
			holder.sex.setVisibility(View.GONE);
			holder.viewTitle.setVisibility(View.GONE);
			holder.time.setVisibility(View.VISIBLE);
			holder.item_msg_tv_title_lin.setVisibility(View.GONE);

			// A reply whose text already starts with "回复" and holds a full-width or ASCII colon
			// carries its own separator, so no colon is added after the author name. For example,
			// content "回复B：ok" from author A renders as A回复B：ok, while content "ok" renders as
			// A:ok.
			boolean isReply = false;

			if (!TextUtils.isEmpty(bean.getReplyContent())) {
				if (bean.getReplyContent().startsWith("回复") && (bean.getReplyContent().contains("：") || bean.getReplyContent().contains(":"))) {
					isReply = true;
				} else {
					isReply = false;
				}
			}

			// The name and content are HTML-escaped before Html.fromHtml. Only the font tag is
			// then read as markup, so the author name shows in #2393E9.
			String replyContent = bean.getReplyContent() == null ? "" : bean.getReplyContent();
			Spanned s = Html.fromHtml("<font color='#2393E9'>" + TextUtils.htmlEncode(String.valueOf(bean.getReplyUserName())) + (isReply ? "" : ":") + "</FONT>" + TextUtils.htmlEncode(replyContent));

			holder.msg.setText(s);
			// A null reply time shows an empty string, which also clears time text left by a
			// recycled row.
			if (bean.getReplyTime() != null) {
				holder.time.setText(DateUtil.getTimeYMDHMS(bean.getReplyTime()));
			} else {
				holder.time.setText("");
			}
			// Replies get a light grey background while row 0 gets white, which sets the post
			// apart from its replies.
			holder.viewCount.setBackgroundColor(0xfff1f1f1);

			url = bean.getReplyUserFaceUrl();

		}

		// 图片
		if (!TextUtils.isEmpty(bean.getPostImg())) {
			holder.image.setVisibility(View.VISIBLE);

			// The listener is attached to holder.image, so onClick sees item_image_iv and opens
			// this item's image URL; rows without an image hide the view instead.
			BitmapMgr.loadingNormalImage(context, bean.getPostImg(), R.drawable.default_show_image, holder.image);
			holder.image.setOnClickListener(new OnClick(bean.getPostImg()));
		} else {
			holder.image.setVisibility(View.GONE);
		}

		BitmapMgr.loadingCircleImage(context, url, bean.getDefoutHead(), holder.head);

		return convertView;
	}

	/**
	 * Left empty, so reaching the end of this list loads nothing further from here.
	 */
	@Override
	protected void onReachBottom() {
	}

	class ViewHolder {
		public ImageView head;
		public ImageView image;
		public ImageView sex;
		public TextView titleName;
		public TextView titleTime;
		public TextView titleCount;
		public TextView time;
		public TextView msg;
		public View viewTitle;
		public View viewCount;
		public LinearLayout item_msg_tv_title_lin;
		public TextView item_msg_tv_title;
	}

	class OnClick implements View.OnClickListener {

		private String urlImage;

		public OnClick(String urlImage) {
			this.urlImage = urlImage;
		}

		@Override
		public void onClick(View v) {
			// Only the image view uses this listener, so the default case does nothing. The cast
			// requires the context to be an Activity.
			switch (v.getId()) {
			case R.id.item_image_iv:
				ActivityUtile.imageActivity((Activity) context, urlImage, "");
				break;
			default:
				break;
			}
		}
	}

}
