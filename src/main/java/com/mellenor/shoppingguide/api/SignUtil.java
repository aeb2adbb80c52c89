/*
 * Prepares request values: encode gives Base64 text, and sign adds a SHA-256 signature over the
 * sorted parameters, as BannerHeader does before a banner request. sign works on a copy, so the
 * caller's map is untouched.
 */
package com.mellenor.shoppingguide.api;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/** Encodes request values and signs request parameters. */
public class SignUtil {

    /** Base64 (no line wrap) of the UTF-8 bytes of value. */
    public static String encode(String value) {
        // A null value is encoded like an empty string, giving "".
        return Base64.encodeToString((value == null ? "" : value).getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
    }

    /**
     * Returns a copy of params with "sign" = lowercase hex SHA-256 of the other params sorted by
     * key and joined as k=v&amp;k=v.
     */
    public static Map<String, String> sign(Map<String, String> params, Context context) {
        // The TreeMap sorts by key and rejects a null key. Removing an old "sign" first means
        // signing an already signed map gives the same result.
        Map<String, String> signed = new TreeMap<>(params);
        signed.remove("sign");
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            // Example: {page=2, list=goods} joins to "list=goods&page=2", and a null value gives
            // "k=".
            joined.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        signed.put("sign", sha256Hex(joined.toString()));
        return signed;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Byte values are formatted unsigned, so the 32 digest bytes become 64 hex digits.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
