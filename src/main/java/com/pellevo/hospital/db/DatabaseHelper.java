/*
 * Opens one shared SQLite database for the app and uses it in two ways. insert, delete, update,
 * execSQL and runable queue their work on a single-thread pool, so writes run one after another
 * off the caller's thread. query, rawQuery and the transaction calls run at once on the caller's
 * thread. initSQLiteDatabase lazily opens the static database and fetches the pool, and each
 * queued task calls getDatabase again when it runs.
 */
package com.pellevo.hospital.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.constants.ClientInfo;
import com.pellevo.hospital.ui.MainApplication;

/**
 * 本地SQlite数据库表创建，每次数据库更新都需要手动修改表结构
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/** 单线程池*/
	private static SQLSingleThreadExcutor SQLSingleThreadPool;

	/** 数据库的版本 */
	private static final int DATABASE_VERSION = ClientInfo.getInstance().apkVerCode;// 更新后将SQLite版本变更为版本号
	/** 数据库的名称 */
	private static final String DB_NAME = "ma.db";// 名称不能变更

	/**
	 * These prefixes end with a space so a table definition or name can be appended directly.
	 */
	public static final String SQL_CREATE_TABLE = "create table if not exists ";
	public static final String SQL_DELETE_TABLE = "drop table if exists ";

	private static SQLiteDatabase database;

	public DatabaseHelper() {
		// The version is the app's version code, so an install with a higher code calls onUpgrade
		// once when the database is next opened.
		super(MainApplication.mainContext, DB_NAME, null, DATABASE_VERSION);
	}

	public static SQLiteDatabase getDatabase() {
		if (database == null) {
			initSQLiteDatabase();
		}
		return database;
	}

	public static void initSQLiteDatabase() {
		if (database == null) {
			try {
				// If opening throws, the error is only printed and database stays null, so the
				// next call tries again and getDatabase can return null.
				database = new DatabaseHelper().getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/** 单线程池*/
		if (SQLSingleThreadPool == null) {
			SQLSingleThreadPool = SQLSingleThreadExcutor.getInstance();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 首次创建或变化后创建
		// 患者
		db.execSQL("create table if not exists patient_list(dpid TEXT,did TEXT,docId TEXT,hosId TEXT,patId INTEGER primary key AUTOINCREMENT,patAge TEXT,regInfo TEXT,status TEXT,reason TEXT,groupId TEXT,star TEXT,yhxm TEXT,yhxb TEXT,sjhm TEXT,faceUrl TEXT,groupName TEXT,cityAreaId TEXT)");
		// 医生排班表
		db.execSQL("create table if not exists docSchedule(scheduleId INTEGER primary key AUTOINCREMENT,did TEXT,docId TEXT,hosId TEXT,patId TEXT,scheduleTime TEXT,schContent TEXT,patName TEXT,sStatus TEXT,pushDoc TEXT,pushPat TEXT,head TEXT,time TEXT)");
		// 聊天表
		db.execSQL("create table if not exists docmessage (msgId integer, msgSource text, sourceUserId long, targetUserId long, hosId text, did long, docId integer, msgType text, msgContent text, sentTime text, recTime text, mStatus text, patId long, patName text, patSex text, patAge integer, cityAreaId text, patFaceUrl text, unreadCount integer, msgLength integer);");
	}

	// 数据库修改后调用此方法
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every statement uses "if not exists", so an upgrade only adds missing tables; tables
		// already present keep their old columns.
		onCreate(db);
	}

	public static void insert(final String table, final String nullColumnHack, final ContentValues values) {
		initSQLiteDatabase();
		SQLSingleThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				getDatabase().insert(table, nullColumnHack, values);
			}
		});
	}

	/**
	 * ChatMessageDao uses this to run a whole transaction on the pool thread, because an SQLite
	 * transaction belongs to the thread that began it.
	 */
	public static void runable(final Runnable runnable) {
		initSQLiteDatabase();
		SQLSingleThreadPool.execute(runnable);
	}

	public static void delete(final String table, final String whereClause, final String[] whereArgs) {
		initSQLiteDatabase();
		SQLSingleThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				getDatabase().delete(table, whereClause, whereArgs);
			}
		});

	}

	public static void update(final String table, final ContentValues values, final String whereClause,
			final String[] whereArgs) {
		initSQLiteDatabase();
		SQLSingleThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				getDatabase().update(table, values, whereClause, whereArgs);
			}
		});
	}

	/**
	 * Runs on the caller's thread, so it can miss writes still waiting in the pool queue; the
	 * caller must close the returned cursor.
	 */
	public static Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public static Cursor rawQuery(String sql, String[] selectionArgs) {
		return getDatabase().rawQuery(sql, selectionArgs);
	}

	public static void execSQL(final String sql) {
		initSQLiteDatabase();
		SQLSingleThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				getDatabase().execSQL(sql);
			}
		});
	}

	/**
	 * The three transaction calls must come from one thread, in the order begin,
	 * setTransactionSuccessful, end; ending without the middle call rolls the work back.
	 */
	public static void beginTransaction() {
		getDatabase().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		getDatabase().setTransactionSuccessful();
	}

	public static void endTransaction() {
		getDatabase().endTransaction();
	}

}
