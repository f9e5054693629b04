/*
 * Keeps a list of blocked words for bot chat in an Aho-Corasick trie and looks up text against it.
 * checkWords runs on a pooled thread. It reads the saved update stamp and the cached database
 * rows. If both exist, checkSensitiveWords asks the server for the current stamp; otherwise the
 * rows are deleted and getSensitiveWords downloads the full list. A matching stamp or a failed
 * request rebuilds the trie from the cached rows, while a differing stamp triggers a fresh
 * download. The shared words and queryWords lists feed initTire, which empties them after each
 * build.
 */
package com.app.tideswing.env

import android.text.TextUtils
import android.util.Base64
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.constants.Apis
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.BotChatWord
import com.app.tideswing.model.PostWordBean
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.MMKVOperate
import com.app.tideswing.utils.ThreadUtils
import com.hankcs.algorithm.AhoCorasickDoubleArrayTrie
import java.util.Locale
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BotChatWordsManager {

    /**
     * Written from pool threads and read by check callers, so the finished trie is published in
     * one reference write. Until the first build it stays null and check finds nothing.
     */
    @Volatile
    private var sensitiveWords: AhoCorasickDoubleArrayTrie<String>? = null

    internal var queryTimestamp: String? = null
    internal var queryWords: MutableList<BotChatWord>? = null
    /**
     * Staging buffer for the words of the next build. createAcDat clears it once they are copied,
     * so later builds start empty.
     */
    internal var words = java.util.ArrayList<String>()

    @JvmStatic
    fun checkWords() {
        ThreadUtils.getCachedPool().execute {
            //先拿本地的时间戳，如果本地没有，注意必须要将本地的数据库数据全部删除
            queryTimestamp = MMKVOperate.decodeString("BOT_CHAT_WORD_UPDATE_TIME")
            queryWords = DBController.queryBotChatWords()
            if (queryTimestamp != null && !queryWords.isNullOrEmpty()) {
                checkSensitiveWords()
            } else {
                DBController.deleteBotChatWords()
                getSensitiveWords()
            }
        }
    }

    fun addWordData() {
        if (queryWords.isNullOrEmpty()) {
            return
        }
        // Row names were lowercased before they were stored, so they already match the lowercased
        // text that check searches.
        val wordsEncodeList = queryWords!!.map { t -> t.name }
        words.addAll(wordsEncodeList)
        if (words.size <= 0) {
            return
        }
        initTire()
    }

    fun initTire() {
        // Each word maps to itself, so a hit's value is the blocked word itself. The TreeMap also
        // drops duplicate words.
        val map = createAcDat(words)
        val trie = AhoCorasickDoubleArrayTrie<String>()
        trie.build(map)
        // The trie is swapped in only after build finishes, so readers never see a half-built
        // trie.
        sensitiveWords = trie
    }

    private fun createAcDat(list: java.util.ArrayList<String>): TreeMap<String, String> {
        val map = TreeMap<String, String>()
        for (s in list) {
            map[s] = s
        }
        list.clear()
        if (queryWords!=null)
        {
            queryWords!!.clear()
        }

        return map
    }

    /**
     * 检查文本中是否包含屏蔽词
     * @param text 输入的文本
     * @return 如果包含屏蔽词，返回屏蔽词；否则返回null
     */
    @JvmStatic
    fun check(text: String?): String? {
        if (text.isNullOrEmpty()) {
            return null
        }
        try {
            sensitiveWords?.run {
                // The input is lowercased to match the lowercased word list. Only the first hit is
                // returned, even if several words match.
                val hits = parseText(text.lowercase(Locale.getDefault()))
                if (hits != null && hits.isNotEmpty()) {
                    return hits[0].value
                }
            }
        }catch (e: java.lang.Exception){
            KHLog.printStackTrace(e)
        }

        return null
    }

    fun checkSensitiveWords() {
        HttpManager.get(Apis.CHECK_BOT_CHAT_WORD)
            .build()
            .enqueue(object : StringCallback<BaseModel<String>>() {
                override fun onSuccess(response: BaseModel<String>, vararg obj: Any?) {
                    ThreadUtils.getCachedPool().execute {
                        val tsString = response.result
                        // An empty stamp from the server leaves the trie as it was; before the
                        // first build that means null.
                        if (!TextUtils.isEmpty(tsString)) {
                            //如果ts 一致并且本地有数据则添加否则全删掉，走更新时间，下载
                            if (tsString.isNullOrEmpty()||queryTimestamp.isNullOrEmpty() || tsString != queryTimestamp) {
                                getSensitiveWords()
                            } else {
                                addWordData()
                            }
                        }
                    }
                }

                override fun onFailure(error: ErrorModel?) {
                    // Keeps the rows loaded by checkWords when the stamp request fails.
                    addWordData()
                }
            })
    }

    fun getSensitiveWords() {
        HttpManager.get(Apis.GET_BOT_CHAT_WORD)
            .build()
            .enqueue(object : StringCallback<BaseModel<PostWordBean>>() {

                override fun onSuccess(
                    response: BaseModel<PostWordBean>,
                    vararg obj: Any?,
                ) {
                    ThreadUtils.getCachedPool().execute {
                        val bean = response.result
                        if (bean !=null){
                            DBController.deleteBotChatWords()
                            // The stamp is saved before the words are parsed. A null timestamp is
                            // stored as an empty string, so the next stamp check downloads again.
                            MMKVOperate.encode("BOT_CHAT_WORD_UPDATE_TIME", bean.timestamp?:"")
                            if (!TextUtils.isEmpty(bean.words)) {
                                // The payload is Base64 text of a bracketed, comma-separated list.
                                // For example, a decoded "[ab, cd]" becomes "ab,cd" and then the
                                // list [ab, cd]. Spaces inside words are removed too.
                                val wordsEncode =
                                    String(Base64.decode(bean.words.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8)
                                        .replace("[", "").replace("]", "").replace(" ", "")
                                val toList = wordsEncode.split(",")
                                if (toList.isNotEmpty()) {
                                    val wordList = java.util.ArrayList<BotChatWord>()
                                    for (s in toList) {
                                        words.add(s.lowercase(Locale.getDefault()))
                                        wordList.add(BotChatWord(s.lowercase(Locale.getDefault())))
                                    }
                                    if (words.size <= 0) {
                                        return@execute
                                    }

                                    //入库是附加的，仅在这里添加可避免库里边,入库
                                    GlobalScope.launch(Dispatchers.IO) {
                                        // The insert runs on the IO dispatcher while the trie
                                        // builds right away, so lookups don't wait for the
                                        // database write.
                                        DBController.getDs().botChatWordDao.insertOrReplaceInTx(wordList)
                                    }
                                    initTire()
                                }
                            }
                        }
                    }
                }

                // Falls back to the cached rows that checkWords loaded, as checkSensitiveWords does.
                override fun onFailure(error: ErrorModel?) {
                    addWordData()
                }
            })
    }
}
