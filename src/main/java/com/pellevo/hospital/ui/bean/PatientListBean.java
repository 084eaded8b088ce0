/*
 * Serializable holder for two patient lists (in consultation and starred) and two counts for
 * starred and not-yet-received patients, each starting at zero.
 */
package com.pellevo.hospital.ui.bean;

import com.pellevo.hospital.net.parameters.result.DocPatientVo;

import java.io.Serializable;
import java.util.List;

public class PatientListBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public List<DocPatientVo> list; //问诊中
	public List<DocPatientVo> liststar; //星标
	
	/*添加字段用于记录数量*/
	public int starCount = 0; //添加星标病人的数量
	public int untreated = 0; //未接待病人
	

}
