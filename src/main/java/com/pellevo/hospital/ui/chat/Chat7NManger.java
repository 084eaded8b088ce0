/*
 * Passes chat actions to a ConversationView and uploads local image and voice files through a
 * lazily created UploadingImageMneger. Each path sent for upload is recorded in an image or voice
 * list, so the single shared callback can tell which kind finished. On success it posts a message
 * carrying the view's bean to the handler installed by getView. On a failure code it tells the
 * view that the path failed. getView must run before any upload completes, because the callback
 * reads the handler field.
 */
package com.pellevo.hospital.ui.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.chat.view.ConversationView;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Chat7NManger {
	protected Context context;
	
	private ConversationView conversationView;
	protected Handler handler;

	public Chat7NManger(Context context, int checkChatType) {
		this.context = context;
		conversationView = new ConversationView(context, checkChatType);
	}

	protected View getView(Handler handler) {
		this.handler = handler;
		conversationView.setHandler(handler);
		return conversationView.getView();
	}

	
	/**
	 * Local paths with an upload in progress, split by kind; the contains checks keep each path
	 * listed once, and the success callback removes it.
	 */
	private ArrayList<String> pathsImage = new ArrayList<String>();
	private ArrayList<String> pathsvoice = new ArrayList<String>();
	public void upImage(String path){
		init7N();
		if(!pathsImage.contains(path)){
			pathsImage.add(path);
		}
		// Uploading the same path again still sends a new request; only the list entry is
		// deduplicated.
		uploadingImageMneger.doRequest(path, "6", UploadingTask.UPLODING_7N_IMAGE);
	}
	
	public void uploadVoice(String path,int time){
		init7N();
		if(!pathsvoice.contains(path)){
			pathsvoice.add(path);
		}
		uploadingImageMneger.doRequest(path,"11", UploadingTask.UPLODING_7N_VOIC);
	}
	
	/**
	 * Retries the upload for a message whose file never reached storage: type "P" takes the image
	 * route, "A" the voice route, and any other type does nothing.
	 */
	public void upRest7N(UserMessageVo msgBean){
		String localityPath = msgBean.localityPath;
		String type = msgBean.getMsgType();
		if("P".equals(type)){
			upImage(localityPath);
		}
		if("A".equals(msgBean.getMsgType())){
			uploadVoice(localityPath, 1);
		}
	}
	
	protected void sendCharacter(String msg) {
		conversationView.sendCharacter(msg);
	}
	
	protected void sendImage(String imagePath) {
		conversationView.sendImage(imagePath);
	}
	
	protected void sendVoice(String imagePath, int time) {
		conversationView.sendVoice(imagePath, time);
	}
	
	public void loadComplete(){
		conversationView.loadComplete();
	}
	
	/**
	 * 刷新适配器
	 * 
	 * @param flag
	 * <ul>
	 * <li><b>0:</b> 重新加载数据</li>
	 * <li><b>1:</b> 加载更多数据</li>
	 * </ul>
	 */
	public void setListData(List<UserMessageVo> list, int flag){
		conversationView.setListData(list, flag);
	}
	
	public void up7NError(String path){
		conversationView.up7NError(path);
	}
	
	public void upServeError(String id){
		conversationView.upServeError(id);
	}
	
	public void upServeSucceed(DocPatientVo pat, String id, String patId){
		conversationView.upServeSucceed(pat, id, patId);
	}
	
	public void setSelect(){
		conversationView.setSelect();
	}
	
	public void setLoad(boolean isLoad){
		conversationView.setLoad(isLoad);
	}
	
	private UploadingImageMneger uploadingImageMneger;
	
	/**
	 * Creates the uploader once, on the first upload, so every request reports to the same
	 * On7NBack.
	 */
	private void init7N(){
		if(uploadingImageMneger==null){
			uploadingImageMneger = new UploadingImageMneger(new On7NBack());
		}
	}

	class On7NBack implements
			com.pellevo.hospital.net.uploading.UploadingImageMneger.UploadingBack {

		/**
		 * Success posts to the handler; every other code, even an unknown one, ends in up7NError.
		 */
		@Override
		public void OnUpLoadingBack(int what, String path, Object obj) {
			switch (what) {
			case UploadingImageMneger.UPLOADING_SUCCEC://上传成功
				ImageBean bean = (ImageBean) obj;
				String url = bean.getFilePath();
				// obtainMessage needs a non-null handler, so getView must already have been
				// called.
				Message message = handler.obtainMessage();
				message.obj = url;
				// The message's what is chosen by the list that held the path; a path found in
				// neither list keeps the default what of a freshly obtained Message.
				if (pathsImage.contains(path)) {
					pathsImage.remove(path);
					//发送图片
					message.what = ChatConstant.CHAN_SERVE_IMAGE_UP;
				}
				if (pathsvoice.contains(path)) {
					pathsvoice.remove(path);
					//发送语音
					message.what = ChatConstant.CHAN_SERVE_VOICE_UP;
				}
				// This replaces the url assigned above, so the handler receives the view's bean
				// built for this path and url, not the bare url.
				message.obj = conversationView.getBean(path, url);
				handler.sendMessage(message);
				// Returning here skips the up7NError call that every failure case reaches.
				return;
			case UploadingImageMneger.UPLOADING_FAILED:
				ToastUtils.showToast(R.string.common_error);
				break;
			case UploadingImageMneger.UPLOADING_NETWPRK_ERROR:
				ToastUtils.showToast(R.string.common_reload_tip);
				break;
			case UploadingImageMneger.UPLOADING_DATA_ERROR://错误对象
				// This code may arrive without a bean; then no toast is shown.
				if(obj!=null){
					ImageBean imageBean = (ImageBean) obj;
					ToastUtils.showToast(imageBean.getMsg());
				}
				break;
			default:
				break;
			}
			// The failed path stays in its pending list, so retrying it through upRest7N does not
			// add a second entry.
			up7NError(path);
		}

	}
}
