package com.luck.picture.lib

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import java.io.InputStream
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Small shared helpers.
 */
object CommonUtils {
    /** An immutable list of one element. */
    @JvmStatic
    fun <T> singletonList(element: T): List<T> = listOf(element)

    /** Opens a content, file or resource uri; null when it can't be opened. */
    @JvmStatic
    fun openInputStream(context: Context?, uri: Uri): InputStream? {
        return try {
            context!!.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private var lastClick: Long? = null

    /**
     * Double-click guard: true when this click comes less than 800 ms after the last one that
     * passed, which is then ignored. A clock that reads earlier than that click (it restarted) starts
     * anew.
     */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last != null && now - last in 0 until 800) {
            return true
        }
        lastClick = now
        return false
    }

    /**
     * AES/CBC encryption of the registration body and of EncryptedPrefs' values: key is the 16
     * characters of [key], the IV the MD5 of [salt]; Base64 text out.
     */
    @JvmStatic
    fun encrypt(value: String, salt: String, key: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, salt, key).doFinal(value.toByteArray()), Base64.NO_WRAP)

    /** Reverses [encrypt]; "" for an empty or unreadable value. */
    @JvmStatic
    fun decrypt(value: String?, salt: String, key: String): String {
        return try {
            if (value.isNullOrEmpty()) "" else String(cipher(Cipher.DECRYPT_MODE, salt, key).doFinal(Base64.decode(value, Base64.NO_WRAP)))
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
