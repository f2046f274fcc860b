/*
 * Stores and checks user accounts in the local SQLite user table. insertUser and updateUser write
 * a row from a UserInfo, isUserExist finds a row by user and org id, and isUserValid checks a
 * password against that row. Passwords go through getPasswordHash before they are written or
 * compared. A login check can match only because the same user id, org id and password give the
 * same hash each time. Each method opens its own connection through the DatabaseHandler and closes
 * it before returning.
 */
package com.zennenor.empoweredtls.offline.databasefunctions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.zennenor.empoweredtls.offline.models.UserInfo;
import com.zennenor.empoweredtls.offline.staticvalues.TableConst;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CRUDOperationsUser {

    private DatabaseHandler mDatabase;

    public CRUDOperationsUser(Context context) {
        mDatabase = new DatabaseHandler(context);
    }

    private SQLiteDatabase getReadableDatabase() {
        return mDatabase.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        return mDatabase.getWritableDatabase();
    }

    //region UserInfo CRUD Operations
    public void insertUser(UserInfo userInfo) {
        // Adds a row without first checking for an existing user and org pair, so call isUserExist
        // first if a second row isn't wanted. Exceptions are printed and swallowed, so the caller
        // gets no failure signal.
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableConst.UserInfo.USER_ID, userInfo.getUserID());
            values.put(TableConst.UserInfo.USER_NAME, userInfo.getUserName());
            values.put(TableConst.UserInfo.USER_EMAIL, userInfo.getUserEmail());
            // The user and org ids serve as salt, so the same password stores a different value
            // for another user or org.
            values.put(TableConst.UserInfo.USER_PASSWORD, getPasswordHash(userInfo.getUserID(), userInfo.getOrgID(), userInfo.getUserPassword()));
            values.put(TableConst.UserInfo.ORG_ID, userInfo.getOrgID());

            // insert row in user info table
            database.insert(TableConst.USER_INFO, null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close(); // Closing database connection
        }
    }

    public boolean isUserExist(String userID, String orgID) {
        // Only the id columns are matched. The answer is the cursor's row count: true when one or
        // more rows match.
        String countQuery = "SELECT  " + TableConst.UserInfo.USER_ID + " FROM " + TableConst.USER_INFO + " WHERE " + TableConst.UserInfo.USER_ID + " = ? AND " + TableConst.UserInfo.ORG_ID + " = ?";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(userID), String.valueOf(orgID)});
        int counter = cursor.getCount();
        cursor.close();
        db.close();
        return counter > 0;
    }

    public boolean isUserValid(String userID, String orgID, String password) {
        String countQuery = "SELECT  " + TableConst.UserInfo.USER_ID + " FROM " + TableConst.USER_INFO + " WHERE " + TableConst.UserInfo.USER_ID + " = ? AND " + TableConst.UserInfo.ORG_ID + " = ? AND " + TableConst.UserInfo.USER_PASSWORD + " = ?";
        SQLiteDatabase db = getReadableDatabase();
        // The given password is hashed as on insert. The row matches only when user id, org id and
        // password all equal what was stored, and the plain text never reaches the query.
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(userID), String.valueOf(orgID), String.valueOf(getPasswordHash(userID, orgID, password))});
        int counter = cursor.getCount();
        cursor.close();
        db.close();
        return counter > 0;
    }

    /**
     * Rewrites the name, email and password hash of the row whose user and org ids match. The ids
     * only select the row, so they can't be changed here. When no row matches, nothing is written.
     */
    public void updateUser(UserInfo userInfo) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TableConst.UserInfo.USER_NAME, userInfo.getUserName());
            values.put(TableConst.UserInfo.USER_EMAIL, userInfo.getUserEmail());
            values.put(TableConst.UserInfo.USER_PASSWORD, getPasswordHash(userInfo.getUserID(), userInfo.getOrgID(), userInfo.getUserPassword()));

            // update the matching row in user info table
             database.update(TableConst.USER_INFO, values, TableConst.UserInfo.USER_ID + " = ? AND " + TableConst.UserInfo.ORG_ID + " = ? ", new String[]{String.valueOf(userInfo.getUserID()), String.valueOf(userInfo.getOrgID())});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally{
            database.close();
        }
    }
    //endregion

    // The password is kept only as a PBKDF2 hash, salted with the user and org ids.
    private static String getPasswordHash(String userID, String orgID, String password) {
        try {
            // Example: user "u1" in org "o1" gets the salt bytes of "u1|o1". PBKDF2 then runs
            // 10000 rounds of HMAC-SHA1 to give a 256-bit key, which is 32 bytes.
            PBEKeySpec spec = new PBEKeySpec(String.valueOf(password).toCharArray(), (userID + "|" + orgID).getBytes("UTF-8"), 10000, 256);
            // Base64 without line breaks turns the 32 bytes into a 44-character string. This
            // string is what the password column stores and is compared against.
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any exception, the caller receives null in place of a hash.
            return null;
        }
    }
}
