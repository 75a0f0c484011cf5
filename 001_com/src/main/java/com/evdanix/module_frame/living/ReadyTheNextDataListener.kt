/*
 * Single callback that hands over an APPLivingVodBean together with an APPReflect.TheNextDataState
 * value.
 */
package com.evdanix.module_frame.living

interface ReadyTheNextDataListener {
    fun theNextData(lvb: APPLivingVodBean, theNextDataState: APPReflect.TheNextDataState)
}
