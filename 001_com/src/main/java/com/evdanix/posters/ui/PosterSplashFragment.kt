/*
 * Shows a startup-page poster over the splash screen and tells the host when the splash should
 * end. On activity creation it hands coolDownCallback to the countdown view and requests the
 * poster on an IO thread, with the result delivered on the main thread. StartupPageConsumer stores
 * the poster, drops it when its login status doesn't match, and loads its image with Glide.
 * StartupImageListener reveals the countdown, text and jump image only once that image is ready.
 * Every exit path reports to coolDownCallback: skip passes a null poster, and the jump click
 * passes the poster and may open a web page.
 */
package com.evdanix.posters.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evdanix.posters.R
import com.evdanix.posters.model.BaseModel
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.net.PosterHelper
import com.evdanix.posters.utils.PosterManager
import com.evdanix.posters.widget.CircleProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.ConfigFacade
import unnamed.MemberInfoFacade
import unnamed.PicUrlHelper
import unnamed.UserInfoHelper

class PosterSplashFragment : Fragment() {
    /**
     * Must be set before onActivityCreated, because that is when it is passed to the countdown
     * view; both skip and the jump click report through it.
     */
    var coolDownCallback: CircleProgress.CoolDownCallback? = null
    /**
     * Stays null until the response arrives, so a jump click before then reports a null poster and
     * opens nothing.
     */
    internal var poster: PosterBean? = null

    /**
     * The last request argument is 2 for VIP users and 1 otherwise; a failed request prints the
     * error and calls skip, so the host is still told to end the splash.
     */
    private fun fetchStartupPageData(displayArea: String = "0", systemScope: Int = 1) {
        PosterHelper.makeRequest()
            .getPosterStartupPage(ConfigFacade.getAppType(),
                displayArea,
                MemberInfoFacade.getSkuId(context).toInt(),
                systemScope,
                if (UserInfoHelper.isVip()) 2 else 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StartupPageConsumer(), Consumer { it.printStackTrace(); skip() })
            .isDisposed
    }

    /**
     * Reports the end with no poster, then detaches the callback from the countdown view. If
     * coolDownCallback is null, nothing happens.
     */
    internal fun skip() {
        coolDownCallback?.run {
            isCoolDown(true, null)
            this@PosterSplashFragment.view?.findViewById<CircleProgress>(R.id.splash_cp_count_down)?.setCoolDownCallback(null)
        }
    }

    private fun startupPageStatistics() {
        poster?.let {
            // Sends 2 here, while PosterWebActivity's button sends 1 for the same startup poster.
            PosterManager.instance.startupPageStatistics(requireContext(), it.id, 2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.poster_fg_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CircleProgress>(R.id.splash_cp_count_down)?.setOnClickListener {
            skip()
        }
        // Reports the end with the poster itself rather than null, then detaches the countdown
        // callback. Statistics are recorded for any stored poster, but a page opens only for type
        // 2, and jumpType 22 chooses the agent web activity.
        view.findViewById<ImageView>(R.id.poster_iv_jump)?.setOnClickListener {
            coolDownCallback?.apply {
                isCoolDown(true, poster)
                requireView().findViewById<CircleProgress>(R.id.splash_cp_count_down)?.setCoolDownCallback(null)
            }
            poster?.run {
                startupPageStatistics()
                if (type == 2) {
                    if (jumpType == 22) {
                        PosterAgentWebActivity.startPosterAgentWeb(requireContext(), this)
                    } else {
                        PosterWebActivity.startPosterWeb(requireContext(), this)
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the view exists, so the callback is attached before any fetch result can call
        // skip.
        requireView().findViewById<CircleProgress>(R.id.splash_cp_count_down)?.setCoolDownCallback(coolDownCallback)
        fetchStartupPageData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class StartupPageConsumer : Consumer<BaseModel<PosterBean>> {
        override fun accept(model: BaseModel<PosterBean>) {
            // A null resInfo falls through to the elvis operator at the end and calls skip.
            poster = model.resInfo
            poster?.run {
                // -1 marks the poster as a startup page, which makes
                // PosterWebActivity.posterStatistics route its button clicks to
                // startupPageStatistics.
                position = -1
                // Posters meant for the other login state are not shown
                if (UserInfoHelper.isLogin() && loginStatus == 1) {
                    skip()
                } else if (!UserInfoHelper.isLogin() && loginStatus == 2) {
                    skip()
                } else {
                    // When imgUrl is null, neither skip nor an image load happens here.
                    imgUrl?.run {
                        // A null context means the fragment is detached, so it ends the splash and
                        // returns from accept without touching Glide.
                        context ?: run {
                            skip()
                            return
                        }
                        Glide.with(context!!)
                            .load(PicUrlHelper.getPicUrl(this))
                            .listener(StartupImageListener(this))
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(requireView().findViewById(R.id.poster_iv_splash))
                    }
                }
            } ?: skip()
        }

        /**
         * Both callbacks return false, which leaves Glide to place the drawable into the target or
         * to handle the failure itself.
         */
        private inner class StartupImageListener(private val imageUrl: String) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // On failure the countdown, text and jump image are not revealed by this listener.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // These controls become visible only after the poster image has loaded, so the
                // user never sees them over an empty image.
                view?.findViewById<CircleProgress>(R.id.splash_cp_count_down)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.poster_tv_splash)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.poster_iv_jump)?.visibility = View.VISIBLE
                return false
            }

        }
    }
}
