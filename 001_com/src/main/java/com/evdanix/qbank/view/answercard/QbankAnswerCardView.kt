/*
 * Builds an answer-card panel: a header picked from three layouts, and a vertical list of sections
 * driven by QbankAnswerCardAdapter. Each constructor stores the context and inflater, and then
 * initView builds the view tree. The two constructors that take attributes first read the header
 * style, so initView can apply it. Data arrives either as raw question groups, which are filtered
 * and flattened into sections, or as ready-made sections. Click, divider and paper-status settings
 * are forwarded to the adapter.
 */
package com.evdanix.qbank.view.answercard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.AnswerCardEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.answer.TitleTypeEntity

class QbankAnswerCardView : FrameLayout {

    lateinit var mContext: Context
    lateinit var layoutInflater: LayoutInflater
    /**
     * The one-argument constructor leaves this at 0, which shows the first header. When the XML
     * attribute is absent, the value is -1, which matches no branch, so the three headers keep
     * their layout visibility.
     */
    var type = 0

    lateinit var cardAdapter: QbankAnswerCardAdapter
    lateinit var view: View
    var qbank_cl_card_1: ConstraintLayout? = null
    var qbank_cl_card_2: ConstraintLayout? = null
    var qbank_cl_card_3: ConstraintLayout? = null
    var qbank_rv_card_list: RecyclerView? = null

    constructor(context: Context) : super(context) {
        mContext = context
        layoutInflater = LayoutInflater.from(context)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        layoutInflater = LayoutInflater.from(context)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.QbankAnswerCardView)
        type = ta.getInt(
            R.styleable.QbankAnswerCardView_qbank_card_title_visiable, -1
        )
        ta.recycle()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        layoutInflater = LayoutInflater.from(context)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.QbankAnswerCardView)
        type = ta.getInt(
            R.styleable.QbankAnswerCardView_qbank_card_title_visiable, -1
        )
        ta.recycle()
        initView()
    }

    companion object {
        const val ANSWER_UNANSWER = 0
        const val RIGHT_WRONG_UNANSWER = 1
        const val TITLE_RIGHT_WRONG_UNANSWER = 2
    }


    fun initView() {
        cardAdapter = QbankAnswerCardAdapter(mContext)
        // Inflated without a parent and then attached with addView, so the root's XML layout
        // params are not applied.
        view = layoutInflater.inflate(R.layout.nqbank_answer_card_view, null)
        qbank_cl_card_1 = view.findViewById(R.id.qbank_cl_card_1)
        qbank_cl_card_2 = view.findViewById(R.id.qbank_cl_card_2)
        qbank_cl_card_3 = view.findViewById(R.id.qbank_cl_card_3)
        qbank_rv_card_list = view.findViewById(R.id.qbank_rv_card_list)

        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        qbank_rv_card_list?.layoutManager = linearLayoutManager
        qbank_rv_card_list?.adapter = cardAdapter
        // Runs inside initView, so the header style must already be in type before initView is
        // called.
        setAnswerCardTitleType(type)
        addView(view)
    }


    //设置答题卡 title 样式
    fun setAnswerCardTitleType(cardTitleType: Int) {
        // A value outside 0 to 2 changes nothing, so the headers keep their previous visibility.
        when (cardTitleType) {
            ANSWER_UNANSWER -> {
                qbank_cl_card_1?.visibility = View.VISIBLE
                qbank_cl_card_2?.visibility = View.GONE
                qbank_cl_card_3?.visibility = View.GONE
            }

            RIGHT_WRONG_UNANSWER -> {
                qbank_cl_card_1?.visibility = View.GONE
                qbank_cl_card_2?.visibility = View.VISIBLE
                qbank_cl_card_3?.visibility = View.GONE
            }

            TITLE_RIGHT_WRONG_UNANSWER -> {
                qbank_cl_card_1?.visibility = View.GONE
                qbank_cl_card_2?.visibility = View.GONE
                qbank_cl_card_3?.visibility = View.VISIBLE
            }

        }


    }

    /**
     * Turns each question group into one section; a null list yields an empty list, which clears
     * the card.
     */
    fun setCardDataTitle(workList: List<TitleTypeEntity>?) {

        val list = ArrayList<AnswerCardEntity>()
        workList?.apply {
            for (titleTypeEntity in workList) {
                val answerCardEntity = AnswerCardEntity()
                answerCardEntity.typeName = titleTypeEntity.typeName
                val titles = titleTypeEntity.titles
                // The group's sheets are its titles after getTitleAll filters and flattens them.
                answerCardEntity.sheets = getTitleAll(titles)
                list.add(answerCardEntity)
            }
        }

        // Replaces all sections at once and resets the adapter's running sheet offset.
        cardAdapter.setNewData(list)
    }

    fun destroy() {
        if(cardAdapter != null){
            // Clears the map shared by all adapters, not just this view's adapter.
            QbankAnswerCardAdapter.map.clear()
        }
    }


    /**
     * Drops titles whose titleId is 0 or negative. A title with typeModel 4 is replaced by its
     * child titles, and the children's ids are not checked. For example, titles [id 5, id 0, id 7
     * with 2 children and typeModel 4] yield 3 entries: id 5 and the two children.
     */
    fun getTitleAll(titles: List<TitleEntity>): ArrayList<TitleEntity> {
        val list = ArrayList<TitleEntity>()
        for (childTitle in titles) {
            if (childTitle.titleId <= 0L) {  //过滤非法数据
                continue
            }
            when (childTitle.typeModel) {
                4 -> {
                    childTitle.childTitles.forEach { child ->
                        list.add(child)
                    }

                }
                else -> {
                    list.add(childTitle)
                }
            }

        }
        return list
    }

    /**
     * Unlike setCardDataTitle, a null list leaves the current sections in place.
     */
    fun setCardDataReport(reportList: List<AnswerCardEntity>?) {
        reportList?.apply {
            cardAdapter.setNewData(this)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener2) {
        // Wraps the listener, because the adapter expects its own listener interface.
        cardAdapter.setOnItemClickListener(ItemClickForwarder(listener))
    }

    fun setTopLineVisible(visible: Int) {
        cardAdapter.setTopLineVisible(visible)
    }

    /**
     * Only stored on the adapter; rows already shown keep their old status until they are bound
     * again.
     */
    fun setPaperStatus(paperStauts: Int) {
        cardAdapter.setPaperStatus(paperStauts)
    }

    interface OnItemClickListener2 {
        fun onItemClick(view: View, position: Int, entity: TitleEntity?)
    }
}
