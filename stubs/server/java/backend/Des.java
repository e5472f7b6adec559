/*
 * Part of the backend stand-in (see BackendServer): the DES/CBC decryption of what the app
 * encrypts (the request `sign`, passwords), with the keys the app uses. This is the protocol.
 */
package backend;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des {
    /** The key of EnCryptDeCrypt1 (passwords at login and change). */
    public static final String PASSWORD_KEY = "KEYPH_02";
    /** The key of EnCryptDeCrypt2 (the request sign). */
    public static final String SIGN_KEY = "KEYPH_03";
    /** The key of com.quarador.android.util.EnCryptDeCrypt (the password at reset). */
    public static final String RESET_KEY = "CHANGEME";

    /** The plain text, or null when the text is not what the key encrypts. */
    public static String decrypt(String key, String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(keyBytes));
            return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(base64)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
