/*
 * Uploads a local file on a background pool and reports the outcome to an UploadingBack callback.
 * doRequest checks connectivity and file existence, then queues an UploadingTask; the task's
 * success or failure callback posts a delayed message to BackHandler, which parses the reply and
 * calls OnUpLoadingBack with a state code, the file path and any data.
 */
package com.pellevo.hospital.net.uploading;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.common.constants.ClientInfo;
import com.common.net.thread.NetSourceThreadPool;
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.ui.utile.JsonUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.io.File;

public class UploadingImageMneger implements UploadingTask.OnReslutListener{

	public static final int UPLOADING_SUCCEC = 55;
	public static final int UPLOADING_FAILED = 56;
	public static final int UPLOADING_NETWPRK_ERROR = 57;
	
	public static final int UPLOADING_DATA_ERROR = 58;
	
	/**
	 * Built through the no-argument Handler constructor, so it runs on the looper of the thread
	 * that creates the manager, and callbacks arrive there.
	 */
	class BackHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			Bundle bundle = msg.getData();
			String path = bundle.getString("path");
			
			switch (msg.what) {
			case UPLOADING_FAILED:
				callBack.OnUpLoadingBack(UPLOADING_FAILED,path,"");
				break;
			case UPLOADING_SUCCEC:
				String data = bundle.getString("data");
				// A null ImageBean, or one with an empty file path, is reported as a data error
				// with obj passed as is, which may be null.
				ImageBean obj = JsonUtile.json2Obj(data, ImageBean.class);
				
				//无filePath判为数据有问题
				if(obj == null || TextUtils.isEmpty(obj.getFilePath())){
					callBack.OnUpLoadingBack(UPLOADING_DATA_ERROR, path, obj);
					return;
				}
				callBack.OnUpLoadingBack(UPLOADING_SUCCEC,path,obj);
				break;
			default:
				break;
			}
		}
		
	}
	
	private BackHandler handler = new BackHandler();
	private UploadingBack callBack;

	public UploadingImageMneger(UploadingBack callBack){
		this.callBack = callBack;
	}
	
	public void doRequest(String path,String type,String service){
		
		// A network type of 0 fails at once on the calling thread, before any file check.
		if(ClientInfo.getInstance().networkType==0){
			callBack.OnUpLoadingBack(UPLOADING_NETWPRK_ERROR,path,null);
			return;
		} else{
			//需要判断文件是否存在
			File file = new File(path);
			if(file.exists()){
				UploadingTask task = new UploadingTask(path,file,type,service, this);
				NetSourceThreadPool.getInstance().execute(task);
			}
			else{
				// A missing file also reports the network-error state, after a toast.
				ToastUtils.showToast("文件不存在");
				callBack.OnUpLoadingBack(UPLOADING_NETWPRK_ERROR, path, null);
			}
		}
		
	}

	@Override
	public void onSucess(String direc,String data) {
		Message message = handler.obtainMessage();
		message.what = UPLOADING_SUCCEC;
		
		Bundle bunsle = new Bundle();
		bunsle.putString("path", direc);
		bunsle.putString("data", data);
		message.setData(bunsle);
		
		// Delivered 500 ms later on the handler's thread.
		handler.sendMessageDelayed(message,500);
	}
	
	@Override
	public void onFailed(String direc) {
		
		Message message = handler.obtainMessage();
		message.what = UPLOADING_FAILED;
		
		Bundle bunsle = new Bundle();
		bunsle.putString("path", direc);
		message.setData(bunsle);
		
		handler.sendMessageDelayed(message,500);
	}
	
	public interface UploadingBack{
		public void  OnUpLoadingBack(int state,String direc,Object data);
	}
}
