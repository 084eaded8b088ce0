package com.umeng.socialize;

/**
 * Stand-in for the Umeng social SDK's PlatformConfig (com.umeng.socialize): the stand-in sends
 * nothing, so it needs no WeChat keys.
 */
public class PlatformConfig {

	public static void setWeixin(String id, String secret) {
	}
}
