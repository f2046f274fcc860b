/*
 * Keeps offline course data in SQLite: courses, their sections and modules, which user and org
 * each course is assigned to, and per-module variable values with an is-sent flag, all addressed
 * through TableConst names. Each query or write takes its own handle from one DatabaseHandler and
 * closes it before returning, so calls never share a connection or a transaction. The exists
 * checks let a caller choose between insert and update, since no method here does both. The
 * getValues queries read only unsent rows, and deleteModuleAndData is the one method that deletes,
 * working from module upward.
 */
package com.zennenor.empoweredtls.offline.databasefunctions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennenor.empoweredtls.model.ModelOfflineData;
import com.zennenor.empoweredtls.offline.models.CourseInfo;
import com.zennenor.empoweredtls.offline.models.CourseUserAssignment;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;
import com.zennenor.empoweredtls.offline.models.SectionInfo;
import com.zennenor.empoweredtls.offline.staticvalues.TableConst;

import java.util.ArrayList;
import java.util.List;

public class CRUDOperationsCourse {

    /**
     * Built once per instance; every operation below asks it for a fresh handle and closes that
     * handle itself.
     */
    private DatabaseHandler mDatabase;

    public CRUDOperationsCourse(Context context) {
        mDatabase = new DatabaseHandler(context);
    }

    /**
     * Both wrappers hand back a handle the caller must close; every method here that takes one
     * closes it before returning.
     */
    private SQLiteDatabase getReadableDatabase() {
        return mDatabase.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        return mDatabase.getWritableDatabase();
    }

    /**
     * Runs a full query only to count its rows, then closes cursor and handle; true when at least
     * one row matches, e.g. a course id already stored.
     */
    private boolean exists(String table, String where, String[] args) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(table, null, where, args, null, null, null);
        int counter = cursor.getCount();
        cursor.close();
        db.close();
        return counter > 0;
    }

    /**
     * The caller gets no outcome: the new row id is discarded and an exception is only printed,
     * while finally closes the handle in both cases.
     */
    private void insert(String table, ContentValues values) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            database.insert(table, null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Sets the given columns on every row matching where and args; the affected-row count is
     * dropped, so matching no row looks the same as success.
     */
    private void update(String table, ContentValues values, String where, String[] args) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            database.update(table, values, where, args);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
    }

    //region CourseInfo CRUD Operations
    private ContentValues courseValues(CourseInfo courseInfo) {
        // Columns shared by insertCourse and updateCourse; COURSE_ID is left out so an update does
        // not rewrite the key it filters on.
        ContentValues values = new ContentValues();
        values.put(TableConst.CourseInfo.COURSE_CODE, courseInfo.getCourseCode());
        values.put(TableConst.CourseInfo.COURSE_TITLE, courseInfo.getCourseTitle());
        values.put(TableConst.CourseInfo.COURSE_DESCRIPTION, courseInfo.getCourseDescription());
        values.put(TableConst.CourseInfo.LANGUAGE, courseInfo.getLanguage());
        values.put(TableConst.CourseInfo.COURSE_TYPE, courseInfo.getCourseType());
        values.put(TableConst.CourseInfo.COURSE_IMAGE, courseInfo.getCourseImage());
        return values;
    }

    public void insertCourse(CourseInfo courseInfo) {
        ContentValues values = courseValues(courseInfo);
        // The id joins the shared columns only when inserting.
        values.put(TableConst.CourseInfo.COURSE_ID, courseInfo.getCourseID());
        insert(TableConst.COURSE_INFO, values);
    }

    public void updateCourse(CourseInfo courseInfo) {
        // Filters on COURSE_ID; a course not yet stored is not created here, and isCourseExist
        // tells which of the two methods applies.
        update(TableConst.COURSE_INFO, courseValues(courseInfo), TableConst.CourseInfo.COURSE_ID + " = ?",
                new String[]{String.valueOf(courseInfo.getCourseID())});
    }

    /**
     * The id is a long here, as in getCourse, while the section and module checks take ints.
     */
    public boolean isCourseExist(long courseID) {
        return exists(TableConst.COURSE_INFO, TableConst.CourseInfo.COURSE_ID + " = ?", new String[]{String.valueOf(courseID)});
    }

    /**
     * Maps the cursor's current row by column name, so it serves both getCourse and the c.* join;
     * the cursor must already sit on a row.
     */
    private CourseInfo readCourse(Cursor cursor) {
        CourseInfo courseInfo = new CourseInfo();
        courseInfo.setCourseID(cursor.getLong(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_ID)));
        courseInfo.setCourseCode(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_CODE)));
        courseInfo.setCourseTitle(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_TITLE)));
        courseInfo.setCourseDescription(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_DESCRIPTION)));
        courseInfo.setLanguage(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.LANGUAGE)));
        courseInfo.setCourseType(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_TYPE)));
        courseInfo.setCourseImage(cursor.getString(cursor.getColumnIndex(TableConst.CourseInfo.COURSE_IMAGE)));
        return courseInfo;
    }

    public CourseInfo getCourse(long courseID) {
        // Stays null when no row has this id.
        CourseInfo courseInfo = null;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TableConst.COURSE_INFO, null, TableConst.CourseInfo.COURSE_ID + " = ?",
                new String[]{String.valueOf(courseID)}, null, null, null);
        // Only the first matching row is read.
        if (cursor.moveToFirst())
            courseInfo = readCourse(cursor);
        cursor.close();
        db.close();
        return courseInfo;
    }

    public List<CourseInfo> getUserWiseCourse(String userID, String orgID) {
        // An empty list comes back when nothing matches.
        List<CourseInfo> list = new ArrayList<>();
        // Inner join, so only courses with an assignment for this user and org return; two
        // identical assignment rows would list the course twice.
        String query = "SELECT c.* FROM " + TableConst.COURSE_INFO + " c INNER JOIN " + TableConst.COURSE_USER_ASSIGNMENT + " a ON c."
                + TableConst.CourseInfo.COURSE_ID + " = a." + TableConst.CourseUserAssignment.COURSE_ID + " WHERE a."
                + TableConst.CourseUserAssignment.USER_ID + " = ? AND a." + TableConst.CourseUserAssignment.ORG_ID + " = ?";
        SQLiteDatabase db = getReadableDatabase();
        // String.valueOf keeps a non-null id as it is and turns null into the text "null", which
        // then matches only rows storing that text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userID), String.valueOf(orgID)});
        while (cursor.moveToNext())
            list.add(readCourse(cursor));
        cursor.close();
        db.close();
        return list;
    }
    //endregion

    //region SectionInfo CRUD Operations
    public void insertSection(SectionInfo sectionInfo) {
        // Sections build their values inline; SECTION_ID is written on insert and used only as the
        // filter on update.
        ContentValues values = new ContentValues();
        values.put(TableConst.SectionInfo.SECTION_ID, sectionInfo.getSectionID());
        values.put(TableConst.SectionInfo.COURSE_ID, sectionInfo.getCourseID());
        values.put(TableConst.SectionInfo.SECTION_NAME, sectionInfo.getSectionName());
        insert(TableConst.SECTION_INFO, values);
    }

    public void updateSection(SectionInfo sectionInfo) {
        ContentValues values = new ContentValues();
        values.put(TableConst.SectionInfo.COURSE_ID, sectionInfo.getCourseID());
        values.put(TableConst.SectionInfo.SECTION_NAME, sectionInfo.getSectionName());
        update(TableConst.SECTION_INFO, values, TableConst.SectionInfo.SECTION_ID + " = ?",
                new String[]{String.valueOf(sectionInfo.getSectionID())});
    }

    public boolean isSectionExist(int sectionID) {
        return exists(TableConst.SECTION_INFO, TableConst.SectionInfo.SECTION_ID + " = ?", new String[]{String.valueOf(sectionID)});
    }
    //endregion

    //region ModuleInfo CRUD Operations
    private ContentValues moduleValues(ModuleInfo moduleInfo) {
        // Columns shared by insertModule and updateModule, without MODULE_ID; since
        // CONTENT_LOCAL_PATH is among them, an update overwrites the stored local path with
        // whatever the ModuleInfo holds, null included.
        ContentValues values = new ContentValues();
        values.put(TableConst.ModuleInfo.COURSE_ID, moduleInfo.getCourseID());
        values.put(TableConst.ModuleInfo.SECTION_ID, moduleInfo.getSectionID());
        values.put(TableConst.ModuleInfo.MODULE_TITLE, moduleInfo.getModuleTitle());
        values.put(TableConst.ModuleInfo.MODULE_DESCRIPTION, moduleInfo.getModuleDescription());
        values.put(TableConst.ModuleInfo.CONTENT_TYPE, moduleInfo.getContentType());
        values.put(TableConst.ModuleInfo.CONTENT_PATH, moduleInfo.getContentPath());
        values.put(TableConst.ModuleInfo.CONTENT_SIZE, moduleInfo.getContentSize());
        values.put(TableConst.ModuleInfo.CONTENT_LOCAL_PATH, moduleInfo.getContentLocalPath());
        return values;
    }

    public void insertModule(ModuleInfo moduleInfo) {
        ContentValues values = moduleValues(moduleInfo);
        values.put(TableConst.ModuleInfo.MODULE_ID, moduleInfo.getModuleID());
        insert(TableConst.MODULE_INFO, values);
    }

    /**
     * Matches on MODULE_ID and rewrites every shared module column.
     */
    public void updateModule(ModuleInfo moduleInfo) {
        update(TableConst.MODULE_INFO, moduleValues(moduleInfo), TableConst.ModuleInfo.MODULE_ID + " = ?",
                new String[]{String.valueOf(moduleInfo.getModuleID())});
    }

    public boolean isModuleExist(int moduleID) {
        return exists(TableConst.MODULE_INFO, TableConst.ModuleInfo.MODULE_ID + " = ?", new String[]{String.valueOf(moduleID)});
    }

    public List<ModuleInfo> getCourseWiseModule(long courseID) {
        // An empty list, not null, comes back when the course has no modules.
        List<ModuleInfo> list = new ArrayList<>();
        // Takes all module columns plus the section name; the LEFT JOIN keeps modules whose
        // section id has no section row.
        String query = "SELECT m.*, s." + TableConst.SectionInfo.SECTION_NAME + " FROM " + TableConst.MODULE_INFO + " m LEFT JOIN "
                + TableConst.SECTION_INFO + " s ON m." + TableConst.ModuleInfo.SECTION_ID + " = s." + TableConst.SectionInfo.SECTION_ID
                + " WHERE m." + TableConst.ModuleInfo.COURSE_ID + " = ?";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(courseID)});
        while (cursor.moveToNext()) {
            ModuleInfo moduleInfo = new ModuleInfo();
            moduleInfo.setModuleID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_ID)));
            moduleInfo.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.COURSE_ID)));
            moduleInfo.setSectionID(cursor.getInt(cursor.getColumnIndex(TableConst.ModuleInfo.SECTION_ID)));
            // Read from the joined column, so it is null for a module whose section row is
            // missing.
            moduleInfo.setSectionName(cursor.getString(cursor.getColumnIndex(TableConst.SectionInfo.SECTION_NAME)));
            moduleInfo.setModuleTitle(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_TITLE)));
            moduleInfo.setModuleDescription(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.MODULE_DESCRIPTION)));
            moduleInfo.setContentType(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_TYPE)));
            moduleInfo.setContentPath(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_PATH)));
            // Content size comes back as a float.
            moduleInfo.setContentSize(cursor.getFloat(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_SIZE)));
            moduleInfo.setContentLocalPath(cursor.getString(cursor.getColumnIndex(TableConst.ModuleInfo.CONTENT_LOCAL_PATH)));
            list.add(moduleInfo);
        }
        cursor.close();
        db.close();
        return list;
    }

    // Removes the module and its stored values, then the section and the course once no module is left in them.
    public void deleteModuleAndData(int courseID, int moduleID, int sectionID) {
        SQLiteDatabase database = getWritableDatabase();
        // All deletes run on one handle without a transaction, so an exception partway leaves the
        // earlier deletes in place; it is printed, not rethrown.
        try {
            String[] module = new String[]{String.valueOf(moduleID)};
            String[] course = new String[]{String.valueOf(courseID)};
            database.delete(TableConst.MODULE_INFO, TableConst.ModuleInfo.MODULE_ID + " = ?", module);
            // No user or org filter here, so this clears the module's values in this course for
            // every user.
            database.delete(TableConst.COURSE_VALUES, TableConst.CourseValues.COURSE_ID + " = ? AND " + TableConst.CourseValues.MODULE_ID + " = ?",
                    new String[]{String.valueOf(courseID), String.valueOf(moduleID)});
            // A section id of 0 skips this step; otherwise the count runs after the module delete.
            // Example: removing module 7 from section 3 deletes section 3 only if no other module
            // row has section 3.
            if (sectionID != 0 && count(database, TableConst.MODULE_INFO, TableConst.ModuleInfo.SECTION_ID + " = ?", new String[]{String.valueOf(sectionID)}) == 0)
                database.delete(TableConst.SECTION_INFO, TableConst.SectionInfo.SECTION_ID + " = ?", new String[]{String.valueOf(sectionID)});
            // The same post-delete count per course: removing a course's last module gives 0 and
            // clears its sections, assignments and course row.
            if (count(database, TableConst.MODULE_INFO, TableConst.ModuleInfo.COURSE_ID + " = ?", course) == 0) {
                // Drops every section left for the course, not only the one passed in.
                database.delete(TableConst.SECTION_INFO, TableConst.SectionInfo.COURSE_ID + " = ?", course);
                database.delete(TableConst.COURSE_USER_ASSIGNMENT, TableConst.CourseUserAssignment.COURSE_ID + " = ?", course);
                database.delete(TableConst.COURSE_INFO, TableConst.CourseInfo.COURSE_ID + " = ?", course);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Like exists but on the caller's open handle, which it leaves open, so deleteModuleAndData
     * can count between deletes.
     */
    private int count(SQLiteDatabase db, String table, String where, String[] args) {
        Cursor cursor = db.query(table, null, where, args, null, null, null);
        int counter = cursor.getCount();
        cursor.close();
        return counter;
    }
    //endregion

    //region CourseUserAssignment CRUD Operations
    public void insertCourseAssignment(CourseUserAssignment assignment) {
        // No duplicate check here; isCourseAssignmentExist tells whether this user, org and course
        // triple is already stored.
        ContentValues values = new ContentValues();
        values.put(TableConst.CourseUserAssignment.USER_ID, assignment.getUserID());
        values.put(TableConst.CourseUserAssignment.ORG_ID, assignment.getOrgID());
        values.put(TableConst.CourseUserAssignment.COURSE_ID, assignment.getCourseID());
        insert(TableConst.COURSE_USER_ASSIGNMENT, values);
    }

    public boolean isCourseAssignmentExist(CourseUserAssignment assignment) {
        // True only when user, org and course ids all match.
        return exists(TableConst.COURSE_USER_ASSIGNMENT, TableConst.CourseUserAssignment.USER_ID + " = ? AND "
                        + TableConst.CourseUserAssignment.ORG_ID + " = ? AND " + TableConst.CourseUserAssignment.COURSE_ID + " = ?",
                new String[]{String.valueOf(assignment.getUserID()), String.valueOf(assignment.getOrgID()), String.valueOf(assignment.getCourseID())});
    }
    //endregion

    //region CourseValues CRUD Operations
    private static final String VALUE_WHERE = TableConst.CourseValues.USER_ID + " = ? AND " + TableConst.CourseValues.ORG_ID + " = ? AND "
            + TableConst.CourseValues.COURSE_ID + " = ? AND " + TableConst.CourseValues.MODULE_ID + " = ? AND " + TableConst.CourseValues.VAR_NAME + " = ?";

    /**
     * Bind values in the placeholder order of VALUE_WHERE: user, org, course, module, variable
     * name; ints become decimal text and a null string becomes "null".
     */
    private String[] valueArgs(String userID, String orgID, int courseID, int moduleID, String varName) {
        return new String[]{String.valueOf(userID), String.valueOf(orgID), String.valueOf(courseID), String.valueOf(moduleID), String.valueOf(varName)};
    }

    /**
     * Writes every column except ID, including the sent flag and the time.
     */
    public void insertCourseVar(CourseValues courseValues) {
        ContentValues values = new ContentValues();
        values.put(TableConst.CourseValues.USER_ID, courseValues.getUserID());
        values.put(TableConst.CourseValues.ORG_ID, courseValues.getOrgID());
        values.put(TableConst.CourseValues.COURSE_ID, courseValues.getCourseID());
        values.put(TableConst.CourseValues.MODULE_ID, courseValues.getModuleID());
        values.put(TableConst.CourseValues.VAR_NAME, courseValues.getVarName());
        values.put(TableConst.CourseValues.VAR_VALUE, courseValues.getVarValue());
        values.put(TableConst.CourseValues.IS_SENT, courseValues.getIsSent());
        values.put(TableConst.CourseValues.DATE_TIME, courseValues.getDateTime());
        insert(TableConst.COURSE_VALUES, values);
    }

    /**
     * Changes only value, sent flag and possibly time, on the row keyed by the five columns of
     * VALUE_WHERE.
     */
    public void updateCourseVar(CourseValues courseValues) {
        ContentValues values = new ContentValues();
        values.put(TableConst.CourseValues.VAR_VALUE, courseValues.getVarValue());
        values.put(TableConst.CourseValues.IS_SENT, courseValues.getIsSent());
        // A null time keeps the stored DATE_TIME instead of clearing it.
        if (courseValues.getDateTime() != null)
            values.put(TableConst.CourseValues.DATE_TIME, courseValues.getDateTime());
        update(TableConst.COURSE_VALUES, values, VALUE_WHERE, valueArgs(courseValues.getUserID(), courseValues.getOrgID(),
                courseValues.getCourseID(), courseValues.getModuleID(), courseValues.getVarName()));
    }

    public boolean isCourseValueExist(CourseValues courseValues) {
        return exists(TableConst.COURSE_VALUES, VALUE_WHERE, valueArgs(courseValues.getUserID(), courseValues.getOrgID(),
                courseValues.getCourseID(), courseValues.getModuleID(), courseValues.getVarName()));
    }

    public String getValueByVarName(String userID, String orgID, int courseID, int moduleID, String varName) {
        // Returned unchanged when no row matches or the stored value is NULL, so those cases look
        // like a stored empty value.
        String value = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TableConst.COURSE_VALUES, new String[]{TableConst.CourseValues.VAR_VALUE}, VALUE_WHERE,
                valueArgs(userID, orgID, courseID, moduleID, varName), null, null, null);
        // Only column 0, VAR_VALUE, is projected; the isNull check keeps a NULL from replacing the
        // default.
        if (cursor.moveToFirst() && !cursor.isNull(0))
            value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }

    /**
     * Rows of one user and org not yet sent; each query below appends more conditions with AND, so
     * its extra bind values follow these two.
     */
    private static final String UNSENT_WHERE = TableConst.CourseValues.USER_ID + " = ? AND " + TableConst.CourseValues.ORG_ID + " = ? AND "
            + TableConst.CourseValues.IS_SENT + " = 0";

    public ArrayList<Integer> getValuesDistinctModuleID(String userID, String orgID) {
        ArrayList<Integer> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // distinct is true, so each module with unsent values appears once: three unsent rows for
        // module 5 and one for module 9 give 5 and 9 once each.
        Cursor cursor = db.query(true, TableConst.COURSE_VALUES, new String[]{TableConst.CourseValues.MODULE_ID}, UNSENT_WHERE,
                new String[]{String.valueOf(userID), String.valueOf(orgID)}, null, null, null, null);
        while (cursor.moveToNext())
            list.add(cursor.getInt(0));
        cursor.close();
        db.close();
        return list;
    }

    // Document modules are recorded with an empty variable name when opened offline.
    public List<ModelOfflineData> getValuesDistinctCourseIdModuleID(String userID, String orgID) {
        List<ModelOfflineData> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Distinct course and module pairs; the third bind value fills the VAR_NAME placeholder.
        Cursor cursor = db.query(true, TableConst.COURSE_VALUES, new String[]{TableConst.CourseValues.COURSE_ID, TableConst.CourseValues.MODULE_ID},
                UNSENT_WHERE + " AND " + TableConst.CourseValues.VAR_NAME + " = ?", new String[]{String.valueOf(userID), String.valueOf(orgID), ""},
                null, null, null, null);
        while (cursor.moveToNext()) {
            ModelOfflineData data = new ModelOfflineData();
            // Read by position, matching the projection order: 0 is course, 1 is module.
            data.setCourseId(cursor.getInt(0));
            data.setModuleId(cursor.getInt(1));
            list.add(data);
        }
        cursor.close();
        db.close();
        return list;
    }

    public List<CourseValues> getValuesToSendByModuleID(String userID, String orgID, int moduleID) {
        List<CourseValues> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // No course filter, so unsent rows for this module id come from every course that uses it.
        Cursor cursor = db.query(TableConst.COURSE_VALUES, null, UNSENT_WHERE + " AND " + TableConst.CourseValues.MODULE_ID + " = ?",
                new String[]{String.valueOf(userID), String.valueOf(orgID), String.valueOf(moduleID)}, null, null, null);
        while (cursor.moveToNext()) {
            CourseValues cv = new CourseValues();
            // Every column is copied, including the row's own ID, which no other read here
            // returns.
            cv.setID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.ID)));
            cv.setUserID(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.USER_ID)));
            cv.setOrgID(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.ORG_ID)));
            cv.setCourseID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.COURSE_ID)));
            cv.setModuleID(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.MODULE_ID)));
            cv.setVarName(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.VAR_NAME)));
            cv.setVarValue(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.VAR_VALUE)));
            cv.setIsSent(cursor.getInt(cursor.getColumnIndex(TableConst.CourseValues.IS_SENT)));
            cv.setDateTime(cursor.getString(cursor.getColumnIndex(TableConst.CourseValues.DATE_TIME)));
            list.add(cv);
        }
        cursor.close();
        db.close();
        return list;
    }
    //endregion
}
