package com.pellevo.hospital.ui.bean;

/**
 * One cell of the outpatient-time grid (MZGridAdapter).
 */
public class CZModel {

	private String name;

	public CZModel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
