/*
 * Holds one doctor's schedule entry, keyed by the hyrq string, with morning and afternoon slot
 * totals, remaining counts, status and mode codes, a fee, and department, hospital and doctor
 * details. Jackson fills it from JSON, skipping unknown properties, and writes it back without
 * null properties. Most numeric fields are primitive int, so they default to 0 and are always
 * written, and an absent value looks the same as a real zero. The rating score and the comment
 * count are held as text, so any numeric use needs parsing.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL affects only the String and Long fields here; the int fields can never be null and so
 * are never omitted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class WsScheme implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String, so no date parsing or format check happens when the value is set or
     * deserialized.
     */
    private String hyrq;		/**	互联日期**/
    private int xqxh;				/**	周期序号**/
    /**
     * The morning total pairs with swsyhy for the morning remaining count, and the afternoon pair
     * is xwhy and xwsyhy. Nothing in this class checks that a remaining count stays within its
     * total.
     */
    private int swhy;             /**上午数量**/
    private int xwhy;             /**下午数量**/
    private int swsyhy;        /**上午剩余数量**/
    private int xwsyhy;        /**下午剩余数量**/
    /**
     * A whole-number fee, so fractional amounts cannot be represented.
     */
    private int ghf;            /**挂号费**/
    private int swpbzt;          /**上午班次状态**/
    private int xwpbzt;          /**下午班次状态**/
    private String ysid;           /**医生ID**/
    private String ksid;           /**科室ID**/
    private String ksmc;           /**科室名称**/
    private int swdsfs;          /**上午脱色方式**/
    private int xwdsfs;          /**下午脱色方式**/
    private String qhdz;           /**取号地址**/
    private String ysxb;           /**多点执业医生性别**/
    private String yymc;           /**多点执业医院名称**/
    private String yyid;           /**多点执业医院ID**/
    private String score;          /**评分**/
    private String count;           /**评论数量**/
    private String ysxm;            /**医生姓名**/
    private String yszc;            /**医生职称**/
    /**
     * The hospital-side schedule id is a String while the system schedule id below is a Long. They
     * are separate identifiers, and neither is derived from the other here.
     */
    private String yypbid;          /**医院排班ID**/
    private Long pbid;                /**系统排班ID**/

    /**
     * Returns null when pbid was never set, because the field is a boxed Long rather than an int.
     * With NON_NULL, the property is then left out of the output.
     */
    public Long getPbid() {
        return pbid;
    }

    public void setPbid(Long pbid) {
        this.pbid = pbid;
    }

    public String getYypbid() {
        return yypbid;
    }

    public void setYypbid(String yypbid) {
        this.yypbid = yypbid;
    }

    public String getYsxm() {
        return ysxm;
    }

    public void setYsxm(String ysxm) {
        this.ysxm = ysxm;
    }

    public String getYszc() {
        return yszc;
    }

    public void setYszc(String yszc) {
        this.yszc = yszc;
    }

    public String getHyrq() {
        return hyrq;
    }

    public void setHyrq(String hyrq) {
        this.hyrq = hyrq;
    }

    public int getXqxh() {
        return xqxh;
    }

    public void setXqxh(int xqxh) {
        this.xqxh = xqxh;
    }

    public int getSwhy() {
        return swhy;
    }

    public void setSwhy(int swhy) {
        this.swhy = swhy;
    }

    public int getXwhy() {
        return xwhy;
    }

    public void setXwhy(int xwhy) {
        this.xwhy = xwhy;
    }

    public int getSwsyhy() {
        return swsyhy;
    }

    public void setSwsyhy(int swsyhy) {
        this.swsyhy = swsyhy;
    }

    public int getXwsyhy() {
        return xwsyhy;
    }

    public void setXwsyhy(int xwsyhy) {
        this.xwsyhy = xwsyhy;
    }

    public int getGhf() {
        return ghf;
    }

    public void setGhf(int ghf) {
        this.ghf = ghf;
    }

    public int getSwpbzt() {
        return swpbzt;
    }

    public void setSwpbzt(int swpbzt) {
        this.swpbzt = swpbzt;
    }

    public int getXwpbzt() {
        return xwpbzt;
    }

    public void setXwpbzt(int xwpbzt) {
        this.xwpbzt = xwpbzt;
    }

    public String getYsid() {
        return ysid;
    }

    public void setYsid(String ysid) {
        this.ysid = ysid;
    }

    public String getKsid() {
        return ksid;
    }

    public void setKsid(String ksid) {
        this.ksid = ksid;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public int getSwdsfs() {
        return swdsfs;
    }

    public void setSwdsfs(int swdsfs) {
        this.swdsfs = swdsfs;
    }

    public int getXwdsfs() {
        return xwdsfs;
    }

    public void setXwdsfs(int xwdsfs) {
        this.xwdsfs = xwdsfs;
    }

    public String getQhdz() {
        return qhdz;
    }

    public void setQhdz(String qhdz) {
        this.qhdz = qhdz;
    }

    public String getYsxb() {
        return ysxb;
    }

    public void setYsxb(String ysxb) {
        this.ysxb = ysxb;
    }

    public String getYymc() {
        return yymc;
    }

    public void setYymc(String yymc) {
        this.yymc = yymc;
    }

    public String getYyid() {
        return yyid;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Static, so Jackson does not map it as a property and it never appears in the JSON.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
