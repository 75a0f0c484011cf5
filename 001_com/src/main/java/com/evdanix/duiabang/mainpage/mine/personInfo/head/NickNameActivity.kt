/*
 * Lets the user edit their nickname. handleView fills the field with the stored username, limits
 * edits to 10 characters and registers the save and clear buttons with ViewClickHelper so taps
 * reach click. Saving checks that the trimmed text is non-empty and at least 2 characters long,
 * then passes the user id, the old name and the new text to UserInfoPresenterImpl. When the
 * presenter calls modifyNickName back, the new name is written to LoginUserInfoHelper and its
 * database, a "showNewUserInfo" event goes out on RxBus2, and the screen hides the keyboard and
 * closes with result code 100.
 */
package com.evdanix.duiabang.mainpage.mine.personInfo.head

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.evdanix.duiabang.R
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.facebook.drawee.view.SimpleDraweeView
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.core.model.UserInfoEntity
import kotlinx.android.synthetic.main.activity_nick_name.*
import unnamed.NickNameView
import unnamed.RxBus2
import unnamed.ToolbarHost
import unnamed.UserInfoPresenterImpl
import unnamed.ViewClickHelper

class NickNameActivity : BaseActivity(),ToolbarHost, NickNameView {

    override val toolbar: Toolbar by lazy { findViewById<Toolbar>(com.evdanix.bang.R.id.toolbar) }

    /**
     * Passed to setResult in exitSoftInput, so the caller gets 100 both after a successful save
     * and after back.
     */
    private val resultCode = 100

    /**
     * Read once when the activity is constructed; its username is both the initial field text and
     * the old name sent with the update.
     */
    var user: UserInfoEntity = LoginUserInfoHelper.getInstance().userInfo

    private fun initListener() {
        findViewById<IconFontTextView>(R.id.tvRightText)?.let {
            // Registers this activity with ViewClickHelper for the save button; click then tells
            // the buttons apart by comparing views.
            ViewClickHelper.clicks(it, this as NickNameActivity)
        }
        findViewById<SimpleDraweeView>(R.id.sdv_state)?.let {
            ViewClickHelper.clicks(it, this as NickNameActivity)
        }
    }

    override fun business() {
    }

    /**
     * Each branch compares the tapped view with a fresh findViewById lookup, so only the save
     * button and the clear icon do anything and any other view is ignored.
     */
    override fun click(view: View) {
        //保存
        if (view == findViewById<IconFontTextView>(R.id.tvRightText)) {
            setUserName()
        }
        //清空昵称
        else if (view == findViewById<SimpleDraweeView>(R.id.sdv_state)) {
            // Clearing also refocuses the field so the user can type a new name straight away.
            activity_mine_nickname_et.also {
                it.setText("")
                it.requestFocus()
            }
        }
    }



    override fun dismissLodding() {
    }

    /**
     * Hides the keyboard using the field's window token, returns the original intent with result
     * code 100, then finishes. Runs after a successful save and on back.
     */
    fun exitSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity_mine_nickname_et.windowToken, 0)
        this.setResult(resultCode, this.intent)
        this.finish()
    }

    /**
     * Built on first use, which is the first save, with this activity passed as both constructor
     * arguments.
     */
    private val personInfoPresenter by lazy { UserInfoPresenterImpl(this, this) }

    fun getPersonInfoPresenterImpl(): UserInfoPresenterImpl {
        return personInfoPresenter
    }

    @SuppressLint("SetTextI18n")
    override fun handleView() {
        findViewById<IconFontTextView>(R.id.wodehuodong_back)?.setOnClickListener {
            finish()
        }
        findViewById<IconFontTextView>(R.id.tvRightText).visibility = View.VISIBLE
        findViewById<TextView>(R.id.toolbarTitle).text = "修改昵称"
        initListener()
        user?.apply {
            if (this.username != null) {
                with(activity_mine_nickname_et) {
                    setText(this@apply.username)
                    // Puts the cursor after the prefilled name.
                    setSelection(this@apply.username.length)
                }
            }
        }
        // The filter is set after setText, so it caps only later edits at 10 characters and does
        // not shorten the prefilled name.
        activity_mine_nickname_et.filters = arrayOf(InputFilter.LengthFilter(10))
    }

    override fun mContext(): Context {
        return this
    }

    override fun modifyNickName(skulist: BaseModle<List<String>>) {
        // The new name is read from the field when the callback arrives, not taken from the
        // response.
        LoginUserInfoHelper.getInstance().updateNickName(findViewById<EditText>(R.id.activity_mine_nickname_et).getText().toString())
        // The in-memory user info is changed first and then persisted, and only after that is the
        // refresh event posted.
        LoginUserInfoHelper.getInstance().updateDB()
        RxBus2.getDefault().post("showNewUserInfo")
        DuiaToastUtil.show(this, "修改成功！")
        exitSoftInput()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back also goes through exitSoftInput, so it reports result code 100 as well.
        exitSoftInput()
    }

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.activity_nick_name
    }

    override fun showLodding() {
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
    }

    /**
     * 修改昵称
     */
    private fun setUserName() {
        // Example: "   " trims to "" and shows 请输入昵称. " a " trims to length 1 and shows the 2-10
        // message. " ab " passes both checks, and the untrimmed text is what gets sent.
        if (activity_mine_nickname_et.text.toString().trim() == "") {
            val toast = Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        if (activity_mine_nickname_et.text.toString().trim().length < 2) {
            val toast = Toast.makeText(this, "昵称为2-10个字", Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        getPersonInfoPresenterImpl().modifyNickName(
                LoginUserInfoHelper.getInstance().userInfo.getId(),
                user.username,
                activity_mine_nickname_et.text.toString(),
                this
        )
    }
}
