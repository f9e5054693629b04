/*
 * Keeps a multi-pattern matcher of banned chat words, built from words cached in the local
 * database or freshly downloaded from the server. checkWords picks the source: with no stored
 * timestamp or no stored words it clears the table and downloads; otherwise it asks the server for
 * its current timestamp and either reuses the local words or downloads again. Words collect in the
 * words buffer, are copied into a TreeMap and built into an AhoCorasickDoubleArrayTrie, which is
 * published to sensitiveWords, and both buffers are then cleared. check scans text with that trie
 * and looks the hits up in the database to return one word per level, and returns null until a
 * trie exists.
 */
package com.app.tideswing.env

import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.ChatWordBean
import com.app.tideswing.model.WordBean
import com.app.tideswing.utils.DBController
import com.hankcs.algorithm.AhoCorasickDoubleArrayTrie
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 聊天匹配违禁词
 */
object ChatWordsManager {

    /**
     * Written from network or io callback threads and read by check on any thread; the trie is
     * replaced whole, never changed in place.
     */
    @Volatile
    private var sensitiveWords: AhoCorasickDoubleArrayTrie<String>? = null
    /**
     * Staging buffer of word names, filled by addWordData or saveSensitiveWordsToDB and emptied by
     * createAcDat once the trie is built.
     */
    private val words = CopyOnWriteArrayList<String>()
    /**
     * Rows loaded by checkWords; consumed by addWordData, and tested by the download failure path
     * to decide whether a local fallback exists.
     */
    private var queryWords: MutableList<WordBean>? = null
    private var checkWords: MutableList<WordBean> = arrayListOf()
    private var queryTimestamp: String? = null

    /**
     * 检查违禁词
     */
    @JvmStatic
    fun checkWords() {
        try {
            val queryChatWordsTime = DBController.queryChatWordsTime()
            if (queryChatWordsTime != null) {
                queryTimestamp = queryChatWordsTime.timestamp
            }
            queryWords = DBController.queryWords()
            // The != false test is true for both a null list and an empty one, so either forces a
            // fresh download.
            if (queryTimestamp == null || queryWords?.isEmpty() != false) {
                DBController.deleteWords()
                getSensitiveWords()
            } else {
                checkSensitiveWords()
            }
        } catch (e: Exception) {
            KHLog.printStackTrace(e)
        }
    }

    /**
     * 创建词语数据
     */
    internal fun addWordData() {
        // Relies on checkWords having set queryWords; the !! throws if it is still null.
        words.addAll(queryWords!!.map { it.name })
        if (words.isNotEmpty()) {
            initTire()
        }
    }

    private fun initTire() {
        val createAc = createAcDat()
        val trie = AhoCorasickDoubleArrayTrie<String>()
        trie.build(createAc)
        sensitiveWords = trie
    }

    /**
     * Each word maps to itself so every trie hit carries the matched word as its value; duplicate
     * words collapse into one key.
     */
    private fun createAcDat(): TreeMap<String, String> {
        val acHashMap = TreeMap<String, String>()
        for (word in words) {
            acHashMap[word] = word
        }
        words.clear()
        queryWords?.clear()
        return acHashMap
    }

    @JvmStatic
    fun check(text: String): List<WordBean>? {
        try {
            // Null until a trie has been built and published.
            val tire = sensitiveWords ?: return null
            val hits = tire.parseText(text)
            if (hits.isNullOrEmpty()) return null
            checkWords.clear()
            val words = CopyOnWriteArrayList<String>(hits.mapNotNull { it.value })
            // Hits only carry the word text, so the database lookup supplies each word's level and
            // annotation.
            val queryWords = DBController.queryWords(words)
            if (queryWords.isNullOrEmpty()) return null
            // 每个违禁等级只保留第一个命中的词
            val idSet = HashSet<Any?>()
            val checkWords = mutableListOf<WordBean>()
            queryWords.forEach {
                if (idSet.add(it.level_id)) {
                    checkWords.add(it)
                }
            }
            return checkWords
        } catch (e: Exception) {
            KHLog.printStackTrace(e)
        }
        return null
    }

    /**
     * 本地违禁词和服务器对比
     */
    private fun checkSensitiveWords() {
        val builder = HttpManager.get(Apis.CHECK_CHAT_WORD).build()
        builder.enqueue(object : StringCallback<BaseModel<String>>() {
            override fun onSuccess(response: BaseModel<String>, vararg obj: Any?) {
                response.result?.let { timestamp ->
                    if (TextUtils.isEmpty(timestamp)) return
                    // Compared as numbers, so text that differs but parses to the same value, such
                    // as "0100" and "100", counts as a match.
                    if (timestamp.toLong() == queryTimestamp!!.toLong()) {//和本地数据一致
                        addWordData()
                    } else {
                        getSensitiveWords()
                    }
                }
            }

            // When the server cannot be reached, the local words are used as they are.
            override fun onFailure(model: ErrorModel?) {
                addWordData()
            }
        })
    }

    /**
     * 从服务器获取聊天词库数据
     */
    internal fun getSensitiveWords() {
        val builder =
            HttpManager.get(Apis.GET_CHAT_WORD).build()
        builder.enqueue(object : StringCallback<BaseModel<ChatWordBean>>() {
            override fun onSuccess(response: BaseModel<ChatWordBean>, vararg obj: Any?) {
                val data = response.result
                // Moves the delete and the inserts onto an io thread instead of the callback's
                // thread.
                Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        // Old rows are removed only when the server sent data, so a null result
                        // keeps what is stored.
                        if (data != null) DBController.deleteWords()
                        saveSensitiveWordsToDB(data)
                    }
            }

            override fun onFailure(model: ErrorModel?) {
                // Falls back to the locally stored words when they exist.
                if (!queryWords.isNullOrEmpty()) addWordData()
            }
        })
    }

    /**
     * 存储词语数据到本地
     */
    internal fun saveSensitiveWordsToDB(serverData: ChatWordBean?) {
        //保存在本地数据库
        if (serverData == null) return
        DBController.insertChatWordsTime(serverData.timestamp)
        if (serverData.data != null) {
            for (vietnamDatum in serverData.data!!) {
                if (vietnamDatum != null) {
                    val wordList = vietnamDatum.words
                    for (item in wordList) {
                        words.add(item.name)
                        // Each word takes its group's annotation, id and name, which is what check
                        // later uses to keep one word per level.
                        item.annotation = vietnamDatum.annotation
                        item.level_id = vietnamDatum.id
                        item.level_name = vietnamDatum.name
                        DBController.getDs().wordBeanDao.insert(item)
                    }
                }
            }
            // One trie is built from the words of every group in this response together.
            if (words.isNotEmpty()) initTire() //创建树形数据结构

        }
    }
}
