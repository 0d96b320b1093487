/*
 * Copies a URL's content into a cache file and returns its path, or "" on failure; it also
 * compares two byte ranges and checks an offset and count against a size.
 */
package app.splash

import android.content.Context
import android.net.Uri
import cache.CacheFileStore
import cache.CacheKeyUtils
import com.luck.picture.lib.CommonUtils
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.File

/**
 * 返回缓存文件地址
 */
fun loadCachedFile(context: Context?, id: Long, url: String?, kind: Int, extra: Int, directory: String?, nameFmt: String?): String {
    var source: BufferedSource? = null
    try {
        // The key depends only on kind, id and extra; url plays no part in it.
        val key = CacheKeyUtils.getKey(kind, id, extra)
        val filePath = CacheFileStore.getCacheFile(context, key, directory, nameFmt)
        val file = File(filePath)
        if (file.exists()) return filePath//没做文件大小检测
        // A null stream fails the !!, which the catch turns into an empty string.
        val input = CommonUtils.openInputStream(context, Uri.parse(url))!!
        source = input.source().buffer()
        return if (CacheFileStore.writeToFile(source, file)) filePath else ""
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    } finally {
        // the source is closed here on every path, also when the copy failed
        if (source != null && source.isOpen)
            CacheFileStore.close(source)
    }
}

fun rangeEquals(startAHas: Int, startBOther: Int, range: Int, bufferA: ByteArray, bufferB: ByteArray): Boolean {
    for (i in 0 until range) {
        if (bufferA[startAHas + i] != bufferB[startBOther + i]) return false
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR of two longs is negative only if one of them is; e.g. size 10, offset 4, byteCount 7
    // throws since 10 - 4 < 7.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount)
        throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
}
