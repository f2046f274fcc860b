/*
 * Holds process-wide static strings that any code can read or write. Each field starts null, and
 * the abstract class cannot itself be instantiated.
 */
package com.zennenor.empoweredtls.utils;

public abstract class NativeData {

    public static String key;
    public static String databaseName;
    public static String tableNames;
    public static String DECODE_KEY;
    public static String ENC_DEC_METHOD;
    public static String APP_SIGNATURE;
    public static String SHA_APP_SIGNATURE;
    public static String ALGORITHM;
    public static String HEX;

}
