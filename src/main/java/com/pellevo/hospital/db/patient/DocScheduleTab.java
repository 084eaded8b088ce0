/*
 * Describes the docSchedule table that ScheduleCalendarDao reads and writes. It holds the
 * column-name constants, the SQL that creates and drops the table, and a zero-based position for
 * each column. Those positions let a cursor from an all-column query be read by index. Every
 * position is one more than the one before it, so they must keep the same order as the columns in
 * SQL_CREATE_TABLE.
 */
package com.pellevo.hospital.db.patient;

public class DocScheduleTab {

    public static final String TABLE_NAME = "docSchedule";

    public static final String scheduleId = "scheduleId";
    public static final String did = "did";
    public static final String docId = "docId";
    public static final String hosId = "hosId";
    public static final String patId = "patId";
    public static final String scheduleTime = "scheduleTime";
    public static final String schContent = "schContent";
    public static final String patName = "patName";
    public static final String sStatus = "sStatus";
    public static final String pushDoc = "pushDoc";
    public static final String pushPat = "pushPat";
    public static final String head = "head";
    public static final String time = "time";

    /**
     * scheduleId is the only INTEGER column and is the autoincrement primary key, so an explicit
     * scheduleId given on insert is kept, and a repeated one conflicts. All other values, numeric
     * ids included, are stored as TEXT. Because of "if not exists", running this against an
     * existing table leaves its old schema in place.
     */
    public static final String SQL_CREATE_TABLE = "create table if not exists "
            + TABLE_NAME + "(" + scheduleId + " INTEGER primary key AUTOINCREMENT,"
            + did + " TEXT," + docId + " TEXT,"
            + hosId + " TEXT," + patId + " TEXT,"
            + scheduleTime + " TEXT," + schContent + " TEXT," + patName + " TEXT,"
            + sStatus + " TEXT," + pushDoc + " TEXT," + pushPat + " TEXT,"
            + head + " TEXT," + time + " TEXT)";

    public static final String SQL_DELETE_TABLE = "drop table if exists "
            + TABLE_NAME;

    /**
     * With a null projection, a query returns columns in create order, so I_scheduleId is 0 and
     * I_TIME works out to 12. Adding a column anywhere but the end shifts every later index, and
     * setBean would then read the wrong columns.
     */
    public static int I_scheduleId = 0; // 排班id
    public static int I_did = I_scheduleId + 1;// 服务关系id
    public static int I_docId = I_did + 1;// 医生id
    public static int I_hosId = I_docId + 1;// 医院id
    public static int I_patId = I_hosId + 1;// 患者id
    public static int I_scheduleTime = I_patId + 1;// 排班日期
    public static int I_schContent = I_scheduleTime + 1;// 内容
    public static int I_patName = I_schContent + 1;// 患者姓名
    public static int I_sStatus = I_patName + 1;// 状态
    public static int I_pushDoc = I_sStatus + 1;// 是否医生推送
    public static int I_pushPat = I_pushDoc + 1;// 是否患者推送
    public static int I_HEAD = I_pushPat + 1;//头像
    public static int I_TIME = I_HEAD + 1;//时间
}
