package com.zennenor.empoweredtls.utils;

// Settings from NativeData (native-lib, copied in WelcomeActivity.onCreate): ALGORITHM = key algorithm ("AES"),
// ENC_DEC_METHOD = transformation ("AES/CBC/PKCS5Padding"), key = encryption key, DECODE_KEY = decryption key (same
// text), HEX = IV. Key and IV are UTF-8 text; cipher text travels as Base64. Any failure throws unchecked.

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class DataSecurity {

    public static String EncryptServerBody(String text) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, NativeData.key, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String DecryptServerResponce(String text) {
        return new String(run(Cipher.DECRYPT_MODE, NativeData.DECODE_KEY, Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(NativeData.ENC_DEC_METHOD);
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), NativeData.ALGORITHM),
                    new IvParameterSpec(NativeData.HEX.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
