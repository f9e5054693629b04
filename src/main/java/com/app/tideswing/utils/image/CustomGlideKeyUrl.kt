/*
 * Gives Glide a key that ignores the scheme and query, with a suffix that separates thumbnail from
 * full-size loads of one address.
 */
package com.app.tideswing.utils.image

import com.bumptech.glide.load.model.GlideUrl

/**
 * GlideUrl whose cache key is the URL without scheme and query parameters.
 */
class CustomGlideKeyUrl(
    private val mUrl: String, private val isThumbnail: Boolean
) : GlideUrl(mUrl) {

    private val thumbnailTag = "?Thumbnail"


    override fun getCacheKey(): String {
        // An empty URL falls back to GlideUrl's own key.
        if (mUrl.isEmpty()) {
            return super.getCacheKey()
        } else {
            //去掉URL查询参数后缓存
            var urlLength = mUrl.length
            var urlStartIndex = 0
            var urlEndIndex = urlLength
            if (mUrl.contains("://")) {//如果有协议
                urlStartIndex = mUrl.indexOf("://") + 3
            }

            if (mUrl.contains("?")) {//如果有请求参数
                urlEndIndex = mUrl.indexOf("?")
            }
            val cacheKey = mUrl.substring(urlStartIndex, urlEndIndex)
            return if (isThumbnail) cacheKey + thumbnailTag else cacheKey
        }


    }


}
