/*
 * Models a department search response for JSON binding with Jackson 1.x. It holds a list of nested
 * Depart entries alongside flat fields for one department and its hospital. Each field is exposed
 * through a getter and setter pair, and Jackson uses that pair to name the JSON property. Both
 * classes implement Serializable, so an instance, list included, can also go through Java object
 * serialization.
 */
package com.pellevo.hospital.demonstration.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * ignoreUnknown lets a response carry fields this class lacks without failing the parse. NON_NULL
 * leaves every null field out when an instance is written back to JSON, so an unset deptPic
 * produces no key at all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SearchDepartResult implements Serializable {
    /**
     * Kept fixed at 1 so serialized copies stay readable; changing it makes earlier serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Public as well as wrapped by getDepartment and setDepartment. Jackson treats both as the
     * single "department" property, and callers can also assign the field directly without going
     * through the setter.
     */
    public List<Depart> department;

    private String deptCode;
    private String deptName;
    private String deptPic;
    private String deptDesc;
    private String hosid;
    private String hosName;


    public List<Depart> getDepartment() {
        return department;
    }

    public void setDepartment(List<Depart> department) {
        this.department = department;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptPic() {
        return deptPic;
    }

    public void setDeptPic(String deptPic) {
        this.deptPic = deptPic;
    }

    public String getDeptDesc() {
        return deptDesc;
    }

    public void setDeptDesc(String deptDesc) {
        this.deptDesc = deptDesc;
    }

    public String getHosid() {
        return hosid;
    }

    public void setHosid(String hosid) {
        this.hosid = hosid;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    /**
     * Static, so Jackson does not treat it as a bean getter and no serialversionuid key appears in
     * the JSON.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Static nested so Jackson can create entries without an enclosing SearchDepartResult. It is
     * Serializable because serializing the outer list would otherwise throw
     * NotSerializableException on the first element. The outer class's Jackson annotations are
     * class level and are not applied to this type.
     */
    public static class Depart implements Serializable {

        private static final long serialVersionUID = 1L;
        private String bzksid; // 标准科室id
        private String kstp; // 科室图片
        private String ksid; // 科室id
        private String deptFavId;

        public String getDeptFavId() {
            return deptFavId;
        }

        public void setDeptFavId(String deptFavId) {
            this.deptFavId = deptFavId;
        }

        private String ksmc; // 科室名称
        private String yyid; // 医院id

        public String getBzksid() {
            return bzksid;
        }

        public void setBzksid(String bzksid) {
            this.bzksid = bzksid;
        }

        // 科室图片
        public String getKstp() {
            return kstp;
        }

        public void setKstp(String kstp) {
            this.kstp = kstp;
        }

        // 科室id
        public String getKsid() {
            return ksid;
        }

        public void setKsid(String ksid) {
            this.ksid = ksid;
        }

        // 科室名称
        public String getKsmc() {
            return ksmc;
        }

        public void setKsmc(String ksmc) {
            this.ksmc = ksmc;
        }

        // 医院id
        public String getYyid() {
            return yyid;
        }

        public void setYyid(String yyid) {
            this.yyid = yyid;
        }

        /**
         * Static like the outer one, so Jackson ignores it as a property.
         */
        public static long getSerialversionuid() {
            return serialVersionUID;
        }

    }
}
