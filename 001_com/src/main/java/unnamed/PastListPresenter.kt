/*
 * Loads past classes through ReuseAiClassApi and reports back through the three constructor
 * callbacks. getPastList shows loading, then every outcome calls showContent and resetClassList,
 * passing null on error, exception or a failed check. After destory, the flag silences all
 * callbacks, including those of a request already in flight.
 */
package unnamed

import com.evdanix.ai_class.api.ReuseAiClassApi
import com.evdanix.ai_class.entity.ClassListTmpBean
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

class PastListPresenter(
    var showLoading: () -> Unit,
    var showContent: () -> Unit,
    var resetClassList: (List<ClassListBean>?) -> Unit
) {
	/**
	 * Set only by destory and never cleared, so a destroyed presenter stays silent.
	 */
	var isDestory = false
	
	fun destory() {
		isDestory = true
	}
	
	fun getPastList() {
		if (!isDestory) {
			showLoading()
		}
		
		ReuseAiClassApi.getPastList(object : MVPModelCallbacks<ClassListTmpBean> {
			override fun onError(e: Throwable?) {
				if (!isDestory) {
					showContent()
					resetClassList(null)
				}
			}
			
			override fun onException(model: BaseModel<*>?) {
				if (!isDestory) {
					showContent()
					resetClassList(null)
				}
			}
			
			override fun onSuccess(t: ClassListTmpBean?) {
				if (t != null && CommonUtils2.checkList(t.classList)) {
					if (!isDestory) {
						showContent()
						// Only classes with course type 0 are passed on
						resetClassList(ArrayList<ClassListBean>().apply {
							t.classList.forEach {
								if (it.courseType == 0) add(it)
							}
						})
					}
				} else {
					// Reached when the result is null or its classList fails the check; the view
					// gets null rather than an empty list.
					if (!isDestory) {
						showContent()
						resetClassList(null)
					}
				}
			}
		})
	}
}
