/*
 * Keeps the doctor's patient list in the patient_list table and converts between its rows and
 * DocPatientVo beans. A bulk load first clears the table on the caller's thread. It then hands a
 * Runnable to DatabaseHelper.runable, which inserts every bean inside one transaction. Reads query
 * with all columns and map each row by the PatientListTab positions in getList(Cursor). Updates
 * and single deletes find their row by patId, the table's primary key.
 */
package com.pellevo.hospital.db.patient;

import android.content.ContentValues;
import android.database.Cursor;

import com.pellevo.hospital.db.DatabaseHelper;
import com.pellevo.hospital.net.parameters.in.DocPatientVo;

import java.util.ArrayList;
import java.util.List;

public class PatientListDao {
    /**
     * An empty list returns at once and leaves the stored rows alone. A non-empty list replaces
     * the whole table.
     */
    public static void addPatientList(final List<DocPatientVo> list) {
        if (list.size() != 0) {
            // The clear runs right away on the calling thread, outside the transaction used for
            // the inserts.
            deltePatient();
            // The Runnable reads the list by index when it runs, so the caller must not change the
            // list before then.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // If an insert throws, setTransactionSuccessful is skipped. endTransaction
                        // in finally runs in every case.
                        DatabaseHelper.beginTransaction();
                        for (int i = 0; i < list.size(); i++) {
                            DocPatientVo bean = list.get(i);
                            ContentValues cv = new ContentValues();
                            cv.put(PatientListTab.dpid, bean.getDpid());
                            cv.put(PatientListTab.did, bean.getDid());
                            cv.put(PatientListTab.docId, bean.getDocId());
                            cv.put(PatientListTab.hosId, bean.getHosId());
                            cv.put(PatientListTab.patId, bean.getPatId());
                            cv.put(PatientListTab.patAge, bean.getPatAge());
                            cv.put(PatientListTab.regInfo, bean.getRegInfo());
                            cv.put(PatientListTab.status, bean.getStatus());
                            cv.put(PatientListTab.reason, bean.getReason());
                            cv.put(PatientListTab.groupId, bean.getGroupId());
                            cv.put(PatientListTab.star, bean.getStar());
                            // The yhxm column is filled from getHzxm and read back through
                            // setHzxm, so the pair round-trips even though the names differ.
                            cv.put(PatientListTab.yhxm, bean.getHzxm());
                            cv.put(PatientListTab.yhxb, bean.getYhxb());
                            cv.put(PatientListTab.sjhm, bean.getSjhm());
                            cv.put(PatientListTab.faceUrl, bean.getFaceUrl());
                            cv.put(PatientListTab.groupName, bean.getGroupName());
                            cv.put(PatientListTab.cityAreaId, bean.getCityAreaId());
                            // patId is the table's INTEGER primary key, so a second bean with the
                            // same patId conflicts with the row already inserted.
                            DatabaseHelper.getDatabase().insert(PatientListTab.TABLE_NAME, null, cv);
                        }
                        DatabaseHelper.setTransactionSuccessful();

                    } catch (Exception e) {
                        // The exception stops the loop and is not rethrown, so the caller cannot
                        // tell whether every insert happened.
                        e.getMessage();
                    } finally {
                        DatabaseHelper.endTransaction();
                    }
                }
            };
            DatabaseHelper.runable(runnable);
        }
    }

    /**
     * Returns all rows in storage order.
     */
    public static List<DocPatientVo> getList() {
        // A null projection and selection return every column in create order, which the
        // positional reads in getList(Cursor) depend on.
        Cursor cursor = DatabaseHelper.query(PatientListTab.TABLE_NAME, null, null,
                null, null, null, null);
        return getList(cursor);
    }

    /**
     * Matches on the primary key, so at most one row fits. Returns null when no patient has that
     * patId.
     */
    public static DocPatientVo getPatient(String patId) {
        Cursor cursor = DatabaseHelper.query(PatientListTab.TABLE_NAME, null, PatientListTab.patId + " =? ",
                new String[]{patId}, null, null, null);
        List<DocPatientVo> tempList = getList(cursor);
        if (tempList != null && tempList.size() > 0) {
            return tempList.get(0);
        }else {
            return null;
        }
    }

    /**
     * tag is joined into the SQL as a column name, and only value is bound, so tag should be one
     * of the PatientListTab names. For example, (PatientListTab.status, "0") returns the patients
     * whose status is "0".
     */
    public static List<DocPatientVo> getList(final String tag, String value) {
        Cursor cursor = DatabaseHelper.query(PatientListTab.TABLE_NAME, null, tag + " =? ",
                new String[]{value}, null, null, null);
        return getList(cursor);
    }

    /**
     * Maps every remaining row by column position, then closes the cursor. A null cursor gives an
     * empty list, never null.
     */
    public static List<DocPatientVo> getList(Cursor cursor) {
        List<DocPatientVo> tempList = new ArrayList<DocPatientVo>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DocPatientVo bean = new DocPatientVo();
                bean.setDpid(cursor.getString(PatientListTab.I_dpid));
                // The numeric getters convert the stored TEXT into numbers. Each index must match
                // its column's place in SQL_CREATE_TABLE.
                bean.setDid(cursor.getLong(PatientListTab.I_did));
                bean.setDocId(cursor.getInt(PatientListTab.I_docId));
                bean.setHosId(cursor.getString(PatientListTab.I_hosId));
                bean.setPatId(cursor.getLong(PatientListTab.I_patId));
                bean.setPatAge(cursor.getLong(PatientListTab.I_patAge));
                bean.setRegInfo(cursor.getString(PatientListTab.I_regInfo));
                bean.setStatus(cursor.getString(PatientListTab.I_status));
                bean.setReason(cursor.getString(PatientListTab.I_reason));
                bean.setStar(cursor.getString(PatientListTab.I_star));
                bean.setGroupId(cursor.getLong(PatientListTab.I_groupId));
                bean.setHzxm(cursor.getString(PatientListTab.I_yhxm));
                bean.setYhxb(cursor.getString(PatientListTab.I_yhxb));
                bean.setSjhm(cursor.getString(PatientListTab.I_sjhm));
                bean.setFaceUrl(cursor.getString(PatientListTab.I_faceUrl));
                bean.setGroupName(cursor.getString(PatientListTab.I_groupName));
                bean.setCityAreaId(cursor.getString(PatientListTab.I_cityAreaId));
                tempList.add(bean);
            }
            cursor.close();
        }
        return tempList;
    }

    /**
     * 修改患者
     */
    public static void updataPatient(final DocPatientVo bean) {
        // Only star, status, groupName and groupId are written, and the other columns stay as they
        // are. The row is matched by patId turned into text, so 1024L becomes "1024". A patId with
        // no row changes nothing. This runs on the caller's thread.
        ContentValues cv = new ContentValues();
        cv.put(PatientListTab.star, bean.getStar());
        cv.put(PatientListTab.status, bean.getStatus());
        cv.put(PatientListTab.groupName, bean.getGroupName());
        cv.put(PatientListTab.groupId, bean.getGroupId());
        DatabaseHelper.update(PatientListTab.TABLE_NAME, cv, PatientListTab.patId + " =? ",
                new String[]{bean.getPatId() + ""});
    }

    /**
     * 修改患者
     */
    public static void updataPatient(final List<DocPatientVo> list) {
        // Moves every listed patient to group 0 under the name "未分组" in one transaction. Each
        // bean's current star and status are written back as well, because the single-bean update
        // sets all four columns.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    DatabaseHelper.beginTransaction();
                    for (int i = 0; i < list.size(); i++) {
                        DocPatientVo bean = list.get(i);
                        // This changes the caller's bean objects as well as the stored rows.
                        bean.setGroupName("未分组");
                        bean.setGroupId(0L);
                        updataPatient(bean);
                    }
                    DatabaseHelper.setTransactionSuccessful();

                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
        };
        DatabaseHelper.runable(runnable);
    }

    /**
     * Counts the rows whose status is "0" and returns the count as text. Three matches give "3",
     * while zero matches or a null cursor give "".
     */
    public static String getNumber() {
        String number = "";
        // Only the status column is fetched, because the count is all that is used.
        Cursor cursor = DatabaseHelper.query(PatientListTab.TABLE_NAME,
                new String[]{PatientListTab.status}, PatientListTab.status + "=?", new String[]{"0"}, null, null,
                null);

        int i = 0;
        if (cursor != null) {
            i = cursor.getCount();
            cursor.close();
        }

        if (i > 0) {
            number = i + "";
        }

        return number;
    }

    /**
     * Counts every row by opening a cursor over the whole table. A null cursor gives 0.
     */
    public static int getCountPatient() {
        Cursor cursor = DatabaseHelper.query(PatientListTab.TABLE_NAME, null, null, null,
                null, null, null);
        int number = 0;
        if (cursor != null) {
            number = cursor.getCount();
            cursor.close();
        }
        return number;
    }

    /**
     * Deletes every row, since there is no where clause. addPatientList calls this before its
     * inserts.
     */
    public static void deltePatient() {
        DatabaseHelper.delete(PatientListTab.TABLE_NAME, null, null);
    }

    public static void deltePatient(final String patId) {
        // Removes only the patient whose patId equals the given text.
        DatabaseHelper.delete(PatientListTab.TABLE_NAME, PatientListTab.patId + " =? ", new String[]{patId});
    }
}
