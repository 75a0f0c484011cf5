/*
 * Shows one question from a TitleEntity as a list of options, an editable answer field, or both,
 * and turns the user's taps and typing into an answer list. setTieleEntity must be called first:
 * it stores the entity, the paper mode and the answers, chooses which views show from typeModel
 * and the analysis and clickable flags, then fills the option adapter. Option clicks and text
 * edits both change userAnswer and then call updateUserAnswer, which sets the entity's status and
 * writes the list back to it. For typeModel 10 the list holds the chosen option at index 0 and the
 * typed reason at index 1, so only its first entry reaches the adapter.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankSelectOptionAdapter
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.richtext.QbankRichTextView

import unnamed.SingleChoiceJudge

class QbankSelectLayout : LinearLayout {
      //适配器
      lateinit var qbankSelectOptionAdapter: QbankSelectOptionAdapter

      /**
       * These views are looked up from the inflated layout in initView, so they are set as soon as
       * any constructor returns.
       */
      lateinit var rcl_selects: RecyclerView
      lateinit var tv_judge: QbankSizeChangeTextView
      lateinit var et_judgereason: QbankRichEditTextForScrollView
      lateinit var tv_judgereason_analyze: QbankRichTextView
      /**
       * Called only after a click on a typeModel 1 or 3 question, once the answer and status have
       * been updated.
       */
      var onAnswerClick:(()->Unit)? = null

      //用户的答案
      var userAnswer: MutableList<String> = mutableListOf()
      //正确的答案
      var answers: MutableList<String> = mutableListOf()
      /**
       * The click and text listeners read this when an event fires, so an event before
       * setTieleEntity throws because this lateinit is still unset.
       */
      lateinit var titleEntity: TitleEntity
      //试卷模式
      var paperMode = -1

      constructor(context: Context) : super(context) {
            initView(context)
      }

      constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            initView(context)

      }

      constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
            initView(context)
      }

      //初始化适配器
      private fun initAdapter(anlyzeState: Boolean,clickAble: Boolean) {
            // Passes answers, the user's picks, the type and the mode flags to the adapter before
            // setNewData gives it the options, so the rows are drawn with this state. For
            // typeModel 10 only index 0, the choice, is passed and the reason at index 1 is held
            // back.
            qbankSelectOptionAdapter.setAnswers(answers)
            qbankSelectOptionAdapter.setUserAnswer(if (titleEntity.typeModel == 10 && userAnswer.isNotEmpty()) {
                  userAnswer.subList(0, 1)
            } else {
                  userAnswer
            })

            qbankSelectOptionAdapter.setAnswerType(titleEntity.typeModel)
            qbankSelectOptionAdapter.setAnanlyzeState(anlyzeState)
            qbankSelectOptionAdapter.setClickAble(clickAble)
            qbankSelectOptionAdapter.setNewData(titleEntity.options)
      }

      /**
       * There are three cases. Paper mode 6 hides the label and the edit field. Analysis mode or a
       * non-clickable question shows the label and the read-only text and hides the edit field.
       * Any other case shows the label and the edit field. The first and last cases fall through
       * to the final line, which hides the read-only text. The middle case returns early so that
       * text stays visible.
       */
      private fun initEditTextState(anlyzeState: Boolean,clickAble: Boolean) {
            if (paperMode == 6) {
                  tv_judge.visibility = View.GONE
                  et_judgereason.visibility = View.GONE


            } else if (anlyzeState||clickAble.not()) {
                  tv_judge.visibility = View.VISIBLE
                  tv_judgereason_analyze.visibility = View.VISIBLE
                  et_judgereason.visibility = View.GONE
                  return
            } else {
                  et_judgereason.visibility = View.VISIBLE
                  tv_judge.visibility = View.VISIBLE
            }
            tv_judgereason_analyze.visibility = View.GONE

      }

      //初始化点击事件处理
      private fun initListener() {
            // Each option tap changes userAnswer according to the question's type, then refreshes
            // the adapter with the result.
            qbankSelectOptionAdapter.setonOptionItemClickLis { _, vo ->
                  //数据内容
                  if (2 == titleEntity.typeModel) {//多选的处理
                        // Toggles the tapped option, then sorts so the stored order does not
                        // depend on tap order. With ["C"], tapping A gives ["C","A"], which sorts
                        // to ["A","C"]. Tapping C again removes it.
                        if (userAnswer.contains(vo.sortStr)) {
                              userAnswer.remove(vo.sortStr)
                        } else {
                              userAnswer.add(vo.sortStr!!)
                        }
                        //排序
                        userAnswer.sort()
                        updateUserAnswer()
                  } else if (1 == titleEntity.typeModel || 3 == titleEntity.typeModel) {//单选的处理 和判断的处理
                        // At most one entry is kept. With ["B"], tapping D replaces it to give
                        // ["D"], and tapping D again empties the list.
                        if (userAnswer.size > 0) {
                              if (userAnswer.contains(vo.sortStr)) {//已选中则取消
                                    userAnswer.remove(vo.sortStr)
                              } else {
                                    userAnswer[0] = vo.sortStr!!
                              }
                        } else {
                              userAnswer.add(vo.sortStr!!)
                        }
                        updateUserAnswer() //初始化状态
                        onAnswerClick?.invoke()
                  } else if (10 == titleEntity.typeModel) { //判断加填空
                        // Index 0 holds the choice and must stay in place so the reason keeps slot
                        // 1. A repeat tap therefore blanks it rather than removing it: ["A","why"]
                        // tapped on A becomes ["","why"].
                        if (userAnswer.size > 0) {
                              userAnswer[0] = if (userAnswer[0] == vo.sortStr) {//重复点击 就是删除
                                    ""
                              } else {
                                    vo.sortStr!!
                              }
                        } else {
                              userAnswer.add(vo.sortStr!!)
                        }
                        updateUserAnswer()
                  }
                  // Uses the same first-entry rule as initAdapter, so for typeModel 10 the reason
                  // text is not handed to the adapter as a pick.
                  qbankSelectOptionAdapter.refreshData(if (titleEntity.typeModel == 10 && userAnswer.isNotEmpty()) {
                        userAnswer.subList(0, 1)
                  } else {
                        userAnswer
                  })
            }
            et_judgereason.addTextChangedListener(object : TextWatcher {
                  override fun afterTextChanged(s: Editable?) {
                        // Reads the field and trims it, so leading and trailing spaces are not
                        // stored.
                        val txContent = et_judgereason.text.toString().trim()
                        if (titleEntity.typeModel == 10) {
                              // Pads the list to two entries so that slot 1 can be written. An
                              // empty list becomes ["",""] and ["A"] becomes ["A",""] before the
                              // trimmed text goes into slot 1.
                              if (userAnswer.size == 0) {
                                    userAnswer = mutableListOf("", "")
                              }
                              if (userAnswer.size == 1) {
                                    userAnswer.add("")
                              }
                              userAnswer[1] = txContent
                        } else if (titleEntity.typeModel == 6) {//填空
                              // A fill-in answer lives in slot 0 alone and is overwritten on every
                              // edit.
                              if (userAnswer.size > 0) {
                                    userAnswer[0] = txContent
                              } else {
                                    userAnswer.add(txContent)
                              }
                        }
                        // Runs after each edit whatever the type, recomputing the status and
                        // writing the list back.
                        updateUserAnswer()
                  }

                  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                  }

                  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                  }
            })
      }

      private fun initView(context: Context) {
            // The layout is inflated without being attached, then added by addView below, so the
            // views found in it become children of this layout.
            val rootView = LayoutInflater.from(context).inflate(R.layout.nqbank_select_layout, this, false)
            rcl_selects = rootView.findViewById(R.id.rcl_selects)
            rcl_selects.layoutManager = LinearLayoutManager(context)
            qbankSelectOptionAdapter = QbankSelectOptionAdapter()
            rcl_selects.adapter = qbankSelectOptionAdapter
            tv_judge = rootView.findViewById(R.id.tv_judge)
            et_judgereason = rootView.findViewById(R.id.et_judgereason)
            tv_judgereason_analyze = rootView.findViewById(R.id.tv_judgereason_analyze)
            // Keeps the list from taking focus or joining nested scrolling.
            rcl_selects.isFocusable = false
            rcl_selects.isNestedScrollingEnabled = false
            addView(rootView)
            // Listeners are attached last, once the adapter and the edit field exist.
            initListener()//添加条目状态点击事件
      }

      fun getEt(): EditText = et_judgereason
      /**
       * Focus and click are toggled together, and together they decide whether the field can be
       * edited by touch.
       */
      fun setEditState(state: Boolean) {
            et_judgereason.isFocusable = state
            et_judgereason.isFocusableInTouchMode = state
            et_judgereason.isClickable = state
      }

      fun setEtFocus(state: Boolean) {
            et_judgereason.requestFocus()
      }

      fun setOnAnswerClickLis(lis: ()->Unit) {
            onAnswerClick = lis
      }
      /**
       * If userAnswers is missing, the list is reset to empty. If answers is missing, the previous
       * answers list stays in place. The typeModel branch sets visibility and labels, and every
       * type except 6 goes on to initAdapter.
       */
      fun setTieleEntity(vo: TitleEntity, paperMode: Int, anlyzeState: Boolean,clickAble:Boolean=true) {
            this.titleEntity = vo
            this.paperMode = paperMode
            if (titleEntity.userAnswers != null) {
                  this.userAnswer = this.titleEntity.userAnswers
            } else {
                  this.userAnswer = mutableListOf()
            }
            if (titleEntity.answers != null) {
                  this.answers = this.titleEntity.answers
            }
            if (titleEntity.typeModel == 10) {//判断加填空
                  rcl_selects.visibility = View.VISIBLE
                  tv_judge.text = "判断理由"
                  et_judgereason.hint = "请填写理由"
                  initEditTextState(anlyzeState,clickAble)//设置状态
                  // A stored reason exists only when the list has both slots. In analysis or
                  // locked mode it is shown read-only, with "未作答" when it is blank. Otherwise it
                  // is put back into the edit field.
                  if (userAnswer.size == 2) {//判断和理由都有时
                        if (anlyzeState||clickAble.not()) {
                              if (TextUtils.isEmpty(userAnswer[1])) tv_judgereason_analyze.setTitleDes("未作答") else tv_judgereason_analyze.setTitleDes(userAnswer[1])
                        } else {
                              et_judgereason.setEditDes(userAnswer[1])
                        }
                  }else{
                        if(anlyzeState||clickAble.not()) tv_judgereason_analyze.setTitleDes("未作答")
                  }
            } else if (titleEntity.typeModel == 6) {//填空
                  rcl_selects.visibility = View.GONE
                  tv_judge.text = "我的答案"
                  et_judgereason.hint = "请输入答案"
                  initEditTextState(anlyzeState,clickAble)//设置状态
                  // Uses the same pattern, with the answer held in slot 0.
                  if (userAnswer.size > 0) {
                        if (anlyzeState||clickAble.not()) {
                              if (TextUtils.isEmpty(userAnswer[0])) tv_judgereason_analyze.setTitleDes("未作答") else tv_judgereason_analyze.setTitleDes(userAnswer[0])
                        } else {
                              et_judgereason.setEditDes(userAnswer[0])
                        }
                  }else{
                        if(anlyzeState||clickAble.not())  tv_judgereason_analyze.setTitleDes("未作答")
                  }
                  // Returns before initAdapter, since this type hides the option list.
                  return
            } else {//除了填空判断以外的情况
                  // Plain choice types hide the label and the edit field and show only the
                  // options.
                  rcl_selects.visibility = View.VISIBLE
                  et_judgereason.visibility = View.GONE
                  tv_judge.visibility = View.GONE
            }
            initAdapter(anlyzeState,clickAble)
      }
      //更新用户的答案
      fun updateUserAnswer() {
            //计算答题状态
            if (1 == titleEntity.typeModel || 3 == titleEntity.typeModel) {
                  // For types 1 and 3 the status is recomputed on every call. It is -1 when
                  // nothing is picked, otherwise 1 or 0 depending on
                  // SingleChoiceJudge.JudgeToDanXuan checked against the entity's answers.
                  if (userAnswer.isEmpty()) {
                        titleEntity.status = -1
                  } else {
                        if (SingleChoiceJudge.JudgeToDanXuan(titleEntity.answers, userAnswer)) {
                              titleEntity.status = 1
                        } else {
                              titleEntity.status = 0
                        }
                  }
            }
            if (10 == titleEntity.typeModel || 6 == titleEntity.typeModel || 2 == titleEntity.typeModel) {
                  // Once status is 0 or 1 it is kept; otherwise status is -1 when empty or holding
                  // only blank entries, or 5 when answered.
                  if (titleEntity.status == 0 || titleEntity.status == 1) {//代表已经计算过了

                  } else {
                        // For example, ["","  "] is all blank and gives -1, while ["","why"] gives
                        // 5.
                        titleEntity.status = if (userAnswer.all { it.isBlank() }) {
                              -1//答题状态未做答
                        } else {
                              5//答题状态已作答
                        }
                  }
            }
            // Writes the list back to the entity. For typeModel 10 a text edit may have replaced
            // the list with a new one, and this keeps the entity pointing at the current list.
            titleEntity.userAnswers = userAnswer
      }
}
