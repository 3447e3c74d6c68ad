/*
 * Produces the Base64 signature that requests carry in their sign field, computed with the
 * configured RSA private key.
 */
package com.garvorix.max_library.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSAUtil {
    /** SHA256withRSA signature of data, Base64; "" when the key cannot be used. */
    public static String getSignByRespData(String privateKey, String data) {
        try {
            // The key must be Base64 of a PKCS#8 private key, and the bytes signed are the data's
            // UTF-8 encoding.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e("RSAUtil", "签名失败: " + e);
            // Callers get "" rather than an exception, so a failure shows up only in the log and
            // as an empty signature.
            return "";
        }
    }
}
