/*
 * Sends requests from the inherited OkHttp client builder through Cronet: init adds a
 * CronetInterceptor over an engine with HTTP/2, QUIC and an HTTP cache capped at 1048576 bytes.
 */
package com.app.http.network.http

import com.app.http.HttpManager
import com.app.tideswing.framework.Runtime
import com.google.net.cronet.okhttptransport.CronetInterceptor
import java.io.File
import org.chromium.net.CronetEngine

object CronetHttpManager : HttpManager() {

    init {
        val cronetInterceptor =
            CronetInterceptor.newBuilder(cronetEngine).build()
        okHttpClientBuilder.addInterceptor(cronetInterceptor)
    }

    /**
     * Getter with no backing field: each read builds a fresh engine, and init reads it once.
     */
    private val cronetEngine: CronetEngine
        get() = CronetEngine.Builder(Runtime.applicationContext)
            .setStoragePath(pathAndCreateIfNecessary)
            .enableHttpCache(2, 1048576)
            .enableHttp2(true)
            .enableQuic(true)
            .build()

    private val pathAndCreateIfNecessary: String
        get() {
            var path = Runtime.applicationContext.filesDir.absolutePath + File.separator + "cronet_cache"
            val file = File(path)
            if (!file.exists()) {
                // If the folder cannot be created, storage falls back to filesDir itself.
                if (!file.mkdirs()) {
                    path = Runtime.applicationContext.filesDir.absolutePath
                }
            }
            return path
        }
}
