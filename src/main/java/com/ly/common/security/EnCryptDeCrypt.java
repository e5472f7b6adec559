/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and exchanges ciphertext
 * as Base64 text. The key string's UTF-8 bytes serve as both the DES key and the IV, so the string
 * must give exactly 8 bytes. Cipher, key and IV are static, so each constructor call replaces them
 * for all instances.
 */
package com.ly.common.security;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密解密类
 *
 */

public class EnCryptDeCrypt {
    // 实现DES加密解密(加密或者解密的密钥必须一致)

    private String key, keyContent;
    private static EnCryptDeCrypt mEnCryptDeCrypt = null;
    private DESKeySpec desKeySpec;
    private SecretKeyFactory keyFactory;
    /**
     * These three statics hold whatever the most recent constructor set, including the inner
     * object built by the no-argument constructor.
     */
    private static SecretKey secretKey;
    private static Cipher cipher;
    private static IvParameterSpec iv;

    /**
     * Selectors for EnCrypt(message, type): EN_KEY_CONTENT takes the IV from keyContent, EN_KEY
     * takes it from key.
     */
    public static final int EN_KEY_CONTENT = 0;
    public static final int EN_KEY = 1;

    public EnCryptDeCrypt() throws Exception {
        key = "KEYPH_01";
        keyContent = "KEYPH_02";
        // Building this second object fills the static cipher, secretKey and iv from key; this
        // instance keeps key and keyContent for EnCrypt(message, type).
        new EnCryptDeCrypt(key);
    }

    /**
     * Lazily creates the singleton. A constructor exception propagates and leaves the field null,
     * so a later call tries again.
     */
    public static EnCryptDeCrypt getInstance() throws Exception {
        if (mEnCryptDeCrypt == null) {
            synchronized (EnCryptDeCrypt.class) {
                if (mEnCryptDeCrypt == null) {
                    mEnCryptDeCrypt = new EnCryptDeCrypt();
                }
            }
        }
        return mEnCryptDeCrypt;
    }

    public EnCryptDeCrypt(String cuskey) throws Exception {
        this.key = cuskey;
        // KEY作为密钥
        cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        // DESKeySpec uses the first 8 bytes and throws if fewer are available.
        desKeySpec = new DESKeySpec(this.key.getBytes("UTF-8"));
        keyFactory = SecretKeyFactory.getInstance("DES");
        secretKey = keyFactory.generateSecret(desKeySpec);

        iv = new IvParameterSpec(this.key.getBytes("UTF-8"));
    }

    public String EnCrypt(String message) throws Exception {

        try {
            // Each call re-initialises the shared cipher's mode and IV, since deCrypt may have
            // left it in decrypt mode.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] data = message.getBytes("UTF-8");
            System.out.println(data.toString()); // delete
            byte[] encryptedData = cipher.doFinal(data);
            System.out.println(encryptedData.toString()); // delete
            BASE64Encoder base64en = new BASE64Encoder();
            String outStr = base64en.encode(encryptedData);
            System.out.print(outStr); // delete

            return outStr;
        } catch (Exception err) {
            throw err;
        }
    }

    public String EnCrypt(String message,int type) throws Exception {

        try {
            //加密时，根据不同类型，切换密钥内容
            String currentkey = "";
            // Only the IV changes; secretKey still comes from key. With EN_KEY the IV bytes equal
            // iv, so the output matches EnCrypt(message).
            if(type == EN_KEY_CONTENT){
                currentkey = keyContent;
            } else if(type == EN_KEY){
                currentkey = key;
            }
            IvParameterSpec currentIv = new IvParameterSpec(currentkey.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, currentIv);
            byte[] data = message.getBytes("UTF-8");
            System.out.println(data.toString()); // delete
            byte[] encryptedData = cipher.doFinal(data);
            System.out.println(encryptedData.toString()); // delete
            BASE64Encoder base64en = new BASE64Encoder();
            String outStr = base64en.encode(encryptedData);
            System.out.print(outStr); // delete

            return outStr;
        } catch (Exception err) {
            throw err;
        }
    }

    public String deCrypt(String message) throws Exception {
        try {
            // Uses the fixed iv, so output made with EN_KEY_CONTENT does not round-trip through
            // this method.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] data = getFromBASE64(message);
            // A null message from getFromBASE64 makes doFinal fail, and that exception is
            // rethrown. The plaintext is decoded with the platform default charset, while EnCrypt
            // encoded it as UTF-8.
            byte[] destr = cipher.doFinal(data);
            // 返回
            return (new String(destr));

        } catch (Exception exc) {
            throw exc;
        }

    }

    // 将base64位加密明文字符串转为字节数组
    private byte[] getFromBASE64(String s) {
        // Returns null for null input or when Base64 decoding throws, instead of propagating.
        if (s == null)
            return null;
        else {
            try {
                return (new BASE64Decoder()).decodeBuffer(s);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
