/*
 * Holds session state as static fields shared by all code in the process: the login response, user
 * details, organisation theme and names, user id and role, app configuration, language, and
 * several flags. Strings and references stay null, ints stay 0 and booleans stay false until
 * assigned. Only the configuration list and Avatar_Url start non-null, as an empty list and an
 * empty string.
 */
package com.zennenor.empoweredtls.utils;

import com.zennenor.empoweredtls.model.ModelApplicationConfiguraion;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelORGTheme;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.model.ResponseGetSSOUser;

import java.util.ArrayList;
import java.util.List;

public abstract class SessionStore {

    public static List<ModelApplicationConfiguraion> modelApplicationConfiguraionList = new ArrayList<>();
    public static String currentAppLang;

    public static ModelLoginResponse modelLoginResponse;
    public static ModelUserDetails modelUserDetails;
    public static ModelORGTheme MODEL_ORG_THEME;

    public static String ORG_NAME;
    public static String USER_ID;
    public static String SUB_ORG_NAME;
    public static String Avatar_Url = "";
    public static String user_role;

    public static boolean blobStorageStatus;

    public static int isSAML;
    public static int layoutOrientation;

    public static boolean bannerFlag;
    public static boolean isEntryFromCatelog;

    public static ResponseGetSSOUser ssoUserInfo;

}
