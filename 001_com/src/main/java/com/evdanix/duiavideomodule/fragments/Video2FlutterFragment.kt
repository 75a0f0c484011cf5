/*
 * Hosts a Flutter screen in a child FlutterFragment on the cached engine "vieoHomeEngine" and
 * turns Flutter-side events into native screen launches. onCreate fetches the activity-scoped
 * FlutterViewModel and creates the engines only when none is cached. initView then registers
 * observers and attaches the child fragment. onDestroy tears down both cached engines, and the two
 * getters read the current chapter and its exam points from the view model's practice data.
 */
package com.evdanix.duiavideomodule.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evdanix.duiavideomiddle.activity.QbankContainerActivity
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.activity.FlutterContainerActivity
import com.evdanix.duiavideomodule.viewmodel.FlutterViewModel
import com.evdanix.duiavideomodule.viewmodel.VideoDownloadViewModel
import com.evdanix.video.model.Chapter
import com.evdanix.video.model.ExamPoint
import com.evdanix.video.model.FlutterVideo
import com.evdanix.videotransfer.entity.VideoCustomController
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import unnamed.EngineCache
import unnamed.startActivity

class Video2FlutterFragment : BaseFragment() {
    val LOG_TAG = "Video2FlutterFragment"
    /**
     * Read lazily on first use. The cast throws if "videoData" is missing from the arguments, so
     * only the dir-click path below needs it to be set.
     */
    private val videoData: VideoCustomController by lazy { arguments?.get("videoData") as VideoCustomController }

    lateinit var flutterViewModel: FlutterViewModel
    var videoDownloadViewModel: VideoDownloadViewModel? = null

    override fun layoutId(): Int = R.layout.fragment_flutter2

    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to the activity, so other fragments of that activity share the lecture data
        // forwarded below.
        videoDownloadViewModel = ViewModelProvider(requireActivity()).get(VideoDownloadViewModel::class.java)
        createObserver()
        setFlutterView()
    }

    lateinit var flutterFragment: FlutterFragment

    /**
     * 页面事件监听
     */
    fun createObserver() {
        // Null lecture data from the Flutter side is dropped rather than forwarded.
        flutterViewModel.courseLectureLiveData.observe(this) {
            if (it != null) videoDownloadViewModel?.setCourseLectureData(it)
        }
        flutterViewModel.qbankClickEvent.observe(this) { lectures ->
            val list = arrayListOf<String>()
            // A lastDoStatus of -1 picks the lecture's own id, and any other status picks
            // lastDoUserPaperId. For example, status -1 with id 42 sends examId "42".
            val examId = if (lectures.lastDoStatus == -1) lectures.id else lectures.lastDoUserPaperId
            // Applies the same -1 rule to each exam point of the current video and skips null ids.
            // With no current video or no points, the list stays empty.
            flutterViewModel.flutterVideo?.examPoints?.forEach { examPoint ->
                val lastIds = if (examPoint.getlastDoStatus() == -1) examPoint.id else examPoint.lastDoUserPaperId
                if (lastIds != null) {
                    list.add(lastIds)
                }
            }
            startActivity(
                QbankContainerActivity::class,
                "examId" to examId.toString(),
                "examstate" to lectures.lastDoStatus,
                "examlistIds" to list
            )
        }
        flutterViewModel.dirClickEvent.observe(this) {
            startActivity(
                FlutterContainerActivity::class,
                "EXTRA_DATA" to it,
                "EXTRA_LIST_DATA" to (flutterViewModel.flutterVideo?.examPoints ?: arrayListOf()),
                "videoData" to videoData
            )
        }
    }

    /**
     * flutterViewModel is assigned before super.onCreate so that createObserver, called later from
     * initView, can use it. Engine setup is skipped while "vieoHomeEngine" is still in
     * EngineCache.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        flutterViewModel = ViewModelProvider(requireActivity()).get(FlutterViewModel::class.java)
        if (!EngineCache.getInstance().contains("vieoHomeEngine")) {
            flutterViewModel.initFlutterEngine(requireActivity())
            flutterViewModel.initLikeFlutterEngine(requireActivity() as AppCompatActivity)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Removing both keys makes the next onCreate find no "vieoHomeEngine" and build new
        // engines.
        EngineCache.getInstance().get("vieoHomeEngine")?.destroy()
        EngineCache.getInstance().remove("vieoHomeEngine")
        EngineCache.getInstance().get("likePageEngine")?.destroy()
        EngineCache.getInstance().remove("likePageEngine")
        super.onDestroy()
    }

    private fun setFlutterView() {
        // The engine id must match the key that onCreate checks and onDestroy removes.
        flutterFragment = FlutterFragment.withCachedEngine("vieoHomeEngine")
            .renderMode(RenderMode.surface)
            .transparencyMode(TransparencyMode.opaque)
            .build()
        // Either branch yields a transaction, and commitNow applies it synchronously. An attached
        // fragment is shown; otherwise it is added to fl_layout under the same tag used on
        // rotation.
        flutterFragment?.let {
            if (it.isAdded || it.fragmentManager != null) {
                childFragmentManager.beginTransaction().show(it)
            } else {
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_layout, flutterFragment, "video_list_fragment_tag")
            }
        }?.commitNow()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e(LOG_TAG, "运行了。。。onHiddenChanged")
    }

    override fun onPause() {
        Log.e(LOG_TAG, "运行了。。。onPause")
        super.onPause()
    }

    override fun onResume() {
        Log.e(LOG_TAG, "运行了。。。onResume")
        super.onResume()
    }

    override fun onStart() {
        Log.e(LOG_TAG, "运行了。。。onStart")
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // Landscape removes the Flutter child. Portrait re-adds the same instance unless it is
            // still attached, so repeated portrait events do not add it twice. Exceptions from
            // either transaction are caught and dropped.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                Log.e(LOG_TAG, "切换到了横屏")
                childFragmentManager.beginTransaction().remove(flutterFragment).commitNow()
            } else {
                if (flutterFragment.isAdded) return
                Log.e(LOG_TAG, "切换到了竖屏")
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_layout, flutterFragment, "video_list_fragment_tag")
                    .commitNow()
            }
        } catch (ex: Exception) {
        }

    }

    fun getCurrentChapterInfo(): Chapter? {
        val flutterVideo: FlutterVideo = flutterViewModel.flutterVideo ?: return null
        // Chapters must match both courseId and chapterId of the current video.
        val chapter = flutterViewModel.mDataPractice?.chapters?.filter { chapter ->
            chapter.courseId == flutterVideo.courseId
                    && chapter.id == flutterVideo.chapterId
        }
        // Returns null when no chapter matches the course and chapter ids or when there is no
        // practice data.
        return chapter?.firstOrNull()
    }

    fun getCurrentExamPoints(): List<ExamPoint>? {
        val flutterVideo: FlutterVideo = flutterViewModel.flutterVideo ?: return null
        val chapter = flutterViewModel.mDataPractice?.chapters?.filter { chapter ->
            chapter.courseId == flutterVideo.courseId
                    && chapter.id == flutterVideo.chapterId
        }
        // Walks from the matching chapter to the lecture with the same video id; an empty match
        // yields null just as in getCurrentChapterInfo.
        val lecture = chapter?.firstOrNull()
            ?.lectures?.filter { lectures ->
                lectures.id == flutterVideo.id
            }
        // A lecture without exam points also gives null, the same result as no match.
        val examPoints = lecture?.firstOrNull()?.examPoints
        return examPoints
    }
}
