package com.umeng.socialize;

/**
 * Stand-in for the Umeng social SDK's Config (com.umeng.socialize): the stand-in has no share
 * editor to open.
 */
public class Config {

	public static boolean OpenEditor = true;
}
