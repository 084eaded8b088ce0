/*
 * Shows a consultation thread: the row at position 0 is the original question, laid out with its
 * header block, and every later row is a reply laid out with its reply block. One layout holds
 * both blocks, and each bind shows one and hides the other, so a recycled row can switch between
 * the two forms. Both forms load a round avatar from the record's face url, and tapping the
 * question's image opens it full size through OnClick.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.UserConsultReplyForm;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;

//我的咨询-详情Adapter
public class ConsultDetailChangeAdapter extends AdapterBase<UserConsultReplyForm>{
	/**
	 * Used for inflating rows and loading images; OnClick also casts it to Activity, so it must be
	 * one.
	 */
	private Context context;
	
	public ConsultDetailChangeAdapter(Context context){
		this.context = context;
	}

	@SuppressLint("ResourceAsColor")
	@Override
    protected View getExView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if(view == null){
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.consult_detail_listview_item_change,null);
			viewHolder.viewHead = view.findViewById(R.id.consult_detail_headview_il);
			viewHolder.sourceHead = (ImageView)view.findViewById(R.id.source_head_iv);
			viewHolder.sourceSex = (ImageView)view.findViewById(R.id.source_sex_iv);
			viewHolder.sourceName = (TextView)view.findViewById(R.id.source_name_tv);
			viewHolder.sourceNumber = (TextView)view.findViewById(R.id.source_number_tv);
			viewHolder.sourceHint = (TextView)view.findViewById(R.id.source_hint_tv);
			viewHolder.sourceTime = (TextView)view.findViewById(R.id.source_time_iv);
			viewHolder.sourceMsg = (TextView)view.findViewById(R.id.source_msg_tv);
			viewHolder.sourceImage = (ImageView)view.findViewById(R.id.source_image_iv);
			viewHolder.viewCount = view.findViewById(R.id.consult_detail_countview_il);
			view.setTag(viewHolder);
			
			viewHolder.replyDoce = (ImageView)view.findViewById(R.id.reply_doc_tab_iv);
			viewHolder.replyHead = (ImageView)view.findViewById(R.id.reply_head_iv);
			viewHolder.replySex = (ImageView)view.findViewById(R.id.reply_sexs_iv);
			viewHolder.replyName = (TextView)view.findViewById(R.id.reply_name_tv);
			viewHolder.replyProfession = (TextView)view.findViewById(R.id.reply_profession_tv);
			viewHolder.replyTime = (TextView)view.findViewById(R.id.reply_time_tv);
			viewHolder.replyMsg = (TextView)view.findViewById(R.id.reply_msg_tv);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)view.getTag();
		}
		
		UserConsultReplyForm bean = mList.get(position);
		
		ImageView headIv = null;
		// Position 0 is treated as the original question whatever its content.
		if(position == 0){
			viewHolder.viewHead.setVisibility(View.VISIBLE);
			viewHolder.viewCount.setVisibility(View.GONE);
			headIv = viewHolder.sourceHead;
			
			viewHolder.sourceName.setText(bean.getReplyName());
			viewHolder.sourceNumber.setText(bean.getCount());
			viewHolder.sourceTime.setText(DateUtil.friendlyFormat(bean.getReplyTime()));
			String msg = bean.getReplyContent();
			// An empty question text hides the message view.
			if(TextUtils.isEmpty(msg)){
				viewHolder.sourceMsg.setVisibility(View.GONE);
			}
			viewHolder.sourceMsg.setText(msg);
			
			// The hint resource is parsed as HTML, so any markup in it is rendered as styled text.
			String hint = context.getString(R.string.consult_detail_hit);
			viewHolder.sourceHint.setText(Html.fromHtml(hint));
			
			// With an image url, the picture is loaded over a placeholder and becomes tappable;
			// without one, the image view is hidden.
			if(!TextUtils.isEmpty(bean.getImageUri())){
				BitmapMgr.loadingNormalImage(context,bean.getImageUri(),
						R.drawable.consult_default, viewHolder.sourceImage);
				viewHolder.sourceImage.setOnClickListener(new OnClick(bean.getImageUri()));
			}else{
				viewHolder.sourceImage.setVisibility(View.GONE);
			}
		}else{
			viewHolder.viewHead.setVisibility(View.GONE);
			viewHolder.viewCount.setVisibility(View.VISIBLE);
			headIv = viewHolder.replyHead;
			
			viewHolder.replyName.setText(bean.getReplyName());
			viewHolder.replyMsg.setText(bean.getReplyContent());
			viewHolder.replyTime.setText(DateUtil.friendlyFormat(bean.getReplyTime()));
			
			String type = bean.getReplyType();
			// The doctor badge, the profession line and the name color are reset before the type
			// check because rows are recycled. Reply type "1" then turns on the badge and the
			// highlight name color, and shows a profession line such as "title | department" built
			// from the doctor's title and department name.
			viewHolder.replyDoce.setVisibility(View.GONE);
			viewHolder.replyProfession.setVisibility(View.GONE);
			viewHolder.replyName.setTextColor(0xff818181);
			if("1".equals(type)){
				viewHolder.replyDoce.setVisibility(View.VISIBLE);
				viewHolder.replyName.setTextColor(0xff3496e1);
				
				String tag = bean.getDocTitle() + " | " + bean.getDocDeptName();
				viewHolder.replyProfession.setText(tag);
				viewHolder.replyProfession.setVisibility(View.VISIBLE);
			}
			
		}
		
		// headIv was chosen above, so the avatar goes into the header block or the reply block to
		// match the row's form.
		BitmapMgr.loadingCircleImage(context, bean.getReplyFaceUrl(), bean.getDefoutHead(), headIv);

		return view;
    }

    @Override
    protected void onReachBottom() {

    }
    
    /**
     * Opens urlImage in the image viewer only for taps on the question image view; other view ids
     * do nothing.
     */
    class OnClick implements View.OnClickListener{
		private String urlImage;
		public OnClick(String urlImage){
			this.urlImage = urlImage;
		}
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.source_image_iv:
				ActivityUtile.imageActivity((Activity)context, urlImage,"");
				break;
			default:
				break;
			}
		}
	}
    
    /**
     * Holds the views of both the question block and the reply block, since every row inflates
     * both.
     */
    class ViewHolder{
    	public ImageView sourceHead;
		public ImageView sourceSex;
		public TextView sourceName;
		public TextView sourceNumber;
		public TextView sourceHint;
		public TextView sourceTime;
		public TextView sourceMsg;
		public View viewHead;
		public View viewCount;
		public ImageView sourceImage;
    	
    	public ImageView replyDoce;
    	public ImageView replyHead;
    	public ImageView replySex;
    	public TextView replyName;
    	public TextView replyProfession;
    	public TextView replyTime;
    	public TextView replyMsg;
    }
}
