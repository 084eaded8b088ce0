/*
 * Holds basic hospital descriptors as Strings: id, full name, short name, alias, address, grade,
 * nature, category and description. The object is bound from JSON with unknown keys skipped, and
 * null fields are omitted when written. Every accessor is a direct get or set with no default, so
 * any property absent from the response stays null.
 */
package com.pellevo.hospital.net.parameters.result;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 医院基本信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HospitalBean implements Serializable {


    /**
     * Keep this value unless the serialized form changes incompatibly. Java serialization rejects
     * instances written under a different value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 医院id
     */
    private String yyid;
    /*
     * 医院名称
     */
    private String yymc;
    /*
     *医院简称 */
    private String yyjc;
    /*
     *医院别名 */
    private String yybm;
    /*
     *医院地址 */
    private String yydz;
    /*
     *医院等级 */
    private String yydj;
    /*
     *医院性质 */
    private String yyxz;
    /*
     *医院类别 */
    private String yyld;
    /*
     *医院描述 */
    private String yyms;

    /**
     * Accessor order differs from field order. Order has no effect on JSON binding.
     */
    public String getYybm() {
        return yybm;
    }

    public void setYybm(String yybm) {
        this.yybm = yybm;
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

    public String getYyid() {
        return yyid;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }

    public String getYyjc() {
        return yyjc;
    }

    public void setYyjc(String yyjc) {
        this.yyjc = yyjc;
    }

    public String getYymc() {
        return yymc;
    }

    public void setYymc(String yymc) {
        this.yymc = yymc;
    }

    public String getYyld() {
        return yyld;
    }

    public void setYyld(String yyld) {
        this.yyld = yyld;
    }

    public String getYyms() {
        return yyms;
    }

    public void setYyms(String yyms) {
        this.yyms = yyms;
    }

    public String getYyxz() {
        return yyxz;
    }

    public void setYyxz(String yyxz) {
        this.yyxz = yyxz;
    }

}
