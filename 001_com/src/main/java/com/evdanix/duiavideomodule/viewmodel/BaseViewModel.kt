/*
 * Empty open ViewModel base that DownManagerViewModel extends, adding no state or behavior.
 */
package com.evdanix.duiavideomodule.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

}
