package com.evdanix.duiba.luntan.sendtopic.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evdanix.duiba.luntan.topiclist.ui.fragment.FaceFragment

/**
 * The editors' face panel: five pages of FaceFragment (pages 0 to 4 hold the 103 faces), each
 * handing its clicks to the editor's listener.
 */
class MyFacePagerAdapter(fm: FragmentManager, private val listener: FaceFragment.OnFaceClickListener) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = FACE_PAGE_COUNT

    override fun getItem(position: Int): Fragment {
        val fragment = FaceFragment()
        fragment.arguments = Bundle().apply { putInt("facePageIndex", position) }
        fragment.setFaceFragmentListener(listener)
        return fragment
    }

    companion object {
        const val FACE_PAGE_COUNT = 5
    }
}
