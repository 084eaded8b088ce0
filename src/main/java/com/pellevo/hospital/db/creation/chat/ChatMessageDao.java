/*
 * Keeps one conversation summary row per patient in the chat table and hands them to the UI.
 * Writes are queued through DatabaseHelper's executor, while reads run synchronously on the
 * caller's thread. After each batch that does not replace the whole table, and before each full
 * read, rows are pruned so that for each patId only the row with the largest rowid survives.
 * Methods that change conversations raise a static isChange flag, and getChangListMsg consumes
 * that flag to decide whether to reload. readCursor turns rows into UserMessageVo using the fixed
 * column positions defined in ChatMessageTab.
 */
package com.pellevo.hospital.db.creation.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.pellevo.hospital.db.creation.DatabaseHelper;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.UserMessageVo;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.utile.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageDao {

    private static String tag = "ChatMessageDao";
    private static List<UserMessageVo> chats;//需要更新的会话
    /**
     * Dirty flag, set by readMsg, addVertical, changeName and delMsg, and cleared by
     * getChangListMsg.
     */
    private static boolean isChange;//会话是否更新状态

    /**
     * 批量插入 isInsertAll为true时先清空原有数据
     *
     * @param list        List<>
     * @param isInsertAll 是否插入所有
     */
    public static void addMesList(final List<UserMessageVo> list, final boolean isInsertAll) {
        // list must not be null; an empty list returns before anything is cleared or queued.
        if (list.size() == 0)
            return;
        // The clear-all delete is submitted to the executor before the insert work is submitted.
        if (isInsertAll)
            delte();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The transaction begins inside the runnable, so it sits on the executor
                    // thread together with all the inserts below.
                    DatabaseHelper.beginTransaction();
                    for (int i = 0; i < list.size(); i++) {
                        UserMessageVo bean = list.get(i);
                        ContentValues values = new ContentValues();
                        // A null field leaves its column NULL rather than writing a value.
                        if (bean.getMsgId() != null)
                            values.put(ChatMessageTab.MESSAGE_ID, bean.getMsgId());
                        if (bean.getMsgSource() != null)
                            values.put(ChatMessageTab.MESSAGE_SOURCE, bean.getMsgSource());
                        if (bean.getSourceUserId() != null)
                            values.put(ChatMessageTab.MESSAGE_SOURCE_USERID, bean.getSourceUserId());
                        if (bean.getTargetUserId() != null)
                            values.put(ChatMessageTab.MESSAGE_TARGET_USERID, bean.getTargetUserId());
                        if (bean.getHosId() != null)
                            values.put(ChatMessageTab.MESSAGE_HOSID, bean.getHosId());
                        if (bean.getDid() != null)
                            values.put(ChatMessageTab.MESSAGE_DID, bean.getDid());
                        if (bean.getDocId() != null)
                            values.put(ChatMessageTab.MESSAGE_DOCID, bean.getDocId());
                        if (bean.getMsgType() != null)
                            values.put(ChatMessageTab.MESSAGE_TYPE, bean.getMsgType());
                        if (bean.getMsgContent() != null)
                            values.put(ChatMessageTab.MESSAGE_CONTENT, bean.getMsgContent());
                        if (bean.getSentTime() != null)
                            values.put(ChatMessageTab.MESSAGE_SENTTIME, DateUtil.getTimeYMDHMS(bean.getSentTime()));
                        if (bean.getRecTime() != null)
                            values.put(ChatMessageTab.MESSAGE_RECTIME,  DateUtil.getTimeYMDHMS(bean.getRecTime()));
                        if (bean.getmStatus() != null)
                            values.put(ChatMessageTab.MESSAGE_MSTATUS, bean.getmStatus());
                        if (bean.getPatId() != null)
                            values.put(ChatMessageTab.MESSAGE_PATID, bean.getPatId());
                        if (bean.getPatName() != null)
                            values.put(ChatMessageTab.MESSAGE_PATNAME, bean.getPatName());
                        if (bean.getPatSex() != null)
                            values.put(ChatMessageTab.MESSAGE_PATSEX, bean.getPatSex());
                        if (bean.getPatAge() != null)
                            values.put(ChatMessageTab.MESSAGE_PATAGE, bean.getPatAge());
                        if (bean.getCityAreaId() != null)
                            values.put(ChatMessageTab.MESSAGE_CITYAREAID, bean.getCityAreaId());
                        if (bean.getPatFaceUrl() != null)
                            values.put(ChatMessageTab.MESSAGE_PATFACEURL, bean.getPatFaceUrl());
                        // unreadCount is always written, unlike the null-checked fields.
                        values.put(ChatMessageTab.MESSAGE_UNREADCOUNT, Integer.valueOf(bean.getUnreadCount()));
                        if (bean.getMsgLength() != null)
                            values.put(ChatMessageTab.MESSAGE_LENGTH, bean.getMsgLength());
                        String phone = bean.getSjhm();
                        // An empty phone string is treated like null, so the column stays NULL.
                        if (!TextUtils.isEmpty(phone))
                            values.put(ChatMessageTab.MESSAGE_PHONE, phone);
                        DatabaseHelper.getDatabase().insert(ChatMessageTab.TABLE_NAME, null, values);
                    }
                    // Reached only if every insert succeeds; any exception skips this line, so
                    // endTransaction rolls back the whole batch.
                    DatabaseHelper.setTransactionSuccessful();
                } catch (Exception e) {
                    e.getMessage();
                    DLog.e(tag, "插入数据出错");
                } finally {
                    DatabaseHelper.endTransaction();
                    // Incremental batches are pruned after the transaction ends, even when it
                    // rolled back. New rows normally get larger rowids, so for each patient the
                    // latest inserted row wins. For example, if patId 7 has rows with rowid 3 and
                    // rowid 9, the row with rowid 3 is deleted. Rows with a NULL patId form one
                    // group, so only one of them survives.
                    if (!isInsertAll) {
                        // 每个患者只保留最新一条会话
                        String sqlRepetition = "DELETE FROM docmessage WHERE rowid NOT IN(SELECT MAX(rowid) rowid FROM docmessage GROUP BY patId)";
                        DatabaseHelper.getDatabase().execSQL(sqlRepetition);
                    }
                }
            }


        };
        DatabaseHelper.runable(runnable);
    }

    /**
     * 对会话已读 状态改变
     *
     * @param patid
     */
    public static void readMsg(String patid) {
        // Marks every row of this patient as read (mStatus "1") and resets the unread count to 0,
        // through a queued update.
        ContentValues values = new ContentValues();
        values.put(ChatMessageTab.MESSAGE_MSTATUS, "1");
        values.put(ChatMessageTab.MESSAGE_UNREADCOUNT, "0");
        DatabaseHelper.update(ChatMessageTab.TABLE_NAME, values, ChatMessageTab.MESSAGE_PATID + " =? ", new String[]{patid});
        isChange = true;
    }

    /**
     * 为多个患者各添加一条相同的会话消息
     *
     * @param msgVo    UserMessageVo
     * @param patIdStr 以逗号分隔的患者id
     */
    public static void addVertical(UserMessageVo msgVo, String patIdStr) {
            // Builds one row per comma-separated id. For example, "12,34" yields two rows, with
            // patId 12 and 34, that share the content, time and status of msgVo.
            String[] patIds = patIdStr.split(",");
            ArrayList<UserMessageVo> list = new ArrayList<>();
            for (int i = 0; i < patIds.length; i++) {
                String patid = patIds[i];
                // When the patient is found locally, age, name, sex, phone and avatar come from
                // that record, and the stored remark name is used as patName.
                DocPatientVo patientVo = PatientListDao.getPatient(patid);
                UserMessageVo chat = new UserMessageVo();
                if (patientVo != null) {
                    chat.setPatAge(NumberUtils.getIntDefault("" + patientVo.getPatAge(), 0));
                    chat.setPatName(patientVo.getRemarkName());
                    chat.setPatSex(patientVo.getYhxb());
                    chat.setSjhm(patientVo.getSjhm());
                    chat.setPatFaceUrl(patientVo.getFaceUrl());
                }
                // An id that cannot be parsed falls back to 0, per the default passed to
                // getStringToLong.
                chat.setPatId(NumberUtils.getStringToLong(patid, 0L));
                chat.setDid(msgVo.getDid());
                chat.setMsgType(msgVo.getMsgType());
                chat.setHosId(msgVo.getHosId());
                chat.setSentTime(msgVo.getSentTime());
                chat.setMsgContent(msgVo.getMsgContent());
                chat.setmStatus(msgVo.getmStatus());
                chat.setUnreadCount(msgVo.getUnreadCount());
                // A phone from msgVo, when present, replaces the patient's phone set above.
                if (!TextUtils.isEmpty(msgVo.getSjhm()))
                    chat.setSjhm(msgVo.getSjhm());
                list.add(chat);
            }
            // Passes false, so the existing rows stay, and the prune then keeps only the new row
            // for each listed patient.
            addMesList(list, false);
        isChange = true;
    }

    /**
     * 对会话备注名 状态改变
     *
     * @param bean
     */
    public static void changeName(DocPatientVo bean) {
        ContentValues values = new ContentValues();
        // Copies the patient's remark name into every chat row with the same patId, through a
        // queued update.
        values.put(ChatMessageTab.MESSAGE_PATNAME, bean.getRemarkName());
        DatabaseHelper.update(ChatMessageTab.TABLE_NAME, values, ChatMessageTab.MESSAGE_PATID + " =? ", new String[]{"" + bean.getPatId()});
        isChange = true;
    }

    /**
     * 返回改变的会话
     *
     * @return List UserMessageVo
     */
    public static List<UserMessageVo> getChangListMsg() {
        // Returns the full list once after a change and null otherwise; the flag is cleared before
        // reading, so a second call with no change in between returns null.
        if (isChange) {
            isChange = false;
            return getList();
        }
        return null;
    }

    /**
     * 获取的会话最新一条消息体
     *
     * @param patid
     * @return UserMessageVo
     */
    public static UserMessageVo getLatelyMsg(String patid) {
        UserMessageVo bean = null;
        // No order is given, so the last row returned is taken; after pruning there is normally
        // one row per patient. It returns null when the patient has no row.
        Cursor cursor = DatabaseHelper.query(ChatMessageTab.TABLE_NAME, null, ChatMessageTab.MESSAGE_PATID + " =? ", new String[]{patid}, null, null, null);
        List<UserMessageVo> list = readCursor(cursor);
        if (list != null && list.size() > 0) {
            bean = list.get(list.size() - 1);
        }
        return bean;
    }

    /**
     * 获取数据库中聊天记录 按发送时间降序
     * 查询前先删除每个患者的重复会话
     *
     * @return List<UserMessageVo>
     */
    public static List<UserMessageVo> getList() {
        String sqlRepetition = "DELETE FROM docmessage WHERE rowid NOT IN(SELECT MAX(rowid) rowid FROM docmessage GROUP BY patId)";
        String sql = "select * from " + ChatMessageTab.TABLE_NAME + " order by " + ChatMessageTab.MESSAGE_SENTTIME + " DESC ";
        // The prune runs synchronously on the caller's thread before the read, so the list shows
        // at most one row per patId.
        DatabaseHelper.execSql(sqlRepetition);
        Cursor cursor = DatabaseHelper.rawQuery(sql, null);
        return readCursor(cursor);
    }

    /**
     * 删除会话
     *
     * @param key
     * @param value
     */
    public static void delMsg(String key, String value) {
        // key is placed into the clause as text, so it must be a column name such as
        // ChatMessageTab.MESSAGE_PATID; only value is bound as an argument.
        DatabaseHelper.delete(ChatMessageTab.TABLE_NAME, key + " =? ", new String[]{value});
        isChange = true;
    }

    /**
     * 返回聊天记录数量
     *
     * @return int 数量
     */
    public static int getCountMes() {
        Cursor cursor = DatabaseHelper.query(ChatMessageTab.TABLE_NAME, null, null, null, null, null, null);
        int numner = 0;
        if (cursor != null) {
            // Counts every row of the table; it returns 0 when the query gives no cursor.
            numner = cursor.getCount();
            cursor.close();
        }
        return numner;
    }

    /**
     * 数据库删除数据
     */
    public static void delte() {
        // A null where clause removes every row; the delete is queued, not run at once.
        DatabaseHelper.delete(ChatMessageTab.TABLE_NAME, null, null);
    }

    /**
     * Reads each column by its fixed position, so it depends on select * returning the columns in
     * ChatMessageTab's create order. It closes the cursor itself, and a null cursor yields an
     * empty list.
     */
    private static List<UserMessageVo> readCursor(Cursor cursor) {
        List<UserMessageVo> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                UserMessageVo bean = new UserMessageVo();
                bean.setMsgId(cursor.getLong(ChatMessageTab.I_MESSAGE_ID));
                bean.setMsgSource(cursor.getString(ChatMessageTab.I_MESSAGE_SOURCE));
                bean.setSourceUserId(cursor.getLong(ChatMessageTab.I_MESSAGE_SOURCE_USERID));
                bean.setTargetUserId(cursor.getLong(ChatMessageTab.I_MESSAGE_TARGET_USERID));
                bean.setHosId(cursor.getString(ChatMessageTab.I_MESSAGE_HOSID));
                bean.setDid(cursor.getLong(ChatMessageTab.I_MESSAGE_DID));
                bean.setMsgType(cursor.getString(ChatMessageTab.I_MESSAGE_TYPE));
                bean.setMsgContent(cursor.getString(ChatMessageTab.I_MESSAGE_CONTENT));
                bean.setSentTime(DateUtil.stringDayToDate(cursor.getString(ChatMessageTab.I_MESSAGE_SENTTIME)));
                bean.setRecTime(DateUtil.stringDayToDate(cursor.getString(ChatMessageTab.I_MESSAGE_RECTIME)));
                bean.setmStatus(cursor.getString(ChatMessageTab.I_MESSAGE_MSTATUS));
                bean.setPatId(cursor.getLong(ChatMessageTab.I_MESSAGE_PATID));
                bean.setPatName(cursor.getString(ChatMessageTab.I_MESSAGE_PATNAME));
                bean.setPatSex(cursor.getString(ChatMessageTab.I_MESSAGE_PATSEX));
                bean.setPatAge(cursor.getInt(ChatMessageTab.I_MESSAGE_PATAGE));
                bean.setCityAreaId(cursor.getString(ChatMessageTab.I_MESSAGE_CITYAREAID));
                bean.setPatFaceUrl(cursor.getString(ChatMessageTab.I_MESSAGE_PATFACEURL));
                bean.setUnreadCount(cursor.getInt(ChatMessageTab.I_MESSAGE_UNREADCOUNT));
                bean.setMsgLength(cursor.getInt(ChatMessageTab.I_MESSAGE_LENGTH));
                bean.setSjhm(cursor.getString(ChatMessageTab.I_MESSAGE_PHONE));
                list.add(bean);
            }
            cursor.close();
        }
        return list;
    }
}
