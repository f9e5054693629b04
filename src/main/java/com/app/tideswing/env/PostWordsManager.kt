/*
 * Keeps a sensitive-word matcher, an Aho-Corasick double-array trie, that is filled from a local
 * database cache or from the server. checkWords reads the stored timestamp and word rows on a pool
 * thread. If either is missing, it clears the table and downloads the full list; otherwise it asks
 * the server for the current timestamp and either reuses the cached rows or downloads again. Every
 * path stages lowercase words in the shared words buffer, then initTire builds the trie from them
 * and publishes it through sensitiveWords, clearing the buffers. check reads that field and
 * returns null while no trie has been published.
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
import com.app.tideswing.model.PostWord
import com.app.tideswing.model.PostWordBean
import com.app.tideswing.utils.DBController
import com.app.tideswing.utils.ThreadUtils
import com.hankcs.algorithm.AhoCorasickDoubleArrayTrie
import java.util.Locale
import java.util.TreeMap

/***
 * 使用AhoCorasickDoubleArrayTrie匹配敏感词
 */
object PostWordsManager {

    /**
     * Volatile so that a trie assigned on a pool thread is visible to check() on any other thread;
     * it stays null until the first build.
     */
    @Volatile
    private var sensitiveWords: AhoCorasickDoubleArrayTrie<String>? = null

    /**
     * Staging buffer filled by addWordData or the download callback and emptied by createAcDat
     * once a trie is built.
     */
    private val words = ArrayList<String>()

    /**
     * Rows read by checkWords; createAcDat clears this list after a build.
     */
    private var queryWords: MutableList<PostWord>? = null

    /**
     * Timestamp saved with the cached list, compared against the server's value in
     * checkSensitiveWords.
     */
    private var queryTimestamp: String? = null

    @JvmStatic
    fun checkWords(){
        ThreadUtils.getCachedPool().execute{
            val times = DBController.queryPostWordsTime()
            if(times != null){
                queryTimestamp = times.timestamp
            }
            queryWords = DBController.queryPostWords()
            // A missing timestamp or an empty cache means the table can't be trusted, so it is
            // wiped before the full download refills it.
            if(queryTimestamp == null || queryWords == null || queryWords?.size == 0){
                DBController.deletePostWords()
                getSensitiveWords()
            }else{
                checkSensitiveWords()
            }
        }
    }

    private fun addWordData() {
        // queryWords must be non-null here; checkWords assigns it before either network path can
        // call this.
        words.addAll(queryWords!!.map { it.name })
        // With no words, nothing is built and the previous trie, or null, stays in place.
        if (words.size > 0) {
            initTire()
        }
    }

    private fun initTire(){
        val dat = createAcDat()
        val trie = AhoCorasickDoubleArrayTrie<String>()
        trie.build(dat)
        // The field is assigned only after build() returns, so check() never sees a half-built
        // trie.
        sensitiveWords = trie
    }

    private fun createAcDat(): TreeMap<String, String> {
        val trieMap = TreeMap<String, String>()
        for (word in words) {
            // TreeMap keys are unique, so duplicates collapse: ["ab","ab","cd"] gives two
            // patterns.
            trieMap[word] = word
        }
        // Clearing here keeps the next build from re-adding the same words.
        words.clear()
        queryWords?.clear()
        return trieMap
    }

    /**
     * 检查文本是否包含敏感词汇。
     * @param text 要检查的文本
     * @return 返回匹配的敏感词汇（第一个匹配到的）或null（无匹配）
     */
    @JvmStatic
    fun check(text: String): String? {
        return try {
            val ds = sensitiveWords ?: return null
            // Lowercasing the text matches the lowercase stored words, so "BadWord" still hits
            // "badword"; the first hit in the returned list is reported.
            val result = ds.parseText(text.lowercase(Locale.getDefault()))
            if (result == null || result.isEmpty()) null else result[0].value
        } catch (e: Exception) {
            KHLog.printStackTrace(e)
            null
        }
    }

    private fun checkSensitiveWords() {
        HttpManager.get(Apis.CHECK_POST_WORD)
            .build()
            .enqueue(object : StringCallback<BaseModel<String>>() {
                override fun onSuccess(
                    response: BaseModel<String>,
                    vararg obj: Any
                ) {
                    ThreadUtils.getCachedPool().execute {
                        // An empty result builds nothing and leaves sensitiveWords unchanged.
                        if (!TextUtils.isEmpty(response.result)) {
                            // An equal timestamp means the cached rows are current, so the trie is
                            // built from them. Any other value fetches the full list, which
                            // replaces the table.
                            if (response.result.toLong() == queryTimestamp!!.toLong()) {
                                //更新缓存
                                addWordData()
                            } else {
                                //重新获取全部敏感词
                                getSensitiveWords()
                            }
                        }
                    }
                }

                // On a network failure, the trie is built from the cached rows instead.
                override fun onFailure(errorModel: ErrorModel?) {
                    ThreadUtils.getCachedPool().execute {
                        addWordData()
                    }
                }
            })
    }

    private fun getSensitiveWords() {
        HttpManager.get(Apis.GET_POST_WORD)
            .build()
            .enqueue(object : StringCallback<BaseModel<PostWordBean>>() {
                override fun onSuccess(
                    response: BaseModel<PostWordBean>,
                    vararg obj: Any
                ) {
                    ThreadUtils.getCachedPool().execute {
                        val bean = response.result
                        if (bean != null) {
                            // The old rows and the timestamp are replaced before the new words are
                            // inserted.
                            DBController.deletePostWords()
                            DBController.insertPostWordsTime(bean.timestamp)
                            if (!TextUtils.isEmpty(bean.words)) {
                                // Brackets and every space are stripped from the decoded text, so
                                // "[foo, bar baz]" becomes "foo,barbaz" and splits into
                                // ["foo","barbaz"].
                                val sensitiveWordString =
                                    String(Base64.decode(bean.words.toByteArray(),Base64.DEFAULT))
                                        .replace("[","")
                                        .replace("]","")
                                        .replace(" ","")
                                val sensitiveWordBean = sensitiveWordString.split(",")
                                if (sensitiveWordBean.isNotEmpty()) {
                                    for (word in sensitiveWordBean) {
                                        // Words are stored lowercase, and check() lowercases its
                                        // input the same way, so uppercase letters in the text
                                        // still match.
                                        words.add(word.lowercase(Locale.getDefault()))
                                        DBController.getDs().postWordDao
                                            .insert(PostWord(word.lowercase(Locale.getDefault())))
                                    }
                                    if (words.size > 0) {
                                        initTire()
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(errorModel: ErrorModel?) {
                    ThreadUtils.getCachedPool().execute {
                        // On the first-run path queryWords is empty, so a failed download builds
                        // nothing.
                        if (!queryWords.isNullOrEmpty()) addWordData()
                    }
                }
            })
    }

}
