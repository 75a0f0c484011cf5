/*
 * Implements the dialog's click callback with an onClick that does nothing.
 */
package com.evdanix.qbank.ui.home

import unnamed.CommonDialog

class EmptyClickListener : CommonDialog.ClickListener {
    override fun onClick() {

    }

}
