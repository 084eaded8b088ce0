package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's SHARE_MEDIA (com.umeng.socialize.bean): the platforms used.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE
}
