/*
 * Integer codes for the chat Handler: 0 to 8 cover text, images, voice and picker requests; 9 and
 * 10 start uploads; 11 and 12 report finished uploads; 13 to 17 are errors; 18 resends a message;
 * 19 to 21 cover loading the history list. Every value must stay distinct, because Manager uses
 * them as case labels in a single switch.
 */
package com.pellevo.hospital.ui.chat;

public class ChatConstant {
	
	/**发送文字*/
	public static final int CHAN_SEND_OTHER = 0;
	
	/**同步数据*/
	public static final int CHAN_SEND_MSG = 1;
	
	/**选取图片*/
	public static final int CHAN_GET_IMAGE = 2;
	
	/**发送图片*/
	public static final int CHAN_SEND_IMAGE = 3;
	
	/**
	 * Manager passes 2, 4, 5, 6 and 7 to its NotificationObtain. Code 8 carries a voice file name
	 * in obj and its length in arg1.
	 */
	public static final int CHAN_GET_OFFICE_TIME = 4;
	public static final int CHAN_GET_VISIT = 5;
	public static final int CHAN_GET_ESSAY = 6;
	public static final int CHAN_GET_ADVICE = 7;
	public static final int CHAN_GET_VOICE = 8;
	
	
	/**7牛相关*/
	public static final int CHAN_SEND_VOICE_TO7N = 9;
	/**
	 * The two upload codes carry different payloads: 9 carries a UserMessageVo and 10 a path
	 * string.
	 */
	public static final int CHAN_SEND_IMAGE_TO7N = 10;
	
	/*图片、语音已上传*/
	public static final int CHAN_SERVE_IMAGE_UP = 11;
	/**
	 * Posted by Chat7NManger's upload callback, with the message bean in obj, and then sent on to
	 * the server.
	 */
	public static final int CHAN_SERVE_VOICE_UP = 12;
	
	/**7牛错误*/
	public static final int CHAN_ERROR_7N_IMAGE = 13;
	public static final int CHAN_ERROR_7N_VOICE = 14;
	
	/**服务器错误*/
	public static final int CHAN_ERROR_SERVE_MSG = 15;
	public static final int CHAN_ERROR_SERVE_IMAGE = 16;
	public static final int CHAN_ERROR_SERVE_VOICE = 17;
	
	/**补传*/
	public static final int CHAN_REST_UP = 18;
	
	/**请求列表*/
	public static final int CHAN_LIST_LOAD = 19;
	/**请求列表失败*/
	public static final int CHAN_LIST_ERROR = 20;
	/**请求列表成功*/
	public static final int CHAN_LIST_SUCCED = 21;
	
}
