/*
 * Hosts a ViewPager of emoji pages with a row of five page-indicator images below it. business()
 * builds a MyFacePagerAdapter from the listener the host activity supplies, so the host must be a
 * SendPicAccFaceBaseActivity or the cast throws. An idle indicator shows the duiabang_adv_bt1
 * image and the current page's indicator shows duiabang_adv_bt2. initPoint() and the page listener
 * keep one indicator lit for pages 0 to 4.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.adapter.MyFacePagerAdapter
import com.evdanix.duiba.luntan.sendtopic.ui.activity.SendPicAccFaceBaseActivity
import kotlinx.android.synthetic.main.lt_fragment_send_face.*

class BaseFaceFragment : BaseFragment() {
    private var faceAdapter: MyFacePagerAdapter? = null
    override fun setLayoutRes(): Int = R.layout.lt_fragment_send_face

    override fun click(view: View) {}
    override fun business() {
        val activity = activity as SendPicAccFaceBaseActivity
        // childFragmentManager is used because the page fragments are nested inside this fragment.
        faceAdapter = MyFacePagerAdapter(childFragmentManager, activity.getFaceFragmentListener())
        face_vp!!.adapter = faceAdapter
        face_vp!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Sets all five indicators idle (radio1 here, because initPoint() skips it), then
            // lights the one for position; e.g. position 2 lights send_news_face_radio3. A
            // position above 4 leaves every indicator idle.
            override fun onPageSelected(position: Int) {
                initPoint()
                val uri = Uri.parse("res:///" + R.drawable.duiabang_adv_bt1)
                FrescoApi.setImageURI(send_news_face_radio1, uri)
                when (position) {
                    0 -> FrescoApi.setImageURI(send_news_face_radio1,
                        Uri.parse("res:///" + R.drawable.duiabang_adv_bt2)
                    )
                    1 -> FrescoApi.setImageURI(send_news_face_radio2,
                        Uri.parse("res:///" + R.drawable.duiabang_adv_bt2)
                    )
                    2 -> FrescoApi.setImageURI(send_news_face_radio3,
                        Uri.parse("res:///" + R.drawable.duiabang_adv_bt2)
                    )
                    3 -> FrescoApi.setImageURI(send_news_face_radio4,
                        Uri.parse("res:///" + R.drawable.duiabang_adv_bt2)
                    )
                    4 -> FrescoApi.setImageURI(send_news_face_radio5,
                        Uri.parse("res:///" + R.drawable.duiabang_adv_bt2)
                    )
                    else -> {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    // Starting state: page 0 counts as current, so radio1 is lit and the other four are reset.
    override fun handleView() {
        initPoint()
        FrescoApi.setImageURI(send_news_face_radio1,
            Uri.parse("res:///" + R.drawable.duiabang_adv_bt2)
        )
    }

    // Resets only indicators 2 to 5; each caller sets radio1 itself.
    fun initPoint() {
        val uri = Uri.parse("res:///" + R.drawable.duiabang_adv_bt1)
        FrescoApi.setImageURI(send_news_face_radio2, uri)
        FrescoApi.setImageURI(send_news_face_radio3, uri)
        FrescoApi.setImageURI(send_news_face_radio4, uri)
        FrescoApi.setImageURI(send_news_face_radio5, uri)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
