package com.zennenor.empoweredtls.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * This is a helper class to generate your message hash to be included in your SMS message.
 */
public class AppSignatureHelper extends ContextWrapper {

    public AppSignatureHelper(Context base) {
        super(base);
    }

    /**
     * Hashes "<package> <signature>" with SHA-256. Worked size: 12 bytes encode to exactly 16
     * Base64 characters without padding, so the 16-character cut keeps the whole string.
     */
    private static String hash(String packageName, String signature) {
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hashSignature = messageDigest.digest();

            // keep the first 12 bytes
            hashSignature = Arrays.copyOfRange(hashSignature, 0, 12);
            // encode into Base64
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // keep the first 16 characters
            base64Hash = base64Hash.substring(0, 16);

            String.format("pkg: %s -- hash: %s", packageName, base64Hash);
            return base64Hash;
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when SHA-256 is unavailable; getAppSignatures skips a null result.
        return null;
    }

    /**
     * Get all the app signatures for the current package
     *
     * @return the hashes of the package's signatures
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList appCodes = new ArrayList();

        try {
            // Get all package signatures for the current package
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;

            // For each signature create a compatible hash
            for (Signature signature : signatures) {
                // One entry per signature. Null hashes are left out, so the list can be shorter
                // than the signature array.
                String hash = hash(packageName, signature.toCharsString());
                if (hash != null) {
                    appCodes.add(String.format("%s", hash));
                }
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
        }
        // Empty when the package lookup fails, since that exception is not rethrown.
        return appCodes;
    }
}
