/*
 * Declares the image operations FrescoApi implements: URIs from resources or URLs, direct URI
 * display and initialization.
 */
package com.evdanix.duiba.base_core.api.fresco

import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes
import com.facebook.drawee.view.SimpleDraweeView

interface IFrescoApi {
    fun getUriByRes(@DrawableRes res: Int): Uri
    fun getUriByNetUrl(url: String): Uri
    fun setImageURI(simpleDraweeView: SimpleDraweeView, uri: Uri)
    fun initialize(context: Context)
}
