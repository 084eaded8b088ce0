/*
 * Holds one hospital entry for lists and search results as a Serializable bean mapped by Jackson.
 * Unknown JSON keys are skipped, and null fields are omitted on write. Besides raw codes and ids,
 * it carries resolved display names for level, type and areas, an overall hosRate with its rating
 * breakdown, a nested YyghYyxxFs and a favourite id. SearchHospitalAdapter reads yymc, yydjmc,
 * hosRate and yytp from it. No field has a default, so every value missing from the JSON is null.
 */
package com.pellevo.hospital.demonstration.bean;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * ignoreUnknown lets reading succeed when the JSON has keys not declared here; NON_NULL drops
 * unset fields on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HospitalListResult implements Serializable {

	private String yyid;

	private String yymc;

	private String yyjc;

	private String yyms;

	private String yydz;

	private String yydj;

	private String yyxz;

	private String yylb;

	private String gkdh;

	private String gwdz;

	/**
	 * With Jackson's default settings a Date is written as epoch milliseconds, and a JSON number
	 * is read back the same way.
	 */
	private Date gxsj;

	/**
	 * Boxed Short, so it may be null; values must fit in 16 bits.
	 */
	private Short yyzt;

	/**
	 * Boxed Integer; null when the JSON omits it.
	 */
	private Integer xsxh;

	private String srm;

	private String yybm;

	private String isCmcc;

	private Date jrsj;

	private String spHosId;

	private String spId;

	private String apiType;

	private String cityAreaId;

	private String provinceAreaId;

	private String regionAreaId;

	private String yytp;

	/**
	 * Kept as a String, so no numeric parsing happens here; a JSON number arriving for it is read
	 * as its text.
	 */
	private String bookCount;

	private String treebearId;

	/**
	 * Shown by SearchHospitalAdapter through string concatenation, so 4.0 displays as "4.0", while
	 * null displays as 未知.
	 */
	private Double hosRate;

	/**
	 * A nested object that Jackson maps through YyghYyxxFs's own properties; it is null when
	 * absent.
	 */
	private YyghYyxxFs fs;

	/**
	 * Boxed Long, so check for null before unboxing.
	 */
	private Long favHosId; // 收藏医院

	// 医院等级名称
	private String yydjmc;

	// 医院性质名称
	private String yyxzmc;
	
	// 城市名字
	private String cityAreaName;
	// 省、自治区名字
	private String provinceAreaName;
	// 地区（直辖市）名字
	private String regionAreaName;
	
	// 医院评分详细信息
	private Double rateManner;// 服务态度
	/**
	 * The breakdown fields are independent: nothing here derives hosRate from them or ties them to
	 * rateCount, and each can be null on its own.
	 */
	private Double rateEffect;// 疗效评估
	private Double rateCost;// 就诊费用
	private Integer rateCount;// 参与评分人数
	
	/**
	 * Each accessor below reads or writes only its own field, with no validation, conversion or
	 * copying.
	 */
	public String getYyid() {
		return yyid;
	}

	public void setYyid(String yyid) {
		this.yyid = yyid;
	}

	public String getYymc() {
		return yymc;
	}

	public void setYymc(String yymc) {
		this.yymc = yymc;
	}

	public String getYyjc() {
		return yyjc;
	}

	public void setYyjc(String yyjc) {
		this.yyjc = yyjc;
	}

	public String getYyms() {
		return yyms;
	}

	public void setYyms(String yyms) {
		this.yyms = yyms;
	}

	public String getYydz() {
		return yydz;
	}

	public void setYydz(String yydz) {
		this.yydz = yydz;
	}

	public String getYydj() {
		return yydj;
	}

	public void setYydj(String yydj) {
		this.yydj = yydj;
	}

	public String getYyxz() {
		return yyxz;
	}

	public void setYyxz(String yyxz) {
		this.yyxz = yyxz;
	}

	public String getYylb() {
		return yylb;
	}

	public void setYylb(String yylb) {
		this.yylb = yylb;
	}

	public String getGkdh() {
		return gkdh;
	}

	public void setGkdh(String gkdh) {
		this.gkdh = gkdh;
	}

	public String getGwdz() {
		return gwdz;
	}

	public void setGwdz(String gwdz) {
		this.gwdz = gwdz;
	}

	public Date getGxsj() {
		return gxsj;
	}

	public void setGxsj(Date gxsj) {
		this.gxsj = gxsj;
	}

	public Short getYyzt() {
		return yyzt;
	}

	public void setYyzt(Short yyzt) {
		this.yyzt = yyzt;
	}

	public Integer getXsxh() {
		return xsxh;
	}

	public void setXsxh(Integer xsxh) {
		this.xsxh = xsxh;
	}

	public String getSrm() {
		return srm;
	}

	public void setSrm(String srm) {
		this.srm = srm;
	}

	public String getYybm() {
		return yybm;
	}

	public void setYybm(String yybm) {
		this.yybm = yybm;
	}

	public String getIsCmcc() {
		return isCmcc;
	}

	public void setIsCmcc(String isCmcc) {
		this.isCmcc = isCmcc;
	}

	public Date getJrsj() {
		return jrsj;
	}

	public void setJrsj(Date jrsj) {
		this.jrsj = jrsj;
	}

	public String getSpHosId() {
		return spHosId;
	}

	public void setSpHosId(String spHosId) {
		this.spHosId = spHosId;
	}

	public String getSpId() {
		return spId;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

	public String getApiType() {
		return apiType;
	}

	public void setApiType(String apiType) {
		this.apiType = apiType;
	}

	public String getCityAreaId() {
		return cityAreaId;
	}

	public void setCityAreaId(String cityAreaId) {
		this.cityAreaId = cityAreaId;
	}

	public String getProvinceAreaId() {
		return provinceAreaId;
	}

	public void setProvinceAreaId(String provinceAreaId) {
		this.provinceAreaId = provinceAreaId;
	}

	public String getRegionAreaId() {
		return regionAreaId;
	}

	public void setRegionAreaId(String regionAreaId) {
		this.regionAreaId = regionAreaId;
	}

	public String getYytp() {
		return yytp;
	}

	public void setYytp(String yytp) {
		this.yytp = yytp;
	}

	public String getBookCount() {
		return bookCount;
	}

	public void setBookCount(String bookCount) {
		this.bookCount = bookCount;
	}

	public String getTreebearId() {
		return treebearId;
	}

	public void setTreebearId(String treebearId) {
		this.treebearId = treebearId;
	}

	/**
	 * May return null; callers that unbox it must check first, as SearchHospitalAdapter does.
	 */
	public Double getHosRate() {
		return hosRate;
	}

	public void setHosRate(Double hosRate) {
		this.hosRate = hosRate;
	}

	public YyghYyxxFs getFs() {
		return fs;
	}

	public void setFs(YyghYyxxFs fs) {
		this.fs = fs;
	}

	public Long getFavHosId() {
		return favHosId;
	}

	public void setFavHosId(Long favHosId) {
		this.favHosId = favHosId;
	}

	public String getCityAreaName() {
		return cityAreaName;
	}

	public void setCityAreaName(String cityAreaName) {
		this.cityAreaName = cityAreaName;
	}

	public String getProvinceAreaName() {
		return provinceAreaName;
	}

	public void setProvinceAreaName(String provinceAreaName) {
		this.provinceAreaName = provinceAreaName;
	}

	public String getRegionAreaName() {
		return regionAreaName;
	}

	public void setRegionAreaName(String regionAreaName) {
		this.regionAreaName = regionAreaName;
	}

	public Double getRateManner() {
		return rateManner;
	}

	public void setRateManner(Double rateManner) {
		this.rateManner = rateManner;
	}

	public Double getRateEffect() {
		return rateEffect;
	}

	public void setRateEffect(Double rateEffect) {
		this.rateEffect = rateEffect;
	}

	public Double getRateCost() {
		return rateCost;
	}

	public void setRateCost(Double rateCost) {
		this.rateCost = rateCost;
	}

	public Integer getRateCount() {
		return rateCount;
	}

	public void setRateCount(Integer rateCount) {
		this.rateCount = rateCount;
	}

	/**
	 * Read by SearchHospitalAdapter, which sets the level text only when this value is non-empty.
	 */
	public String getYydjmc() {
		return yydjmc;
	}

	public void setYydjmc(String yydjmc) {
		this.yydjmc = yydjmc;
	}

	public String getYyxzmc() {
		return yyxzmc;
	}

	public void setYyxzmc(String yyxzmc) {
		this.yyxzmc = yyxzmc;
	}
}
