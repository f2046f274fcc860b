/*
 * Holds the seven CREATE TABLE statements that DatabaseHandler runs once, when the database is
 * first made. Each statement is assembled from the table and column names in TableConst. The
 * strings are built when this class is first loaded, so they take whatever TableConst holds at
 * that moment.
 */
package com.zennenor.empoweredtls.offline.staticvalues;

public abstract class CreateQuery {

    /**
     * Has no primary key or unique column, so a course id can appear in more than one row.
     */
    public static String CREATE_COURSE_INFO = "Create table " + TableConst.COURSE_INFO + " (" +
            TableConst.CourseInfo.COURSE_ID + " INTEGER NOT NULL, " +
            TableConst.CourseInfo.COURSE_CODE + " TEXT NOT NULL," +
            TableConst.CourseInfo.COURSE_TITLE + " TEXT NOT NULL," +
            TableConst.CourseInfo.COURSE_DESCRIPTION + " TEXT, " +
            TableConst.CourseInfo.LANGUAGE + " TEXT, " +
            TableConst.CourseInfo.COURSE_TYPE + " TEXT ," +
            TableConst.CourseInfo.COURSE_IMAGE + " TEXT)";
    public static String CREATE_SECTION_INFO = "Create table " + TableConst.SECTION_INFO + " (" +
            TableConst.SectionInfo.SECTION_ID + " INTEGER NOT NULL ," +
            TableConst.SectionInfo.COURSE_ID+ " INTEGER NOT NULL," +
            TableConst.SectionInfo.SECTION_NAME + " TEXT NOT NULL)";
    /**
     * Only ModuleID and CourseID are required; every other column, SectionID included, may be
     * NULL. ContentSize is REAL to hold the float of ModuleInfo.
     */
    public static String CREATE_MODULE_INFO = "Create table " + TableConst.MODULE_INFO + " (" +
            TableConst.ModuleInfo.MODULE_ID + " INTEGER NOT NULL, " +
            TableConst.ModuleInfo.COURSE_ID+ " INTEGER NOT NULL, " +
            TableConst.ModuleInfo.SECTION_ID+ " INTEGER , " +
            TableConst.ModuleInfo.MODULE_TITLE + " TEXT ," +
            TableConst.ModuleInfo.MODULE_DESCRIPTION + " TEXT ," +
            TableConst.ModuleInfo.CONTENT_TYPE + " TEXT ," +
            TableConst.ModuleInfo.CONTENT_PATH + " TEXT ," +
            TableConst.ModuleInfo.CONTENT_SIZE + " REAL ," +
            TableConst.ModuleInfo.CONTENT_LOCAL_PATH + " TEXT )";
    /**
     * All five columns are required, so SQLite rejects an insert whose password hash is null. The
     * table has no key: the user and org pair is matched by the queries in CRUDOperationsUser, not
     * enforced by the schema.
     */
    public static String CREATE_USER_INFO = "Create table " + TableConst.USER_INFO + " (" +
            TableConst.UserInfo.USER_ID + " TEXT NOT NULL ," +
            TableConst.UserInfo.USER_EMAIL+ " TEXT NOT NULL," +
            TableConst.UserInfo.USER_NAME+ " TEXT NOT NULL," +
            TableConst.UserInfo.ORG_ID + " TEXT NOT NULL," +
            TableConst.UserInfo.USER_PASSWORD + " TEXT NOT NULL)";

    /**
     * SQLite fills LinkID as AUTOINCREMENT, so inserts leave it out, and an id is never reused
     * after its row is deleted.
     */
    public static String CREATE_COURSE_USER_ASSIGNMENT = "Create table " + TableConst.COURSE_USER_ASSIGNMENT + " (" +
            TableConst.CourseUserAssignment.LINK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableConst.CourseUserAssignment.USER_ID + " TEXT ," +
            TableConst.CourseUserAssignment.ORG_ID + " TEXT ," +
            TableConst.CourseUserAssignment.COURSE_ID + " INTEGER)";

    /**
     * ID is AUTOINCREMENT like LinkID. The eight remaining columns follow the argument order of
     * the CourseValues constructor.
     */
    public static String CREATE_COURSE_VALUES = "Create table " + TableConst.COURSE_VALUES + " (" +
            TableConst.CourseValues.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableConst.CourseValues.USER_ID + " TEXT ," +
            TableConst.CourseValues.ORG_ID + " TEXT ," +
            TableConst.CourseValues.COURSE_ID + " INTEGER , " +
            TableConst.CourseValues.MODULE_ID + " INTEGER , " +
            TableConst.CourseValues.VAR_NAME + " TEXT , " +
            TableConst.CourseValues.VAR_VALUE + " TEXT , " +
            TableConst.CourseValues.IS_SENT + " TEXT , " +
            TableConst.CourseValues.DATE_TIME + " TEXT )";

    /**
     * Same layout as the course values table, without VarName and VarValue.
     */
    public static String CREATE_CONTENT_COMPLETION_VALUES = "Create table " + TableConst.CONTENT_COMPLETION_VALUES + " (" +
            TableConst.ContentCompletionValues.ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            TableConst.ContentCompletionValues.USER_ID + " TEXT ," +
            TableConst.ContentCompletionValues.ORG_ID + " TEXT ," +
            TableConst.ContentCompletionValues.COURSE_ID + " INTEGER , " +
            TableConst.ContentCompletionValues.MODULE_ID + " INTEGER , " +
            TableConst.ContentCompletionValues.IS_SENT + " TEXT , " +
            TableConst.ContentCompletionValues.DATE_TIME + " TEXT )";
}
