/*
 * Encrypts and decrypts strings with a cipher whose transformation, key and IV sit in static
 * fields that every call reads. The static initializer creates the single instance AESU through
 * GetAes, and its constructor overwrites those statics, so the configured values apply only once
 * the class has initialized. encrypt turns UTF-8 text into Base64 ciphertext and returns null if
 * any step throws. decrypt reverses that and trims the result, but lets exceptions escape.
 */
package com.elriza.hai.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes {
    private static final String ALGO = "AES";

    private static String securityKey = "";
    private static String method = "AES/CBC/PKCS5Padding";
    private static byte[] iv;

    public static Aes AESU;

    // Must run after the field initializers above, or they would reset the key and method.
    static {
        try {
            AESU = Aes.GetAes();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Assigns the shared static fields, not instance state, so each new instance changes the
     * settings for all later calls.
     */
    private Aes(String method, String securityKey, String iv) throws UnsupportedEncodingException {
        Aes.securityKey = securityKey;
        Aes.method = method;
        Aes.iv = initIV(iv);
    }

    private static Aes GetAes() throws UnsupportedEncodingException {
        String method = "AES/CBC/PKCS5Padding";
        String securityKey = "YOUR_AES_KEY_16B";
        String iv = "YOUR_AES_IV_16BY";
        return new Aes(method, securityKey, iv);
    }

    public static void main(String[] args) throws Exception {

    }

    public static String encrypt(String data) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance(method);
            byte[] dataBytes = data.getBytes("UTF-8");
            SecretKeySpec keyspec = new SecretKeySpec(securityKey.getBytes("UTF-8"), ALGO);
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            // Base64.DEFAULT breaks long output into lines; decrypt decodes with the same flag.
            return Base64.encodeToString(cipher.doFinal(dataBytes), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String decrypt(String base64EncryptedData) throws Exception {
        byte[] encryptedBytes = Base64.decode(base64EncryptedData, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(method);

        SecretKeySpec keyspec = new SecretKeySpec(securityKey.getBytes(StandardCharsets.UTF_8), ALGO);
        IvParameterSpec ivspec = new IvParameterSpec(iv);

        cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
        byte[] original = cipher.doFinal(encryptedBytes);
        String originalString = new String(original, StandardCharsets.UTF_8);
        // Trimming drops leading and trailing whitespace, so plaintext that starts or ends with
        // spaces does not survive a round trip.
        return originalString.trim();
    }


    /**
     * With CBC the cipher init requires a 16-byte IV, so the IV text must encode to exactly 16
     * UTF-8 bytes.
     */
    private byte[] initIV(String IVString) {
        try {
            return IVString.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new byte[16];
        }
    }

}
