/*
 * Defines the SQLite schema for the patient list table: a create statement, drop statements for
 * the current and the older table name, one constant per column name, and a zero-based column
 * position for each column. The I_ positions count up in exactly the order the columns appear in
 * SQL_CREATE_TABLE, so they only line up with a cursor that returns every column in table order,
 * such as a query with a null projection. Adding or moving a column means changing both the create
 * string and the I_ chain at the same place.
 */
package com.pellevo.hospital.db.creation.patient;

/**
 * 我的患者
 */

public class PatientListTab {

    public static final String TABLE_NAME = "patients2";
    /**
     * Thirty-two columns in total; patId is an INTEGER primary key with AUTOINCREMENT, so SQLite
     * generates it when an insert leaves it out, compliance is INTEGER, and every other column is
     * TEXT.
     */
    public static final String SQL_CREATE_TABLE = "create table if not exists " + TABLE_NAME + "(" +
            "dpid TEXT"+","+
            "did TEXT"+","+
            "docId TEXT"+","+
            "hosId TEXT"+","+
            "patId INTEGER primary key AUTOINCREMENT"+","+
            "patAge TEXT"+","+
            "regInfo TEXT"+","+
            "status TEXT"+","+
            "reason TEXT"+","+
            "groupId TEXT"+","+
            "star TEXT"+","+
            "yhxm TEXT"+","+
            "yhxb TEXT"+","+
            "sjhm TEXT"+","+
            "faceUrl TEXT"+","+
            "groupName TEXT"+","+
            "cityAreaId TEXT"+","+
            "cityAreaName TEXT"+","+
            "villageName TEXT"+","+
            "orders TEXT"+","+
            "compliance INTEGER"+","+
            "villageId TEXT"+","+
            "build TEXT"+","+
            "unit TEXT"+","+
            "room TEXT"+","+
            "remarks TEXT"+","+
            "dlsj TEXT"+","+
            "createTime TEXT"+","+
            "ageGroup TEXT"+","+
            "regTime TEXT"+","+
            "remarkName TEXT"+","+
            "pingyingName TEXT"+")";


    //旧版数据库表名
    public static final String TABLE_NAME_ODL = "patient_new";
    /**
     * Both drop statements use "if exists", so they do not fail when the table has never been
     * created.
     */
    public static final String SQL_DELETE_TABLE = "drop table if exists " + TABLE_NAME;
    public static final String SQL_DELETE_TABLE_ODL = "drop table if exists " + TABLE_NAME_ODL;

    static final int versions = 2;

    public static final String dpid = "dpid";//唯一id
    public static final String did = "did";
    public static final String docId = "docId";//医生ID
    public static final String hosId = "hosId";//hosId
    public static final String patId = "patId";//患者ID
    public static final String patAge = "patAge";//患者年龄
    public static final String regInfo = "regInfo";//登记信息
    public static final String status = "status";//会员状态
    public static final String reason = "reason";
    public static final String groupId = "groupId";
    public static final String star = "star";//关注
    public static final String yhxm = "yhxm";//患者姓名
    public static final String yhxb = "yhxb";//患者性别
    public static final String sjhm = "sjhm";//手机号码
    public static final String faceUrl = "faceUrl";//头像
    public static final String groupName = "groupName";//分组名称
    public static final String cityAreaId = "cityAreaId";//地址id;
    /**
     * The constant is named address, but the SQL column it names is cityAreaName.
     */
    public static final String address = "cityAreaName";//地址;
    public static final String villageName = "villageName";//小区名
    public static final String villageId = "villageId";//小区id
    /**
     * The column is spelled "orders" because ORDER is an SQL keyword and could not be used as a
     * bare column name.
     */
    public static final String order = "orders";//居民表排序字段
    public static final String compliance = "compliance";//依从性计算得分
    public static final String build = "build";// 楼栋号
    public static final String unit = "unit";// 单元号
    public static final String room = "room";// 房间号
    public static final String remarks = "remarks";//备注
    public static final String dlsj = "dlsj";//登录时间
    public static final String createTime = "createTime";//创建时间
    public static final String ageGroup = "ageGroup" ;//年龄段
    public static final String regTime = "regTime" ;//登记时间
    public static final String remarkName = "remarkName" ;//备注名
    public static final String pingyingName = "pingyingName" ;//拼音名字

    /**
     * Positions are not final; each is one more than the one before, giving dpid 0, patId 4, yhxm
     * 11, sjhm 13 and so on.
     */
    public static int I_dpid = 0;
    public static int I_did = I_dpid+1;
    public static int I_docId = I_did+1;
    public static int I_hosId = I_docId+1;
    public static int I_patId = I_hosId+1;
    public static int I_patAge = I_patId+1;
    public static int I_regInfo = I_patAge+1;
    public static int I_status = I_regInfo+1;
    public static int I_reason = I_status+1;
    public static int I_groupId = I_reason+1;
    public static int I_star = I_groupId+1;
    public static int I_yhxm = I_star+1;
    public static int I_yhxb = I_yhxm+1;
    public static int I_sjhm = I_yhxb+1;
    public static int I_faceUrl = I_sjhm+1;
    public static int I_groupName = I_faceUrl+1;
    public static int I_cityAreaId = I_groupName+1;
    /**
     * Position 17 is the cityAreaName column, reached through the address name.
     */
    public static int I_address = I_cityAreaId+1;
    public static int I_villageName = I_address+1;
    public static int I_order = I_villageName+1;
    public static int I_compliance = I_order+1;
    public static int I_villageId = I_compliance+1;
    public static int I_build = I_villageId+1;
    public static int I_unit = I_build+1;
    public static int I_room = I_unit+1;
    public static int I_remarks = I_room+1;
    public static int I_dlsj = I_remarks+1;
    public static int I_createTime = I_dlsj+1;
    public static int I_ageGroup = I_createTime + 1;
    public static int I_regTime = I_ageGroup + 1;
    public static int I_remarkName = I_regTime + 1;
    /**
     * Last position, 31, which is the 32nd column, pingyingName, in the create statement.
     */
    public static int I_pingyinName = I_remarkName + 1;

}
