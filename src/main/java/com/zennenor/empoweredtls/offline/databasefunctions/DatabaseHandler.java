/*
 * Creates the local database on first use. SQLiteOpenHelper calls onCreate only when the database
 * file doesn't exist yet, and onCreate then runs the seven CREATE statements from CreateQuery.
 */
package com.zennenor.empoweredtls.offline.databasefunctions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennenor.empoweredtls.offline.staticvalues.CreateQuery;

public class DatabaseHandler extends SQLiteOpenHelper {

    public DatabaseHandler(Context context) {
        // Schema version 1. A change to CreateQuery reaches only fresh installs unless this number
        // is raised and onUpgrade handles the change.
        super(context, "LXP_DB", null, 1);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CreateQuery.CREATE_COURSE_INFO);
        db.execSQL(CreateQuery.CREATE_MODULE_INFO);
        db.execSQL(CreateQuery.CREATE_SECTION_INFO);
        db.execSQL(CreateQuery.CREATE_USER_INFO);
        db.execSQL(CreateQuery.CREATE_COURSE_USER_ASSIGNMENT);
        db.execSQL(CreateQuery.CREATE_COURSE_VALUES);
        db.execSQL(CreateQuery.CREATE_CONTENT_COMPLETION_VALUES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
