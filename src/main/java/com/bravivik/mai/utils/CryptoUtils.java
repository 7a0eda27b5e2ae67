/*
 * Small string helpers for requests: a repeating-key XOR scrambler with Base64 output, a password
 * length check and an MD5 hex digest.
 */
package com.bravivik.mai.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求参数的加密与摘要
 */
public class CryptoUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private CryptoUtils() {
    }

    /**
     * Each char of text is XORed with the key's chars in turn (the key repeats); the result's UTF-8
     * bytes are sent as Base64 without line breaks.
     */
    public static String xorCipher(String text, String key) {
        // With no text or an empty key, the input is returned unchanged and not Base64-encoded; an
        // empty key would also make i % key.length() divide by zero.
        if (text == null || key == null || key.length() == 0) {
            return text;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key.charAt(i % key.length()));
        }
        return Base64.encodeToString(new String(chars).getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * 密码长度 6-16 位
     */
    public static boolean isStrongPassword(String password) {
        // The length counts UTF-16 chars, and both 6 and 16 pass.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /**
     * 32位小写md5
     */
    public static String md5String(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads each
                // byte to two digits, so the 16 digest bytes always give 32 characters. The text
                // must not be null.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
