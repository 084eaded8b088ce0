package com.common.net;

public class AbstractNetData {
	/** 协议消息头 */
	public String clientStr;

	/** 返回码，"0" 为成功 */
	public String code;

	/** 返回友好提示 */
	public String msg;

	/** 执行结果 */
	public boolean succ;

}
