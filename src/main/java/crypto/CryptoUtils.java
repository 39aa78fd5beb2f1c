/*
 * Decrypts Base64 text with an AES key held in AndroidKeyStore under the given alias, using an IV
 * stored in preferences. Every failure collapses to an empty string, so callers cannot tell a
 * missing value from one that failed to decrypt.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import prefs.PrefsHelper;
import util.StringUtils;

/**
 * AppUtils.encryptString で暗号化した値の復号（AndroidKeyStore の AES 鍵、AES/CBC/PKCS7Padding）
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /**
     * 復号する。空文字・鍵なし・復号失敗のときは ""
     */
    public static String decrypt(String cipherText, String alias) {
        // Empty input returns at once, without touching the key store.
        if (StringUtils.isEmpty(cipherText)) {
            return "";
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded, here with a null parameter, before
            // getKey can be called.
            keyStore.load(null);
            // 鍵がなければ getKey は null で、cipher.init が例外を投げて "" になる
            Key key = keyStore.getKey(alias, null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // A value saved before IVs were kept per alias was encrypted with the shared IV.
            String aliasIv = PrefsHelper.getString("appInitializationVector" + alias);
            // The per-alias IV is stored Base64-encoded, while the shared fallback is used as the
            // raw bytes of its preference string. In both cases AES/CBC needs exactly 16 bytes,
            // otherwise init throws and the method returns an empty string.
            byte[] iv = aliasIv.isEmpty() ? PrefsHelper.getString("appInitializationVector").getBytes() : Base64.decode(aliasIv, Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, (SecretKey) key, new IvParameterSpec(iv));
            // The cipher text is Base64 without line breaks; doFinal removes the PKCS7 padding,
            // and the plain bytes are read as UTF-8.
            byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
