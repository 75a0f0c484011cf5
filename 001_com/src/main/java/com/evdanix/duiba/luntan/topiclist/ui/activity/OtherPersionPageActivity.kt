/*
 * Shows another user's profile page: business() checks connectivity, then adds the posts fragment
 * and starts two requests. The user-integral reply fills the avatar, nickname, background and VIP
 * badge, and the goods reply fills a horizontal list of bought items. Without a network it hides
 * the content and shows an empty state whose retry calls business() again. The user id always
 * comes from the intent extra "uid", and addFragment also copies it into the companion's uid,
 * which every instance shares. Clicks on two views are registered in onCreate and told apart by
 * identity in click().
 */
package com.evdanix.duiba.luntan.topiclist.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.duiba.luntan.topiclist.adapter.OtherPersionMetalAdapter
import com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity
import com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment
import com.evdanix.library.duia_utils.NetWorkUtils
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.disposables.Disposable
import unnamed.CommonUtils4
import unnamed.GiftGivingApi
import unnamed.GiftGivingModuleImp
import unnamed.ViewClickHelper

/**
 * Shows another user's profile. uid lives in the companion object, while each instance reads its
 * own user id from its intent.
 */
class OtherPersionPageActivity : BaseActivity() {
    /**
     * Set by setPic once the profile loads. Until then showHead does nothing.
     */
    private var headUrl: String? = null
    private var postFragment: PostFragment? = null
    /**
     * Each activity instance builds its own module.
     */
    val mIGiftGivingModule: GiftGivingApi = GiftGivingModuleImp()

    /**
     * -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white. Progress 1f puts the drawable at its
     * end state.
     */
    private fun createUpDrawable(): DrawerArrowDrawable {
        val drawable = DrawerArrowDrawable(this)
        drawable.color = -0x1
        drawable.progress = 1f
        return drawable
    }

    /**
     * Both requests use the user id read from this activity's intent.
     */
    private fun getData() {
        // A missing extra yields id 0. The reply is handled only if it is non-null, and failures
        // are ignored.
        mIGiftGivingModule.getUserIntegral(intent.getLongExtra("uid", 0), object : OnHttpResponseListenner2<UserIntegral> {
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccsess(data: UserIntegral?) {
                if (data != null) {
                    setPic(data)
                    findViewById<SimpleDraweeView>(R.id.activity_other_person_iv_isvip).visibility =
                            if (data.vip == 1) View.VISIBLE else View.GONE
                }
            }

            override fun onFailure(data: UserIntegral?, error: Throwable) {

            }
        })
        // Sends the same intent uid as the first request. The two requests run independently, so
        // either can finish first.
        mIGiftGivingModule.getGoodsListWithGoodsType(intent.getLongExtra("uid", 0), 2, 0, HttpServer.NO_PAGING_IS_REQUIRED_SIZE, object : OnHttpResponseListenner2<List<GoodsDetail>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccsess(datas: List<GoodsDetail>?) {
                // Keeps only items with isBuy == 1. For example, three items with isBuy 1, 0, 1
                // leave two in the list.
                var goodsDetails: MutableList<GoodsDetail> = ArrayList()
                if (datas != null) {
                    for (i in datas) {
                        if (i.isBuy == 1) {
                            goodsDetails.add(i)
                        }
                    }
                }
                // Both an empty reply and a null reply hide the section title and the list.
                if (goodsDetails.size == 0) {
                    findViewById<TextView>(R.id.activity_other_person_metal_tv).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.activity_other_persion_page_rv).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.activity_other_person_metal_tv).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.activity_other_persion_page_rv).visibility = View.VISIBLE
                    // A new layout manager and adapter are made on every success.
                    val linearLayoutManager = LinearLayoutManager(
                            this@OtherPersionPageActivity, LinearLayoutManager.HORIZONTAL, false)
                    findViewById<RecyclerView>(R.id.activity_other_persion_page_rv)?.setLayoutManager(linearLayoutManager)
                    var otherPersionMetalAdapter = OtherPersionMetalAdapter(goodsDetails)
                    findViewById<RecyclerView>(R.id.activity_other_persion_page_rv)?.setAdapter(otherPersionMetalAdapter)
                }
            }

            override fun onFailure(data: List<GoodsDetail>?, error: Throwable) {

            }

        })

    }

    /**
     * Only hooks the back icon up to finish().
     */
    private fun setImmersionBar() {
        findViewById<IconFontTextView>(R.id.activity_other_persion_page_back_icon).setOnClickListener {
            finish()
        }
    }

    /**
     * A null picUrl skips the head image, but headUrl is still set to null, so showHead stays
     * inert.
     */
    private fun setPic(user: UserIntegral) {
        val picUrl = user.picUrl
        if (picUrl != null) {
            FrescoApi.setImageURI(findViewById<SimpleDraweeView>(R.id.activity_other_persion_page_head_sdv), CommonUtils4.getUriByNetUrl(picUrl))
        }
        headUrl = user.picUrl
        // Example: a null or "" username with id 42 shows "42".
        if (user.username == null || user.username?.length == 0) {//如果昵称为空,则显示id
            findViewById<TextView>(R.id.activity_other_person_nickname_tv).text = user.id.toString()
        } else {
            findViewById<TextView>(R.id.activity_other_person_nickname_tv).text = user.username
        }
        FrescoApi.setImageURI(findViewById<SimpleDraweeView>(R.id.activity_other_persion_page_back_sdv), CommonUtils4.getUriByNetUrl(user.personBkg))
    }


    /**
     * Passes the avatar URL under the "userHeadUrl" key.
     */
    private fun showHead() {
        if (headUrl != null) {
            val intent = Intent(this, ShowPersonHeadActivity::class.java)
            intent.putExtra("userHeadUrl", headUrl)
            startActivity(intent)
        }
    }

    /**
     * Uses the intent's uid, not the shared companion value.
     */
    private fun toCollectActivity() {
        MyCollectActivity.openMe(this, intent.getLongExtra("uid", 0))
    }

    override fun setLayoutRes(): Int {
        return R.layout.lt_activity_other_persion_page
    }

    /**
     * Adds the fragment with a transaction. When it was restored from saved state it is already
     * attached, so the restored instance is reused and not added again.
     */
    fun addFragment() {
        // Reuses the fragment restored in onCreate if there is one, then looks it up by tag, and
        // only then makes a new one.
        if (postFragment == null) {
            postFragment = supportFragmentManager.findFragmentByTag(OTHER_POSE_FRAGMENT_TAG) as? PostFragment ?: PostFragment()
        }
        // Writes to the companion uid, so the last instance to run this sets it for all of them.
        uid = intent.getLongExtra("uid", 0)
        val bundle = Bundle()
        bundle.putLong("uid", uid)
        bundle.putBoolean(PostFragment.IS_PWERSION_CENTER_ENTERED, false)
        postFragment?.setArguments(bundle)
        // The isAdded check stops a second add when a restored fragment is reused or when
        // business() runs again.
        if (postFragment?.isAdded != true) {
            getSupportFragmentManager().beginTransaction().add(R.id.activity_other_person_container_fl, postFragment as Fragment, OTHER_POSE_FRAGMENT_TAG).commit()
        }
    }

    /**
     * On the no-network path, retrying reruns this method, so a later success still reaches
     * addFragment and getData.
     */
    override fun business() {
        if (NetWorkUtils.hasNetWorkConection(getApplicationContext())) {
            findViewById<IconFontTextView>(R.id.activity_other_persion_page_back_icon).setTextColor(getResources().getColor(R.color.bang_color4))
            this.dismissEmpty()
            findViewById<LinearLayout>(R.id.activity_other_persion_ll).visibility = View.VISIBLE
            addFragment()
            getData()
        } else {
            findViewById<LinearLayout>(R.id.activity_other_persion_ll).visibility = View.GONE
            // The back icon is tinted bang_color5 with no network and bang_color4 otherwise.
            findViewById<IconFontTextView>(R.id.activity_other_persion_page_back_icon).setTextColor(getResources().getColor(R.color.bang_color5))
            this.showEmpty(BaseSubstituteEnum.noNet) { business() }
        }
    }

    /**
     * Compares the clicked view with freshly looked-up views by reference. Any other view is
     * ignored.
     */
    override fun click(v: View) {
        if (v === findViewById<View>(R.id.activity_other_person_collect_tv)) {
            toCollectActivity()
        } else if (v === findViewById<View>(R.id.activity_other_persion_page_head_sdv)) {
            showHead()
        }
    }

    override fun handleView() {
        setImmersionBar()
    }

    /**
     * Hands the view and this activity to ViewClickHelper.clicks.
     */
    fun init(it: View) {
        ViewClickHelper.clicks(it, this)
    }

    /**
     * Runs after super.onCreate. A view that findViewById cannot find is skipped.
     */
    fun initListener() {
        val viewId1 = R.id.activity_other_person_collect_tv
        var view1 = findViewById<View>(viewId1)
        if (view1 != null) {
            init(view1)
        }
        val viewId2 = R.id.activity_other_persion_page_head_sdv
        view1 = findViewById<View>(viewId2)
        if (view1 != null) {
            init(view1)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // When state is restored, keeps a PostFragment stored under the tag so addFragment
            // reuses it.
            val fragment = supportFragmentManager.findFragmentByTag(OTHER_POSE_FRAGMENT_TAG)
            if (fragment!=null && fragment is PostFragment) {
                postFragment = fragment
            }
        }
        super.onCreate(savedInstanceState)
        initListener()
    }


    companion object{
        /**
         * Static, so every instance shares it.
         */
        var uid: Long = 0
        /**
         * The tag joins the activity's simple name with the fragment's full class name.
         */
        val OTHER_POSE_FRAGMENT_TAG = OtherPersionPageActivity::class.java.simpleName + "." + PostFragment::class.java.name

        fun open(mContext: Context, userId: Long) {
            val intent = Intent(mContext, OtherPersionPageActivity::class.java)
            intent.putExtra("uid", userId)
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }
    }
}
