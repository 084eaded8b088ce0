/*
 * Stores and reads the chat message list in the docmessage table. addMesList replaces the table's
 * rows with a new list in one transaction, queued on DatabaseHelper's single write thread.
 * getList, select and getCountMes query the table at once on the caller's thread and map rows by
 * the column positions in ChatMessageTab. Because the replace is queued, a read made right after
 * addMesList can still return the previous rows.
 */
package com.pellevo.hospital.db.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.pellevo.hospital.db.DatabaseHelper;
import com.pellevo.hospital.net.parameters.in.UserMessageVo;
import com.pellevo.hospital.ui.utile.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageDao {

	public static void addMesList(final List<UserMessageVo> list) {

		// An empty list returns without queuing anything, so the stored rows stay, and a null list
		// throws here. The list is read when the task runs, so it should not change after this
		// call.
		if (list.size() != 0) {
			
			// The table is cleared inside the same transaction as the insert batch.
			
			Runnable run = new Runnable() {

				@Override
				public void run() {
					try {
						DatabaseHelper.beginTransaction();
						// A null where clause removes every row, so the table ends up holding
						// exactly this batch.
						DatabaseHelper.getDatabase().delete(ChatMessageTab.TABLE_NAME, null, null);
						for (int i = 0; i < list.size(); i++) {

							UserMessageVo vo = list.get(i);
							ContentValues values = new ContentValues();

							// Null fields are left out of values, which leaves that column NULL in
							// the new row.
							if (vo.getMsgId() != null)
								values.put(ChatMessageTab.MESSAGE_ID, vo.getMsgId());
							if (vo.getMsgSource() != null)
								values.put(ChatMessageTab.MESSAGE_SOURCE, vo.getMsgSource());
							if (vo.getSourceUserId() != null)
								values.put(ChatMessageTab.MESSAGE_SOURCE_USERID, vo.getSourceUserId());
							if (vo.getTargetUserId() != null)
								values.put(ChatMessageTab.MESSAGE_TARGET_USERID, vo.getTargetUserId());
							if (vo.getHosId() != null)
								values.put(ChatMessageTab.MESSAGE_HOSID, vo.getHosId());
							if (vo.getDid() != null)
								values.put(ChatMessageTab.MESSAGE_DID, vo.getDid());
							if (vo.getDocId() != null)
								values.put(ChatMessageTab.MESSAGE_DOCID, vo.getDocId());
							
							if (vo.getMsgType() != null)
								values.put(ChatMessageTab.MESSAGE_TYPE, vo.getMsgType());
							if (vo.getMsgContent() != null)
								values.put(ChatMessageTab.MESSAGE_CONTENT, vo.getMsgContent());
							// Dates are stored as text formatted by DateUtil.getTimeYMDHMS, and
							// getList parses them back with stringDayToDate2.
							if (vo.getSentTime() != null)
								values.put(ChatMessageTab.MESSAGE_SENTTIME, DateUtil.getTimeYMDHMS(vo.getSentTime()));
							if (vo.getRecTime() != null)
								values.put(ChatMessageTab.MESSAGE_RECTIME, DateUtil.getTimeYMDHMS(vo.getRecTime()));
							if (vo.getmStatus() != null)
								values.put(ChatMessageTab.MESSAGE_MSTATUS, vo.getmStatus());

							if (vo.getPatId() != null)
								values.put(ChatMessageTab.MESSAGE_PATID, vo.getPatId());
							if (vo.getPatName() != null)
								values.put(ChatMessageTab.MESSAGE_PATNAME, vo.getPatName());
							if (vo.getPatSex() != null)
								values.put(ChatMessageTab.MESSAGE_PATSEX, vo.getPatSex());
							if (vo.getPatAge() != null)
								values.put(ChatMessageTab.MESSAGE_PATAGE, vo.getPatAge());
							if (vo.getCityAreaId() != null)
								values.put(ChatMessageTab.MESSAGE_CITYAREAID, vo.getCityAreaId());
							if (vo.getPatFaceUrl() != null)
								values.put(ChatMessageTab.MESSAGE_PATFACEURL, vo.getPatFaceUrl());
							
							// Unlike the other fields, the unread count is always written.
							values.put(ChatMessageTab.MESSAGE_UNREADCOUNT, Integer.valueOf(vo.getUnreadCount()));
							
							if (vo.getMsgLength() != null)
								values.put(ChatMessageTab.MESSAGE_LENGTH, vo.getMsgLength());
							
							DatabaseHelper.getDatabase().insert(ChatMessageTab.TABLE_NAME, null, values);
						}
						DatabaseHelper.setTransactionSuccessful();
					} catch (Exception e) {
						// On an exception setTransactionSuccessful is skipped, and endTransaction
						// rolls back the delete and every insert in this batch, so the earlier
						// messages are kept.
						Log.e("ChatMessageDao", "Failed to store message list", e);
					} finally {
						DatabaseHelper.endTransaction();
					}
				}
			};
			DatabaseHelper.runable(run);
		}
	}

	public static List<UserMessageVo> getList() {
		// The query selects all columns in table order, which the positional reads in getList rely
		// on; the cursor is closed here after reading.
		Cursor cc = DatabaseHelper.query(ChatMessageTab.TABLE_NAME, null, null, null, null, null, null);
		List<UserMessageVo> list = getList(cc);
		if (cc != null) {
			cc.close();
		}
		return list;
	}

	/**
	 * Leaves the cursor open for the caller, and a null or empty cursor gives an empty list.
	 * Columns are read by position, so the cursor must hold every docmessage column in the order
	 * of its create statement.
	 */
	public static List<UserMessageVo> getList(Cursor cc) {
		List<UserMessageVo> list = new ArrayList<UserMessageVo>();
		if (cc != null) {

			while (cc.moveToNext()) {

				UserMessageVo vo = new UserMessageVo();

				vo.setMsgId(cc.getLong(ChatMessageTab.I_MESSAGE_ID));
				vo.setMsgSource(cc.getString(ChatMessageTab.I_MESSAGE_SOURCE));
				vo.setSourceUserId(cc.getLong(ChatMessageTab.I_MESSAGE_SOURCE_USERID));
				vo.setTargetUserId(cc.getLong(ChatMessageTab.I_MESSAGE_TARGET_USERID));
				vo.setHosId(cc.getString(ChatMessageTab.I_MESSAGE_HOSID));
				vo.setDid(cc.getLong(ChatMessageTab.I_MESSAGE_DID));
				
				// Nothing is read at I_MESSAGE_DOCID, so docId stays unset on objects built here.
				vo.setMsgType(cc.getString(ChatMessageTab.I_MESSAGE_TYPE));
				vo.setMsgContent(cc.getString(ChatMessageTab.I_MESSAGE_CONTENT));
				vo.setSentTime(DateUtil.stringDayToDate2(cc.getString(ChatMessageTab.I_MESSAGE_SENTTIME)));
				vo.setRecTime(DateUtil.stringDayToDate2(cc.getString(ChatMessageTab.I_MESSAGE_RECTIME)));
				vo.setmStatus(cc.getString(ChatMessageTab.I_MESSAGE_MSTATUS));
				
				vo.setPatId(cc.getLong(ChatMessageTab.I_MESSAGE_PATID));
				vo.setPatName(cc.getString(ChatMessageTab.I_MESSAGE_PATNAME));
				vo.setPatSex(cc.getString(ChatMessageTab.I_MESSAGE_PATSEX));
				vo.setPatAge(cc.getInt(ChatMessageTab.I_MESSAGE_PATAGE));
				vo.setCityAreaId(cc.getString(ChatMessageTab.I_MESSAGE_CITYAREAID));
				vo.setPatFaceUrl(cc.getString(ChatMessageTab.I_MESSAGE_PATFACEURL));
				
				vo.setUnreadCount(cc.getInt(ChatMessageTab.I_MESSAGE_UNREADCOUNT));
				vo.setMsgLength(cc.getInt(ChatMessageTab.I_MESSAGE_LENGTH));
				
				list.add(vo);

			}
		}

		return list;

	}

	/**
	 * Returns an open cursor over all rows, queried on the caller's thread; the caller must close
	 * it.
	 */
	public Cursor select() {

		return DatabaseHelper.query(ChatMessageTab.TABLE_NAME, null, null, null, null, null, null);

	}

	/**
	 * Counts rows by fetching every row and asking the cursor for its count; the result is 0 when
	 * the query gives no cursor.
	 */
	public static int getCountMes() {

		Cursor cc = DatabaseHelper.query(ChatMessageTab.TABLE_NAME, null, null, null, null, null, null);
		int count = 0;
		if (cc != null) {
			count = cc.getCount();
			cc.close();
		}
		return count;
	}

	// 删除
	public static void delte() {
		// The delete is queued on the write thread, so rows can still be present until the task
		// runs.
		DatabaseHelper.delete(ChatMessageTab.TABLE_NAME, null, null);
	}
}
