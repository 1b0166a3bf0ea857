/*
 * Keeps the site URL in the default MMKV store through one lazily created instance that Builds
 * returns.
 */
package cn.dorrivio.vod.utils

import com.tencent.mmkv.MMKV

/**
 * The app's values saved in MMKV.
 */
class MMkvUtils private constructor() {
    private val mmkv: MMKV = MMKV.defaultMMKV()

    fun saveWebSiteUrl(url: String) {
        mmkv.encode(WEB_SITE_URL, url)
    }

    /**
     * The saved site URL, "" when none is saved.
     */
    fun loadWebSiteUrl(): String = mmkv.decodeString(WEB_SITE_URL, "") ?: ""

    companion object {
        private const val WEB_SITE_URL = "websiteurl"
        /**
         * Built on the first Builds call; lazy's default locking makes it one per process.
         */
        private val instance by lazy { MMkvUtils() }

        fun Builds(): MMkvUtils = instance
    }
}
