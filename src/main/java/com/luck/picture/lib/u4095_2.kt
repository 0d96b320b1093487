package com.luck.picture.lib

import android.content.Context
import android.net.Uri
import java.io.InputStream
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Small shared helpers. Kotlin, because `ൕ` is no valid Java name.
 */
object u4095_2 {
    /** An immutable list of one element. */
    @JvmStatic
    fun <T> `ൕ`(element: T): List<T> = listOf(element)

    /** Opens a content, file or resource uri; null when it can't be opened. */
    @JvmStatic
    fun Ѭ(context: Context?, uri: Uri): InputStream? {
        return try {
            context!!.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * AES/CBC encryption of the registration body and of EncryptedPrefs' values: key is the 16
     * characters of [key], the IV the MD5 of [salt]; Base64 text out.
     */
    @JvmStatic
    fun ᜏ(value: String, salt: String, key: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, salt, key).doFinal(value.toByteArray()))

    /** Reverses [ᜏ]; "" for an empty or unreadable value. */
    @JvmStatic
    fun ᕳ(value: String?, salt: String, key: String): String {
        return try {
            if (value.isNullOrEmpty()) "" else String(cipher(Cipher.DECRYPT_MODE, salt, key).doFinal(Base64.getDecoder().decode(value)))
        } catch (e: Exception) {
            ""
        }
    }

    private fun cipher(mode: Int, salt: String, key: String): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val iv = MessageDigest.getInstance("MD5").digest(salt.toByteArray())
        cipher.init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
        return cipher
    }
}
