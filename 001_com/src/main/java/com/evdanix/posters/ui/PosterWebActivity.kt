package com.evdanix.posters.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.posters.R
import com.evdanix.posters.adapters.PosterWebAdapter
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.PosterManager
import com.evdanix.posters.widget.PosterShadowHelper
import unnamed.ConfigFacade

/**
 * Every click on the bottom button and every scroll event reads posterBean, which onCreate sets
 * before initListener registers any of them.
 */
class PosterWebActivity : AppCompatActivity() {
    /**
     * Holds the direction of the last scroll with a nonzero dy: true after an upward scroll (dy <
     * 0). It decides whether the button fades in when scrolling stops.
     */
    private var scrollUp = false
    private lateinit var posterBean: PosterBean
    private fun initListener() {
        findViewById<ImageView>(R.id.poster_web_back).setOnClickListener {
            finish()
        }
        // Records a click statistic for the poster's position, then hands the poster to
        // PosterManager.onPosterClick.
        findViewById<TextView>(R.id.poster_web_button).setOnClickListener {
            posterStatistics()
            PosterManager.instance.onPosterClick(this@PosterWebActivity, posterBean)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of 0 changes neither the flag nor the button's visibility.
                if (dy > 0) {
                    scrollUp = false
                    findViewById<TextView>(R.id.poster_web_button).visibility = View.GONE
                } else if (dy < 0) {
                    scrollUp = true
                    findViewById<TextView>(R.id.poster_web_button).visibility = View.VISIBLE
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once the list settles, a hidden button is shown again. Example: a downward fling
                // hides it, leaving scrollUp false, and at idle it reappears with a 500 ms alpha
                // fade from 0 to 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val button = findViewById<TextView>(R.id.poster_web_button)
                    button.takeIf { it.visibility != View.VISIBLE }?.also {
                        button.visibility = View.VISIBLE
                        if (!scrollUp) {
                            ObjectAnimator.ofFloat(findViewById<TextView>(R.id.poster_web_button), "alpha", 0f, 1f)
                                .setDuration(500L)
                                .start()
                        }
                    }
                }
            }
        })
    }

    private fun posterStatistics() {
        // Position -2 routes to notice statistics, -1 to startup-page statistics (set by
        // PosterSplashFragment), and any other value to position statistics; each call passes 1.
        when (posterBean.position) {
            -2 -> {
                PosterManager.instance.posterNoticeStatistics(
                    this,
                    posterBean.id,
                    1
                )
            }
            -1 -> {
                PosterManager.instance.startupPageStatistics(
                    this,
                    posterBean.id,
                    1
                )
            }
            else -> {
                PosterManager.instance.posterPositionStatistics(
                    this,
                    posterBean.id,
                    1
                )
            }
        }
    }

    // Share page base URL depends on the configured server environment
    private fun spliceUrl(appAdManageId: Int): String {
        // Any environment code not listed gets the same base as the last listed code.
        val url: String = when (ConfigFacade.getEnvironment()) {
            193010 -> "http://advert.api.rd.example/app/ad/shareAd/"
            127474 -> "http://advert.api.test.example/app/ad/shareAd/"
            258546 -> "https://advert.api.example/app/ad/shareAd/"
            else -> "https://advert.api.example/app/ad/shareAd/"
        }
        // The id is appended directly to the base, so an appAdManageId of 42 gives the chosen base
        // followed by 42.
        return "$url$appAdManageId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poster_activity_web)
        // The non-null cast throws if the "poster_data" extra is missing, so the activity must be
        // started with the extra that Launcher puts in.
        posterBean = intent.extras?.getSerializable("poster_data") as PosterBean
        // A displayType of 1 builds a share URL from appAdManageId; any other value uses the
        // poster's content as given.
        val url = when (posterBean.displayType) {
            1 -> spliceUrl(posterBean.appAdManageId)
            else -> posterBean.content
        }
        findViewById<TextView>(R.id.poster_web_title).text = posterBean.topTitle
        findViewById<TextView>(R.id.poster_web_button).apply {
            text = posterBean.jumpButtonText
            // Color.parseColor throws IllegalArgumentException on a malformed string, so the
            // poster's button colors must be valid color strings.
            setTextColor(Color.parseColor(posterBean.jumpButtonFontColor))
        }.run {
            // The shadow offset and corner radius are converted from dp to pixels (3 and 50),
            // while the shadow radius 9 is passed as given.
            PosterShadowHelper()
                .setBackgroundColor(Color.parseColor(posterBean.jumpButtonColor))
                .setShadowDx(0)
                .setShadowDy(ScreenUtil.dip2px(this@PosterWebActivity, 3.0f))
                .setRadius(ScreenUtil.dip2px(this@PosterWebActivity, 50.0f))
                .setShadowRadius(9)
                .setShadowColor(Color.parseColor("#D8D8D8"))
                .into(this)
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            // The adapter receives the single URL built above.
            adapter = PosterWebAdapter(url)
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
        initListener()
    }

    companion object Launcher {
        fun startPosterWeb(context: Context, posterBean: PosterBean) {
            // The poster travels as a Serializable under "poster_data", the key onCreate reads
            // back.
            Intent(context, PosterWebActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putSerializable("poster_data", posterBean)
                putExtras(bundle)
                // a notice push opens it from the receiver's context, which is no Activity
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run(context::startActivity)
        }
    }
}
