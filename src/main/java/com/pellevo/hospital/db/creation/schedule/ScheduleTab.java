/*
 * Defines the SQLite schema for the schedule table that ScheduleDao reads and writes: a create
 * statement, a drop statement, one constant per column name, and zero-based column positions
 * counted in the same order as the create statement, so the positions match a cursor that returns
 * all columns in table order.
 */
package com.pellevo.hospital.db.creation.schedule;

public class ScheduleTab {

    public static final String TABLE_NAME = "docSchedule_new";
    public static final String TABLE_NAME_OLD = "docSchedule";
    /**
     * scheduleId is an INTEGER primary key with AUTOINCREMENT and the other thirteen columns are
     * TEXT, including time_l, which holds epoch milliseconds written by ScheduleDao.
     */
    public static final String SQL_CREATE_TABLE = "create table if not exists " + TABLE_NAME + "(" +
            "scheduleId INTEGER primary key AUTOINCREMENT" + "," +
            "did TEXT" + "," +
            "docId TEXT" + "," +
            "hosId TEXT" + "," +
            "patId TEXT" + "," +
            "scheduleTime TEXT" + "," +
            "schContent TEXT" + "," +
            "patName TEXT" + "," +
            "sStatus TEXT" + "," +
            "pushDoc TEXT" + "," +
            "pushPat TEXT" + "," +
            "head TEXT" + "," +
            "time TEXT" +","+
            "time_l TEXT" +")";
    public static final String SQL_DELETE_TABLE = "drop table if exists " + TABLE_NAME;
    public static final String scheduleId = "scheduleId";//PRIMARY KEY AUTOINCREMENT
    public static final String did = "did";
    public static final String docId = "docId";
    public static final String hosId = "hosId";
    public static final String patId = "patId";
    public static final String scheduleTime = "scheduleTime";
    public static final String schContent = "schContent";
    public static final String patName = "patName";
    public static final String sStatus = "sStatus";
    public static final String pushDoc = "pushDoc";//个人添加的日程，推送管理
    public static final String pushPat = "pushPat";//个人添加的日程，推送患者
    public static final String head = "head";//头像
    public static final String time = "time";//时间
    public static final String time_l = "time_l";

    /**
     * Positions run from scheduleId 0 to time_l 13; I_HEAD is 11 and I_TIME, read by
     * ScheduleDao.getTime, is 12.
     */
    public static int I_scheduleId = 0;
    public static int I_did = I_scheduleId + 1;
    public static int I_docId = I_did + 1;
    public static int I_hosId = I_docId + 1;
    public static int I_patId = I_hosId + 1;
    public static int I_scheduleTime = I_patId + 1;
    public static int I_schContent = I_scheduleTime + 1;
    public static int I_patName = I_schContent + 1;
    public static int I_sStatus = I_patName + 1;
    public static int I_pushDoc = I_sStatus + 1;
    public static int I_pushPat = I_pushDoc + 1;
    public static int I_HEAD = I_pushPat + 1;
    public static int I_TIME = I_HEAD + 1;
    public static int I_TIME_L = I_TIME + 1;
}
