package com.evdanix.guide.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.guide.R
import com.evdanix.guide.adapter.ChatAdapter
import com.evdanix.guide.bean.BigMainBean
import com.evdanix.guide.bean.ChatBean
import com.evdanix.guide.bean.GuideInfoBean
import com.evdanix.guide.bean.PopWindowBean
import com.evdanix.guide.popwindow.PopWindowStyleAddress
import com.evdanix.guide.popwindow.PopWindowStyleProfession
import com.evdanix.guide.popwindow.PopWindowStyleSku
import com.evdanix.guide.viewmodel.GuideViewModel
import io.reactivex.disposables.CompositeDisposable
import unnamed.AreaSelectCallback
import unnamed.GuideDimens
import unnamed.GuideManager
import unnamed.SelectCallback
import unnamed.SharedPreferenceHelper

/**
 * The new user's guide, opened by WelcomeActivity while the guide is unfinished and no SKU is
 * chosen. A chat: the robot says the lines of chatconfig.json for each step ("sku", "profession",
 * "address", "finish"), then the step's popup asks (the exam from the server's SKU list, the
 * profession and the address from the guide's set-up answer) and the answer shows as the user's
 * message. The chosen SKU goes to GuideManager's callback; after the last step the guide is marked
 * finished and the callback opens the main page. An answer's edit button opens its popup again.
 * Without the set-up answer or the SKU list the guide cannot run, and the main page opens at once
 * (the guide stays unfinished).
 */
class GuideActivity : AppCompatActivity() {

    private val viewModel by lazy { GuideViewModel() }

    private val disposables = CompositeDisposable()

    private val handler = Handler(Looper.getMainLooper())

    private lateinit var chatAdapter: ChatAdapter

    private var guideInfo: GuideInfoBean? = null

    private var skuList: List<BigMainBean> = emptyList()

    private var province = ""
    private var city = ""

    /** A step whose popup came due while the state was saved; it asks on the next resume. */
    private var pendingStep: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the guide talks again from the start and asks each step anew; a
        // popup restored with the screen has lost its listener, so it goes.
        listOf("sku", "profession", "address").forEach {
            (supportFragmentManager.findFragmentByTag(it) as? DialogFragment)?.dismiss()
        }
        setContentView(R.layout.activity_guide)
        val chatList = findViewById<RecyclerView>(R.id.rv_chat)
        chatAdapter = ChatAdapter(mutableListOf())
        chatList.layoutManager = LinearLayoutManager(this)
        chatList.adapter = chatAdapter
        chatList.post { GuideDimens.chatOffset = chatList.top.toFloat() }
        chatAdapter.setOnItemChildClickListener { _, _, position ->
            val answer = chatAdapter.data[position]
            if (answer.itemType == 36) {
                ask(answer.roleType ?: "", position)
            }
        }
        disposables.add(viewModel.guideInfo.subscribe({ info ->
            guideInfo = info
            info.colorParams?.forEach { (name, value) ->
                SharedPreferenceHelper.saveStringData(applicationContext, name, value)
            }
            disposables.add(viewModel.skuList.subscribe({ skus ->
                skuList = skus
                say("sku")
            }, { leave() }))
        }, { leave() }))
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        pendingStep?.let { step ->
            pendingStep = null
            ask(step, -1)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** The robot says the lines of a step one after another, then the step's popup asks. */
    private fun say(step: String) {
        val lines = viewModel.filterChatByName(step)?.left ?: emptyList()
        lines.forEachIndexed { i, line ->
            handler.postDelayed({
                chatAdapter.addData(ChatBean("1", guideInfo?.robotHeadImg, guideInfo?.robotBoxColor,
                        guideInfo?.robotFontColor, line, true))
            }, i * LINE_DELAY)
        }
        handler.postDelayed({
            if (supportFragmentManager.isStateSaved) pendingStep = step else ask(step, -1)
        }, lines.size * LINE_DELAY)
    }

    /**
     * Shows a step's popup; the pick is added as the user's answer and the next step follows, or,
     * when answerAt names an earlier answer (its edit button), that answer is replaced.
     */
    private fun ask(step: String, answerAt: Int) {
        val info = guideInfo ?: return
        when (step) {
            "sku" -> {
                val pop = info.skuPop
                PopWindowStyleSku(PopWindowBean(pop?.icon ?: "", pop?.titleCn ?: "", pop?.titleEn ?: "", skuList),
                        object : SelectCallback {
                            override fun selectCallBackInt(position: Int) {
                                val sku = skuList[position]
                                GuideManager.getInstance().getmGuideTalkingCallback()?.selectSkuId(sku.skuId)
                                answer(step, sku.skuName ?: "", answerAt, "profession")
                            }
                        }).show(supportFragmentManager, step)
            }
            "profession" -> {
                val pop = info.professionPop
                val options = pop?.options ?: emptyList()
                PopWindowStyleProfession(PopWindowBean(pop?.icon ?: "", pop?.titleCn ?: "", pop?.titleEn ?: "", options),
                        object : SelectCallback {
                            override fun selectCallBackInt(position: Int) {
                                answer(step, options[position].text ?: "", answerAt, "address")
                            }
                        }).show(supportFragmentManager, step)
            }
            "address" -> {
                val pop = info.addressPop
                PopWindowStyleAddress(PopWindowBean(pop?.icon ?: "", pop?.titleCn ?: "", pop?.titleEn ?: "",
                        pop?.options ?: emptyList()), object : AreaSelectCallback {
                    override fun selectCallBackProvince(province: String) {
                        this@GuideActivity.province = province
                    }

                    override fun selectCallBackCity(city: String) {
                        this@GuideActivity.city = city
                    }

                    // the area comes last of the three
                    override fun selectCallBackArea(area: String) {
                        val place = listOf(province, city, area).filter { it.isNotEmpty() }.joinToString(" ")
                        answer(step, place, answerAt, "finish")
                    }
                }).show(supportFragmentManager, step)
            }
        }
    }

    private fun answer(step: String, choice: String, answerAt: Int, next: String) {
        val right = viewModel.filterChatByName(step)?.right ?: "%s"
        val message = ChatBean(step, guideInfo?.userHeadImg, guideInfo?.userBoxColor, guideInfo?.userFontColor,
                String.format(right, choice), false)
        if (answerAt >= 0) {
            chatAdapter.setData(answerAt, message)
            return
        }
        chatAdapter.addData(message)
        if (next == "finish") {
            finishGuide()
        } else {
            say(next)
        }
    }

    private fun finishGuide() {
        val lines = viewModel.filterChatByName("finish")?.left ?: emptyList()
        lines.forEachIndexed { i, line ->
            handler.postDelayed({
                chatAdapter.addData(ChatBean("1", guideInfo?.robotHeadImg, guideInfo?.robotBoxColor,
                        guideInfo?.robotFontColor, line, true))
            }, i * LINE_DELAY)
        }
        handler.postDelayed({
            GuideManager.getInstance().setGuidingFinished(applicationContext)
            leave()
        }, lines.size * LINE_DELAY)
    }

    private fun leave() {
        GuideManager.getInstance().getmGuideTalkingCallback()?.jumpToMain(this)
        finish()
    }

    companion object {
        /** Time between two robot lines: one typing animation and a moment to read. */
        private const val LINE_DELAY = 800L
    }
}
