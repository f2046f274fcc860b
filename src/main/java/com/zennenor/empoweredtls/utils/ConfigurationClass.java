package com.zennenor.empoweredtls.utils;

/**
 * Build-time choices of the app. Design 2 opens FragmentDashboardDesign2 as home, any other value FragmentHomePage.
 */
public abstract class ConfigurationClass {

    public static int DASHBOARD_DESIGN_NUMBER = 1;
}
