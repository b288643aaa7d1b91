/*
 * Opens a 10 MiB disk LRU cache in the app's cache directory and reads stored strings back by key.
 * Property initializers run before init, so a failed open leaves the cache null and the init block
 * turns that into an IllegalStateException. A missing time provider is replaced by the system
 * clock.
 */
package jp.garlevio.sys1.android.tv.tools

import android.content.Context

import com.jakewharton.disklrucache.DiskLruCache

import java.io.IOException

import timber.log.Timber

class ProgramCacheManager(context: Context, var timeProvider: TimeProvider?) {
    private val appContext = context.applicationContext
    val diskCache = try {
        // Two values per key: slot 0 the channels' JSON, slot valueCount the save time.
        DiskLruCache.open(context.cacheDir, 1, valueCount + 1, 10L * 1024 * 1024)
    } catch (e: IOException) {
        null
    }

    init {
        if (appContext == null) {
            throw IllegalStateException("context must not be null.")
        }
        if (diskCache == null) {
            throw IllegalStateException("cache must not be null.")
        }
        if (timeProvider == null) {
            timeProvider = SystemTimeProvider()
        }
    }

    fun getCachedValue(key: String): String? {
        // Probes for the entry first and closes the snapshot at once; a miss or an IOException
        // logs the key and returns null.
        if (!try {
                diskCache!!.get(key).also { it?.close() } != null
            } catch (e: IOException) {
                false
            }) {
            Timber.e("main")
            Timber.d("key not found :$key")
            return null
        }
        try {
            var result: String? = null
            // Reads slot 0 of a fresh snapshot, which use closes; a null string or an IOException
            // falls through to null.
            diskCache!!.get(key).use { it.getString(0) }
                    .also { result = it }?.apply {
                        return result
                    }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        const val valueCount = 1
    }
}
