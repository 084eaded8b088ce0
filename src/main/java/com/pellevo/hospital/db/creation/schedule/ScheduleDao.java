/*
 * Reads and writes doctor schedule rows in the schedule table through DatabaseHelper and maps each
 * row to a DocSchedule. A static three-slot flag array tracks, for three consumers (all-schedule
 * list, calendar, home page), whether the table changed since that consumer last read it. Every
 * write sets flags, and the flag-checking getters return null when no refresh is needed and clear
 * their flag once they have read. The batch insert is wrapped in a Runnable handed to
 * DatabaseHelper.runable and uses one transaction; the other writes call DatabaseHelper directly.
 * readCursor turns any full-column cursor into a list and closes it.
 */
package com.pellevo.hospital.db.creation.schedule;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;

import com.pellevo.hospital.db.creation.DatabaseHelper;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.data.DateUtile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleDao {

    /**
     * Shared by all callers: slot 0 gates getSchedule() and getSchedule(String, String), slot 1
     * gates getTime when must is true, slot 2 gates getScheduleHome; a false slot makes the
     * matching getter return null.
     */
    private static boolean[] isChangeData = {false, false, false};// 0 所有事件管理 1 日历时间  2 主页展示

    /**
     * 增加日程
     */
    public static void addDocSchedule(final List<DocSchedule> list, final Handler loadHandler, final boolean isAddData) {
        // A null or empty list returns before anything runs, so no flag changes and the handler
        // gets no message.
        if (list == null || list.size() == 0) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    // All rows go into one transaction; setTransactionSuccessful is only reached
                    // when the loop finishes without an exception.
                    DatabaseHelper.beginTransaction();
                    for (int i = 0; i < list.size(); i++) {
                        DocSchedule docSchedule = list.get(i);
                        ContentValues values = new ContentValues();
                        // The primary key is taken from the object's schedule id rather than left
                        // for AUTOINCREMENT to generate.
                        values.put(ScheduleTab.scheduleId, docSchedule.getScheduleId());
                        values.put(ScheduleTab.did, docSchedule.getDid());
                        values.put(ScheduleTab.docId, docSchedule.getDocId());
                        values.put(ScheduleTab.hosId, docSchedule.getHosId());
                        values.put(ScheduleTab.patId, docSchedule.getPatId());
                        // The same schedule time is stored three ways: full date-time text,
                        // date-only text in time, and epoch milliseconds in time_l, which the
                        // getters use for sorting and range filters.
                        values.put(ScheduleTab.scheduleTime, DateUtil.getTimeYMDHMS(docSchedule.getScheduleTime()));
                        values.put(ScheduleTab.schContent, docSchedule.getSchContent());
                        values.put(ScheduleTab.patName, docSchedule.getPatName());
                        values.put(ScheduleTab.sStatus, docSchedule.getsStatus());
                        values.put(ScheduleTab.pushDoc, docSchedule.getPushDoc());
                        values.put(ScheduleTab.pushPat, docSchedule.getPushPat());
                        values.put(ScheduleTab.head, docSchedule.getPatFaceUrl());
                        values.put(ScheduleTab.time, DateUtil.getTimeYMD(docSchedule.getScheduleTime()));
                        // A null schedule time makes getTime() throw here, which jumps to the
                        // catch block before the transaction is marked successful.
                        values.put(ScheduleTab.time_l, docSchedule.getScheduleTime().getTime());
                        DatabaseHelper.getDatabase().insert(ScheduleTab.TABLE_NAME, null, values);
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } catch (Exception e) {
                    // The exception is not rethrown, so the finally block still runs and the
                    // caller sees no error.
                    e.getMessage();
                } finally {
                    DatabaseHelper.endTransaction();
                    // With a handler, message 1 is sent and flags 0 and 1 keep their values;
                    // without one, both take isAddData.
                    if (loadHandler != null) {
                        loadHandler.sendEmptyMessage(1);
                    } else {
                        isChangeData[0] = isAddData;
                        isChangeData[1] = isAddData;
                    }
                    // The home-page flag is set in every case, including after a failed insert.
                    isChangeData[2] = true;
                }
            }
        }
                ;
        DatabaseHelper.runable(r);
    }

    /**
     * 修改日程推送设置
     */
    public static void changeDocSchedule(DocSchedule docSchedule) {
        // Only the two push settings change, on the row whose scheduleId matches, after which all
        // three views are marked stale.
        ContentValues values = new ContentValues();
        values.put(ScheduleTab.pushDoc, docSchedule.getPushDoc());
        values.put(ScheduleTab.pushPat, docSchedule.getPushPat());
        DatabaseHelper.update(ScheduleTab.TABLE_NAME, values, ScheduleTab.scheduleId + " =? ",
                new String[]{docSchedule.getScheduleId()});
        isChangeData[0] = true;
        isChangeData[1] = true;
        isChangeData[2] = true;
    }

    /**
     * 修改日程备注
     *
     * @param patInfoVo
     */
    public static void changePatName(DocPatientVo patInfoVo) {
        ContentValues values = new ContentValues();
        // Copies the patient's remark name into patName on every schedule row for that patient;
        // the long patId is turned into text for the bind, for example 15 becomes "15".
        values.put(ScheduleTab.patName, patInfoVo.getRemarkName());
        DatabaseHelper.update(ScheduleTab.TABLE_NAME, values, ScheduleTab.patId + " =? ",
                new String[]{patInfoVo.getPatId() + ""});
        isChangeData[0] = true;
        isChangeData[1] = true;
        isChangeData[2] = true;
    }

    /**
     * 删除日程
     */
    public static void delteSchedule(String columns_name, String value) {
        // Removes the row whose scheduleId equals value, then marks all three views stale.
        DatabaseHelper.delete(ScheduleTab.TABLE_NAME, ScheduleTab.scheduleId + " =? ", new String[]{value});
        isChangeData[0] = true;
        isChangeData[1] = true;
        isChangeData[2] = true;
    }

    /**
     * 重载
     * 获得所有日程
     */
    public static List<DocSchedule> getSchedule() {//null 为不刷新数据
        // Null tells the caller to keep what it shows; the flag is cleared whether or not a query
        // ran.
        List<DocSchedule> list = null;
        if (isChangeData[0])
            list = getDocSchedules();
        isChangeData[0] = false;
        return list;
    }

    /**
     * 主页展示重载
     *
     * @param must 是否必须刷新
     * @return
     */
    public static List<DocSchedule> getScheduleHome(boolean must) {
        List<DocSchedule> list = null;
        // Selects rows whose time_l is later than the current time in milliseconds, earliest
        // first.
        if (must || isChangeData[2]) {
            list = getFreedomSchedule(ScheduleTab.time_l + " >? ", new Date().getTime() + "");
        }
        // Keeps only the two earliest: five upcoming rows become rows 0 and 1, while a list of two
        // or fewer, or an empty one, is returned as is.
        if (list != null && list.size() > 2) {
            List<DocSchedule> scheduleList = new ArrayList<>();
            scheduleList.add(list.get(0));
            scheduleList.add(list.get(1));
            list = scheduleList;
        }
        isChangeData[2] = false;
        return list;
    }

    /**
     * 查询所有日程
     */
    public static List<DocSchedule> getDocSchedules() {
        // 查询所有
        List<DocSchedule> list = null;
        // No selection and ascending time_l order; a null cursor leaves the result null, unlike
        // readCursor, which returns an empty list.
        Cursor cursor = DatabaseHelper.query(ScheduleTab.TABLE_NAME, null, null, null, null, null, " " + ScheduleTab.time_l + " asc");
        if (cursor != null) {
            list = readCursor(cursor);
        }
        return list;
    }

    /**
     * 自由查询
     *
     * @param columns_name
     * @param value
     * @return
     */
    public static List<DocSchedule> getFreedomSchedule(String columns_name, String value) {
        // columns_name must be a whole where clause with one placeholder, such as the "time_l >? "
        // passed by getScheduleHome, and value is bound to it.
        Cursor cursor = DatabaseHelper.query(ScheduleTab.TABLE_NAME, null, columns_name, new String[]{value}, null, null, " " + ScheduleTab.time_l + " asc");
        return readCursor(cursor);
    }

    /**
     * 查询某时间段日程--模糊查询
     *
     * @param value
     * @return
     */
    public static List<DocSchedule> getSchedule(String value) {
        // value is wrapped in % on both sides, so any row whose scheduleTime text contains it
        // matches; no flag is checked.
        Cursor cursor = DatabaseHelper.query(ScheduleTab.TABLE_NAME, null, ScheduleTab.scheduleTime + " like ? ", new String[]{"%" + value + "%"}, null, null, " " + ScheduleTab.time_l + " asc");

        return readCursor(cursor);
    }

    /**
     * 查询单条日程
     *
     * @return
     */
    public static DocSchedule getDocSchedule(String columns_name, String value) {
        Cursor cursor = DatabaseHelper.query(ScheduleTab.TABLE_NAME, null, columns_name + " =?", new String[]{value}, null, null, null);
        if (cursor != null) {
            List<DocSchedule> list = readCursor(cursor);
            // readCursor never returns null, so the size check is enough; the first matching row
            // is returned, or null when none match.
            if (list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * 查询某时间段日程--精确查询
     *
     * @return
     */
    public static List<DocSchedule> getSchedule(String columns_name, String value) {
        List<DocSchedule> list = null;
        // Runs only when slot 0 is set and, unlike getSchedule(), leaves the flag set.
        if (isChangeData[0]) {
            // Start of today is found by formatting now as a date-only string and parsing it back,
            // which drops the time of day.
            String today = DateUtile.getDateFormat(new Date(), DateUtile.DATA_FORMAT_YMD);
            Date date = DateUtile.stringToDate(today, new Date());
            // One millisecond is subtracted so the strict "greater than" still includes a row at
            // exactly midnight: midnight T gives T-1, and a row at T passes.
            long dateTime = date.getTime() - 1;
            Cursor cursor = DatabaseHelper.query(ScheduleTab.TABLE_NAME, null, columns_name + " =? and " + ScheduleTab.time_l + " >? "
                    , new String[]{value, String.valueOf(dateTime)}, null, null, " " + ScheduleTab.time_l + " asc");

            list = readCursor(cursor);
        }
        return list;
    }

    /**
     * 查询某时间段日程
     *
     * @param value
     * @return
     */
    public static List<String> getTime(String value, boolean must) {
        List<String> list = null;
        // With must false the query always runs; with must true it runs only when slot 1 is set,
        // and the flag is cleared whenever it does.
        if (!must || isChangeData[1]) {
            isChangeData[1] = false;
            list = new ArrayList<>();
            Cursor cursor = DatabaseHelper.query(ScheduleTab.TABLE_NAME, null, ScheduleTab.scheduleTime + " like ? ",
                    new String[]{"%" + value + "%"}, null, null, null);
            // 判断是否查询到数据结果集
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Position 12 is the date-only time column, so the result holds one date
                    // string per matching row, with repeats when a day has several entries.
                    String time = cursor.getString(ScheduleTab.I_TIME);
                    list.add(time);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 读取表数据
     *
     * @param cursor
     */
    private static List<DocSchedule> readCursor(Cursor cursor) {
        // Each row is read by fixed I_ positions, so the cursor must return all columns in table
        // order; did and patId are parsed to long and docId to int, and the time and time_l
        // columns are not read back.
        List<DocSchedule> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DocSchedule vo = new DocSchedule();
                vo.setScheduleId(cursor.getString(ScheduleTab.I_scheduleId));
                vo.setDid(NumberUtils.getStringToLong(cursor.getString(ScheduleTab.I_did)));
                vo.setDocId(NumberUtils.getInt(cursor.getString(ScheduleTab.I_docId)));
                vo.setHosId(cursor.getString(ScheduleTab.I_hosId));
                vo.setPatFaceUrl(cursor.getString(ScheduleTab.I_HEAD));
                vo.setPatId(NumberUtils.getStringToLong(cursor.getString(ScheduleTab.I_patId)));
                vo.setPatName(cursor.getString(ScheduleTab.I_patName));
                vo.setPushDoc(cursor.getString(ScheduleTab.I_pushDoc));
                vo.setPushPat(cursor.getString(ScheduleTab.I_pushPat));
                vo.setSchContent(cursor.getString(ScheduleTab.I_schContent));
                // The scheduleTime text is stored in the time field directly, with no parsing to a
                // Date.
                vo.time = cursor.getString(ScheduleTab.I_scheduleTime);
                vo.setsStatus(cursor.getString(ScheduleTab.I_sStatus));
                list.add(vo);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取日程数量
     *
     * @return
     */
    public static int getCountSchedule() {
        // The count comes from fetching every row and asking the cursor for its size; a null
        // cursor counts as 0.
        Cursor cursor = DatabaseHelper.query(ScheduleTab.TABLE_NAME, null, null, null, null, null, null);
        if (cursor != null) {
            int i = cursor.getCount();
            cursor.close();
            return i;
        }
        return 0;
    }

    /**
     * 删除所有日程
     */
    public static void delteSchedule() {
        // A null where clause deletes every row in the table.
        DatabaseHelper.delete(ScheduleTab.TABLE_NAME, null, null);
        isChangeData[0] = true;
        isChangeData[1] = true;
        isChangeData[2] = true;
    }
}
