/*
 * Stores and reads a doctor's schedule entries in the docSchedule table. The batch insert runs in
 * one transaction inside a Runnable given to DatabaseHelper.runable, then sends message 1 to an
 * optional Handler. The single insert and the push-flag update run directly on the caller's
 * thread. Each entry's schedule time is stored twice, through DateUtil: as a full date-time in
 * scheduleTime and as a day in time. The day lookups match text inside scheduleTime, and setBean
 * maps rows back by DocScheduleTab positions.
 */
package com.pellevo.hospital.db.patient;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;

import com.pellevo.hospital.db.creation.DatabaseHelper;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCalendarDao {
    /**
     * This does not clear the table first, so an incoming scheduleId that is already stored
     * conflicts with the primary key. An empty list does nothing and sends no message.
     */
    public static void addDocSchedule(final List<DocSchedule> list, final Handler loadHandler) {
        if (list.size() != 0) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        DatabaseHelper.beginTransaction();
                        for (int i = 0; i < list.size(); i++) {
                            DocSchedule bean = list.get(i);
                            ContentValues cv = new ContentValues();
                            cv.put(DocScheduleTab.scheduleId, bean.getScheduleId());
                            cv.put(DocScheduleTab.did, bean.getDid());
                            cv.put(DocScheduleTab.docId, bean.getDocId());
                            cv.put(DocScheduleTab.hosId, bean.getHosId());
                            cv.put(DocScheduleTab.patId, bean.getPatId());
                            // scheduleTime gets the getTimeYMDHMS form of the schedule time, while
                            // the time column gets the getTimeYMD form of the same value.
                            cv.put(DocScheduleTab.scheduleTime, DateUtil.getTimeYMDHMS(bean.getScheduleTime()));
                            cv.put(DocScheduleTab.schContent, bean.getSchContent());
                            cv.put(DocScheduleTab.patName, bean.getPatName());
                            cv.put(DocScheduleTab.sStatus, bean.getsStatus());
                            cv.put(DocScheduleTab.pushDoc, bean.getPushDoc());
                            cv.put(DocScheduleTab.pushPat, bean.getPushPat());
                            cv.put(DocScheduleTab.head, bean.getPatFaceUrl());
                            cv.put(DocScheduleTab.time, DateUtil.getTimeYMD(bean.getScheduleTime()));
                            DatabaseHelper.getDatabase().insert(DocScheduleTab.TABLE_NAME, null, cv);
                        }
                        DatabaseHelper.setTransactionSuccessful();

                    } catch (Exception e) {
                        e.getMessage();
                    } finally {
                        DatabaseHelper.endTransaction();
                        // Message 1 is sent whether or not the transaction succeeded, so the
                        // handler only learns that the work ended. A null handler skips it.
                        if (loadHandler != null) {
                            loadHandler.sendEmptyMessage(1);
                        }
                    }
                }
            };
            DatabaseHelper.runable(runnable);
        }
    }

    /**
     * Inserts one entry on the caller's thread through DatabaseHelper.insert, outside any
     * transaction, with the same column mapping as the batch insert.
     */
    public static void addDocSchedule(final DocSchedule bean) {
        ContentValues cv = new ContentValues();
        cv.put(DocScheduleTab.scheduleId, bean.getScheduleId());
        cv.put(DocScheduleTab.did, bean.getDid());
        cv.put(DocScheduleTab.docId, bean.getDocId());
        cv.put(DocScheduleTab.hosId, bean.getHosId());
        cv.put(DocScheduleTab.patId, bean.getPatId());
        cv.put(DocScheduleTab.scheduleTime, DateUtil.getTimeYMDHMS(bean.getScheduleTime()));
        cv.put(DocScheduleTab.schContent, bean.getSchContent());
        cv.put(DocScheduleTab.patName, bean.getPatName());
        cv.put(DocScheduleTab.sStatus, bean.getsStatus());
        cv.put(DocScheduleTab.pushDoc, bean.getPushDoc());
        cv.put(DocScheduleTab.pushPat, bean.getPushPat());
        cv.put(DocScheduleTab.head, bean.getPatFaceUrl());
        cv.put(DocScheduleTab.time, DateUtil.getTimeYMD(bean.getScheduleTime()));
        DatabaseHelper.insert(DocScheduleTab.TABLE_NAME, null, cv);
    }

    /**
     * Only pushDoc and pushPat are written, on the row whose scheduleId matches the bean's.
     */
    public static void changeDocSchedule(final DocSchedule bean) {
        ContentValues cv = new ContentValues();
        cv.put(DocScheduleTab.pushDoc, bean.getPushDoc());
        cv.put(DocScheduleTab.pushPat, bean.getPushPat());
        DatabaseHelper.update(DocScheduleTab.TABLE_NAME, cv, DocScheduleTab.scheduleId + " =? ", new String[]{bean.getScheduleId()});
    }

    /**
     * tabId is joined into the SQL as a column name, and only tagId is bound. Returns the first
     * matching entry, or null when none match. The cursor is closed here because setBean does not
     * close it.
     */
    public static DocSchedule getDocSchedule(final String tabId, String tagId) {
        Cursor cursor = DatabaseHelper.query(DocScheduleTab.TABLE_NAME, null, tabId + " =?", new String[]{tagId}, null, null, null);
        DocSchedule docSchedule = null;
        if (cursor != null) {
            List<DocSchedule> tempList = setBean(cursor);
            if (tempList.size() > 0) {
                docSchedule = tempList.get(0);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return docSchedule;
    }

    /**
     * Returns the time value of each row whose scheduleTime contains the given text, one item per
     * row. A day with several entries therefore appears several times.
     */
    public static List<String> getTime(final String time) {
        List<String> tempList = new ArrayList<String>();
        Cursor cursor = DatabaseHelper.query(DocScheduleTab.TABLE_NAME, null,
                DocScheduleTab.scheduleTime + " like ? ",
                new String[]{"%" + time + "%"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String temp = cursor.getString(DocScheduleTab.I_TIME);
                tempList.add(temp);
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return tempList;
    }

    /**
     * Returns null when the cursor is null, and otherwise a list that may be empty.
     */
    public static List<DocSchedule> getSchedule(final String time) {
        List<DocSchedule> tempList = null;
        Cursor cursor = DatabaseHelper.query(DocScheduleTab.TABLE_NAME, null,
                DocScheduleTab.scheduleTime + " like ? ",
                new String[]{"%" + time + "%"}, null, null, null);
        if (cursor != null) {
            tempList = setBean(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return tempList;
    }

    /**
     * Reads by position, so the cursor must come from an all-column query. The cursor is left open
     * for the caller to close. The ids stored as text are parsed back through NumberUtils.
     */
    private static List<DocSchedule> setBean(Cursor cursor) {
        List<DocSchedule> tempList = new ArrayList<DocSchedule>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DocSchedule bean = new DocSchedule();
                bean.setScheduleId(cursor.getString(DocScheduleTab.I_scheduleId));
                bean.setDid(NumberUtils.getStringToLong(cursor.getString(DocScheduleTab.I_did)));
                bean.setDocId(NumberUtils.getInt(cursor.getString(DocScheduleTab.I_docId)));
                bean.setHosId(cursor.getString(DocScheduleTab.I_hosId));
                // The head column holds the patient face URL written by the inserts.
                bean.setPatFaceUrl(cursor.getString(DocScheduleTab.I_HEAD));
                bean.setPatId(NumberUtils.getStringToLong(cursor.getString(DocScheduleTab.I_patId)));
                bean.setPatName(cursor.getString(DocScheduleTab.I_patName));
                bean.setPushDoc(cursor.getString(DocScheduleTab.I_pushDoc));
                bean.setPushPat(cursor.getString(DocScheduleTab.I_pushPat));
                bean.setSchContent(cursor.getString(DocScheduleTab.I_schContent));
                // time receives the full scheduleTime value, not the day-only time column.
                bean.time = cursor.getString(DocScheduleTab.I_scheduleTime);
                bean.setsStatus(cursor.getString(DocScheduleTab.I_sStatus));
                tempList.add(bean);
            }
        }
        return tempList;
    }

    /**
     * Counts every entry by opening a cursor over the whole table. A null cursor gives 0.
     */
    public static int getCountSchedule() {
        Cursor cursor = DatabaseHelper.query(DocScheduleTab.TABLE_NAME, null, null, null,
                null, null, null);
        int number = 0;
        if (cursor != null) {
            number = cursor.getCount();
            cursor.close();
        }
        return number;
    }

    /**
     * Removes every schedule entry, since there is no where clause.
     */
    public static void delteSchedule() {
        DatabaseHelper.delete(DocScheduleTab.TABLE_NAME, null, null);
    }

    public static void delteSchedule(String tagId) {
        // Removes only the entry whose scheduleId equals tagId.
        DatabaseHelper.delete(DocScheduleTab.TABLE_NAME, DocScheduleTab.scheduleId + " =? ", new String[]{tagId});
    }
}
