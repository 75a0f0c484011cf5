/*
 * Provides a BaseFragment that inflates fragment_flutter. Its setFlutterView hook, called from
 * initView, has an empty body, and each lifecycle override only calls the superclass.
 */
package com.evdanix.duiavideomodule.fragments

import android.os.Bundle
import com.evdanix.duiavideomodule.R

class VideoFlutterFragment : BaseFragment() {
    override fun initView(savedInstanceState: Bundle?) {
        setFlutterView()
    }

    override fun layoutId(): Int = R.layout.fragment_flutter

    fun setFlutterView() {
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

}
