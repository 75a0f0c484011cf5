package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.evdanix.qbank_transfer.QbankActions

/**
 * Sends the question bank's requests to the app (share, consult, login, report share, ...) as
 * the local broadcast QbankActions describes; the app's QbankReceiver acts on them.
 */
object BroadcastSender {

    private fun newIntent(context: Context, type: Int): Intent {
        val intent = Intent(context.packageName + QbankActions.QBANK_ACTION)
        intent.putExtra(QbankActions.QBANK_ACTION_TYPE_KEY, type)
        return intent
    }

    private fun send(context: Context, intent: Intent) {
        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }

    private fun send(type: Int, fill: Intent.() -> Unit = {}) {
        val context = AppContextHolder5.context()
        val intent = newIntent(context, type)
        intent.fill()
        send(context, intent)
    }

    @JvmStatic
    fun sendShareBroadcast(context: Context, source: String) {
        val intent = newIntent(context, QbankActions.QBANK_SHARE)
        intent.putExtra(QbankActions.QBANK_ACTION_SHARE_SOURCE, source)
        send(context, intent)
    }

    @JvmStatic
    fun sendShareBroadcast(fragment: Fragment, source: String) {
        val context = fragment.context ?: return
        sendShareBroadcast(context, source)
    }

    /** Shares a report: its screenshot and the applet page of the report. */
    @JvmStatic
    fun sendShareReportBroadcast(imgPath: String?, appletPath: String?) = send(QbankActions.QBANK_REPORT_SHARE) {
        putExtra(QbankActions.QBANK_ACTION_SHARE_IMG, imgPath)
        putExtra(QbankActions.QBANK_ACTION_APPLET_PATH, appletPath)
    }

    /** Shares a mock-exam report: the report image, and the poster made at the given position. */
    @JvmStatic
    fun sendShareReportBroadcast(reportImgPath: String?, posterImgPath: String?, posterPosition: Int) =
        send(QbankActions.QBANK_MOCK_REPORT_SHARE) {
            putExtra(QbankActions.QBANK_ACTION_APPLET_PATH, reportImgPath)
            putExtra(QbankActions.QBANK_ACTION_SHARE_IMG, posterImgPath)
            putExtra(QbankActions.QBANK_ACTION_POSTER_POSITION, posterPosition)
        }

    /** Shares the saved rank or big-data picture. */
    @JvmStatic
    fun sendRankOrDataBroadcast(imgPath: String?) = send(QbankActions.QBANK_RANKORBIGDATA_SHARE) {
        putExtra(QbankActions.QBANK_ACTION_SHARE_IMG, imgPath)
    }

    @JvmStatic
    fun sendConsultBroadcast(position: String) = send(QbankActions.QBANK_CONSULT) {
        putExtra(QbankActions.QBANK_ACTION_CONSULT_POSITION, position)
    }

    @JvmStatic
    fun sendLoginBroadcast(position: String) = send(QbankActions.QBANK_LOGIN) {
        putExtra(QbankActions.QBANK_ACTION_CONSULT_POSITION, position)
    }

    @JvmStatic
    fun sendHomeWorkBroadcast() = send(QbankActions.QBANK_HOMEWORK)

    @JvmStatic
    fun sendJumpToMockBroadcast() = send(QbankActions.QBANK_JUMP_TO_MOCK)

    /** Tells the app whether the question-bank home is scrolled away from its top. */
    @JvmStatic
    fun sendHomePageScrollStateChangeState(scrolledDown: Boolean) = send(QbankActions.QBANK_HOME_SCROLL_STATE) {
        putExtra(QbankActions.QBANK_ACTION_SCROLL_TOP, scrolledDown)
    }
}
