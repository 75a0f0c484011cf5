package unnamed

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.adpater.wrongset.QbankWrongNewsetRecyclerViewAdapter
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter

/**
 * Sets and reads the loading footer of a paged list whose adapter is a
 * QbankWrongNewsetRecyclerViewAdapter.
 */
class FooterViewHelper {

    companion object FooterViewHelperInstance {

        /**
         * Shows the footer in the given state. A list holding fewer items than one page has no
         * more pages, so no footer is added to it. The listener is the retry click of the
         * network-error state.
         */
        fun setFooterViewState(
            activity: Activity?, recyclerView: RecyclerView, pageSize: Int,
            state: QbankWrongLoadingFooter.State, errorListener: View.OnClickListener?
        ) {
            if (activity == null || activity.isFinishing) return
            val adapter = recyclerView.adapter as? QbankWrongNewsetRecyclerViewAdapter ?: return
            if (adapter.innerAdapter.itemCount < pageSize) return
            var footer = adapter.footerView as? QbankWrongLoadingFooter
            if (footer == null) {
                footer = QbankWrongLoadingFooter(activity)
                adapter.addFooterView(footer)
            }
            footer.setState(state)
            if (state == QbankWrongLoadingFooter.State.NetWorkError) {
                footer.setOnClickListener(errorListener)
            }
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        }

        /** Sets the state of a footer the list already has. */
        fun setFooterViewState(recyclerView: RecyclerView, state: QbankWrongLoadingFooter.State) {
            val adapter = recyclerView.adapter as? QbankWrongNewsetRecyclerViewAdapter ?: return
            (adapter.footerView as? QbankWrongLoadingFooter)?.setState(state)
        }

        /** The footer's state; a list with no footer reads as Normal. */
        fun getFooterViewState(recyclerView: RecyclerView): QbankWrongLoadingFooter.State {
            val adapter = recyclerView.adapter as? QbankWrongNewsetRecyclerViewAdapter
            return (adapter?.footerView as? QbankWrongLoadingFooter)?.state
                ?: QbankWrongLoadingFooter.State.Normal
        }
    }
}
