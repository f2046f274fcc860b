/*
 * Offers two integrity checks: whether the app was built debuggable, and whether its first
 * signature from AppSignatureHelper equals a constant from NativeData.
 */
package com.zennenor.empoweredtls.extra;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zennenor.empoweredtls.base.AppSignatureHelper;
import com.zennenor.empoweredtls.utils.NativeData;

public class TamperCheck{
    private final static String APP_SIGNATURE = NativeData.APP_SIGNATURE;
    private final static String SIGNATURE = NativeData.SHA_APP_SIGNATURE;


    public boolean checkDebuggable(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Tests only the FLAG_DEBUGGABLE bit of the application flags.
        return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean validateAppSignatureSHA256(Context context) {
        try {
            AppSignatureHelper appSignatureHelper = new AppSignatureHelper(context);
            // Only the first entry is compared; an empty list throws and falls through to false.
            String appSignature = appSignatureHelper.getAppSignatures().get(0);
            return APP_SIGNATURE.equals(appSignature);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

}
