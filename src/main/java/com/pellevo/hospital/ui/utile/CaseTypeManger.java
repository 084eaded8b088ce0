/*
 * Maps record-type tags to title string resources through two parallel arrays indexed 0 to 4, held
 * in one lazily created instance.
 */
package com.pellevo.hospital.ui.utile;

import cn.hztywl.ddysys.R;

public class CaseTypeManger {

	private static CaseTypeManger caseTypeManger;
	private int[] titles = { 
			R.string.show_user_doctor, 
			R.string.show_user_test, 
			R.string.show_user_recipe,
			R.string.show_user_treat, 
			R.string.show_user_state };
	private String[] tags = { "MZ", "JY", "CF", "FY", "BQ" };

	public static CaseTypeManger getInstance() {
		if (caseTypeManger == null) {
			caseTypeManger = new CaseTypeManger();
		}
		return caseTypeManger;
	}
	public int[] getTitles(){
		return titles;
	}

	public String getTag(int key) {
		return tags[key];
	}

	public int getTitle(int key) {
		return titles[key];
	}

	/**
	 * An unknown tag falls back to index 0, so "XX" gets the same title as "MZ"; "CF" gives key 2
	 * and titles[2]. A null type throws, as does an out-of-range key in getTag or getTitle.
	 */
	public int getTypeName(String type) {
		int key = 0;
		if (type.equals("MZ")) {
			key = 0;
		}
		if (type.equals("JY")) {
			key = 1;
		}
		if (type.equals("CF")) {
			key = 2;
		}
		if (type.equals("FY")) {
			key = 3;
		}
		if (type.equals("BQ")) {
			key = 4;
		}
		return titles[key];
	}
}
