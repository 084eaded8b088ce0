package com.pellevo.hospital.ui.bean;

/**
 * One row of a filter list: its name, a number (stars) and whether it is checked.
 */
public class FilterModel {

	private String name;
	private int num;
	private boolean check;

	public FilterModel(String name, int num, boolean check) {
		this.name = name;
		this.num = num;
		this.check = check;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
