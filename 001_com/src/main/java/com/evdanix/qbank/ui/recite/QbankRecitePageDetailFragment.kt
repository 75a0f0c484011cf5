/*
 * Shows one recite entry, picked by index from the shared QbankReciteDataManager list, and lets
 * the user hide or reveal its answer and mark it as remembered. initBeforeView reads the
 * arguments, the entry and the dialogs; initView then binds views and lays them out by page type,
 * and initListener wires the clicks, so the three must run in that order. Clicks either flip
 * isBtnState on the entry and redraw the rich text, or send a remembered-state request through
 * ReciteDetailPresenter. Its success callback, updataRemberStateSuccess, restyles the buttons and
 * writes whetherRember back to the entry.
 */
package com.evdanix.qbank.ui.recite

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbankbase.bean.ReciteDetailVo
import com.evdanix.qbank.view.richtext.QbankRichTextView

import java.util.HashMap

import unnamed.MessageDialog
import unnamed.QbankReciteDataManager
import unnamed.ReciteDetailPresenter
import unnamed.ReciteView

class QbankRecitePageDetailFragment : QbankBaseFragment(), ReciteView, View.OnClickListener {
    /**
     * Created in initBeforeView with this fragment as its ReciteView, so results return through
     * updataRemberStateSuccess and noNetwork.
     */
    private var presenter: ReciteDetailPresenter? = null
    private var titleIndex = 0
    /**
     * Chooses layout and click behaviour: 1 hides every button, 2 puts the remember toggle on the
     * main button, and 3 runs the hide/reveal memorization flow. It defaults to 3 when the
     * argument is absent.
     */
    private var pageType: Int=0
    private var reciteBtnText: TextView? = null
    private var remberBtn: TextView? = null
    private var describeText: TextView? = null
    /**
     * This is the list element itself, not a copy, so changes to isBtnState and whetherRember stay
     * on the shared entry.
     */
    private var reciteDetailVo: ReciteDetailVo? = null
    private var rememberDialog: MessageDialog? = null
    private var cancelRememberDialog: MessageDialog? = null

    private var richTextView: QbankRichTextView? = null

    /**
     * Check mode also shows the remember button, so it can be used while the answer is hidden.
     */
    private fun changeRemberBtn2Check() {
        reciteBtnText!!.setText(R.string.qbank_recite_check)
        remberBtn!!.visibility = View.VISIBLE
        describeText!!.text = "点击按钮，查看答案"
    }

    private fun changeRemberBtn2Memorization() {
        reciteBtnText!!.setText(R.string.qbank_recite_memorization)
        remberBtn!!.visibility = View.GONE
        describeText!!.text = "点击按钮，开始默记"
    }


    /**
     * The request asks for the opposite of the current state. For example, whetherRember 1 sends
     * type 0 to clear it, and 0 (or any other value) sends type 1 to set it.
     */
    private fun parseRemberClick() {
        val map = HashMap<String, Any>()
        reciteDetailVo!!.let {
            map["lemmaId"] = it.entryId
            map["aiPointId"] = it.examPointId
            map["type"] = if (1 == it.whetherRember) 0 else 1
            presenter!!.updataRemberState(this, map)
        }

    }

    /**
     * If isBtnState is true, the answer is hidden: this click passes filInfo with true to reveal
     * it and clears the flag. If it is false, the click passes null with false to hide the answer
     * again. initView case 3 reads the stored flag, so the page reopens in the state it was left
     * in.
     */
    private fun parseStudyClick() {
        reciteDetailVo!!.let {
            if (it.isBtnState) {
                changeRemberBtn2Memorization()
                it.isBtnState = false
                richTextView?.setTitleDes(it.entryInfo, null, mutableListOf(), it.filInfo, -100, true)
            } else {
                changeRemberBtn2Check()
                it.isBtnState = true
                richTextView?.setTitleDes(it.entryInfo, null, mutableListOf(), null, -100, false)
            }

        }

    }

    override fun getLayoutId(): Int = R.layout.nqbank_fragment_recite_answer

    override fun initAfterView() {}

    override fun initBeforeView(savedInstanceState: Bundle?) {
        presenter = ReciteDetailPresenter(this)
        // arguments!! requires the fragment to be created with an arguments bundle.
        titleIndex = arguments!!.getInt("QBANK_TITLE_INDEX", 0)
        pageType = arguments!!.getInt("QBANK_RECITE_PAGE_TYPE", 3)
        val recites: List<ReciteDetailVo>? = QbankReciteDataManager.getInstance().recites
        // If the list is null or empty, reciteDetailVo stays null, and initView's reciteDetailVo!!
        // then needs it to be set.
        if (recites != null && recites.isNotEmpty()) {
            reciteDetailVo = recites[titleIndex]
        }
        // The dialogs are built here because initView configures their titles and buttons.
        rememberDialog = MessageDialog(context)
        cancelRememberDialog = MessageDialog(context)
    }

    override fun initListener() {
        reciteBtnText!!.setOnClickListener(this)
        remberBtn!!.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        richTextView = view!!.findViewById(R.id.tv_questions_stems)
        richTextView?.banClick()
        reciteBtnText = view.findViewById(R.id.tv_recite_btn_text)
        remberBtn = view.findViewById(R.id.tv_rember_btn)
        describeText = view.findViewById(R.id.rv_btn_describe)
        reciteDetailVo!!.let {
            // A gray remember button means not remembered (0); any other value gets the green
            // style.
            if (it.whetherRember == 0) {
                remberBtn?.setTextColor(resources.getColor(R.color.qbank_c_666666))
                remberBtn?.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_gray_bg)
            } else {
                remberBtn?.setTextColor(resources.getColor(R.color.qbank_c_47c88a))
                remberBtn?.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_bg)
            }
            when (pageType) {
                2 -> {
                    remberBtn?.visibility = View.GONE
                    describeText?.visibility = View.INVISIBLE
                    // Page 2 always shows the answer and uses the main button as a remember or
                    // cancel toggle, labelled from the current state.
                    richTextView?.setTitleDes(it.entryInfo, null, mutableListOf(), it.filInfo, -100, true)
                    if (1 == it.whetherRember) {
                        reciteBtnText?.setText(R.string.qbank_recite_cancel_rember)
                        reciteBtnText?.setBackgroundResource(R.drawable.qbank_recite_btn_gray)
                    } else {
                        reciteBtnText?.setText(R.string.qbank_recite_rember)
                        reciteBtnText?.setBackgroundResource(R.drawable.qbank_recite_btn)
                    }
                }
                1 -> {
                    richTextView?.setTitleDes(it.entryInfo, null, mutableListOf(), it.filInfo, -100, true)
                    reciteBtnText?.visibility = View.GONE
                    remberBtn?.visibility = View.GONE
                    describeText?.visibility = View.GONE
                }
                3 -> {
                    reciteBtnText?.setText(R.string.qbank_recite_memorization)
                    reciteBtnText?.setBackgroundResource(R.drawable.qbank_recite_btn)
                    // The stored isBtnState sets the initial mode, so the text matches what the
                    // main button will do next.
                    if (it.isBtnState) {
                        richTextView?.setTitleDes(it.entryInfo, null, mutableListOf(), null, -100, false)
                        changeRemberBtn2Check()
                    } else {
                        richTextView?.setTitleDes(it.entryInfo, null, mutableListOf(), it.filInfo, -100, true)
                        changeRemberBtn2Memorization()
                    }
                }
                else -> {
                }
            }
        }

        rememberDialog!!.setTitle("是否确认记牢？")
        rememberDialog!!.setNegativeButton("否", null)
        // Both dialogs run the same parseRemberClick, which reads whetherRember again to decide
        // the request type, whichever dialog was confirmed.
        rememberDialog!!.setPositiveButton("是") { _: DialogInterface? -> parseRemberClick() }
        cancelRememberDialog!!.setTitle("是否取消记牢？")
        cancelRememberDialog!!.setNegativeButton("否", null)
        cancelRememberDialog!!.setPositiveButton("是") { _: DialogInterface? -> parseRemberClick() }
    }

    override fun initViewModel(): QbankBaseViewModel? {
        return QbankBaseViewModel()
    }

    override fun noNetwork() {
        showToast(getString(R.string.qbank_nonetwork_toast))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Page 2 sends the toggle request right away with no confirmation dialog. Page 1
            // ignores the click.
            R.id.tv_recite_btn_text -> when (pageType) {
                2 -> parseRemberClick()
                1 -> {
                }
                3 -> parseStudyClick()
                else -> {
                }
            }
            // The dialog is chosen by the current state: 1 opens cancelRememberDialog, and
            // anything else opens rememberDialog.
            R.id.tv_rember_btn -> {
                val dialog:AlertDialog?
                if (1 == reciteDetailVo!!.whetherRember) {
                    rememberDialog!!.setTitle("是否取消记牢？")
                    dialog = cancelRememberDialog
                } else {
                    rememberDialog!!.setTitle("是否确认记牢？")
                    dialog = rememberDialog
                }
                dialog!!.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Type 0 means the entry is now not remembered and 1 means remembered. Only pages 2 and 3 are
     * restyled, but whetherRember is updated for every page type so that later clicks send the
     * right request. Any other type only shows a toast and leaves the state as it was.
     */
    override fun updataRemberStateSuccess(type: Int) {
        when (type) {
            0 -> {
                if (pageType == 2) {
                    reciteBtnText!!.setText(R.string.qbank_recite_rember)
                    reciteBtnText!!.setBackgroundResource(R.drawable.qbank_recite_btn)
                } else if (pageType == 3) {
                    remberBtn!!.setTextColor(resources.getColor(R.color.qbank_c_666666))
                    remberBtn!!.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_gray_bg)
                }
                reciteDetailVo!!.whetherRember = 0
            }
            1 -> {
                if (pageType == 2) {
                    reciteBtnText!!.setText(R.string.qbank_recite_cancel_rember)
                    reciteBtnText!!.setBackgroundResource(R.drawable.qbank_recite_btn_gray)
                } else if (pageType == 3) {
                    remberBtn!!.setTextColor(resources.getColor(R.color.qbank_c_47c88a))
                    remberBtn!!.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_bg)
                }
                reciteDetailVo!!.whetherRember = 1
            }
            else -> showToast("异常状态")
        }
    }


}
