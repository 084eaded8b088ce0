/*
 * Lists consultations as rows showing the patient's name and avatar, the content with an image
 * marker, a time and the reply state, using the mList inherited from AdapterBase. With type 5 each
 * row shows a claim button, and its taps go to the AdapterInterface set by the caller along with
 * the row position; other types show a reply count instead. changeBean, deleteBean and listOrder
 * edit mList in place, matching by consultId or sorting by the reply flag, and then refresh the
 * view.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.ui.utile.DateUtil;

//咨询adapter
public class ConsultAdapter extends AdapterBase<UserConsultForm>{
	private Context context;
	/**
	 * Set at construction; the one-argument constructor leaves it 0, and only 5 switches rows to
	 * claim-button mode.
	 */
	private int type;
	/**
	 * Optional; while it is null, claim taps are ignored.
	 */
	private AdapterInterface adapterInterface;
	
	
	public ConsultAdapter(Context context){
		this.context = context;
	}
	public ConsultAdapter(Context context,int type){
		this.context = context;
		this.type = type;
	}
	public void setAdapterInterface(AdapterInterface adapterInterface) {
		this.adapterInterface = adapterInterface;
	}
	
	
	/**
	 * Matches by comparing ids as strings, so the id's type does not matter, and two null ids both
	 * read "null" and match. On a match the old entry is removed and the passed form is placed at
	 * the top. If nothing matches, the list and the view are left alone.
	 */
	public void changeBean(UserConsultForm userConsultForm) {
		 boolean isChange=false;
		for (int i = 0; i < mList.size(); i++) {
			UserConsultForm bean = mList.get(i);
			String temp = "" + bean.getConsultId();
			String temp_2 = "" + userConsultForm.getConsultId();
			if (temp.equals(temp_2)) {
				bean.setReplyCount(userConsultForm.getReplyCount());
				mList.remove(i);
				isChange=true;
				break;
			}
		}
		 if(isChange){
		mList.add(0, userConsultForm);
		notifyDataSetChanged();
		 }
	}
	
	public void deleteBean(UserConsultForm userConsultForm) {
		// Returns early on an empty list; otherwise the view is refreshed even when no id matched.
		if(mList.size()==0){
			return;
		}
		for (int i = 0; i < mList.size(); i++) {
			UserConsultForm bean = mList.get(i);
			String temp = "" + bean.getConsultId();
			String temp_2 = "" + userConsultForm.getConsultId();
			if (temp.equals(temp_2)) {
				mList.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	// 将未回复的项逐步向后交换
	public void listOrder() {
		// Each pass carries the first non-replied item it meets all the way to the end of the
		// shrinking range, because it swaps with whatever follows. Replied items keep their
		// relative order and end up before all non-replied ones, whose order comes out reversed.
		// Example: U1, R, U2 becomes R, U2, U1 after the first pass, and the second pass changes
		// nothing.
		for (int i = 0; i < mList.size() - 1; i++) {
			for (int j = 0; j < mList.size() - 1 - i; j++) {
				if (!mList.get(j).isReply()) {
					UserConsultForm temp1 = mList.get(j);
					UserConsultForm temp2 = mList.get(j + 1);
					// The remove and add pairs swap the items at j and j+1 in place.
					mList.remove(j);
					mList.add(j, temp2);
					mList.remove(j + 1);
					mList.add(j + 1, temp1);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
    protected View getExView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if(view == null){
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.consult_listview_item_change_test,null);
			viewHolder.headIv = (ImageView)view.findViewById(R.id.heand_iv);
			viewHolder.name = (TextView)view.findViewById(R.id.name_tv);
			viewHolder.number = (TextView)view.findViewById(R.id.message_num);
			viewHolder.time = (TextView)view.findViewById(R.id.message_time);
			viewHolder.outTime = (TextView)view.findViewById(R.id.out_time_tv);
			viewHolder.content = (TextView)view.findViewById(R.id.count_tv);
			viewHolder.robTv = (TextView)view.findViewById(R.id.out_rob_tv);
			viewHolder.robLl = view.findViewById(R.id.out_rob_ll);
			viewHolder.hospitalIv = (ImageView)view.findViewById(R.id.out_hospital_iv);
			viewHolder.newReplyTv = (TextView) view.findViewById(R.id.new_reply_tv);
			viewHolder.time_num_lin = view.findViewById(R.id.time_num_lin);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)view.getTag();
		}
		UserConsultForm bean = mList.get(position);
		
		TextView time = null;
		// Every view touched here is reset on each bind because rows are recycled between claim
		// mode and reply mode. The claim button starts as active with a listener, and the status
		// checks below may then grey it out.
		if(type == 5){
			viewHolder.robLl.setVisibility(View.VISIBLE);
			viewHolder.number.setVisibility(View.GONE);
			viewHolder.time_num_lin.setVisibility(View.GONE);
			viewHolder.hospitalIv.setVisibility(View.GONE);
			viewHolder.outTime.setVisibility(View.VISIBLE);
			viewHolder.time.setVisibility(View.GONE);
			viewHolder.newReplyTv.setVisibility(View.GONE);
			viewHolder.robTv.setOnClickListener(new OnClick(position));
			viewHolder.robTv.setBackgroundResource(R.drawable.blue_bg_btn);
			viewHolder.robTv.setText(R.string.consult_detail_rob);
			time = viewHolder.outTime;
		}else{
			viewHolder.robLl.setVisibility(View.GONE);
			
			viewHolder.number.setVisibility(View.VISIBLE);
			viewHolder.hospitalIv.setVisibility(View.GONE);
			viewHolder.outTime.setVisibility(View.GONE);
			viewHolder.time.setVisibility(View.VISIBLE);
			
			time = viewHolder.time;
			viewHolder.number.setText(""+bean.getReplyCount());
		}
		
		// Status 2 shows the succeed text, and status 1 or 3 shows the other text. Both grey the
		// button and drop its listener so taps do nothing. These checks run in both modes, but the
		// button's container is visible only when type is 5.
		String status = bean.getReceiveStatus();
		if("2".equals(status)){
			viewHolder.robTv.setBackgroundResource(R.drawable.grey_ccc_bg);
			viewHolder.robTv.setText(R.string.consult_detail_rob_succeed);
			viewHolder.robTv.setOnClickListener(null);
		}
		if("1".equals(status) || "3".equals(status)){
			viewHolder.robTv.setBackgroundResource(R.drawable.grey_ccc_bg);
			viewHolder.robTv.setText(R.string.consult_detail_rob_all);
			viewHolder.robTv.setOnClickListener(null);
		}
		
		String consultType = bean.getConsultType();
		// The hospital icon appears only outside claim mode and only when the consult type is "2".
		if(type != 5 && "2".equals(consultType)){
			viewHolder.hospitalIv.setVisibility(View.VISIBLE);
		}else{
			viewHolder.hospitalIv.setVisibility(View.GONE);
		}
		
		String content = bean.getConsultContent();
		// A trailing placeholder character is appended and covered by an ImageSpan, so the picture
		// icon appears right after the text. Example: content "fever" becomes "fever0", length 6,
		// and the span covers index 5 to 6.
		if(!TextUtils.isEmpty(bean.getConsultImg())){
			content += "0";
			int lengtht = content.length();
			SpannableStringBuilder builder = new SpannableStringBuilder(content);
			ImageSpan span =  new ImageSpan(context,R.drawable.consult_pic);
			builder.setSpan(span, lengtht-1, lengtht, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.content.setText(builder);
		}else{
			viewHolder.content.setText(content);
		}
		
		// time points at outTime in claim mode and at the regular time view otherwise.
		time.setText(DateUtil.friendlyFormat(bean.getConsultTime()));
		
		viewHolder.name.setText(bean.getPatName());
		BitmapMgr.loadingCircleImage(
				context, bean.getPatFaceUrl(), R.drawable.default_head_pat_man,
				viewHolder.headIv);
		
		// This runs last, so it decides the visibility of the new-reply label and of the time and
		// count block in both modes: the label shows when isReply is true, and the block shows
		// when it is false.
		if(bean.isReply()){
			viewHolder.newReplyTv.setVisibility(View.VISIBLE);
			viewHolder.time_num_lin.setVisibility(View.GONE);
		}else{
			viewHolder.newReplyTv.setVisibility(View.GONE);
			viewHolder.time_num_lin.setVisibility(View.VISIBLE);
		}
		
		return view;
    }

    @Override
    protected void onReachBottom() {

    }
    
    /**
     * Forwards a tap on the claim button to adapterInterface, passing the row position captured
     * when the row was bound.
     */
    class OnClick implements View.OnClickListener{
		private int index;
		public OnClick(int index){
			this.index = index;
		}
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.out_rob_tv:
				if(adapterInterface != null){
					adapterInterface.OnClick(index);
				}
				break;
			default:
				break;
			}
		}
	}
    
    /**
     * Caches row views in the tag; the same holder serves both modes.
     */
    class ViewHolder{
    	ImageView headIv;
    	TextView name;
    	TextView number;
    	TextView time;
    	TextView outTime;
    	TextView content;
    	TextView robTv;
    	View robLl;
    	ImageView hospitalIv;
    	TextView newReplyTv;
		View time_num_lin;
    	
    }
}
