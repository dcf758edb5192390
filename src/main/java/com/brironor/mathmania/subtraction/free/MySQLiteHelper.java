/*
 * Defines and opens the app's SQLite database, math.db, which has options, score and achievements
 * tables. onCreate creates the tables and seeds the one options row that DBtest reads and updates.
 * Other classes use the public table and column names in their queries. A higher DATABASE_VERSION
 * triggers onUpgrade, which drops every table and rebuilds from scratch.
 */
package com.brironor.mathmania.subtraction.free;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
	
 public static final String TABLE_OPTIONS = "options";
 public static final String TABLE_SCORE = "score";
 
 public static final String COLUMN_ID = "_id";
 
 
 public static final String TABLE_ACHIEVMENTS = "achievements";
 public static final String ACHIEVMENTS_COLUMNS = "achievment text not null, earned text, dateearned text, timeearned text";
 /**
  * Cheats and sounds are stored as text flags, and the screens compare them against "ON".
  */
 public static final String OPTIONS_COLUMNS = "difficulty integer not null, cheats text not null, sounds text not null";
 public static final String Readable_OPTIONS_COLUMNS = "difficulty, cheats, sounds";
 public static final String SCORE_COLUMNS = "difficulty integer not null, cheats text not null, score int not null, "
 																						+ "date text not null, gamemode text not null, timetaken text, name text";
 
 private static final String DATABASE_NAME = "math.db";
 /**
  * An installed database with a lower version number is wiped by onUpgrade on its next open.
  */
 private static final int DATABASE_VERSION = 4;
 
 
 // Database creation sql statement
 private static final String DATABASE_CREATE_OPTIONS = "create table "
     + TABLE_OPTIONS + "( " + COLUMN_ID
     + " integer primary key autoincrement, "
     + OPTIONS_COLUMNS  + " );";
 
 private static final String DATABASE_CREATE_SCORE = "create table "
     + TABLE_SCORE + "( " + COLUMN_ID
     + " integer primary key autoincrement, "
     + SCORE_COLUMNS  + " );";
 
 private static final String DATABASE_CREATE_ACHIEVMENTS = "create table "
     + TABLE_ACHIEVMENTS + "( " + COLUMN_ID
     + " integer primary key autoincrement, "      
     + ACHIEVMENTS_COLUMNS + " );";
 
 /**
  * Seeds one options row with difficulty 1, cheats OFF and sounds ON. DBtest only updates and
  * never inserts, so it relies on this row existing.
  */
 private static final String DATABASE_CREATE_OPTION_RECORD = "INSERT INTO "
     + TABLE_OPTIONS + " (difficulty, cheats, sounds) VALUES(1, 'OFF', 'ON');";
 
 
 
 public MySQLiteHelper(Context context) {
   super(context, DATABASE_NAME, null, DATABASE_VERSION);
 }
 
 @Override
 public void onCreate(SQLiteDatabase database) {
   database.execSQL(DATABASE_CREATE_OPTIONS);
   database.execSQL(DATABASE_CREATE_SCORE);
   database.execSQL(DATABASE_CREATE_ACHIEVMENTS);
   // The seed insert must come after the options table is created.
   database.execSQL(DATABASE_CREATE_OPTION_RECORD);
 }

 @Override
 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   Log.w(MySQLiteHelper.class.getName(),
       "Upgrading database from version " + oldVersion + " to "
           + newVersion + ", which will destroy all old data");
   // An upgrade drops the score and achievements tables too, so saved scores are lost along with
   // the options.
   db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPTIONS);
   db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
   db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACHIEVMENTS);
   onCreate(db);
 }

}
