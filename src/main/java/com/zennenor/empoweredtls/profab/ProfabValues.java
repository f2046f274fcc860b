/*
 * Builds the profab API endpoint URLs from one base address and holds a few shared static values.
 * The base comes from the lms.server system property when that is set, otherwise from the built-in
 * default.
 */
package com.zennenor.empoweredtls.profab;

/**
 *
 * API urls for profab tool
 */

public abstract class ProfabValues {
    // Base URL of the profab API


    public static String PROFAB_URL = System.getProperty("lms.server", "http://203.0.113.10:8018/");

    public static boolean isResource=false;
    public static String ContentName=null;

    public static String empcode=null;


    /**
     * Concatenation adds no separator, so the base must end with a slash; each call reads the
     * current PROFAB_URL, so a change to it applies at once.
     */
    public static String GetProductBenefits()
    {
        return (PROFAB_URL + "api/Home/GetProductBenefits");
    }

    public static String GetProductAdvantages()
    {
        return (PROFAB_URL + "api/Home/GetProductAdvantages");
    }

    public static String GetProductFeature()
    {
        return (PROFAB_URL + "api/Home/GetProductFeature");
    }

    public static String GetProductContent()
    {
        return (PROFAB_URL + "api/Home/GetProductContentWithFilePath");
    }


}
