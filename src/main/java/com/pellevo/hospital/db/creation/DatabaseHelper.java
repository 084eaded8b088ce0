/*
 * Opens and shares one SQLite database for the app, creating the patient, schedule and chat tables
 * on first use. getDatabase and initSQLiteDatabase lazily open a single static writable handle and
 * fetch a static executor. insert, delete, update, execSQL and runable hand their work to that
 * executor, so the caller continues before the write has run. query, rawQuery, execSql and the
 * transaction methods act directly on the calling thread.
 */
package com.pellevo.hospital.db.creation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.constants.ClientInfo;
import com.pellevo.hospital.db.creation.chat.ChatMessageTab;
import com.pellevo.hospital.ui.MainApplication;

/**
 * 名称：DatabaseHelper<br>
 * 描述：数据库辅助类<br>
 * 可以继承
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * 数据库名
	 */
	private static final String DB_NAME = "ma.db";
	/**
	 * 数据库版本，用于升级数据库
	 */
	private static final int DATABASE_VERSION = ClientInfo.getInstance().apkVerCode;

	/**
	 * 数据库上下文及工具
	 */

	private static SQLSingleThreadExcutor SQLSingleThreadPool;

	/**
	 * Shared writable handle, opened on first need and kept for the life of the process.
	 */
	private static SQLiteDatabase database;

	public static final String SQL_CREATE_TABLE = "create table if not exists ";

	public static final String SQL_DELETE_TABLE = "drop table if exists ";

	/**
	 * Opens the database on first call; if opening fails it returns null.
	 */
	public static SQLiteDatabase getDatabase() {
		if (database == null) {
			initSQLiteDatabase();
		}
		return database;
	}

	/**
	 * 通过辅助类构造方法初始化数据库
	 *
	 */
	public DatabaseHelper() {
		// Uses the application context, and takes the schema version from the app's version code,
		// so a higher version code triggers onUpgrade.
		super(MainApplication.mainContext, DB_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 初始化一个供代码使用的数据库实例
	 *
	 */
	public static void initSQLiteDatabase() {
		// If opening throws, the error is only printed and database stays null, so the next call
		// tries again.
		if (database == null) {
			try {
				database = new DatabaseHelper().getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (SQLSingleThreadPool == null) {
			SQLSingleThreadPool = SQLSingleThreadExcutor.getInstance();
		}
	}

	/**
	 * Called when the file has no schema yet; every statement uses "if not exists", so onUpgrade
	 * can call it again without failing on tables that already exist.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表
		db.execSQL("create table if not exists patients2("
				+ "dpid TEXT," // 医生与患者端id
				+ "did TEXT," //医生id
				+ "docId TEXT," //注册id
				+ "hosId TEXT," // 医院id
				+ "patId INTEGER primary key AUTOINCREMENT," //用户id
				+ "patAge TEXT," //年龄
				+ "regInfo TEXT,"  // 加号信息
				+ "status TEXT,"//状态
				+ "reason TEXT," //移除原因
				+ "groupId TEXT," //分组ID
				+ "star TEXT," //是否加星
				+ "yhxm TEXT," //用户姓名
				+ "yhxb TEXT," //用户性别
				+ "sjhm TEXT," //用户手机号
				+ "faceUrl TEXT," //用户头像
				+ "groupName TEXT,"  //分组名称
				+ "cityAreaId TEXT,"  // cityareaId
				+ "cityAreaName TEXT,"  // 城市名
				+ "villageName TEXT," //小区名称
				+ "orders TEXT," //标记(排序标记)
				+ "compliance INTEGER," //处置
				+ "villageId TEXT," //小区id
				+ "build TEXT," //楼id
				+ "unit TEXT," //单元id
				+ "room TEXT," //房间id
				+ "remarks TEXT," //备注
				+ "dlsj TEXT," //登录时间
				+ "createTime TEXT," //添加时间/关注时间
				+ "ageGroup TEXT," //年龄组
                + "regTime TEXT," //加号时间
				+ "remarkName TEXT," //备注名
				+ "pingyingName TEXT" //拼音
				+ ")");

		//存储医生排班
		db.execSQL("create table if not exists docSchedule_new("
				+ "scheduleId INTEGER primary key AUTOINCREMENT," // 排班ID
				+ "did TEXT," // 医生端ID
				+ "docId TEXT," // 注册ID
				+ "hosId TEXT," // 医院ID
				+ "patId TEXT," // 加号患者ID
				+ "scheduleTime TEXT," // 加号患者就诊时间
				+ "schContent TEXT," // 排班信息
				+ "patName TEXT," // 加号患者姓名
				+ "sStatus TEXT," // 新表添加字段(加号就诊信息提示)
				+ "pushDoc TEXT," // 新表添加字段(已关闭的加号)
				+ "pushPat TEXT," // 新表添加字段
				+ "head TEXT," // 新表添加字段
				+ "time TEXT," // 新表添加字段
				+ "time_l TEXT" // 新表添加字段
				+ ")");

		//存储医聊记录
		db.execSQL(ChatMessageTab.SQL_CREATE_TABLE);
	}

	/**
	 * Runs when the stored version is lower than DATABASE_VERSION. Because onCreate skips existing
	 * tables, those tables keep their old columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(SQL_DELETE_TABLE + "patient_new");
		onCreate(db);
	}

	/**
	 * Queued write: it returns before the row exists and gives no row id back.
	 */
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
	 * Runs any work on the same executor as the queued writes, so the work stays off the caller's
	 * thread.
	 */
	public static void runable(Runnable runnable) {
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

	public static Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		// Runs synchronously on the caller's thread; the caller must close the returned cursor.
		return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public static Cursor rawQuery(String sql, String[] selectionArgs) {
		return getDatabase().rawQuery(sql, selectionArgs);
	}

	/**
	 * Synchronous, unlike execSQL below, which only queues the statement.
	 */
	public static void execSql(String sql) {
		getDatabase().execSQL(sql);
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
	 * Acts on the caller's thread; every begin must be matched by endTransaction on that same
	 * thread, and it commits only if setTransactionSuccessful was called first.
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
