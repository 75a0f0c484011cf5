/*
 * Shows the signed-in user's profile (masked phone, nickname, birthday, sex, area, avatar) and
 * lets each field be edited, with an entry to the logoff screen. handleView registers the row
 * click listeners and fills the views from `user`, while business loads the three-level area lists
 * on a background thread. click first checks the network, then sends each row to a picker or to
 * another screen. The birthday, sex and area pickers update the view and `user` immediately and
 * send a one-field map to the presenter, whose success callback writes `user` to the local store.
 * The companion holds a sign-out sequence that logOut runs once the login module reports success.
 */
package com.evdanix.duiabang.mainpage.mine.personInfo.head

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.evdanix.bang.entity.bean.OutLoginSuccessBean
import com.evdanix.bang.utils.AppUtils
import com.evdanix.duiabang.R
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiabang.bean.HideScore
import com.evdanix.duiabang.bean.JsonBean
import com.evdanix.duiabang.bean.LogoffBean
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.facebook.drawee.view.SimpleDraweeView

import duia.duiaapp.login.core.helper.LoginIntentHelper
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.core.model.UserInfoEntity
import duia.duiaapp.login.ui.logout.LogoutActivity
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync

import unnamed.ModifyUserInfoView
import unnamed.PickerHelper
import unnamed.RxBus2
import unnamed.CommonUtils4
import unnamed.TimePickerListener
import unnamed.ToolbarHost
import unnamed.UserInfoPresenterImpl
import unnamed.ViewClickHelper
import unnamed.OutLoginSuccessHandler

class PersonalInfoActivity : BaseActivity(), ToolbarHost, ModifyUserInfoView {

    /**
     * Snapshot of the logged-in user taken when the activity is constructed; pickers mutate it,
     * modifyUserInfo persists it, and onActivityResult replaces it with a fresh copy from the
     * helper.
     */
    var user: UserInfoEntity = LoginUserInfoHelper.getInstance().userInfo

    /**
     * Looked up on first access, so it must not be read before the layout is set.
     */
    override val toolbar: Toolbar by lazy {
        findViewById<View>(com.evdanix.bang.R.id.toolbar) as Toolbar
    }

    /**
     * @desc 常量
     */
    companion object {
        /**
         * @desc 更新昵称的value值
         */
        val UPDATE_NICK_NAME = 100
        /**
         * @desc 预览头像的value值
         */
        val PREVIEW_HEAD_PICTURE = 200

        /**
         * Tells the app the user is signed out: the profile's logoff, the settings' logout and the login
         * module's logout broadcast (LogoffOutReceiver).
         */
        @JvmStatic
        fun signedOut(context: Context) {
            // Global credentials are reset before any event is posted, so subscribers that read
            // UserHelper in their handlers already see signed-out values.
            UserHelper.USERID = 0
            UserHelper.PASSWORD = ""
            UserHelper.USER_IS_SKUVIP = false
            // Four notifications go out, two on EventBus and two on RxBus2, so listeners on either
            // bus learn of the sign-out.
            EventBus.getDefault().post(HideScore(""))
            EventBus.getDefault().post(OutLoginSuccessEvent())
            RxBus2.getDefault().post(OutLoginSuccessBean("退出登录成功"))
            RxBus2.getDefault().post("退出登录成功")
            // The login helper's pending bundle is emptied if one exists; a null bundle is simply
            // skipped.
            val bundle: Bundle? = LoginIntentHelper.getInstance().bundle
            if (bundle != null) {
                bundle.clear()
            }
            OutLoginSuccessHandler().onOutLoginSuccess(context)
        }

        /**
         * Signs the user out (the login module's loginOut), then tells the screens (OutLoginSuccessEvent,
         * OutLoginSuccessBean), clears the request cache and closes the given screen: the profile's logoff
         * (LogoffBean) and the settings' logout.
         */
        @JvmStatic
        fun logOut(activity: Activity) {
            // Nothing below runs unless the login module calls outSuccess, so a failed sign-out
            // leaves the global state and the screen untouched.
            LoginUserInfoManage.getInstance().loginOut(object : LoginUserInfoManage.LoginOutOnSuccess {
                override fun outSuccess() {
                    // Gets the application context rather than the activity, which is finished a
                    // few lines later.
                    signedOut(activity.applicationContext)
                    // Clearing the request cache is asynchronous; the finish() call after the
                    // subscription runs at once and does not wait for the clear to complete.
                    val rxCache = BangApplication.rxCache
                    rxCache.clear()
                            .observeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterTerminate {
                                activity.finish()
                            }.subscribe({
                                //清理cache完成
                                activity.finish()
                            }, {
                                //清理cache失败
                            })
                    activity.finish()
                }
            })
        }
    }

    /**
     * 获取P实例
     */
    val personInfoPresenterImpl: UserInfoPresenterImpl by lazy {
        // Created on first use, which happens in a picker callback or a modify request, with this
        // activity passed as both context and view.
        UserInfoPresenterImpl(this, null, null, null, this)
    }
    ///////////////////////////////////view/////////////////////////////////////////////////////////////////
    override fun setLayoutRes() = com.evdanix.duiba.teacherCard.R.layout.activity_personal_info

    /**
     * Built in initTimePicker during initView; it stays null until then, hence the safe calls in
     * click and recoverTime.
     */
    private var timePickerView: TimePickerView? = null

    private var sexPickerView: OptionsPickerView<String>? = null

    private var areaPickerView: OptionsPickerView<Any>? = null

    /**
     * Set to true by the area loader's onCompleted in business; until then showAreaPickerView only
     * shows a loading toast.
     */
    var areaDataLoaded: Boolean = false


    /**
     * Index order matters: 0 is "男" and 1 is "女", and click preselects using these same indexes.
     */
    private fun initNoLinkOptionsPicker() {
        val options1Items = ArrayList<String>()
        options1Items.add("男")
        options1Items.add("女")

        sexPickerView = PickerHelper.initNoLinkOptionsPicker(this, options1Items) { options1, _, _, _ ->

            //                将数据传到页面
            val textViewSex = findViewById<TextView?>(R.id.activity_mine_persionInfo_sex_tv)
            // options1 is the chosen index, e.g. 1 gives "女", which is shown, stored in `user` and
            // sent as the "sex" field.
            textViewSex?.text = options1Items[options1]
            user.setSex(options1Items[options1])

            val map = HashMap<String, String>()
            map["sex"] = options1Items[options1]
            personInfoPresenterImpl.modifyUserInfo(LoginUserInfoHelper.getInstance().userInfo.id, map, this)
        }
    }

    /**
     * @desc 时间选择器
     */
    private fun initTimePicker() {
        // The listener receives the formatted date and the view passed to show(), which click
        // supplies as the birthday TextView.
        timePickerView = PickerHelper.initTimePicker(this, object : TimePickerListener {

            override fun timePickerSelected(time: String, v: View) {
                //*时间选择过滤
                val dateStr = "yyyy-MM-dd"
                // Both today and the chosen date go through the same "yyyy-MM-dd" format, so the
                // comparison is by day: choosing today is accepted, tomorrow is rejected with a
                // toast and nothing is sent.
                val sdf = SimpleDateFormat(dateStr)
                val nowsDate = sdf.format(Date())
                val selectedDate = sdf.format(sdf.parse(time))
                if (sdf.parse(nowsDate).time < sdf.parse(selectedDate).time) {
                    val toast = Toast.makeText(this@PersonalInfoActivity, "生日不能大于当前日期!", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    //                    将数据传到页面
                    val map = HashMap<String, String>()
                    // Only the birthday field is sent; `user` and the TextView change before the
                    // server answers, and modifyUserInfo persists `user` on success.
                    map["birthday"] = time
                    personInfoPresenterImpl.modifyUserInfo(LoginUserInfoHelper.getInstance().userInfo.id, map, this@PersonalInfoActivity)
                    user.setBirthday(time)
                    (v as TextView).text = time
                }
            }
        })
    }

    /**
     * Listeners are wired before the views are filled and the pickers built; both must finish
     * before any row can be tapped.
     */
    override fun handleView() {
        intLister()
        initView()
    }

    /**
     * Each row goes through ViewClickHelper with this activity as the target, so taps arrive in
     * click(); rows missing from the layout are skipped by the safe call.
     */
    private fun intLister() {
        findViewById<RelativeLayout?>(R.id.activity_mine_persionInfo_birthday_rl)?.let { ViewClickHelper.clicks(it, this) }
        findViewById<RelativeLayout?>(R.id.activity_mine_persionInfo_name_rl)?.let { ViewClickHelper.clicks(it, this) }
        findViewById<RelativeLayout?>(R.id.activity_mine_persionInfo_sex_rl)?.let { ViewClickHelper.clicks(it, this) }
        findViewById<RelativeLayout?>(R.id.activity_mine_persionInfo_area_rl)?.let { ViewClickHelper.clicks(it, this) }
        findViewById<RelativeLayout?>(R.id.activity_mine_persionInfo_head_rl)?.let { ViewClickHelper.clicks(it, this) }
        findViewById<RelativeLayout?>(R.id.activity_mine_persionInfo_logoff_rl)?.let { ViewClickHelper.clicks(it, this) }
    }

    private fun initView() {
        findViewById<IconFontTextView?>(R.id.wodehuodong_back)?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.toolbarTitle).text = "个人资料"
        // The pickers are created here, ahead of any click, so click can show them without
        // building them.
        initTimePicker()
        initNoLinkOptionsPicker()
        /**
         * 判断用户名
         */
        if (user.mobile != null) {
            // Runs only when a mobile number exists; the masked form from AppUtils.getMaskSelf is
            // shown, not the raw number.
            findViewById<TextView>(R.id.activity_mine_persionInfo_count_tv).text =
                    AppUtils.getMaskSelf(user.mobile, "*", 3, 7)
        }
        if (user.username != null) {
            findViewById<TextView>(R.id.activity_mine_persionInfo_name_tv).text = user.username
        }
        /**
         * 判断出生日期
         */
        if (user.birthday != null) {
            findViewById<TextView>(R.id.activity_mine_persionInfo_birthday_tv).text = user.birthday
        }
        /**
         * 判断性别
         */
        if (user.sex != null) {
            findViewById<TextView>(R.id.activity_mine_persionInfo_sex_tv).text = user.sex
        }
        /**
         * 判断用户地址
         */
        if (user.userAddress != null) {
            // Stored addresses may contain newlines; they are stripped before display, e.g. "A\nB"
            // is shown as "AB".
            findViewById<TextView>(R.id.activity_mine_persionInfo_area_tv).text =
                    deleteLineBreak(user.userAddress)
        }
        //        判断是否为默认头像
        setUserHeadPic()

    }

    /**
     * 查看生日
     */
    private fun recoverTime() {
        // Presets the time picker to the birthday already shown, so it opens on that date; with
        // empty text the picker keeps its own default.
        val isBirthday: String?
        if (findViewById<TextView>(R.id.activity_mine_persionInfo_birthday_tv).text != "") {
            isBirthday = findViewById<TextView>(R.id.activity_mine_persionInfo_birthday_tv).text.toString()
            val dateStr = "yyyy-MM-dd"
            val format = SimpleDateFormat(dateStr)
            // Expects the text in "yyyy-MM-dd" form, the same form the time picker writes and the
            // stored birthday is shown in.
            val date = format.parse(isBirthday)
            val calendar = Calendar.getInstance()
            calendar.time = date
            if (timePickerView != null) {
                timePickerView?.setDate(calendar)
            }
        }
    }

    /**
     * A null picUrl shows the bundled default head drawable; any other value is loaded from its
     * network URI.
     */
    private fun setUserHeadPic() {
        if (user.picUrl == null) {
            FrescoApi.setImageURI(findViewById<SimpleDraweeView>(R.id.activity_mine_persionInfo_head_sdv),
                    FrescoApi.getUriByRes(com.evdanix.bang.R.drawable.lt_mine_head_default))
        } else if (user.picUrl != null) {
            FrescoApi.setImageURI(findViewById<SimpleDraweeView>(R.id.activity_mine_persionInfo_head_sdv),
                    CommonUtils4.getUriByNetUrl(user.picUrl))
        }
    }

    //*************************地址选择器************************************************************************************
    private val provinces = ArrayList<JsonBean>()
    /**
     * Parallel lists filled by PickerHelper.initJsonData: cities[i] belongs to provinces[i] and
     * districts[i][j] to cities[i][j], which is the shape setPicker needs for three linked
     * columns.
     */
    private val cities = ArrayList<ArrayList<String>>()
    private val districts = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * Refuses to open until business has finished loading, since the three lists would be
     * incomplete.
     */
    private fun showAreaPickerView() {
        if (!areaDataLoaded) {
            val toast = Toast.makeText(this, "数据加载中...", Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        //条件选择器
        val builder = OptionsPickerView.Builder(this) { options1, option2, options3, _ ->
            //返回的分别是三个级别的选中位置
            val address: String
            // When the province and city texts are equal, the city is left out: province "A", city
            // "A", district "D" gives "A D" instead of "A A D".
            if (provinces[options1].pickerViewText == cities[options1][option2]) {
                address = (provinces[options1].pickerViewText + " "
                        + districts[options1][option2][options3])
            } else {
                address = (provinces[options1].pickerViewText + " "
                        + cities[options1][option2] + " "
                        + districts[options1][option2][options3])
            }
            //将数据传到页面
            val map = HashMap<String, String>()
            // The address is space-separated, and only this field goes to the presenter.
            map["userAddress"] = address
            personInfoPresenterImpl.modifyUserInfo(LoginUserInfoHelper.getInstance().userInfo.id, map, this)
            findViewById<TextView?>(R.id.activity_mine_persionInfo_area_tv)?.text = address
            user.setUserAddress(address)
        }
                .setLayoutRes(com.evdanix.duiba.teacherCard.R.layout.pickerview_custom_options) { v ->
                    val tvTitle = v.findViewById<TextView>(com.evdanix.duiba.teacherCard.R.id.picker_view_title)
                    // The custom layout supplies its own title, submit and cancel views; submit
                    // calls returnData(), which fires the select listener above, then dismisses.
                    val tvSubmit = v.findViewById(com.evdanix.duiba.teacherCard.R.id.pickerview_submmit_tv) as TextView
                    val ivCancel = v.findViewById(com.evdanix.duiba.teacherCard.R.id.pickerview_cancle_tv) as TextView
                    tvTitle.text = "所在地区"
                    tvSubmit.setOnClickListener {
                        areaPickerView?.returnData()
                        areaPickerView?.dismiss()
                    }
                    ivCancel.setOnClickListener { areaPickerView?.dismiss() }
                }
                .setDividerColor(-0x333334)
                .setTextColorCenter(-0x1000000)
                .setContentTextSize(14)
                .setOutSideCancelable(true)
                .setTitleSize(16)
                .build()

        // A new picker is built on each open; the field lets the layout callbacks above reach the
        // instance that is currently showing.
        areaPickerView = builder
        areaPickerView?.setPicker(provinces, cities, districts)//三级选择器
        areaPickerView?.show()
    }

    //跳转显示,编辑头像页面
    private fun showHead() {
        // Uses PREVIEW_HEAD_PICTURE so onActivityResult reloads `user` and redraws the avatar when
        // the head screen returns.
        startActivityForResult(Intent(this, ShowAndEditPersonHeadActivity::class.java), PREVIEW_HEAD_PICTURE)
    }

    //*************************地址选择器************************************************************************************
    override fun business() {
        // The area JSON is parsed off the main thread into the three lists; onCompleted is the
        // only place that sets areaDataLoaded.
        doAsync {
            PickerHelper.initJsonData(this@PersonalInfoActivity, provinces, cities, districts, object : AreaLoadListener {

                override fun onCompleted() {
                    areaDataLoaded = true
                }

                override fun onError(e: Throwable) {
                    // Errors without a message produce no toast and leave areaDataLoaded false, so
                    // the area row keeps showing the loading toast.
                    val message = e.message
                    if (message != null) {
                        val toast = Toast.makeText(this@PersonalInfoActivity, message, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            })
        }
    }

    /**
     * The network check gates every row, so with no connection nothing opens and only the
     * no-network toast appears.
     */
    override fun click(v: View) {
        if (!NetWorkUtils.hasNetWorkConection(applicationContext)) {
            val text = getString(com.evdanix.bang.R.string.duia_base_no_net)
            val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        // Each branch compares v with a fresh findViewById result, so it matches the exact row
        // view that was registered in intLister.
        when (v) {
        //            更改日期
            findViewById<RelativeLayout>(R.id.activity_mine_persionInfo_birthday_rl) -> {
                timePickerView?.show(findViewById<TextView>(R.id.activity_mine_persionInfo_birthday_tv))
                // Runs after show() so the picker moves to the stored birthday.
                recoverTime()
            }
        //            更改昵称
            findViewById<RelativeLayout>(R.id.activity_mine_persionInfo_name_rl) -> {
                startActivityForResult(Intent(this, NickNameActivity::class.java), UPDATE_NICK_NAME)
            }
        //            更改性别
            findViewById<RelativeLayout>(R.id.activity_mine_persionInfo_sex_rl) -> {
                sexPickerView?.show()
                // Preselects from the displayed text: "男" selects index 0, and any other text,
                // including empty, selects index 1.
                if (findViewById<TextView>(R.id.activity_mine_persionInfo_sex_tv).text == "男") {
                    sexPickerView?.setSelectOptions(0)
                } else {
                    sexPickerView?.setSelectOptions(1)
                }

            }
        //            更改地址
            findViewById<RelativeLayout>(R.id.activity_mine_persionInfo_area_rl) -> {
                showAreaPickerView()
            }
        //            更改头像
            findViewById<RelativeLayout>(R.id.activity_mine_persionInfo_head_rl) -> {
                showHead()
            }
        //            退出登陆
            findViewById<RelativeLayout>(R.id.activity_mine_persionInfo_logoff_rl) -> {
                // This only opens LogoutActivity with the user id and phone; the sign-out happens
                // when a LogoffBean with isLogOff set arrives in receiveLogOffMessage.
                val intent = Intent(this, LogoutActivity::class.java)
                intent.putExtra("userId", LoginUserInfoHelper.getInstance().userId)
                intent.putExtra("myphone", LoginUserInfoHelper.getInstance().userInfo.mobile)
                startActivity(intent)
            }
        }
    }

    override fun mContext(): Context = this

    override fun showLodding() {}

    override fun dismissLodding() {}

    /**
     * Presenter success callback: the whole `user`, already holding the new value, is written to
     * the local database.
     */
    override fun modifyUserInfo(skulist: BaseModle<String>) {
        LoginUserInfoHelper.getInstance().insertDBUserInfo(user)
        DuiaToastUtil.show(this, "修改成功！")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // `user` is reloaded for every request code, so changes saved by the child screens replace
        // the local copy before the views are refreshed.
        user = LoginUserInfoHelper.getInstance().userInfo
        if (requestCode == UPDATE_NICK_NAME) {
            //            设置修改后的名字
            if (user.username != null) {
                findViewById<TextView>(R.id.activity_mine_persionInfo_name_tv).text = user.username
            }
        } else if (requestCode == PREVIEW_HEAD_PICTURE) {
            setUserHeadPic()
        }
    }

    override fun showNoDataPlaceholder(throwable: Throwable) {}

    override fun showNoNetPlaceholder(throwable: Throwable) {}

    /**
     * 更改失败
     */
    override fun showWrongStatePlaceholder(throwable: Throwable) {
        // Presenter failure callback; it only shows the failure toast.
        DuiaToastUtil.show(this, "修改失败！")
    }

    /**
     * Removes only "\n" characters; any other character, including "\r", is kept.
     */
    fun deleteLineBreak(string: String): String {
        val p = Pattern.compile("\n")
        val m = p.matcher(string)
        return m.replaceAll("")
    }

    /**
     * Delivered on the main thread; only a LogoffBean with isLogOff true starts logOut for this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLogOffMessage(pair: LogoffBean) {
        if (pair.isLogOff) {
            logOut(this)
        }
    }

    /**
     * Callback for the background area load started in business: onCompleted enables the area
     * picker, and onError reports the failure message.
     */
    interface AreaLoadListener {
        fun onCompleted()
        fun onError(e: Throwable)
    }
}
