/*
 * Shows a PDF whose file path arrives through an activity-scoped PdfViewModel, with a lock overlay
 * and an unlock button. Each LiveData value switches UiStatusController to status 1 for "loading"
 * or to 6 otherwise, then loads that path into pdfView_new, which reports page count and current
 * page back. EventBus full-screen events copy the current page on entry and refit to it 100 ms
 * after exit. Registration happens in onViewCreated and unregistration in onDestroyView, while the
 * PDF view is recycled in onDetach.
 */
package com.evdanix.duiavideomodule.fragments

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.annotation.Nullable
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FileUtils
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.view.VideoScrollHandle
import com.evdanix.duiavideomodule.viewmodel.DuiaVideoPlayerViewModel
import com.evdanix.duiavideomodule.viewmodel.PdfViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_pdf.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EnterFullScreenEvent
import unnamed.LoginCallGate
import unnamed.LockState
import unnamed.QuitFullScreenEvent
import unnamed.UiStatusController
import unnamed.UserInfoHelper

class PdfFragment : Fragment() {

    /**
     * Lazy, so get() first runs in onCreateView.
     */
    private val mUiStatusController by lazy {
        UiStatusController.get()
    }

    /**
     * Owner and factory both come from the activity, so fragments in the same activity share this
     * instance.
     */
    private val mPdfViewModel: PdfViewModel by viewModels(
        { requireActivity() },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    private val mDuiaVideoPlayerViewModel: DuiaVideoPlayerViewModel by viewModels(
        { requireActivity() },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    /**
     * Written by onPageChange; read by onRender and copied to savedPage.
     */
    private var currentPage = 0  //当前页码

    /**
     * Set from onLoad each time a file loads.
     */
    private var pageCount = 0 // 总页数

    private var savedPage = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterFull(e: EnterFullScreenEvent) {
        // Kept apart from currentPage, which can change while full screen.
        savedPage = currentPage
    }

    @MainThread
    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        // The view returned by bindFragment, not the raw inflated layout, becomes this fragment's
        // view.
        return mUiStatusController.bindFragment(inflater.inflate(R.layout.fragment_pdf, container, false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in onViewCreated, so a recreated view can register again without
        // EventBus rejecting a duplicate.
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // The safe call skips recycling when the synthetic lookup yields null.
        pdfView_new?.apply {
            recycle()
            try {
                // Both branches request a collection; any exception is swallowed.
                if (Build.VERSION.SDK_INT > 21) {
                    Runtime.getRuntime().gc()
                } else {
                    System.gc()
                }
            } catch (ex: Exception) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Status 6 is set before any LiveData value arrives.
        mUiStatusController.changeUiStatus(6)
        // Observes with the view lifecycle as owner, so the observer is removed when this
        // fragment's view is destroyed.
        mPdfViewModel.pdfLiveData.observe(viewLifecycleOwner,
            {
                // "loading" is a marker value; anything else is treated as a file path.
                if (it == "loading") {
                    mUiStatusController.changeUiStatus(1)
                } else {
                    mUiStatusController.changeUiStatus(6)
                    val file = FileUtils.getFileByPath(it)
                    // An unresolvable path loads nothing and leaves status 6.
                    if (file != null) {
                        // The served viewer has no switch for automatic release on window detach
                        // (it releases then); recycle in onDetach frees the view as well.
                        pdfView_new.fromFile(file)
                            .defaultPage(0)
                            .enableAnnotationRendering(true)
                            .onRender { _ ->
                                pdfView_new?.fitToWidth(currentPage)
                            }
                            .onLoad { nbPages ->
                                pageCount = nbPages
                            }.onPageChange { page, pageCount ->
                                currentPage = page
                            }.scrollHandle(VideoScrollHandle(requireContext()))
                            .load()
                    }
                }

            })

        // Overlay visibility follows later LiveData values.
        mPdfViewModel.unLockLiveDta.observe(viewLifecycleOwner) { isLock ->
            pdfView_lock.visibility = if (isLock) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Initial visibility comes from LockState before any LiveData value is delivered.
        pdfView_lock.visibility = if (LockState.hasLock) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // throttleLatest lets at most one tap through per 500 ms window, plus the latest one at
        // its end.
        RxView.clicks(tv_unlock)
            .throttleLatest(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Logged-in users request unlock with argument 1; others are sent to login.
                if (UserInfoHelper.isLogin()) {
                    mDuiaVideoPlayerViewModel.unLockVideo2WX(1)
                } else {
                    LoginCallGate.callLogin()
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quitFull(q: QuitFullScreenEvent) {
        // Handler() takes the main looper here because ThreadMode.MAIN delivers on the main
        // thread.
        Handler().postDelayed({
            // Runs 100 ms later; the safe call skips it if the view is gone.
            pdfView_new?.fitToWidth(savedPage)
        }, 100)

    }
}
