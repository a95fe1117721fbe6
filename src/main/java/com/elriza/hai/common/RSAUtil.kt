/*
 * AES-encrypts strings under a fixed key and Base64-encodes the result, and decrypt reverses both
 * steps.
 */
package com.elriza.hai.common

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object RSAUtil {

    const val password = "YOUR_AES_KEY_16B"

    fun encrypt(input: String): String {
        val cipher: Cipher = Cipher.getInstance("AES")

        // The key is the UTF-8 bytes of password, and AES accepts only 16, 24 or 32 bytes, so any
        // other length makes init throw.
        val key: SecretKeySpec = SecretKeySpec(password.toByteArray(), "AES")

        cipher.init(Cipher.ENCRYPT_MODE, key)

        val encrypted: ByteArray = cipher.doFinal(input.toByteArray())

        return String(Base64.getEncoder().encode(encrypted))
    }

    fun decrypt(input: String): String {
        val cipher: Cipher = Cipher.getInstance("AES")

        val key: SecretKeySpec = SecretKeySpec(password.toByteArray(), "AES")

        cipher.init(Cipher.DECRYPT_MODE, key)

        // Input that is not valid Base64, or that was encrypted under another key, throws instead
        // of returning text.
        return String(cipher.doFinal(Base64.getDecoder().decode(input.toByteArray())))
    }

}
