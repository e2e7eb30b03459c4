package com.hyphenate.easeui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "user.db";

    public UserDbOpenHelper(Context context) {
        // Schema version 1. Raising it calls onUpgrade, which leaves the table as it is.
        super(context, DB_NAME, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // "if not exists" keeps this from failing on an existing table. The username column has no
        // unique constraint.
        String sql = "create table if not exists user(_userid integer PRIMARY KEY AUTOINCREMENT," +
                "username varchar(20),icon varchar(20),nickName varchar(20));";
        sqLiteDatabase.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
