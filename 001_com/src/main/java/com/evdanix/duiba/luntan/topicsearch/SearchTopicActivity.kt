/*
 * Lets the user search topics by typed text or by tapping a remembered keyword, then opens the
 * filtered result screen and closes itself. Remembered keywords are kept in one comma-joined
 * preference string. Construction splits that string into mSearchTopicKeyWordList, which the
 * record adapter displays and deletes from. onDestroy puts the trimmed current input at the front,
 * caps the list at five and writes it back. The keyboard search action, the search icon and record
 * taps all pass through openSearchResultActivity, which rejects blank text.
 */
package com.evdanix.duiba.luntan.topicsearch

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch
import com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.KeyboardUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.UseWhereConfig
import unnamed.ViewClickHelper
import java.util.concurrent.TimeUnit

/**
 * @Description 搜索话题界面
 */
class SearchTopicActivity : BaseActivity() {
    /**
     * Holds the intent extra keys, the history cap, the preference key and its separator, and two
     * launchers that put the extras read back in business().
     */
    companion object OpenHelper{

        /**
         * 用户在社区的使用场景
         */
        val INTENT_USE_WHERE = "useWhere"

        /**
         * 是否是新版本邦邦模块
         */
        val IS_NEW_BANG = "isNewBang"

        /**
         * 存放搜索记录的最大长度
         */
        val SAVE_SEARCH_TOPIC_KEY_WORD_RECORD_MAX_NUM = 5

        /**
         * 存放搜索话题的关键词的关键词
         * 用 , 号分隔
         */
        val SHARE_KEY_SEARCH_TOPIC_KEY_WORD_RECORD = "shareKeySearchKeyWordRecord"

        /**
         * 存放搜索话题的关键词的关键词的分隔符
         */
        val SHARE_KEY_SEARCH_TOPIC_KEY_WORD_RECORD_SEPARATEOR = ","

        /**
         * Passes no IS_NEW_BANG extra, so business() falls back to false and ordinary keyword
         * searches are used.
         */
        fun open(activity: Activity,
                 useWhere: Int) {
            AnkoInternals.internalStartActivity(activity, SearchTopicActivity::class.java, arrayOf(
                    INTENT_USE_WHERE to useWhere
            ))
        }

        fun open(activity: Activity,
                 useWhere: Int,
                 isNewBang : Boolean) {
            AnkoInternals.internalStartActivity(activity, SearchTopicActivity::class.java, arrayOf(
                    INTENT_USE_WHERE to useWhere,
                    IS_NEW_BANG to isNewBang
            ))
        }

    }

    /**
     * Placeholder until business() reads the extra, with this same value as the fallback when the
     * extra is absent.
     */
    var mUseWhere = UseWhereConfig.USE_WHERE_USER_JOIN_HUO_DONG
    var mIsNewBang = false

    /**
     * 这里要存放到内存里
     */
    var mSearchTopicKeyWordList = mutableListOf<String>()

    /**
     * mShareKeySearchKeyWordRecord用于接收共享过来的值
     * 会根据split() 来分割并保存到mSearchTopicKeyWordList中
     */
    var mShareKeySearchKeyWordRecord : String by DelegatesExt
            .preference(ApplicationHelper.mAppContext, SHARE_KEY_SEARCH_TOPIC_KEY_WORD_RECORD, "")

    /**
     * Runs at construction, before business(), so the adapter starts with the stored history. An
     * empty preference is skipped because splitting it would give one blank record. For example,
     * "a,b" becomes the list [a, b].
     */
    init {
        if (!TextUtils.isEmpty(mShareKeySearchKeyWordRecord)) {
            mSearchTopicKeyWordList = mShareKeySearchKeyWordRecord.split(SHARE_KEY_SEARCH_TOPIC_KEY_WORD_RECORD_SEPARATEOR).toMutableList()
        }
    }

    /**
     * Trims the text and shows a toast for blank input. Otherwise it sends the trimmed text twice
     * and picks the new-bang keyword type from mIsNewBang, then finishes. onDestroy stores the
     * EditText's text, not the keyword passed here.
     */
    private fun openSearchResultActivity(currentInputSearchContent: String) {
        val trim = currentInputSearchContent.trim()
        if(TextUtils.isEmpty(trim)) {
            DuiaToastUtil.show(applicationContext,getString(R.string.lt_search_content_cant_empty))
            return
        }
        FiltrateSearchResultActivity.openMe(this,mUseWhere,  if(mIsNewBang) {LabelLunTanHomeSearch.TYPE_KEY_WORD_NEW_BANG }else{ LabelLunTanHomeSearch.TYPE_KEY_WORD },trim ,trim)
        finish()
    }

    override fun setLayoutRes(): Int =R.layout.lt_activity_search_topic

    override fun business() {
        // Shows the soft keyboard on the search field after a 500 ms delay, switching back to the
        // main thread first. A failure is only logged.
        Observable.just(1).delay(500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    KeyboardUtil.showInput(findViewById<EditText>(R.id.lt_sq_fragment_forum_search_view_et))
                },{e->
                    com.tencent.mars.xlog.Log.e("SearchTopicActivity","onCreate KeyboardUtil.showInput delay fail  e = "+android.util.Log.getStackTraceString(e))
                })
        // Read here rather than in init because the launch intent is consulted only once
        // business() runs.
        mUseWhere = intent.getIntExtra(INTENT_USE_WHERE, UseWhereConfig.USE_WHERE_USER_JOIN_HUO_DONG)
        mIsNewBang = intent.getBooleanExtra(IS_NEW_BANG, false)
        findViewById<IconFontTextView>(R.id.lt_activity_search_topic_itv).setOnClickListener {
            finish()
        }
        // The "records" heading is shown only while at least one keyword is remembered.
        if (mSearchTopicKeyWordList.size > 0) {
            findViewById<TextView>(R.id.lt_activity_search_topic_record_tv)
                    .visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.lt_activity_search_topic_record_tv)
                    .visibility = View.GONE
        }
        // Receives the same list object, so the adapter's edits and the activity's later size
        // checks and save operate on one shared list.
        val searchRecordAdapter = SearchRecordAdapter(mSearchTopicKeyWordList)
        findViewById<RecyclerView>(R.id.lt_activity_search_topic_record_rv).also {
            it.adapter = searchRecordAdapter
            it.layoutManager = LinearLayoutManager(ApplicationHelper.mAppContext, LinearLayoutManager.VERTICAL, false)
            it.itemAnimator = DefaultItemAnimator()
        }
        // adapter.remove drops the entry from the shared list, so the size check afterwards sees
        // the removal and hides the heading once the list is empty.
        searchRecordAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.lt_item_search_record_delete_itv) {
                adapter.remove(position)
                if (mSearchTopicKeyWordList.size == 0) {
                    findViewById<TextView>(R.id.lt_activity_search_topic_record_tv)
                            .visibility = View.GONE
                }
            }
        }
        // Tapping a record searches with that keyword directly. openSearchResultActivity still
        // trims it and rejects it if blank.
        searchRecordAdapter.setOnItemClickListener { adapter, view, position ->
            val keyWord = adapter.data[position] as String
            Log.d("SearchTopicActivity","OnItemClick keyWord = ${keyWord}")
            openSearchResultActivity(keyWord)
        }

        ViewClickHelper
                .clicks(findViewById<IconFontTextView>(R.id.lt_sq_fragment_forum_search_view_sbt_itv), this)
    }

    override fun handleView() {
        findViewById<EditText>(R.id.lt_sq_fragment_forum_search_view_et)
                .setOnEditorActionListener(object :TextView.OnEditorActionListener{
                    // Returns true only for IME_ACTION_SEARCH, so every other editor action keeps
                    // its default handling.
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        var goSearch = false
                        when(actionId) {
                            EditorInfo.IME_ACTION_SEARCH -> {
                                goSearch = true
                                val currentInputSearchContent =
                                        findViewById<EditText>(R.id.lt_sq_fragment_forum_search_view_et)
                                                .text.toString()
                                openSearchResultActivity(currentInputSearchContent)
                            }
                        }
                        return goSearch
                    }

                })
    }

    override fun click(view: View) {
        when (view) {
            // Matches by comparing the clicked view with the search icon found by id. Any other
            // view falls through with no effect.
            findViewById<IconFontTextView>(R.id.lt_sq_fragment_forum_search_view_sbt_itv) -> {
                val currentInputSearchContent = findViewById<EditText>(R.id.lt_sq_fragment_forum_search_view_et)
                        .text.toString()
                openSearchResultActivity(currentInputSearchContent)
            }
        }
    }

    /**
     * 将key word设置共享
     */
    override fun onDestroy() {
        // Saves the trimmed text left in the search box, if it isn't blank, as the newest record.
        // When the list already holds five entries the oldest, last one is dropped first. For
        // example, [a,b,c,d,e] with input f becomes [f,a,b,c,d].
        val currentInputSearchTopicKeyWord = findViewById<EditText>(R.id.lt_sq_fragment_forum_search_view_et).text.toString().trim()
        if (!TextUtils.isEmpty(currentInputSearchTopicKeyWord)) {
            if (this.mSearchTopicKeyWordList.size == SAVE_SEARCH_TOPIC_KEY_WORD_RECORD_MAX_NUM) {
                this.mSearchTopicKeyWordList.removeAt(this.mSearchTopicKeyWordList.size - 1)
            }
            this.mSearchTopicKeyWordList.add(0, currentInputSearchTopicKeyWord)
        }
        val stringBuilder = StringBuilder()
        // Joins entries with the separator and no trailing separator. A keyword that itself
        // contains a comma will split into separate records on the next load.
        mSearchTopicKeyWordList.forEachIndexed { index, key ->
            stringBuilder.append(key)
            if (index != mSearchTopicKeyWordList.size - 1) {
                stringBuilder.append(SHARE_KEY_SEARCH_TOPIC_KEY_WORD_RECORD_SEPARATEOR)
            }
        }
        // Assigning the delegated property writes the preference. An empty list stores "", which
        // the init block then skips.
        this.mShareKeySearchKeyWordRecord = stringBuilder.toString()
        super.onDestroy()
    }

}
