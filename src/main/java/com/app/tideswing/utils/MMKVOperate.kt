/*
 * Wraps MMKV key-value storage: every typed encode and decode call goes through getMMKVByFileName,
 * which returns the shared default store "sp_cache_info" when fileName is null, and otherwise
 * opens a named store once and caches it in appMMKVMap. init must run before any other call. It
 * initializes MMKV, reads the transfer flag from the default store and, in the main process only,
 * starts a one-time import of the SharedPreferences file of the same name. The import runs on an
 * IO coroutine while holding transferringLock, so isSpTransferMMKVCompleted can wait on that lock
 * for a running import. The flag is persisted under "is_new_user_or_sp_transfer_succeed", so later
 * launches skip the import.
 */
package com.app.tideswing.utils

import android.content.Context
import com.app.tideswing.BaseApp
import com.app.tideswing.framework.Runtime
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MMKVOperate {

    /**
     * The map is seeded with the default store under "sp_cache_info", so requesting that name
     * explicitly returns the same instance as passing a null fileName.
     */
    private val appMMKVMap: MutableMap<String, MMKV> by lazy {
        mutableMapOf<String, MMKV>().apply {
            put("sp_cache_info", appDefaultMMKV ?: return@apply)
        }
    }

    /**
     * Being lazy, this store is first opened inside init's decodeBool call, after MMKV.initialize;
     * the !! makes that first access throw instead of producing null.
     */
    private val appDefaultMMKV: MMKV by lazy {
        MMKV.mmkvWithID("sp_cache_info", MMKV.MULTI_PROCESS_MODE)!!
    }

    /**
     * app sp文件是否转移到MMKV文件的标记完成
     */
    private var isSpTransferMMKVCompleted = false

    /**
     * 同步锁
     */
    private val transferringLock = Object()

    /**
     * Once the flag is true this returns without locking; otherwise it takes the lock, so while an
     * import holds it on the IO thread this call blocks until the import ends and then reports its
     * result.
     */
    fun isSpTransferMMKVCompleted(): Boolean {
        if (isSpTransferMMKVCompleted) {
            return isSpTransferMMKVCompleted
        }
        synchronized(transferringLock) {
            return isSpTransferMMKVCompleted
        }
    }

    /**
     * Dispatches by runtime type to the typed encode on the default store; values of any other
     * type are silently ignored, and the write result is dropped.
     */
    fun encodeValue(key: String, value: Any) {
        when (value) {
            is Int -> {
                encode(key, value, null)
            }
            is Boolean -> {
                encode(key, value, null)
            }
            is String -> {
                encode(key, value, null)
            }
            is Long -> {
                encode(key, value, null)
            }
            is Float -> {
                encode(key, value, null)
            }
            is Double -> {
                encode(key, value, null)
            }
            is Set<*> -> {
                encode(key, value as Set<String>, null)
            }
        }
    }

    /**
     * 存储Int类型数据
     * @param key：Key
     * @param value：Value
     */
    fun encode(key: String, value: Int, fileName: String? = null): Boolean? {
        return getMMKVByFileName(fileName)?.encode(key, value)
    }

    /**
     * 获取Int类型数据
     * @param key：Key
     * @param defaultValue：默认值Int
     */
    fun decodeInt(key: String, defaultValue: Int, fileName: String?): Int {
        // Falls back to defaultValue both when the key is absent and when no store could be
        // opened.
        return getMMKVByFileName(fileName)?.decodeInt(key, defaultValue) ?: defaultValue
    }

    fun decodeInt(key: String, defaultValue: Int): Int {
        return decodeInt(key, defaultValue, null)
    }

    /**
     * 存储String类型数据
     * @param key：Key
     * @param value：Value
     */
    fun encode(key: String, value: String?, fileName: String? = null): Boolean? {
        return getMMKVByFileName(fileName)?.encode(key, value)
    }

    /**
     * 获取String类型数据
     * @param key：Key
     * @param defaultValue：默认值String
     */
    fun decodeString(key: String, defaultValue: String?, fileName: String?): String? {
        // Unlike decodeInt, this yields null rather than defaultValue when no store could be
        // opened.
        return getMMKVByFileName(fileName)?.decodeString(key, defaultValue)
    }

    fun decodeString(key: String, defaultValue: String? = null): String? {
        return decodeString(key, defaultValue, null)
    }

    /**
     * 存储Boolean类型数据
     * @param key：Key
     * @param value：Value
     */
    fun encode(key: String, value: Boolean, fileName: String? = null): Boolean? {
        return getMMKVByFileName(fileName)?.encode(key, value)
    }

    /**
     * 获取Boolean类型数据
     * @param key：Key
     * @param defaultValue：默认值Boolean
     */
    fun decodeBool(key: String, defaultValue: Boolean, fileName: String?): Boolean {
        return getMMKVByFileName(fileName)?.decodeBool(key, defaultValue) ?: defaultValue
    }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean {
        return decodeBool(key, defaultValue, null)
    }

    /**
     * 存储Long类型数据
     * @param key：Key
     * @param value：Value
     */
    fun encode(key: String, value: Long, fileName: String? = null): Boolean? {
        return getMMKVByFileName(fileName)?.encode(key, value)
    }

    /**
     * 获取Long类型数据
     * @param key：Key
     * @param defaultValue：默认值Long
     */
    fun decodeLong(key: String, defaultValue: Long, fileName: String?): Long? {
        return getMMKVByFileName(fileName)?.decodeLong(key, defaultValue)
    }

    fun decodeLong(key: String, defaultValue: Long): Long? {
        return decodeLong(key, defaultValue, null)
    }

    /**
     * 存储Float类型数据
     * @param key：Key
     * @param value：Value
     */
    fun encode(key: String, value: Float, fileName: String?): Boolean? {
        return getMMKVByFileName(fileName)?.encode(key, value)
    }

    /**
     * 获取Float类型数据
     * @param key：Key
     * @param defaultValue：默认值Float
     */
    fun decodeFloat(key: String, defaultValue: Float, fileName: String?): Float? {
        return getMMKVByFileName(fileName)?.decodeFloat(key, defaultValue)
    }

    /**
     * 存储Double类型数据
     * @param key：Key
     * @param value：Value
     */
    fun encode(key: String, value: Double, fileName: String?): Boolean? {
        return getMMKVByFileName(fileName)?.encode(key, value)
    }

    /**
     * 存储StringSet类型数据
     * @param key：Key
     * @param value：Value
     */
    fun encode(key: String, value: Set<String>, fileName: String?): Boolean? {
        return getMMKVByFileName(fileName)?.encode(key, value)
    }

    /**
     * 获取StringSet类型数据
     * @param key：Key
     * @param defaultValue：默认值StringSet
     */
    fun decodeStringSet(key: String, defaultValue: Set<String>?, fileName: String?): Set<String>? {
        return getMMKVByFileName(fileName)?.decodeStringSet(key, defaultValue)
    }

    /**
     * [mode]：一般只用MultiProcessMode
     * */
    fun getMMKVByFileName(
        fileName: String?,
        mode: Int = MMKV.MULTI_PROCESS_MODE
    ): MMKV? {
        // A null fileName always maps to the default store, whatever mode is passed.
        return if (fileName == null) {
            appDefaultMMKV
        } else {
            // The first request for a name opens it with the given mode and caches it, and later
            // requests return the cached instance regardless of mode; if mmkvWithID returns null
            // nothing is cached and the next call tries again.
            appMMKVMap[fileName] ?: MMKV.mmkvWithID(fileName,mode)?.apply {
                appMMKVMap[fileName] = this
            }
        }
    }

    fun getDefaultMMKVAllKey(): Set<String>? {
        // Lists keys of the default store only; named stores are not included.
        return appDefaultMMKV.allKeys()?.toSet()
    }


    fun init() {
        // MMKV must be initialized before the flag read below touches the lazy default store.
        MMKV.initialize(BaseApp.getContext())
        isSpTransferMMKVCompleted = decodeBool("is_new_user_or_sp_transfer_succeed",false)
        // Other processes read the flag but never start the import.
        if (Runtime.isMainProcess()) spDataTransferToMMKV()
    }

    private fun spDataTransferToMMKV() {
        if (isSpTransferMMKVCompleted()) return

        // The SharedPreferences file has the same name as the default MMKV store, so its entries
        // land in that store.
        BaseApp.getContext().getSharedPreferences("sp_cache_info",Context.MODE_PRIVATE).let { appSp ->
            if (appSp.all.isEmpty()) {
                LogUtil.info("MMKVOperate", "transfer finish because app Sp file empty")
                setTransferMarkFinish()
                return
            }
            // launch returns immediately, so init does not wait for the import; the scope is
            // created per call and tied to no lifecycle.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                synchronized(transferringLock){
                    // Success needs the imported count to equal the number of preference entries:
                    // with 12 entries and 12 imported the flag is set; with 11 it stays false, so
                    // the next main-process launch retries.
                    val succeedCount = MMKV.mmkvWithID("sp_cache_info",MMKV.MULTI_PROCESS_MODE)?.importFromSharedPreferences(appSp)
                    if (succeedCount != null && succeedCount == appSp.all.size) {
                            LogUtil.info("MMKVOperate", "Sp data transfer MMKV succeed")
                        setTransferMarkFinish()
                    }

                }
            }
        }
    }

    private fun setTransferMarkFinish() {
        // The flag is persisted before the in-memory field is set, so the next launch reads it
        // back in init.
        encode("is_new_user_or_sp_transfer_succeed", true)
        isSpTransferMMKVCompleted = true
    }



}
