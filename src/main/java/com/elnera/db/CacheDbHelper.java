/*
 * Opens cache.db at schema version 1 and creates its two tables on first use: tasklist, whose
 * columns TaskDao reads and writes, and adlist, used by AdDao. No column has a key or uniqueness
 * constraint, so inserting the same id twice makes two rows.
 */
package com.elnera.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheDbHelper extends SQLiteOpenHelper {
	
	public CacheDbHelper(Context context) {
		super(context, "cache.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tasklist(id integer,title varchar(20),summary varchar(30),status varchar(30),detailsUrl varchar(30),icoImg varchar(30),payCon varchar(60),isSteps varchar(10),sort integer,taskType integer,platType integer,difficulty integer,appByte integer,recommend integer,deviceIdType integer,priceOut1 integer,priceOut2 integer,priceOut3 integer,priceOut4 integer,priceOut5 integer,priceIn1 integer,priceIn2 integer,priceIn3 integer,priceIn4 integer,priceIn5 integer)");
		
		db.execSQL("create table adlist(id integer,imgurl varchar(30),pageLink varchar(30),url varchar(30))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		System.out.println("upgrade a database");
	}
}
