// Part of the stand-in LMS server (the real back end can't be had here): the field cipher of utils/DataSecurity, server side.
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Settings come from data.json "cipher": algorithm, transformation, key and iv (text, UTF-8 bytes). */
public class FieldCipher {

    private final String algorithm;
    private final String transformation;
    private final byte[] key;
    private final byte[] iv;

    FieldCipher(JsonObject c) {
        algorithm = Store.str(c, "algorithm");
        transformation = Store.str(c, "transformation");
        key = Store.str(c, "key").getBytes(StandardCharsets.UTF_8);
        iv = Store.str(c, "iv").getBytes(StandardCharsets.UTF_8);
    }

    /** What DataSecurity.DecryptServerResponce reads back as text. */
    public String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field the app sent through DataSecurity.EncryptServerBody; null when it is not such a value. */
    public String decrypt(String sent) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(sent.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance(transformation);
        c.init(mode, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
        return c;
    }

    /** Upper-case hex SHA-512, as the app hashes passwords before sending them. */
    public static String sha512(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
