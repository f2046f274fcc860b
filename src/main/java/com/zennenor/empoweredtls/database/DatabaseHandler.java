/*
 * Stores employee login records in a local SQLite database named EmpoweredTLS, at version 2, using
 * one table, EmployeeLogin. insertEmployeeLogin copies an EmployeeLogin's fields into a new row.
 * getEmployeeData maps only the first row the query returns back into an object, getEmpCount
 * counts the rows and deleteAllEmployee empties the table. Each method opens the database through
 * this helper and returns its starting value (0 or null) after printing the stack trace of a
 * caught exception; getEmpCount catches only SQLiteException, while the others catch any
 * Exception.
 */
package com.zennenor.empoweredtls.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennenor.empoweredtls.model.EmployeeLogin;

public class DatabaseHandler extends SQLiteOpenHelper {
    public DatabaseHandler(Context context){
        // The helper compares version 2 with the stored version when the database is first opened,
        // and a lower stored version leads to onUpgrade.
        super(context, "EmpoweredTLS", null, 2);
    }

    /**
     * SQLite fills uid through AUTOINCREMENT; insertEmployeeLogin never sets it, but
     * getEmployeeData reads it back into the object.
     */
    String CREATE_EMPLOYEE_LOGIN_TABLE = "CREATE TABLE EmployeeLogin (uid INTEGER PRIMARY KEY AUTOINCREMENT , user_id TEXT, password TEXT, org_code TEXT, imei_no TEXT, grant_type TEXT, isLoggedin_web TEXT, isSAML INTEGER, isDeleted INTEGER )";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_EMPLOYEE_LOGIN_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table with all its rows and recreates it empty, so any saved login
        // is gone after a version change.
        db.execSQL("DROP TABLE IF EXISTS EmployeeLogin");

        onCreate(db);
    }

    public long insertEmployeeLogin(EmployeeLogin login)
    {
        // Stays 0 if an exception is thrown; db.insert itself returns -1 when the row cannot be
        // inserted, so a caller may see either value on failure.
        long rowId = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("user_id", login.getUser_id());
            cv.put("password", login.getPassword());
            cv.put("org_code", login.getOrg_code());
            cv.put("imei_no", login.getImei_no());
            cv.put("grant_type", login.getGrant_type());
            cv.put("isLoggedin_web", login.getIsLoggedin_web());
            cv.put("isSAML", login.isSAML());
            cv.put("isDeleted", login.getIsDeleted());

            rowId = db.insert("EmployeeLogin", null, cv);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rowId;
    }


    public EmployeeLogin getEmployeeData(){
        EmployeeLogin employeeLogin = null;
        try{
            String selectQuery = "SELECT  * FROM EmployeeLogin";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // Only the first row is mapped: with several rows the rest are ignored, and with an
            // empty table the method returns null.
            if (cursor.moveToFirst()) {
                employeeLogin = new EmployeeLogin();
                employeeLogin.setUser_id(cursor.getString(cursor
                        .getColumnIndex("user_id")));
                employeeLogin.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                employeeLogin.setOrg_code(cursor.getString(cursor.getColumnIndex("org_code")));
                employeeLogin.setImei_no(cursor.getString(cursor.getColumnIndex("imei_no")));
                employeeLogin.setGrant_type(cursor.getString(cursor.getColumnIndex("grant_type")));
                employeeLogin.setIsLoggedin_web(cursor.getInt(cursor.getColumnIndex("isLoggedin_web")));
                employeeLogin.setSAML(cursor.getInt(cursor.getColumnIndex("isSAML")));
                employeeLogin.setIsDeleted(cursor.getInt(cursor.getColumnIndex("isDeleted")));
                employeeLogin.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return employeeLogin;
    }


    public int getEmpCount() {
        int count = 0;
        try{
            // Fetches every row only to count them through getCount; an empty table gives 0.
            String countQuery = "SELECT  * FROM EmployeeLogin";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            count = cursor.getCount();
            cursor.close();
        }catch (SQLiteException e){
            e.printStackTrace();
        }

        return count;
    }

    public int deleteAllEmployee() {
        int deleted = 0;
        try
        {
            SQLiteDatabase db = this.getWritableDatabase();

            // A null where clause deletes every row, and the returned value is the number of rows
            // removed, for example 0 on an empty table.
            deleted = db.delete("EmployeeLogin", null, null);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return deleted;
    }



}
