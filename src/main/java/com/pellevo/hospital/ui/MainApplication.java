/*
 * Holds app-wide state for the process: a static reference to the application and its context,
 * plus session objects and scratch fields that activities read and write directly. onCreate
 * registers the share keys, loads client info, writes default notification settings, installs the
 * global crash handler and sets Glide's view tag id. The logged-in user, user list, type and
 * consultation id lists are cached in memory and loaded lazily from DataSave. Each of their
 * setters writes through to DataSave, so memory and storage stay in step. Logout-style cleanup
 * clears the tokens and caches, and turns push off.
 */
package com.pellevo.hospital.ui;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.hztywl.ddysys.R;

import com.bumptech.glide.request.target.ViewTarget;
import com.common.constants.ClientInfo;
import com.common.constants.Constants;
import com.common.exception.AppException;
import com.common.net.NetSourceListener;
import com.igexin.sdk.PushManager;
import com.pellevo.hospital.db.creation.chat.ChatMessageDao;
import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.db.creation.schedule.ScheduleDao;
import com.pellevo.hospital.net.parameters.request.AppregisterBean;
import com.pellevo.hospital.net.parameters.request.ResetPatientListBean;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.parameters.result.BasePushResult;
import com.pellevo.hospital.net.parameters.result.DocPatPostVo;
import com.pellevo.hospital.net.parameters.result.GhArticle;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.net.parameters.result.YyghYyysVo;
import com.pellevo.hospital.net.source.push.PushData;
import com.pellevo.hospital.net.source.push.PushNetsouce;
import com.pellevo.hospital.ui.activity.base.BaseActivity;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainApplication extends Application {

	public static Map<String, Long> map;

	/**
	 * Both statics are set in onCreate and stay null until the application has been created.
	 */
	public static Context mainContext;
	public static MainApplication mainApplication;

	public BaseActivity baseActivity;
	private LoingUserBean user;
	private String type;
	private List<YyghYyysVo> userList;
	public List<String> consultIdList;
	private String consultIdKey;
	public String caseOperation;
	public int addPlus = 0;
	public boolean isVillageChange;
	public boolean isadviceChange;
	public String time;
	public Map<String, AdviceResult> selectedCb = new HashMap<String, AdviceResult>();
	public static boolean patientListIsChange = false;
	public ResetPatientListBean patientbean;
	public boolean massmessage = false;// 判断跳转群发消息
	public List<Village> village;
	public Village vill;
	public HosAddres allAddNum;
	public AdviceResult advice;

	public UserConsultForm userConsultForm;// 医生在线咨询医生写的临时草稿
	public GhArticle ghArticle;
	public GhArticle ghtopArticle;
	public GhArticle ghdeleteArticle;
	public DocPatPostVo docPatPostVo;
	public UserMedicalInfoVo userMedicalInfoVo;

	public boolean patientFriendListIsChange = false;

	public AppregisterBean AppregisterBean;
	public BasePushResult basePushResult;

	public String cid;

	@Override
	public void onCreate() {
		super.onCreate();
		mainContext = getApplicationContext();
		mainApplication = this;
		// Registers the WeChat app id and secret, read from string resources, with the share SDK.
		PlatformConfig.setWeixin(getString(R.string.app_wx_appid),
				getString(R.string.app_wx_appsecret));
		ClientInfo.getInstance();
		initData();
		// Any thread without its own handler reports uncaught exceptions to the AppException
		// singleton.
		Thread.setDefaultUncaughtExceptionHandler(AppException.getInstance());
		// setting glide tag
		ViewTarget.setTagId(R.id.glide_tag);

	};

	/**
	 * 设置推送开关和免打扰选择
	 */
	private void initData() {
		
		// First-run check: only when the new-message setting is still the empty string are the
		// three notification switches turned on, so a stored "false" is left alone.
		if (DataSave.readData(DataSave.GET_NEWMESSAGE).equals("")) {
			
			DataSave.saveData(DataSave.GET_NEWMESSAGE, "true");
			DataSave.saveData(DataSave.GET_VIOCE, "true");
			DataSave.saveData(DataSave.GET_ZD, "true");
			
		}

		// Quiet hours default to 21:00 until 07:00, a range that crosses midnight, and are written
		// only while the start time is empty, so later user choices survive restarts.
		if (DataSave.readData(DataSave.TIME_FREE_START).equals("")) {
			//默认免打扰的开始结束时间
			DataSave.saveData(DataSave.TIME_FREE_START, "21:00");
			DataSave.saveData(DataSave.TIME_FREE_END, "07:00");

		}
	}

	// 从文件获取信息
	public LoingUserBean getUser_2() {

		// Loaded from storage on first use only; later calls return the cached object.
		if (user == null) {
			user = (LoingUserBean) DataSave.getObjectFromData(DataSave.USER);
		}
		return user;
	}

	/**
	 * Expects a non-null user, since its docId is read. When the docId differs from the saved
	 * DOCTOR_ID, the previous account's groups, patients, schedules and chat messages are wiped
	 * before the new id is saved. For example, saved "15" and new docId 22 give "22" != "15", so
	 * the data is wiped. The user is then persisted, and TOKEN_TIME is set to the current time in
	 * milliseconds.
	 */
	public void setUser(LoingUserBean user) {
		this.user = user;
		String doctorId = DataSave.readData(DataSave.DOCTOR_ID);
		// The docId is joined with "" so it compares as text with the stored string.
		if(!(user.getDocId() + "").equals(doctorId)){
			GroupManagerData.getInstance().setGroupList(null);
            PatientListDao.deltePatient();
            ScheduleDao.delteSchedule();
            ChatMessageDao.delte();
			DataSave.saveData(DataSave.DOCTOR_ID , (user.getDocId() + "")) ;
		}
		// 写入文件
		DataSave.saveObjToData(user, DataSave.USER);
		DataSave.saveData(DataSave.TOKEN_TIME, System.currentTimeMillis());

	}

	public List<YyghYyysVo> getUserList() {

		if (userList == null) {

			userList = (List<YyghYyysVo>) DataSave
					.getObjectFromData(DataSave.USER_LIST);
		}
		return userList;
	}

	public void setUserList(List<YyghYyysVo> userList) {

		this.userList = userList;

		// 写入文件
		DataSave.saveObjToData(userList, DataSave.USER_LIST);

	}

	/**
	 * The cached list is reused only while it was loaded for the same key, which is CONSULT_LIST
	 * followed by did and docId, so switching account reloads it from storage. A missing stored
	 * list becomes a new empty list, so this never returns null.
	 */
	public List<String> getConsultIdList(String did, String docId) {
		String key = DataSave.CONSULT_LIST + did + docId;
		if (consultIdList == null || !key.equals(consultIdKey)) {
			consultIdKey = key;
			consultIdList = (List<String>) DataSave.getObjectFromData(key);
		}
		if (consultIdList == null) {
			consultIdList = new ArrayList<String>();
		}
		return consultIdList;
	}
	/**
	 *@function 删除咨询中的id 
	 *@param  did, docId 账户是否变化处理
	 */
	public void removeConusltId(String consultId , String did, String docId) {
		// Calling getConsultIdList first points consultIdList at this account's list, so the save
		// below writes the list that was just changed.
		getConsultIdList(did, docId).remove(consultId);
		// 写入文件
		DataSave.saveObjToData(consultIdList, DataSave.CONSULT_LIST + did + docId);
	}

	public void setConsultIdList(List<String> consultIdList, String did, String docId) {
		this.consultIdList = consultIdList;
		// Recording the key lets a following getConsultIdList with the same ids return this list
		// without reloading it.
		this.consultIdKey = DataSave.CONSULT_LIST + did + docId;
		// 写入文件
		DataSave.saveObjToData(consultIdList, DataSave.CONSULT_LIST +  did + docId);
	}

	public String getType() {
		if (type == null) {

			type = (String) DataSave.getObjectFromData(DataSave.USER_TYPE);
		}
		return type;
	}

	public void setType(String type) {
		this.type = type;
		DataSave.saveObjToData(type, DataSave.USER_TYPE);
	}

	public boolean isPatientFriendListIsChange() {
		return patientFriendListIsChange;
	}

	public void setPatientFriendListIsChange(boolean patientFriendListIsChange) {
		this.patientFriendListIsChange = patientFriendListIsChange;
	}

	 /**
     *function 上传推送id给后台
     */
    public void uploadingPushId() {

        // Nothing is sent until the push client id has been stored in cid.
        if (!TextUtils.isEmpty(cid)) {    //!!!!必须保证这个值有效
            PushNetsouce netSource = new PushNetsouce();
            // Both callbacks only log the code and cid; the upload result is not used further.
            netSource.setListener(new NetSourceListener<PushData>() {
                @Override
                public void sendMessage(int what, PushData t) {
                    DLog.e("推送id上传成功：" + what, cid + "");
                }

                @Override
                public void sendMessage(int what, PushData t, String msg) {
                    DLog.e("推送id上传成功：" + what, cid + "");
                }
            });
            // Uses the TOKEN_AID value when it is set, otherwise TOKEN_DOC; if both are empty, no
            // request is made.
            if (!TextUtils.isEmpty(Constants.getTOKEN_AID())) {
                netSource.token = Constants.getTOKEN_AID();
            } else {
                netSource.token = Constants.getTOKEN_DOC();
            }

            netSource.pushId = cid;
            if (!TextUtils.isEmpty(netSource.token)) {
                netSource.doRequest();
            }

        }
    }
	
	/**
	 * @function 清理token和缓存，并关闭推送
	 * 
	 */
	public void clearToken() {
		Constants.setTOKEN_AID("");
		Constants.setTOKEN_DOC("");
		DataSave.saveData(DataSave.TOKEN_TIME, "");
		clearCache();
		// 关闭推送在不用推送时候可以调用
		PushManager.getInstance().turnOffPush(getApplicationContext());
	}

	/**
	 * Empties the app cache directory; the directory itself stays when it had contents, as
	 * described at deleteAll. It also drops the two WebView database files.
	 */
	public void clearCache() {
		File cacheDir = getApplicationContext().getCacheDir();
		if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
			deleteAll(cacheDir);
		}
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
	}

	public void deleteFile() {
		// 图片缓存
		File imageCahce = new File(FileUtil.getImageCachePathPrivate());
		if (imageCahce != null && imageCahce.exists() && imageCahce.isDirectory()) {
			deleteAll(imageCahce);
		}
		imageCahce = new File(FileUtil.getImageCachePathPublic());
		if (imageCahce != null && imageCahce.exists() && imageCahce.isDirectory()) {
			deleteAll(imageCahce);
		}
		// 音频缓存
		File vociceCahce = new File(FileUtil.getVoiceCacheFilePath());
		if (vociceCahce != null && vociceCahce.exists()
				&& vociceCahce.isDirectory()) {
			deleteAll(vociceCahce);
		}
	}

	/**
	 * Recursive delete: a file or an empty directory is deleted outright. For a non-empty
	 * directory, each child is emptied by recursion and then deleted, but f itself is kept.
	 * Example: with cache/a/b.txt, deleteAll(cache) calls deleteAll(a), which deletes b.txt; a is
	 * then deleted, and cache remains.
	 */
	public static void deleteAll(File f) {
		if (!f.isFile() && f.list().length != 0) {
			for (File s : f.listFiles()) {
				deleteAll(s);
				s.delete();
			}
		} else {
			f.delete();
		}
	}

}
