/*
 * Defines the layout of the chat table used by ChatMessageDao: its column names, the SQL that
 * creates the table, and a positional index for each column. The I_ indexes follow the same order
 * as the create statement, so readCursor can read rows from "select *" by position. The table
 * declares no primary key, so SQLite's implicit rowid is what the dao's pruning compares.
 */
package com.pellevo.hospital.db.creation.chat;

/**
 * 名称：ChatMessageTab<br>
 * 描述：聊天信息数据库表结构信息<br>
 */
public class ChatMessageTab {

    public static final String TABLE_NAME = "docmessage";

    public static final String MESSAGE_ID = "msgId";
    public static final String MESSAGE_SOURCE = "msgSource";
    public static final String MESSAGE_SOURCE_USERID = "sourceUserId";
    public static final String MESSAGE_TARGET_USERID = "targetUserId";
    public static final String MESSAGE_HOSID = "hosId";
    public static final String MESSAGE_DID = "did";
    public static final String MESSAGE_DOCID = "docId";
    public static final String MESSAGE_TYPE = "msgType";
    public static final String MESSAGE_CONTENT = "msgContent";
    public static final String MESSAGE_SENTTIME = "sentTime";
    public static final String MESSAGE_RECTIME = "recTime";
    public static final String MESSAGE_MSTATUS = "mStatus";
    public static final String MESSAGE_PATID = "patId";
    public static final String MESSAGE_PATNAME = "patName";
    public static final String MESSAGE_PATSEX = "patSex";
    public static final String MESSAGE_PATAGE = "patAge";
    public static final String MESSAGE_CITYAREAID = "cityAreaId";
    public static final String MESSAGE_PATFACEURL = "patFaceUrl";
    public static final String MESSAGE_UNREADCOUNT = "unreadCount";
    public static final String MESSAGE_LENGTH = "msgLength";
    public static final String MESSAGE_PHONE = "phone";


    /**
     * Declared types such as "long" contain none of the keywords INT, CHAR, CLOB, TEXT, BLOB,
     * REAL, FLOA or DOUB, so under SQLite's affinity rules those columns get NUMERIC affinity
     * rather than INTEGER. Adding, removing or reordering a column here requires the matching
     * change to the I_ indexes below.
     */
    public static final String SQL_CREATE_TABLE = "create table if not exists " + TABLE_NAME
            + " (" + MESSAGE_ID + " integer, "
            + MESSAGE_SOURCE + " text, "
            + MESSAGE_SOURCE_USERID + " long, "
            + MESSAGE_TARGET_USERID + " long, "
            + MESSAGE_HOSID + " text, "
            + MESSAGE_DID + " long, "
            + MESSAGE_DOCID + " integer, "
            + MESSAGE_TYPE + " text, "
            + MESSAGE_CONTENT + " text, "
            + MESSAGE_SENTTIME + " text, "
            + MESSAGE_RECTIME + " text, "
            + MESSAGE_MSTATUS + " text, "
            + MESSAGE_PATID + " long, "
            + MESSAGE_PATNAME + " text, "
            + MESSAGE_PATSEX + " text, "
            + MESSAGE_PATAGE + " integer, "
            + MESSAGE_CITYAREAID + " text, "
            + MESSAGE_PATFACEURL + " text, "
            + MESSAGE_UNREADCOUNT + " integer, "
            + MESSAGE_LENGTH + " integer, "
            + MESSAGE_PHONE + " text"
            + ");";

    /**
     * Positions run from 0 to 20 in create order. For example, I_MESSAGE_PATID works out to 12 and
     * I_MESSAGE_PHONE to 20. These fields are not final, so assigning one at runtime would make
     * readCursor read the wrong columns.
     */
    public static int I_MESSAGE_ID = 0;
    public static int I_MESSAGE_SOURCE = I_MESSAGE_ID + 1;
    public static int I_MESSAGE_SOURCE_USERID = I_MESSAGE_SOURCE + 1;
    public static int I_MESSAGE_TARGET_USERID = I_MESSAGE_SOURCE_USERID + 1;
    public static int I_MESSAGE_HOSID = I_MESSAGE_TARGET_USERID + 1;
    public static int I_MESSAGE_DID = I_MESSAGE_HOSID + 1;
    public static int I_MESSAGE_DOCID = I_MESSAGE_DID + 1;
    public static int I_MESSAGE_TYPE = I_MESSAGE_DOCID + 1;
    public static int I_MESSAGE_CONTENT = I_MESSAGE_TYPE + 1;
    public static int I_MESSAGE_SENTTIME = I_MESSAGE_CONTENT + 1;
    public static int I_MESSAGE_RECTIME = I_MESSAGE_SENTTIME + 1;
    public static int I_MESSAGE_MSTATUS = I_MESSAGE_RECTIME + 1;
    public static int I_MESSAGE_PATID = I_MESSAGE_MSTATUS + 1;
    public static int I_MESSAGE_PATNAME = I_MESSAGE_PATID + 1;
    public static int I_MESSAGE_PATSEX = I_MESSAGE_PATNAME + 1;
    public static int I_MESSAGE_PATAGE = I_MESSAGE_PATSEX + 1;
    public static int I_MESSAGE_CITYAREAID = I_MESSAGE_PATAGE + 1;
    public static int I_MESSAGE_PATFACEURL = I_MESSAGE_CITYAREAID + 1;
    public static int I_MESSAGE_UNREADCOUNT = I_MESSAGE_PATFACEURL + 1;
    public static int I_MESSAGE_LENGTH = I_MESSAGE_UNREADCOUNT + 1;
    public static int I_MESSAGE_PHONE = I_MESSAGE_LENGTH + 1;

    /**
     * Drops the chat table together with all its rows; SQL_CREATE_TABLE must run again before the
     * dao can use the table.
     */
    public static final String SQL_DELETE_TABLE = "drop table if exists " + TABLE_NAME;

}
