/*
 * Lets any implementer that holds a toolbar show a back arrow, which is a drawer-arrow drawable at
 * progress 1. Tapping the arrow runs the given callback.
 */
package unnamed

import android.view.View
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import com.evdanix.duiba.base_core.kt.ext.getCtx

interface ToolbarHost {
  val toolbar: Toolbar
  fun enableHomeAsUp(up: () -> Unit) {
    toolbar.navigationIcon = createUpDrawable()
    toolbar.setNavigationOnClickListener { up() }
  }

  private fun createUpDrawable() = DrawerArrowDrawable(toolbar.getCtx()).apply {
    progress = 1f
  }
}
