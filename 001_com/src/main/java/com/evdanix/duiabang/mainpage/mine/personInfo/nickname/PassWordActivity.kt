/*
 * Lets the user change their password. handleView registers the save button and three clear icons
 * with ViewClickHelper. click then either runs checkPassWord or empties and focuses the matching
 * field. checkPassWord stops at the first failed check with a toast. The checks run in this order:
 * network, empty fields, length under 6, new password equal to the old one, confirmation not
 * matching, and a space in any field. If all pass, it sends the user id and the old and new
 * passwords to UserInfoPresenterImpl. The presenter reports success through showSuccess, which
 * shows a toast, hides the keyboard and closes the screen.
 */
package com.evdanix.duiabang.mainpage.mine.personInfo.nickname

import android.content.Context
import android.text.TextUtils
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
import com.evdanix.library.duia_utils.NetWorkUtils
import com.facebook.drawee.view.SimpleDraweeView
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import kotlinx.android.synthetic.main.activity_pass_word.*
import unnamed.ModifyPassWordView
import unnamed.ToolbarHost
import unnamed.UserInfoPresenterImpl
import unnamed.ViewClickHelper

class PassWordActivity : BaseActivity(), ToolbarHost,ModifyPassWordView {

    override val toolbar: Toolbar by lazy { findViewById<Toolbar>(com.evdanix.bang.R.id.toolbar) }

    /**
     * Created on first use. This activity is passed as the first and third arguments and null as
     * the others.
     */
    private val personInfoPresenter by lazy { UserInfoPresenterImpl(this, null, this, null, null) }

    fun getPersonInfoPresenterImpl(): UserInfoPresenterImpl {
        return personInfoPresenter
    }
    override fun business() {
    }

    /**
     * The save button is checked first. Otherwise each clear icon is mapped to its own field, and
     * any other view returns before a field is touched.
     */
    override fun click(view: View) {
        if (view.equals(findViewById<IconFontTextView>(R.id.tvRightText))) {
            checkPassWord()
        } else {
            var editText : EditText? = null;
            if (view.equals(findViewById<SimpleDraweeView>(R.id.sdv_state_old))) {
                editText = findViewById<EditText>(R.id.activity_mine_password_oldpass_tv)
            } else if (view.equals(findViewById<SimpleDraweeView>(R.id.sdv_state_new))) {
                editText = findViewById<EditText>(R.id.activity_mine_password_newPass_et)
            } else if (view.equals(findViewById<SimpleDraweeView>(R.id.sdv_state_confirm))) {
                editText = findViewById<EditText>(R.id.activity_mine_password_confirm_et)
            } else {
                return
            }

            editText.setText("")
            // Making the field focusable in touch mode before requestFocus lets focus move to it
            // even though the tap came from touch.
            editText.setFocusable(true)
            editText.setFocusableInTouchMode(true)
            editText.requestFocus()
        }
    }
    /**
     * 判断输入密码的格式问题
     */
    private fun checkPassWord() {
        // The network check runs before any field check, so with no connection the no-network
        // toast shows even when the fields are also invalid.
        if (!NetWorkUtils.hasNetWorkConection(getApplicationContext())) {
            val misson = getString(com.evdanix.bang.R.string.duia_base_no_net)
            val toast = Toast.makeText(this, misson, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // TextUtils.isEmpty is true only for null or zero length, so fields holding only spaces
        // get past this check and are caught by the later space check.
        if (TextUtils.isEmpty(activity_mine_password_oldpass_tv.getText()) || TextUtils.isEmpty(activity_mine_password_newPass_et.getText()) || TextUtils.isEmpty(activity_mine_password_confirm_et.getText())) {
            val text_pw_must_not_null = getString(com.evdanix.duiba.teacherCard.R.string.text_pw_must_not_null)
            val toast = Toast.makeText(this, text_pw_must_not_null, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // Length counts raw characters, spaces included. For example, "abc de" has length 6 and
        // passes here but fails the space check below.
        if (activity_mine_password_oldpass_tv.getText().length < 6 || activity_mine_password_newPass_et.getText().length < 6
                || activity_mine_password_confirm_et.getText().length < 6) {
            val text_pw_must_greater_than_6 = getString(com.evdanix.duiba.teacherCard.R.string.text_pw_must_greater_than_6)
            val toast = Toast.makeText(this, text_pw_must_greater_than_6, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // Comparison is exact and case-sensitive, so "Abc123" and "abc123" count as different. If
        // new equals old, this message wins even when the confirmation also differs.
        if (activity_mine_password_oldpass_tv.getText().toString().equals(activity_mine_password_newPass_et.getText().toString())) {
            val text_pw_new_old_fit = getString(com.evdanix.duiba.teacherCard.R.string.text_pw_new_old_fit)
            val toast = Toast.makeText(this, text_pw_new_old_fit, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // The confirmation must match the new password character for character.
        if ((!activity_mine_password_newPass_et.getText().toString().equals(activity_mine_password_confirm_et.getText().toString()))) {
            val text_twice_pw_no_fit = getString(com.evdanix.duiba.teacherCard.R.string.text_twice_pw_no_fit)
            val toast = Toast.makeText(this, text_twice_pw_no_fit, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // Only the plain space character is rejected. Other whitespace such as tabs passes.
        if (activity_mine_password_oldpass_tv.getText().toString().contains(" ") ||
                activity_mine_password_newPass_et.getText().toString().contains(" ") ||
                activity_mine_password_confirm_et.getText().toString().contains(" ")) {
            val pwd_kg = getString(com.evdanix.duiba.teacherCard.R.string.pwd_kg)
            val toast = Toast.makeText(this, pwd_kg, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        // Only the old and new passwords are sent, and the confirmation is not. All values go out
        // untrimmed, exactly as typed.
        getPersonInfoPresenterImpl().modifyPassWord(LoginUserInfoHelper.getInstance().userInfo.getId(), activity_mine_password_oldpass_tv.getText().toString(), activity_mine_password_newPass_et.getText().toString(), this)
    }

    override fun showLodding() {
    }

    override fun handleView() {
        initListener()
        findViewById<IconFontTextView>(R.id.wodehuodong_back)?.setOnClickListener {
            finish()
        }
        findViewById<IconFontTextView>(R.id.tvRightText).visibility = View.VISIBLE
        findViewById<TextView>(R.id.toolbarTitle).text = "修改密码"
    }

    private fun initListener() {
        findViewById<IconFontTextView>(R.id.tvRightText)?.let {
            ViewClickHelper.clicks(it, this)
        }

        findViewById<SimpleDraweeView>(R.id.sdv_state_old)?.let {
            ViewClickHelper.clicks(it, this)
        }
        findViewById<SimpleDraweeView>(R.id.sdv_state_new)?.let {
            ViewClickHelper.clicks(it, this)
        }
        findViewById<SimpleDraweeView>(R.id.sdv_state_confirm)?.let {
            ViewClickHelper.clicks(it, this)
        }
    }

    override fun mContext(): Context {
        return this
    }

    override fun modifyPassWord(skulist: BaseModle<String>) {
    }

    override fun dismissLodding() {
    }

    override fun setLayoutRes(): Int {
        return com.evdanix.duiba.teacherCard.R.layout.activity_pass_word;
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {
    }

    override fun showNoNetPlaceholder(throwable: Throwable) {
    }

    private fun exitSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token comes from whichever view currently has focus. HIDE_NOT_ALWAYS leaves the
        // keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        finish()
    }

    override fun showWrongStatePlaceholder(throwable: Throwable) {
    }

    override fun showSuccess(baseModule: BaseModle<String>?, throwable: Throwable) {
        // This is the only success path in this screen that gives the user feedback and closes it.
        // The modifyPassWord callback does nothing here.
        val toast = Toast.makeText(this, "修改密码成功！", Toast.LENGTH_SHORT)
        toast.show()
        exitSoftInput()
        finish()
    }
}
