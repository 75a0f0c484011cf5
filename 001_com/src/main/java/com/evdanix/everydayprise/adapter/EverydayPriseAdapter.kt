/*
 * Binds a list of HottestEverydayPriceInfo entries into RecyclerView rows. Each row's image,
 * labels, visible views and tap action depend on its position, on whether its data object is null,
 * on data.g, and on how beginTime and reportTime compare with the current clock. Row 0 gets its
 * own first-row styling and is the only row that can start a live timer: a one-second countdown
 * until beginTime, or a ten-second poll until reportTime. The timer's Disposable and its owning
 * holder sit in two shared fields, so onBindViewHolder and onViewRecycled can stop it before that
 * holder shows other data. Row taps call the itemclick lambda with the bound position, the tv_talk
 * view opens a forum topic, and rows with no data call sendBroadShowLoginDialog instead.
 */
package com.evdanix.everydayprise.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.everydayprise.R
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mars.xlog.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import unnamed.CommonUtils4
import unnamed.ForumNavigation
import unnamed.LoginBroadcastUtils
import unnamed.OnViewClickListener
import unnamed.TimeFormatUtils
import unnamed.ViewClickHelper

/**
 * The Activity serves as the layout inflater source, the resource source and the lifecycle check
 * (isFinishing) inside timer ticks. The itemclick lambda receives the position captured when the
 * row was bound, not a position looked up at tap time.
 */
class EverydayPriseAdapter(
        val context: Activity,
        var datas: MutableList<HottestEverydayPriceInfo>, val itemclick: (position: Int) -> Unit) : RecyclerView.Adapter<EverydayPriseAdapter.EverydaypriseviewHold>() {
    /**
     * Holds only the most recently started countdown. Binding row 0, or rebinding or recycling the
     * holder that owns the timer, disposes it before anything new starts.
     */
    var timedispose: Disposable? = null

    /**
     * The holder whose itemView the running timer updates. onBindViewHolder and onViewRecycled
     * compare against it by identity (===) to decide whether disposing timedispose is needed.
     */
    private var timerHolder: EverydaypriseviewHold? = null

    /**
     * Emits once per period on the main thread, so update() may touch views directly. Errors are
     * only logged through xlog, and the returned Disposable is the caller's only handle for
     * stopping it. Only the reportTime poll below uses this helper; the beginTime countdown builds
     * the same chain inline.
     */
    fun interval(milliseconds: Long, update: () -> Unit): Disposable {
        return Observable
                .interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    update()
                }, { e -> Log.e("timer", e.message) })
    }

    /**
     * Counts whatever datas holds when called. The list is a public var and may be swapped out
     * from outside.
     */
    override fun getItemCount(): Int {
        return datas.size

    }

    /**
     * Picks one of several mutually exclusive layouts for the row. The branches follow data null
     * or not, then data.g null, "100" or other, then position 0 or not, then the clock compared
     * with beginTime or reportTime. Each branch sets both the visibilities and the click listeners
     * it needs, because a recycled holder still carries whatever an earlier bind left on it.
     */
    override fun onBindViewHolder(holder: EverydayPriseAdapter.EverydaypriseviewHold, position: Int) {
        with(holder) {
            if (position == 0 || holder === timerHolder) {
                timedispose?.dispose()
            }
            var data = datas.get(position)
            // Cycles ten state images by position, so row 12 shows everyday_prise_everyday_2. For
            // row 0 this choice is later overwritten by the first-row image.
            when (position % 10) {
                0 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_0))
                }
                1 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_1))

                }
                2 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_2))

                }
                3 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_3))

                }
                4 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_4))

                }
                5 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_5))

                }
                6 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_6))

                }
                7 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_7))

                }
                8 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_8))

                }
                9 -> {
                    FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everyday_9))

                }
            }

            // Skipped entirely when title is null, in which case the title view is not written
            // during this bind.
            data.title?.apply {
                data.beginDate
                // The title is the formatted beginDate, then one space, then the title text.
                val title = TimeFormatUtils.timeToMonthAndDay(data.beginDate) + " " + this
                itemView.findViewById<TextView>(R.id.everydayprise_item_title).text = title

            }
            // Runs after the modulo image switch, so row 0's everyday_prise_everydayfirst image
            // replaces the one chosen above. Row 0 swaps to the _first background and hides the go
            // logo; other rows restore both, since holders move between positions.
            if (position == 0) {
                itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.setTextColor(context.resources.getColor(R.color.bang_color11))
                itemView.findViewById<LinearLayout>(R.id.ll_everydayprise_bg)?.visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.ll_everydayprise_bg_first)?.visibility = View.VISIBLE
                itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo)?.visibility = View.GONE
                FrescoApi.setImageURI(itemView.findViewById(R.id.sdv_state), FrescoApi.getUriByRes(R.drawable.everyday_prise_everydayfirst))
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_everydayprise_bg)?.visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.ll_everydayprise_bg_first)?.visibility = View.GONE
                itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo)?.visibility = View.VISIBLE
                itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.setTextColor(context.resources.getColor(R.color.bang_color5))
            }


            // A null data object means no per-user result is present; that case is handled at the
            // bottom, where every tap goes to the login broadcast.
            if (datas.get(position).data != null) {
                // A null g on a non-first row shows the not-done state. On row 0 it shows either a
                // countdown or the question-arrived state, depending on beginTime.
                if (datas.get(position).data?.g == null) {

                    // Non-first rows with no g show the not-completed label and hide the talk
                    // view, while tapping still opens the item through itemclick.
                    if (position != 0) {
                        itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText("未完成")
                        itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_talkeveryday_notdone))
                        ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                            override fun click(view: View) {
                                itemclick(position)
                            }

                        })

                    } else if (datas.get(position).beginTime > System.currentTimeMillis()) {
                        itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText(CommonUtils4.getHandMByMilliseconds(datas.get(position).beginTime) + "开始")
                        itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.GONE
                        itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo_first)?.visibility = View.GONE
                        itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.visibility = View.GONE
                        // Recording the owner lets a later rebind or recycle of this holder
                        // dispose the countdown before the view shows other data.
                        timerHolder = holder
                        timedispose = Observable
                                .interval(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // Each one-second tick first checks isFinishing, so no further
                                    // view updates are made once the Activity is closing. When now
                                    // passes beginTime, the row switches in place to the same look
                                    // as the already-started branch below, with the same row and
                                    // talk listeners.
                                    if (context.isFinishing) {
                                        timedispose?.dispose()
                                    } else if (System.currentTimeMillis() > datas.get(position).beginTime) {
                                        itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo_first)?.visibility = View.VISIBLE
                                        itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.visibility = View.VISIBLE
                                        itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.VISIBLE
                                        itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText("题目驾到")
                                        itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_prise_today))
                                        // Stops the one-second ticks once the row has switched to
                                        // its started state, so the listeners are not registered
                                        // again every second.
                                        if (timedispose != null) {
                                            timedispose!!.dispose()
                                        }
                                        ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                                            override fun click(view: View) {
                                                itemclick(position)
                                            }

                                        })
                                        itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.VISIBLE
                                        ViewClickHelper.instance.clicks(itemView.findViewById<TextView>(R.id.tv_talk), object : OnViewClickListener {
                                            override fun click(view: View) {
                                                val b = datas.get(position).topicId
                                                // A topicId of zero or below shows a toast instead
                                                // of navigating. Any positive id is widened to Long
                                                // for openTopicDetail.
                                                if (datas.get(position).topicId <= 0) {
                                                    DuiaToastUtil.show(context, "正在召集小伙伴，请稍后！")
                                                } else {
                                                    ForumNavigation.openTopicDetail(context, datas.get(position).topicId.toLong(), "求助、提问")
                                                }
                                            }

                                        })
                                    }
                                }, { e -> Log.e("timer", android.util.Log.getStackTraceString(e)) })
                        // While waiting for beginTime the row gets a listener that does nothing,
                        // so tapping has no effect until the tick above installs the itemclick
                        // listener.
                        ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                            override fun click(view: View) {

                            }

                        })


                    } else {
                        itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText("题目驾到")
                        itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.VISIBLE
                        itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo_first)?.visibility = View.VISIBLE
                        itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_prise_today))
                        ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                            override fun click(view: View) {
                                itemclick(position)
                            }

                        })
                        itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.VISIBLE
                        ViewClickHelper.instance.clicks(itemView.findViewById<TextView>(R.id.tv_talk), object : OnViewClickListener {
                            override fun click(view: View) {
                                val b = datas.get(position).topicId
                                if (datas.get(position).topicId <= 0) {
                                    DuiaToastUtil.show(context, "正在召集小伙伴，请稍后！")
                                } else {
                                    ForumNavigation.openTopicDetail(context, datas.get(position).topicId.toLong(), "求助、提问")
                                }
                            }

                        })
                    }
                } else {
                    // Only the exact value "100" takes this branch. Any other non-null g falls to
                    // the else further down, which treats the row like one with a null g.
                    if (datas.get(position).data?.g.equals("100")) {
                        // On row 0 the talk view is always shown. What the state label says then
                        // depends on whether reportTime has been reached.
                        if (position == 0) {
                            itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.VISIBLE
                            ViewClickHelper.instance.clicks(itemView.findViewById<TextView>(R.id.tv_talk), object : OnViewClickListener {
                                override fun click(view: View) {
                                    val b = datas.get(position).topicId
                                    if (datas.get(position).topicId <= 0) {
                                        DuiaToastUtil.show(context, "正在召集小伙伴，请稍后！")
                                    } else {
                                        ForumNavigation.openTopicDetail(context, datas.get(position).topicId.toLong(), "求助、提问")
                                    }
                                }

                            })
                            // Zero or negative remaining time means the report time has been
                            // reached, so the state shows data.f followed by the accuracy suffix,
                            // and tapping opens the item for review.
                            if (datas.get(position).reportTime - System.currentTimeMillis() <= 0) {
                                itemView.findViewById<TextView>(R.id.tv_everydayprise_state).text = datas.get(position).data?.f + "%正确率"
                                itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_review))
                                ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                                    override fun click(view: View) {
                                        itemclick(position)
                                    }

                                })

                            } else {
                                // 30 * 60 * 1000 = 1,800,000 ms. b is true only when the remaining
                                // time is between 1 ms and 1,800,000 ms inclusive. Anything
                                // further away gets the not-yet-published label.
                                var thirty_minites_seconds = thrirtyminitesSeconds
                                val b = datas.get(position).reportTime - System.currentTimeMillis() <= thirty_minites_seconds&&datas.get(position).reportTime - System.currentTimeMillis()>=1
                                // The minute count uses Long integer division plus one, so 125,000
                                // ms left gives 125000 / 1000 / 60 = 2, plus 1 = 3. Any remainder
                                // under a minute rounds up to the next minute.
                                itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText(if (b) {
                                    "${(datas.get(position).reportTime - System.currentTimeMillis()) / 1000 / 60 + 1.toLong()}分钟后公布答案"
                                } else {
                                    "暂未公布答案"
                                })


                                itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo_first).visibility = View.GONE
                                itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.visibility = View.GONE
                                itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.GONE
                                timerHolder = holder
                                // Re-evaluates every 10 seconds, so the minute label can lag by up
                                // to ten seconds. The first tick arrives only after the first
                                // period, which is why the label is set above before the timer
                                // starts.
                                timedispose = interval(10000, {
                                    if (context.isFinishing) {
                                        timedispose?.dispose()
                                    } else if (datas.get(position).reportTime - System.currentTimeMillis() <= 0) {
                                        itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText("查看答案")
                                        ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                                            override fun click(view: View) {
                                                itemclick(position)
                                            }

                                        })
                                        itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo_first).visibility = View.VISIBLE
                                        itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.visibility = View.VISIBLE
                                        itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.VISIBLE
                                        // Disposing here ends polling once the answer is visible.
                                        // The field holds this timer, because an earlier one is
                                        // disposed before a new one starts.
                                        if (timedispose != null) {
                                            timedispose!!.dispose()
                                        }

                                    } else {
                                        // Same 30-minute window and round-up minute count as
                                        // before the timer started, recomputed on every tick.
                                        var thirty_minites_seconds = thrirtyminitesSeconds
                                        val b = datas.get(position).reportTime - System.currentTimeMillis() <= thirty_minites_seconds&&datas.get(position).reportTime - System.currentTimeMillis()>=1
                                        itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText(if (b) {
                                            "${(datas.get(position).reportTime - System.currentTimeMillis()) / 1000 / 60 + 1.toLong()}分钟后公布答案"
                                        } else {
                                            "暂未公布答案"
                                        })
                                        // Until reportTime is reached, row taps are given a
                                        // listener that does nothing, and this is renewed on every
                                        // tick.
                                        ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                                            override fun click(view: View) {

                                            }

                                        })
                                    }

                                })

                            }
                        } else {
                            // Non-first rows with g equal to "100" always show data.f with the
                            // accuracy suffix and the review text. The talk view is hidden and
                            // taps call itemclick.
                            itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.tv_everydayprise_state).text = datas.get(position).data?.f + "%正确率"
                            itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_review))
                            ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                                override fun click(view: View) {
                                    itemclick(position)
                                }

                            })

                        }
                    } else {
                        // Any g other than null or "100" uses the same not-completed layout as a
                        // null g on non-first rows.
                        if (position != 0) {
                            itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText("未完成")
                            itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_talkeveryday_notdone))
                            ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                                override fun click(view: View) {
                                    itemclick(position)
                                }

                            })
                        } else {
                            itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText("题目驾到")
                            // Row 0 shows the question-arrived label here but reuses the not-done
                            // string for tv_todo, unlike the null-g started branch.
                            itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_talkeveryday_notdone))
                            ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                                override fun click(view: View) {
                                    itemclick(position)
                                }

                            })
                            itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.VISIBLE
                            ViewClickHelper.instance.clicks(itemView.findViewById<TextView>(R.id.tv_talk), object : OnViewClickListener {
                                override fun click(view: View) {
                                    val b = datas.get(position).topicId
                                    if (datas.get(position).topicId <= 0) {
                                        DuiaToastUtil.show(context, "正在召集小伙伴，请稍后！")
                                    } else {
                                        ForumNavigation.openTopicDetail(context, datas.get(position).topicId.toLong(), "求助、提问")
                                    }
                                }

                            })
                        }


                    }
                }
                // Runs for every row whose data is non-null, whichever branch ran above, and
                // prints k before the completed-count suffix.
                datas.get(position).data?.apply {
                    val count = k
                    itemView.findViewById<TextView>(R.id.tv_everydayprise_downnumb).setText("$count 人已完成")
                }

            } else {
                // Without a data object, row 0 only compares beginTime with the clock once, at
                // bind time. No countdown starts here, so the label stays until the next bind.
                if (position == 0) {
                    if (datas.get(position).beginTime > System.currentTimeMillis()) {
                        itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText(CommonUtils4.getHandMByMilliseconds(datas.get(position).beginTime) + "开始")
                        itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.GONE
                        itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo_first)?.visibility = View.GONE
                        itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.visibility = View.GONE

                    } else {
                        itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText("题目驾到")
                        itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_prise_today))
                        itemView.findViewById<TextView>(R.id.tv_todo)?.visibility = View.VISIBLE
                        itemView.findViewById<SimpleDraweeView>(R.id.sdv_everydayprise_go_logo_first)?.visibility = View.VISIBLE
                        itemView.findViewById<IconFontTextView>(R.id.tv_if_go)?.visibility = View.VISIBLE


                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_talk)?.visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_everydayprise_state).setText("未完成")
                    itemView.findViewById<TextView>(R.id.tv_todo)?.setText(context.getString(R.string.everyday_talkeveryday_notdone))
                }

                // Every row without a data object, first or not, is given this listener. Tapping
                // calls sendBroadShowLoginDialog instead of itemclick, and the talk view is not
                // given a listener in this path.
                ViewClickHelper.instance.clicks(itemView, object : OnViewClickListener {
                    override fun click(view: View) {
                        LoginBroadcastUtils().sendBroadShowLoginDialog(context)
                    }

                })
            }
        }
    }

    /**
     * Only the holder that owns the timer stops it. Recycling any other holder leaves the running
     * timer alone.
     */
    override fun onViewRecycled(holder: EverydaypriseviewHold) {
        if (holder === timerHolder) {
            timedispose?.dispose()
        }
    }

    /**
     * Holds no cached views; every bind looks views up through itemView.findViewById.
     */
    class EverydaypriseviewHold(itemview: View) : RecyclerView.ViewHolder(itemview)

    /**
     * Despite the name, this is 1,800,000 milliseconds (30 minutes), and it is compared directly
     * against millisecond differences.
     */
    val thrirtyminitesSeconds = 30 * 60 * 1000

    /**
     * Inflates with the parent for layout params but does not attach, which is how RecyclerView
     * expects item views to be created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EverydaypriseviewHold =
            EverydaypriseviewHold(LayoutInflater.from(context).inflate(R.layout.everyday_prise_everydayprise_item, parent, false))
}
