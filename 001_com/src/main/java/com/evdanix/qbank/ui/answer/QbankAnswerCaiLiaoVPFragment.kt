/*
 * Shows one material-style question whose stem, optional audio and paper header sit above a
 * ViewPager of child questions, one QbankAnswerFragment per entry in titleEntity.childTitles. The
 * fragment's position arrives in its arguments and is used to load titleEntity before the views
 * are built. Whenever the fragment is visible and a child page is selected, currentPage is copied
 * into answerViewModle.mChildIndex and that child title is passed to loadTitle. A sticky
 * CurrentTitleIdVo event can move the pager to a given child, and visibility changes pause or
 * resume the stem audio.
 */
package com.evdanix.qbank.ui.answer

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SpanUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.CurrentTitleIdVo
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.QbankAnswerVoiceView
import com.evdanix.qbank.view.QbankSizeChangeTextView
import com.evdanix.qbank.view.richtext.QbankRichTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QbankAnswerCaiLiaoVPFragment : QbankBaseAnswerFragment() {
    companion object {
        /**
         * Stores the position under "index" in the arguments, where initBeforeView reads it back.
         */
        fun newInstance(position: Int): QbankAnswerCaiLiaoVPFragment {
            val answerFragment = QbankAnswerCaiLiaoVPFragment();
            var bundle = Bundle();
            bundle.putInt("index", position);
            answerFragment.arguments = bundle;
            return answerFragment;
        }

    }

    lateinit var tv_question_types: QbankSizeChangeTextView;
    lateinit var tv_question_types_app: QbankSizeChangeTextView;
    lateinit var tv_questions_stems: QbankRichTextView;
    lateinit var qbank_video: QbankAnswerVoiceView;
    lateinit var vp_child_title: androidx.viewpager.widget.ViewPager;
    /**
     * Position of this fragment in its parent; every child page receives it as "fatherIndex".
     */
    var index: Int = 0;
    /**
     * Selected child page, also used as the index into childTitles, so it must stay below
     * childTitles.size.
     */
    private var currentPage: Int = 0;

    lateinit var rl_paper: RelativeLayout;
    lateinit var tv_papername: TextView;
    lateinit var tv_part: TextView;
    lateinit var tv_title_count: TextView;
    lateinit var ll_part: LinearLayout;
    lateinit var tv_question_types_container: LinearLayout;

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_answer_cailiao_vp;
    }

    /**
     * titleEntity must be set here because getChildTitle in initView and all the init methods
     * dereference it with !!.
     */
    override fun initBeforeView(savedInstanceState: Bundle?) {
        arguments!!.apply {
            index = getInt("index");
            initTitleEntity(index);
        }

    }

    override fun initAfterView() {
        initPaperTitle();
        initQuestionStem();
        initVideoState();
    }

    override fun initListener() {

        vp_child_title.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // The view model is only updated while this fragment is the visible one, so hidden
            // pages do not overwrite mChildIndex.
            override fun onPageSelected(position: Int) {
                currentPage = position;
                if (userVisibleHint) {
                    answerViewModle!!.mChildIndex = currentPage;
                    loadPaperTitle();
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }


        });

        // The listener is added after the adapter already shows page 0, so the first child is
        // loaded here instead of through onPageSelected.
        if (currentPage == 0 && userVisibleHint) {
            answerViewModle!!.mChildIndex = currentPage;
            loadPaperTitle();
        }
    }

    override fun initView(view: View?) {
        rl_paper = view!!.findViewById(R.id.rl_paper);
        tv_papername = view.findViewById(R.id.tv_papername);
        tv_part = view.findViewById(R.id.tv_part);
        tv_title_count = view.findViewById(R.id.tv_title_count);
        ll_part = view.findViewById(R.id.ll_part);
        tv_question_types_container = view.findViewById(R.id.tv_question_types_container);
        tv_question_types = view.findViewById(R.id.tv_question_types);
        tv_question_types_app = view.findViewById(R.id.tv_question_types_app);
        tv_questions_stems = view.findViewById<QbankRichTextView>(R.id.tv_questions_stems)
        qbank_video = view.findViewById<QbankAnswerVoiceView>(R.id.qbank_video);
        vp_child_title = view.findViewById(R.id.vp_child_title);

        var adapter: ViewPagerAdapter = ViewPagerAdapter(childFragmentManager);
        vp_child_title.adapter = adapter;
        // The adapter receives one placeholder fragment per child title; an empty or null
        // childTitles gives an empty pager.
        adapter.setNewData(getChildTitle());


        // The subscriber is sticky, so a CurrentTitleIdVo posted earlier is delivered right after
        // this registration.
        EventBus.getDefault().register(this);

        val typeface: Typeface = Typeface.createFromAsset(activity!!.assets, "fonts/dinpro_midium.otf");
        // Builds the label from four appended pieces, giving the custom typeface to the text parts
        // and bold to the two dashes.
        SpanUtils.with(tv_question_types_app)
                .append("星辰学堂APP").setTypeface(typeface)
                .append("-").setBold()
                .append("题库").setTypeface(typeface)
                .append("-").setBold()
                .create()
    }

    /** 跳转到当前的小题题**/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun jumpToCurrentPage(vo: CurrentTitleIdVo) {
        if (userVisibleHint) {
            // The event is consumed only by a visible fragment; hidden ones leave it sticky for a
            // later registration.
            EventBus.getDefault().removeStickyEvent(vo);

            if (titleEntity != null && titleEntity!!.typeModel == 4) {
                var titleId = vo.titleId;
                var index = 0;
                // The loop does not stop at a match, so if two children share the titleId the last
                // one wins; with no match index stays 0 and the pager shows the first child.
                titleEntity!!.childTitles.forEachIndexed { i, any ->
                    if ((any as TitleEntity).titleId == titleId) {
                        index = i;
                    }
                }
                vp_child_title.currentItem = index;
                currentPage = index;
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // When the fragment becomes visible again after a pause, audio only restarts if it is the
        // current page.
        if (userVisibleHint) {
            continueVoice();
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            continueVoice();
            // setUserVisibleHint can arrive before the view model or title exist, hence the null
            // checks before loading the child.
            if (answerViewModle != null && titleEntity != null) {
                answerViewModle!!.mChildIndex = currentPage;
                loadPaperTitle();
            }

        } else {
            stopAnswerVoice();
        }
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            stopAnswerVoice();
        }
    }

    /** 暂停音频**/
    private fun stopAnswerVoice() {
        if (titleEntity != null) {
            if (!TextUtils.isEmpty(titleEntity!!.desAudio)) {
                // A currentProgress below 1, for example 0, takes the pauseOnLoading branch;
                // otherwise playback for desAudio is paused by its id.
                if (titleEntity!!.currentProgress < 1) {
                    qbank_video.pauseOnLoading();
                } else {
                    var id = titleEntity!!.desAudio;
                    qbank_video.pause(id);
                }
            }
        }
    }

    private fun continueVoice() {
        if (titleEntity != null) {
            if (!TextUtils.isEmpty(titleEntity!!.desAudio)) {
                if (titleEntity!!.currentProgress > 0) {
                    // Playback resumes only when 0 < currentProgress < 1000, paperMode is 3 and
                    // paperState is -1, 0 or 2; for example, progress 500 in mode 3 and state 2
                    // resumes, and state 1 does not.
                    if (titleEntity!!.currentProgress < 1000 && paperMode == 3 && (paperState == -1 || paperState == 2 || paperState == 0)) {
                        qbank_video.playerStart();
                    }
                }
            }

        }

    }

    /** 获取小题**/
    private fun getChildTitle(): List<Fragment> {
        var lists: MutableList<Fragment> = mutableListOf();
        if (!titleEntity!!.childTitles.isNullOrEmpty()) {
            // The child entities themselves are not passed; each fragment learns its position
            // through the arguments set in getItem.
            titleEntity!!.childTitles.forEach { _ ->
                lists.add(QbankAnswerFragment());
            }
        }

        return lists;
    }

    /** 初始化题库信息**/
    private fun initPaperTitle() {
        tv_part.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tv_part.setTextColor(activity!!.resources.getColor(R.color.qbank_c_909399))
        ll_part.gravity=Gravity.CENTER_VERTICAL
        tv_papername.text = paper!!.name;
        // For typeModel 4 the part counter is hidden; otherwise it shows this title's index from
        // the view model and the total titleSum.
        if (titleEntity!!.typeModel == 4) {
            ll_part.visibility = View.GONE
        } else {
            ll_part.visibility = View.VISIBLE
            tv_part.text = "${answerViewModle!!.getTitleIndex(titleEntity!!.titleId)}";
            tv_title_count.text = "${answerViewModle!!.titleSum}";
        }

    }

    /** 初始化题干文本信息**/
    private fun initQuestionStem() {

        tv_question_types.text = titleEntity!!.typeName
        tv_questions_stems.setTitleDes(titleEntity!!.des);
    }

    /** 初始化视频信息**/
    private fun initVideoState() {
        if (TextUtils.isEmpty(titleEntity!!.desAudio)) {
            qbank_video.visibility = View.GONE;
        } else {
            qbank_video.visibility = View.VISIBLE;
            qbank_video.setVoiceData(titleEntity!!, paperMode, paperState);
        }

    }

    /** 获取加载小题的信息**/
    private fun loadPaperTitle() {
        // typeModel 9 never pushes a child title to the view model.
        if (titleEntity!!.typeModel != 9) {
            if (!titleEntity!!.childTitles.isNullOrEmpty()) {
                // childTitles holds untyped entries, so each one is cast to TitleEntity.
                answerViewModle!!.loadTitle(titleEntity!!.childTitles[currentPage] as TitleEntity);
            }

        }

    }

    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        var mFragments: List<Fragment> = mutableListOf();

        /**
         * Each child receives its own page index, typePage 1, the parent's index and isChild true.
         */
        override fun getItem(position: Int): Fragment {
            var bundle = Bundle();
            bundle.putInt("index", position);
            bundle.putInt("typePage", 1)
            bundle.putInt("fatherIndex", this@QbankAnswerCaiLiaoVPFragment.index);
            bundle.putBoolean("isChild", true)
            // The arguments are written on every getItem call, before the fragment is returned.
            mFragments[position]!!.arguments = bundle;

            return mFragments[position];
        }

        override fun getCount(): Int {
            return mFragments.size;
        }

        /**
         * Replaces the whole list and refreshes the page count.
         */
        fun setNewData(list: List<Fragment>) {
            this.mFragments = list;
            notifyDataSetChanged()
        }

    }

    fun changePageToNext() {
        // With 3 children, page 1 moves to page 2, while page 2 (the last) asks
        // QbankAnswerActivity for its next page.
        if (titleEntity!!.childTitles.size - 1 > currentPage) {
            vp_child_title.currentItem = currentPage + 1
        } else {
            (activity as QbankAnswerActivity).nextPage()
        }

    }

}
