/*
 * Describes the patient_list table that PatientListDao reads and writes. It holds the column
 * names, the create and drop SQL, and zero-based column positions used to read cursor rows by
 * index. Every position is one more than the one before it, following the column order of the
 * create statement. patId is the INTEGER autoincrement primary key, and every other column is
 * TEXT.
 */
package com.pellevo.hospital.db.patient;

public class PatientListTab {

    public static final String TABLE_NAME = "patient_list";

    public static final String dpid = "dpid";
    public static final String did = "did";
    public static final String docId = "docId";
    public static final String hosId = "hosId";
    public static final String patId = "patId";
    public static final String patAge = "patAge";
    public static final String regInfo = "regInfo";
    public static final String status = "status";
    public static final String reason = "reason";
    public static final String groupId = "groupId";
    public static final String star = "star";
    public static final String yhxm = "yhxm";
    public static final String yhxb = "yhxb";
    public static final String sjhm = "sjhm";
    public static final String faceUrl = "faceUrl";
    public static final String groupName = "groupName";
    public static final String cityAreaId = "cityAreaId";

    /**
     * patId is placed fifth yet is the key, so each patId is unique and must be an integer. A row
     * inserted without one gets a generated value. Because of "if not exists", the SQL leaves an
     * existing table's schema unchanged.
     */
    public static final String SQL_CREATE_TABLE = "create table if not exists "
            + TABLE_NAME + "(" + dpid + " TEXT," + did + " TEXT,"
            + docId + " TEXT," + hosId + " TEXT," + patId + " INTEGER primary key AUTOINCREMENT,"
            + patAge + " TEXT," + regInfo + " TEXT," + status + " TEXT,"
            + reason + " TEXT," + groupId + " TEXT,"
            + star + " TEXT," + yhxm + " TEXT," + yhxb + " TEXT,"
            + sjhm + " TEXT," + faceUrl + " TEXT," + groupName + " TEXT," + cityAreaId + " TEXT)";

    public static final String SQL_DELETE_TABLE = "drop table if exists "
            + TABLE_NAME;


    /**
     * These follow the create order, from dpid at 0 to cityAreaId at 16, with patId at 4. A column
     * added before the end shifts every later index used in getList(Cursor).
     */
    public static int I_dpid = 0; // 签约id
    public static int I_did = I_dpid + 1;// 服务关系id
    public static int I_docId = I_did + 1;// 医生id
    public static int I_hosId = I_docId + 1;// 医院id
    public static int I_patId = I_hosId + 1;// 患者id
    public static int I_patAge = I_patId + 1;// 年龄
    public static int I_regInfo = I_patAge + 1;
    public static int I_status = I_regInfo + 1;       // 状态
    public static int I_reason = I_status + 1;
    public static int I_groupId = I_reason + 1;
    public static int I_star = I_groupId + 1;
    public static int I_yhxm = I_star + 1;
    public static int I_yhxb = I_yhxm + 1;
    public static int I_sjhm = I_yhxb + 1;
    public static int I_faceUrl = I_sjhm + 1;
    public static int I_groupName = I_faceUrl + 1;
    public static int I_cityAreaId = I_groupName + 1;
}
