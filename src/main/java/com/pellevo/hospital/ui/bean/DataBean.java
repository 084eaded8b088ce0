/*
 * Mutable holder of a date, time, type and two flags; index defaults to -1.
 */
package com.pellevo.hospital.ui.bean;

public class DataBean {
	public int date;
	public String time;
	public int type;
	public boolean isSelect;
	public int index = -1;
	public boolean isMatter;
}
