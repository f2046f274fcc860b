/*
 * Names every table and column of the local database as string constants, with one nested class
 * per table. CreateQuery and CRUDOperationsUser build their SQL from these same names. Several
 * column names repeat across tables, such as CourseID, UserID and OrgID. The fields are public
 * static but not final, so a change made at runtime would alter any SQL built afterwards.
 */
package com.zennenor.empoweredtls.offline.staticvalues;

public abstract class TableConst {

    /**
     * Table names. Renaming one here changes the schema only for databases created afterwards,
     * since onCreate doesn't run on an existing file.
     */
    public static String COURSE_INFO = "CourseInfo";
    public static String SECTION_INFO = "SectionInfo";
    public static String MODULE_INFO = "ModuleInfo";
    public static String USER_INFO = "UserInfo";
    public static String COURSE_VALUES = "CourseValues";
    public static String CONTENT_COMPLETION_VALUES = "ContentCompletionValues";
    public static String COURSE_USER_ASSIGNMENT = "CourseUserAssignment";

    /**
     * Column names of the course table, in the order CreateQuery declares them.
     */
    public static abstract class CourseInfo {

        public static String COURSE_ID = "CourseID";
        public static String COURSE_CODE = "CourseCode";
        public static String COURSE_TITLE = "CourseTitle";
        public static String COURSE_DESCRIPTION = "CourseDescription";
        public static String LANGUAGE = "Language";
        public static String COURSE_TYPE = "CourseType";
        public static String COURSE_IMAGE = "CourseImage";
    }

    public static abstract class SectionInfo {

        public static String SECTION_ID = "SectionID";
        public static String COURSE_ID = "CourseID";
        public static String SECTION_NAME = "SectionName";
    }

    public static abstract class ModuleInfo {
        public static String MODULE_ID = "ModuleID";
        public static String COURSE_ID = "CourseID";
        public static String SECTION_ID = "SectionID";
        public static String MODULE_TITLE = "ModuleTitle";
        public static String MODULE_DESCRIPTION = "ModuleDescription";
        public static String CONTENT_TYPE = "ContentType";
        public static String CONTENT_PATH = "ContentPath";
        public static String CONTENT_SIZE = "ContentSize";
        public static String CONTENT_LOCAL_PATH = "ContentLocalPath";
    }

    /**
     * Shared by CreateQuery and every query in CRUDOperationsUser, so a rename reaches both at
     * once.
     */
    public static abstract class UserInfo {
        public static String USER_ID = "UserID";
        public static String USER_NAME = "UserName";
        public static String USER_EMAIL = "UserEmail";
        public static String USER_PASSWORD = "UserPassword";
        public static String ORG_ID = "OrgID";
    }

    public static abstract class CourseValues {
        public static String ID = "ID";
        public static String USER_ID = "UserID";
        public static String ORG_ID = "OrgID";
        public static String COURSE_ID = "CourseID";
        public static String MODULE_ID = "ModuleID";
        public static String VAR_NAME = "VarName";
        public static String VAR_VALUE = "VarValue";
        public static String IS_SENT = "IsSent";
        public static String DATE_TIME = "DateTime";
    }

    /**
     * Same names as the CourseValues columns, minus VarName and VarValue. The two ID constants
     * name separate columns in separate tables.
     */
    public static abstract class ContentCompletionValues {
        public static String ID = "ID";
        public static String USER_ID = "UserID";
        public static String ORG_ID = "OrgID";
        public static String COURSE_ID = "CourseID";
        public static String MODULE_ID = "ModuleID";
        public static String IS_SENT = "IsSent";
        public static String DATE_TIME = "DateTime";
    }

    /**
     * LinkID is the autoincrement key. The other three match the user, org and course columns used
     * in the other tables.
     */
    public static abstract class CourseUserAssignment {
        public static String LINK_ID = "LinkID";
        public static String USER_ID = "UserID";
        public static String ORG_ID = "OrgID";
        public static String COURSE_ID = "CourseID";
    }
}
