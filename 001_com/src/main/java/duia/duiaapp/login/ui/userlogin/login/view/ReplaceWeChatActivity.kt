/*
 * Screen that shows which account a phone number is bound to and, in its success state, shows it
 * rebound to the current WeChat account. Views are looked up in findView, and initView then fills
 * them from intent extras. If replaceStatus is true, initView switches straight to the success
 * layout through clickReplace. Clicks and Back close the screen. In the success state, those exits
 * first hand userInfo to LoginUserInfoManage, and the replace button reports result code 10 to the
 * caller.
 */
package duia.duiaapp.login.ui.userlogin.login.view

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.tool_core.base.basemvp.MvpActivity
import duia.duiaapp.login.R
import duia.duiaapp.login.core.model.UserInfoEntity
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage
import duia.duiaapp.login.ui.userlogin.login.presenter.ReplaceWeChatPresenter
import unnamed.CommonUtils2
import unnamed.MvpView
import unnamed.ViewClickUtils

class ReplaceWeChatActivity : MvpActivity<ReplaceWeChatPresenter>(),
    LoginView.IReplaceWx {
    //换绑  初始界面
    private var cl1: ConstraintLayout? = null

    //换绑成功界面
    var cl2: ConstraintLayout? = null
    private var btnReplace: AppCompatTextView? = null
    private var btnNotReplace: AppCompatTextView? = null
    private var tvHint: AppCompatTextView? = null

    //第一行  和 第三行
    private var tvReplaceTv1: AppCompatTextView? = null
    private var tvReplaceTv3: AppCompatTextView? = null

    //第二行
    private var tvReplaceTv2: AppCompatTextView? = null
    private var btnReplaceWxBack: AppCompatTextView? = null

    //当前微信状态
    private var tvReplaceNowState: AppCompatTextView? = null

    //换绑带回
    private var tvReplaceWxTitle: AppCompatTextView? = null
    private var ivReplaceWxBack: AppCompatImageView? = null

    //两个微信号昵称
    private var tvReplaceNowAccount: AppCompatTextView? = null
    private var tvReplaceOldAccount: AppCompatTextView? = null
    /**
     * Read from the "replaceStatus" extra and false when absent; true means the success state is
     * shown and userInfo is stored when the screen is left.
     */
    var replaceStatus = false
    var userInfo: UserInfoEntity? = null
    var nowNickName: String? = ""
    var oldNickName: String? = ""
    var unionId: String = ""
    var openId: String = ""
    var phone: String? = ""
    /**
     * Each lookup is cast as nullable, so a missing id leaves the field null; most later uses go
     * through ?. and are skipped, but clickReplace dereferences cl1 and cl2 with !!.
     */
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        cl1 = FBIA(R.id.cl_replace_wx) as ConstraintLayout?
        cl2 = FBIA(R.id.cl_replace_wx2) as ConstraintLayout?
        btnReplace = FBIA(R.id.btn_replace_wx) as AppCompatTextView?
        btnNotReplace = FBIA(R.id.btn_no_replace_wx) as AppCompatTextView?
        tvHint = FBIA(R.id.tv_replace_wx_account) as AppCompatTextView?
        tvReplaceTv1 = FBIA(R.id.tv_replace_tv1) as AppCompatTextView?
        tvReplaceTv3 = FBIA(R.id.tv_replace_tv3) as AppCompatTextView?
        tvReplaceTv2 = FBIA(R.id.tv_replace_tv2) as AppCompatTextView?
        btnReplaceWxBack = FBIA(R.id.btn_replace_wx_back) as AppCompatTextView?
        tvReplaceNowState = FBIA(R.id.tv_replace_now_state) as AppCompatTextView?
        tvReplaceWxTitle = FBIA(R.id.tv_replace_wx_title) as AppCompatTextView?
        ivReplaceWxBack = FBIA(R.id.iv_replace_wx_back) as AppCompatImageView?
        tvReplaceNowAccount = FBIA(R.id.tv_replace_now_account) as AppCompatTextView?
        tvReplaceOldAccount = FBIA(R.id.tv_replace_old_account) as AppCompatTextView?
    }

    override fun ReplaceError() {
    }

    override fun ReplaceSuccess() {
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.activity_replace_wechat
    }

    override fun initDataAfterView() {
    }

    override fun initDataBeforeView() {
    }

    override fun initListener() {
        ViewClickUtils.setOnClickListener(btnNotReplace, this)
        ViewClickUtils.setOnClickListener(btnReplace, this)
        ViewClickUtils.setOnClickListener(btnReplaceWxBack, this)
        ViewClickUtils.setOnClickListener(ivReplaceWxBack, this)
    }

    /**
     * Depends on the fields assigned in findView; a missing string extra leaves the matching label
     * empty.
     */
    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        oldNickName = intent.getStringExtra("nickName")
        phone = intent.getStringExtra("phone")
        replaceStatus = intent.getBooleanExtra("replaceStatus", false)
        nowNickName = intent.getStringExtra("nowNickName")
        userInfo = intent.getSerializableExtra("userInfo") as UserInfoEntity?
        tvReplaceNowAccount?.text = nowNickName
        tvReplaceOldAccount?.text = oldNickName
        // In the initial state only the hint changes; in the success state clickReplace overwrites
        // the hint with its own text.
        if (replaceStatus) clickReplace() else tvHint?.text =
            "你的手机号 $phone 已被下方账号绑定"
    }

    /**
     * Ids not listed return early and leave the screen open; every listed id reaches finish().
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The image back button saves userInfo only in the success state, matching
            // onBackPressed.
            R.id.iv_replace_wx_back -> if (replaceStatus) LoginUserInfoManage.getInstance()
                .setUserInfo(this, userInfo)
            R.id.btn_no_replace_wx -> {
            }
            // Unlike the image back button, this one saves userInfo whatever replaceStatus is.
            R.id.btn_replace_wx_back -> LoginUserInfoManage.getInstance()
                .setUserInfo(this, userInfo)
            R.id.btn_replace_wx -> {
                // Result code 10 is the only result this screen sets; the other exits leave the
                // default result.
                setResult(10)
            }
            else -> return
        }
        finish()
    }

    /**
     * super runs first, so the save happens while the activity is already finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (replaceStatus) LoginUserInfoManage.getInstance().setUserInfo(this, userInfo)
    }

    override fun createPresenter(v: MvpView?): ReplaceWeChatPresenter {
        return ReplaceWeChatPresenter(this)
    }

    /**
     * Fades a view's alpha from f1 to f2 over 500 ms; a null view is passed straight to
     * ObjectAnimator.
     */
    private fun alphaAnim(v: View?, f1: Float, f2: Float) {
        ObjectAnimator.ofFloat(v, "alpha", f1, f2).setDuration(500).start()
    }

    //开始换绑
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    private fun clickReplace() {
        // Vertical gap from cl2 up to cl1, for example cl1.y = 400 and cl2.y = 150 gives 250.
        val apply = cl1!!.y.let { cl2!!.y.let { x -> it - x } }
        // A zero or negative gap, such as cl1.y = 100 with cl2.y = 300 giving -200, falls back to
        // 174 dp converted to pixels.
        val y = if (apply > 0) apply else CommonUtils2.dip2px(174f).toFloat()
        // Moves cl2 up by y over 200 ms, for example to translationY -250, so it takes cl1's place
        // while cl1 fades out.
        ObjectAnimator.ofFloat(cl2, "translationY", 0f, -y.toFloat()).setDuration(200).start()
        alphaAnim(cl1, 1f, 0f)
        alphaAnim(tvReplaceTv1, 1f, 0f)
        alphaAnim(tvReplaceTv3, 1f, 0f)
        alphaAnim(btnReplace, 1f, 0f)
        alphaAnim(btnNotReplace, 1f, 0f)
        // The button must be made visible before its fade-in, or the alpha animation would not be
        // seen.
        btnReplaceWxBack?.visibility = View.VISIBLE
        alphaAnim(btnReplaceWxBack, 0f, 1f)


        tvHint?.text = "你的手机号 $phone 已成功绑定至当前微信号"
        tvReplaceTv2?.text = "换绑成功后自动解除之前账号绑定关系"
        tvReplaceWxTitle?.text = "换绑成功"
        tvReplaceNowState?.text = "当前微信"
        // Restyles the status label with the green outline and matching text colour to mark the
        // current WeChat account in the success state.
        tvReplaceNowState?.background = resources.getDrawable(R.drawable.shape_green_line)
        tvReplaceNowState?.setTextColor(resources.getColor(R.color.cl_47c88a))
    }

}
