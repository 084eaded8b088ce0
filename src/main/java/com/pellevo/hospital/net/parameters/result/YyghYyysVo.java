package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unknown JSON keys are ignored and null fields are omitted on output. Every field is a reference
 * type, so anything unset, including the counters, is missing from the JSON rather than written as
 * 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class YyghYyysVo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * did and docId are separate ids of different types. did is the platform table's Long primary
	 * key; docId is the Integer id in the system doctor table.
	 */
	private Long did;  				//医生平台id  ,数据表主键id
	private Integer docId;			//系统医生表id
	private String hosId;			//医院id
	private String hosName;			//医院名称
	/**
	 * Integer here, while UserRateVo keeps deptId as Long, so moving the value between the two
	 * needs a conversion.
	 */
	private Integer deptId;			// HIS科室Id
	private String deptName;		//HIS科室名称
	private String deptCode; 		//科室编码
	
	/**
	 * Jackson derives the JSON key from the accessor names getdName/setdName, giving "dName".
	 * Renaming them to getDName/setDName would change the key to "dname" and break existing
	 * clients. The same holds for dSex, dFaceUrl and dQrcodeUrl.
	 */
	private String dName;			//医生名称
	private String dSex;			//医生性别
	private String dFaceUrl;	  	//医生头像
	private String dQrcodeUrl;		//医生二维码
	private String ysjs; 			//医生介绍
	private String yszc; 			//医生职称
	/**
	 * The education level is a digit string from "1" to "7", not a number, and no range check is
	 * done here.
	 */
	private String ysxl;			//医生学历 1：高中以下 | 2：高中 | 3: 大专 | 4：本科 | 5：硕士 | 6：博士 | 7：博士以上
	/**
	 * Holds JSON array text as a plain String. It is written out as a quoted string, not a nested
	 * array, so readers must parse it again. An actual array in the input will not bind to this
	 * field.
	 */
	private String ysjl; 			//医生经历（String类型jason数组）
	private String goodat; 			//擅长
	private String zzsj; 			//坐诊时间
	private String zzsjms; 			//坐诊时间描述
	//统计
	private Integer orderCount; 		//预约单总量
	/**
	 * These counters are boxed and, unlike UserRateVo.getRateCount, have no zero default, so an
	 * unset counter is null.
	 */
	private Integer consultCount; 		//问诊总量
	private Integer messageCount; 		//随访总量
	private Integer articleCount; 		//文章总量
	private Integer applyCount; 		//转诊申请总量
	private Integer patientCount; 		//就诊人总量
	
	/**
	 * 获取科室编码
	 * @return
	 */
	public String getDeptCode() {
		return deptCode;
	}
	
	/**
	 * 设置科室编码
	 * @param deptCode
	 */
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	
	/**
	 * 获取平台医生id
	 * @return
	 */
	public Long getDid() {
		return did;
	}

	/**
	 * 设置平台医生id
	 * @param did
	 */
	public void setDid(Long did) {
		this.did = did;
	}

	/**
	 * 获取系统医生id
	 * @return
	 */
	public Integer getDocId() {
		return docId;
	}

	/**
	 * 设置系统医生id
	 * @param docId
	 */
	public void setDocId(Integer docId) {
		this.docId = docId;
	}

	/**
	 * 获取医院id
	 * @return
	 */
	public String getHosId() {
		return hosId;
	}

	/**
	 * 设置医院id
	 * @param hosId
	 */
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	/**
	 * 获取医院名称
	 * @return
	 */
	public String getHosName() {
		return hosName;
	}
	
	/**
	 * 设置医院名称
	 * @param hosName
	 */
	public void setHosName(String hosName) {
		this.hosName = hosName;
	}
	
	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	/**
	 * 获取科室名称
	 * @return
	 */
	public String getDeptName() {
		return deptName;
	}

	/**
	 * 设置科室名称
	 * @param deptName
	 */
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	/**
	 * 获取医生姓名
	 * @return
	 */
	public String getdName() {
		return dName;
	}

	/**
	 * 设置医生姓名
	 * @param dName
	 */
	public void setdName(String dName) {
		this.dName = dName;
	}

	/**
	 * 获取医生性别
	 * @return
	 */
	public String getdSex() {
		return dSex;
	}

	/**
	 * 设置医生性别
	 * @param dSex
	 */
	public void setdSex(String dSex) {
		this.dSex = dSex;
	}

	/**
	 * 获取医生简单介绍
	 * @return
	 */
	public String getYsjs() {
		return ysjs;
	}

	/**
	 * 设置医生简单介绍
	 * @param ysjs
	 */
	public void setYsjs(String ysjs) {
		this.ysjs = ysjs;
	}

	/**
	 * 获取医生职称
	 * @return
	 */
	public String getYszc() {
		return yszc;
	}

	/**
	 * 设置医生职称
	 * @param yszc 
	 */
	public void setYszc(String yszc) {
		this.yszc = yszc;
	}

	/**
	 * 获取医生学历
	 * @return
	 */
	public String getYsxl() {
		return ysxl;
	}

	/**
	 * 设置医生学历 
	 * @param ysxl 1：高中以下 | 2：高中 | 3: 大专 | 4：本科 | 5：硕士 | 6：博士 | 7：博士以上
	 */
	public void setYsxl(String ysxl) {
		this.ysxl = ysxl;
	}

	/**
	 * 获取医生经历
	 * @return
	 */
	public String getYsjl() {
		return ysjl;
	}

	/**
	 * 设置医生经历
	 * @param ysjl 需要String类型jason数组
	 */
	public void setYsjl(String ysjl) {
		this.ysjl = ysjl;
	}

	/**
	 * 获取擅长描述
	 * @return
	 */
	public String getGoodat() {
		return goodat;
	}

	/**
	 * 设置擅长描述
	 * @param goodat
	 */
	public void setGoodat(String goodat) {
		this.goodat = goodat;
	}

	
	/**
	 * 获取就诊人数
	 * @return
	 */
	public Integer getPatientCount() {
		return patientCount;
	}

	/**
	 * 设置就诊人数
	 * @param patientCount
	 */
	public void setPatientCount(Integer patientCount) {
		this.patientCount = patientCount;
	}

	/**
	 * 获取转诊申请数
	 * @return
	 */
	public Integer getApplyCount() {
		return applyCount;
	}

	/**
	 * 设置转诊申请数
	 * @param applyCount
	 */
	public void setApplyCount(Integer applyCount) {
		this.applyCount = applyCount;
	}

	/**
	 * 获取文章数
	 * @return
	 */
	public Integer getArticleCount() {
		return articleCount;
	}

	/**
	 * 设置文章数
	 * @param articleCount
	 */
	public void setArticleCount(Integer articleCount) {
		this.articleCount = articleCount;
	}

	/**
	 * 获取随访数
	 * @return
	 */
	public Integer getMessageCount() {
		return messageCount;
	}

	/**
	 * 设置随访数
	 * @param messageCount
	 */
	public void setMessageCount(Integer messageCount) {
		this.messageCount = messageCount;
	}

	/**
	 * 获取问诊数
	 * @return
	 */
	public Integer getConsultCount() {
		return consultCount;
	}

	/**
	 * 设置问诊数
	 * @param consultCount
	 */
	public void setConsultCount(Integer consultCount) {
		this.consultCount = consultCount;
	}

	/**
	 * 获取预约单数
	 * @return
	 */
	public Integer getOrderCount() {
		return orderCount;
	}

	/**
	 * 设置预约单数
	 * @param orderCount
	 */
	public void setOrderCount(Integer orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * 获取医生头像
	 * @return
	 */
	public String getdFaceUrl() {
		return dFaceUrl;
	}

	/**
	 * 设置医生头像
	 * @param dFaceUrl
	 */
	public void setdFaceUrl(String dFaceUrl) {
		this.dFaceUrl = dFaceUrl;
	}

	/**
	 * 获取医生二维码
	 * @return
	 */
	public String getdQrcodeUrl() {
		return dQrcodeUrl;
	}

	/**
	 * 设置医生二维码
	 * @param dQrcodeUrl
	 */
	public void setdQrcodeUrl(String dQrcodeUrl) {
		this.dQrcodeUrl = dQrcodeUrl;
	}

	/**
	 * 获取坐诊时间
	 * @return
	 */
	public String getZzsj() {
		return zzsj;
	}

	/**
	 * 设置坐诊时间
	 * @param zzsj
	 */
	public void setZzsj(String zzsj) {
		this.zzsj = zzsj;
	}

	/**
	 * 获取坐诊时间描述
	 * @return
	 */
	public String getZzsjms() {
		return zzsjms;
	}

	/**
	 * 设置坐诊时间描述
	 * @param zzsjms
	 */
	public void setZzsjms(String zzsjms) {
		this.zzsjms = zzsjms;
	}

	/**
	 * Static, so Jackson ignores it and it never appears in the JSON.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
