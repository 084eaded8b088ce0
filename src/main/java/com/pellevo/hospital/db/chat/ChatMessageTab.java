/*
 * Names the docmessage table, its statements and its columns, and gives each column's position so
 * that cursors from a select of all columns can be read by index.
 */
package com.pellevo.hospital.db.chat;

public class ChatMessageTab {

	public static final String TABLE_NAME = "docmessage";// 注意：表名不能变更
	public static final String SQL_DELETE_TABLE = "drop table if exists " + TABLE_NAME;// 删除表
	/**
	 * This matches the docmessage statement in DatabaseHelper.onCreate character for character,
	 * and the two must stay equal because the position constants below follow this column order.
	 */
	public static final String SQL_CREATE_TABLE = "create table if not exists docmessage (msgId integer, msgSource text, sourceUserId long, targetUserId long, hosId text, did long, docId integer, msgType text, msgContent text, sentTime text, recTime text, mStatus text, patId long, patName text, patSex text, patAge integer, cityAreaId text, patFaceUrl text, unreadCount integer, msgLength integer);";
	
	public static final String MESSAGE_ID = "msgId";// 消息id
	public static final String MESSAGE_SOURCE = "msgSource";// 消息来源
	public static final String MESSAGE_SOURCE_USERID = "sourceUserId";// 消息发送的机构
	public static final String MESSAGE_TARGET_USERID = "targetUserId";// 消息接收的机构
	public static final String MESSAGE_HOSID = "hosId";// 机构
	public static final String MESSAGE_DID = "did";// 科室
	public static final String MESSAGE_DOCID = "docId";// 医生Id
	
	public static final String MESSAGE_TYPE = "msgType";// 消息类型
	public static final String MESSAGE_CONTENT = "msgContent";// 消息内容
	public static final String MESSAGE_SENTTIME = "sentTime";// 消息发送的时间
	public static final String MESSAGE_RECTIME = "recTime";// 消息接收的时间
	public static final String MESSAGE_MSTATUS = "mStatus";// 消息状态
	
	public static final String MESSAGE_PATID = "patId";// patId
	public static final String MESSAGE_PATNAME = "patName";// 患者姓名
	public static final String MESSAGE_PATSEX = "patSex";// 患者姓别
	public static final String MESSAGE_PATAGE = "patAge";// 患者年龄
	public static final String MESSAGE_CITYAREAID = "cityAreaId";// 患者所属地
	public static final String MESSAGE_PATFACEURL = "patFaceUrl";// 患者头像
	
	public static final String MESSAGE_UNREADCOUNT = "unreadCount";// 未读消息条数
	public static final String MESSAGE_LENGTH = "msgLength";// 语音消息的长度
	
	/**
	 * These four names are not columns in SQL_CREATE_TABLE, so no position constant below belongs
	 * to them.
	 */
	public static final String MESSAGE_SENDID = "sendId";
	public static final String MESSAGE_SENDTYPE = "sendType";
	public static final String MESSAGE_LOCALITYPATH = "localityPath";// 本地语音文件地址
	public static final String MESSAGE_ISERROR = "is7NError";
	
	/**
	 * Each position is the previous one plus one, following the create statement: msgId is 0,
	 * sentTime is 9, and msgLength is 19, the last of 20 columns.
	 */
	public static int I_MESSAGE_ID = 0;
	public static int I_MESSAGE_SOURCE = I_MESSAGE_ID + 1;
	public static int I_MESSAGE_SOURCE_USERID = I_MESSAGE_SOURCE + 1;
	public static int I_MESSAGE_TARGET_USERID = I_MESSAGE_SOURCE_USERID + 1;
	public static int I_MESSAGE_HOSID = I_MESSAGE_TARGET_USERID + 1;
	public static int I_MESSAGE_DID = I_MESSAGE_HOSID + 1;
	/**
	 * docId sits at 6, between did and msgType. A column inserted into the statement must get a
	 * new constant at the same place here, which shifts every later one.
	 */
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
	
	/**
	 * unreadCount at 18 and msgLength at 19 close the list. A column added after them needs a new
	 * constant here and the same change in both create statements.
	 */
	public static int I_MESSAGE_UNREADCOUNT = I_MESSAGE_PATFACEURL + 1;
	public static int I_MESSAGE_LENGTH = I_MESSAGE_UNREADCOUNT + 1;
	
}
