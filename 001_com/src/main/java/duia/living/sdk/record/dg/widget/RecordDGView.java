/*
 * Shows a chapter outline for recorded playback as a panel holding a vertical RecyclerView of
 * ChapterInfo rows. setData stores the list and, in a posted runnable, builds or refreshes the
 * adapter. Playback code then calls onPageChanges or onPageChangesCC with the current time; these
 * rewrite each row's play state in place (3 played, 2 highlighted, otherwise 1), notify the
 * adapter and scroll. The adapter's convert reads those states to colour each row, so the list is
 * state shared by both paths. showDG and hide toggle the panel and the aura on the view builder's
 * other anim view, and refreshLayout switches between portrait and landscape placement.
 */
package duia.living.sdk.record.dg.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duia.living.sdk.R;
import duia.living.sdk.core.commonadapter.CommonAdapter;
import duia.living.sdk.core.commonadapter.OnItemClickListener;
import duia.living.sdk.core.commonadapter.ViewHolder;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.utils.LivingDateUtils;
import duia.living.sdk.core.utils.ToolUtils;
import com.evdanix.living_sdk.living.duiachat.ChapterInfo;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;
import duia.living.sdk.skin.load.SkinManager;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.AppContextHolder5;

public class RecordDGView extends RelativeLayout implements OnViewClickListener2 {
    private RecyclerView rv_dg_content;
    RelativeLayout dg_layout;
    private ImageView iv_close;
    private Context context;
    private TextView tv_record_dg_title;
    /**
     * Holds the layout params dg_layout had right after inflation, so the portrait branch of
     * refreshLayout can restore them after the landscape branch has replaced them.
     */
    private ViewGroup.LayoutParams portraitLayoutParams;
    public RecordDGView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecordDGView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordDGView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so the panel always starts inflated, configured for the current
     * orientation and hidden.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lv_view_dg, this);
        rv_dg_content = findViewById(R.id.rv_dg_content);
        iv_close = findViewById(R.id.iv_close);
        dg_layout = findViewById(R.id.dg_layout);
        tv_record_dg_title = findViewById(R.id.tv_record_dg_title);
        rv_dg_content.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Removed rows vanish at once and added rows fade in over 50 ms, so state refreshes do not
        // animate slowly.
        itemAnimator.setRemoveDuration(0L);
        itemAnimator.setAddDuration(50);
        rv_dg_content.setItemAnimator(itemAnimator);//设置添加或删除item时的动画效果
        LinearLayoutManager layoutManger = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv_dg_content.setLayoutManager(layoutManger);
        // This is read before refreshLayout runs, so it holds the inflated params even when the
        // view is created in landscape.
        portraitLayoutParams = dg_layout.getLayoutParams();
        refreshLayout();
        ViewClickUtils.clicks(iv_close, this);
        // The panel starts hidden, and this also calls addAura when a view builder with an anim
        // view is already set.
        hide();
    }

    /**
     * Orientation is read from the application context's configuration, not from this view's
     * context.
     */
    private void refreshLayout() {
        if (AppContextHolder5.context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tv_record_dg_title.setTextColor(SkinManager.getInstance().getColor(R.color.skin_333333_nffffff));
            iv_close.setVisibility(View.VISIBLE);
            dg_layout.setLayoutParams(portraitLayoutParams);
            dg_layout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skin_ffffff_n000000));
        } else {
            tv_record_dg_title.setTextColor(CommonUtils2.getColor(R.color.cl_ffffff));
            iv_close.setVisibility(View.GONE);
            // The landscape panel is half the screen wide, e.g. a 1920 px screen gives 960 px,
            // full height and pinned to the right edge; the close button is hidden in this mode.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtils2.getScreenWidth() * 1 / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dg_layout.setLayoutParams(layoutParams);
            dg_layout.setBackgroundColor(CommonUtils2.getColor(R.color.cl_252525));
        }
    }


    /**
     * Chooses between two scroll styles from the positions of the first and last attached
     * children: a target outside that range uses smoothScrollToPosition, and a visible target is
     * scrolled by its child's top so it moves to the top edge.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // The child index is the offset from the first visible position, e.g. first 4 and
            // target 6 give child 2; if its top is 300 px the list scrolls 300 px.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Besides hiding the panel, this restarts the aura that showDG stopped.
     */
    public void hide() {
        dg_layout.setVisibility(GONE);
        if (mViewBuilder != null && mViewBuilder.getOtherAnimView() != null) {
            mViewBuilder.getOtherAnimView().addAura();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            hide();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hide();
    }

    /**
     * 滚动居中播放
     */
    public void onPageChanges(long pageTime) {
        // Nothing happens until both the adapter and the list exist. The adapter is set only by
        // the runnable posted from setData, so an early call is ignored.
        if (mAdapter != null && mInfoArrayListi != null) {
            int pos = 0;

            int size = mInfoArrayListi.size();
            // An empty list changes no states and only notifies and scrolls to position 0.
            if (size < 1) {
            } else if (size == 1) {
                // A single chapter is always marked 2, whatever the time.
                mInfoArrayListi.get(0).setPlayState(2);
            } else {
                for (int i = 0; i < size; i++) {
                    // The time is narrowed to int before comparing. Every earlier chapter is
                    // marked 3, and pos ends as the index of the last one.
                    if (mInfoArrayListi.get(i).getPageTimeStamp() < (int) pageTime) {
                        mInfoArrayListi.get(i).setPlayState(3);
                        pos = i;
                        continue;//表示已经播放的
                    } else {
                        // For a positive time, the chapter right after the last played one gets 2
                        // and later ones get 1. If every timestamp is below the time, every row is
                        // 3 and none is 2.
                        if (pageTime > 0) {//如果pageTime > 0
                            if (size > i) {
                                if (i == pos + 1) {
                                    mInfoArrayListi.get(i).setPlayState(2);
                                } else {
                                    mInfoArrayListi.get(i).setPlayState(1);
                                }
                            } else if (size == i) {
                                mInfoArrayListi.get(size).setPlayState(1);
                            }
                        } else {//如果pageTime <= 0
                            // For a time of zero or less, the first chapter is highlighted and all
                            // others reset to 1.
                            mInfoArrayListi.get(0).setPlayState(2);
                            if (i > 0) {
                                mInfoArrayListi.get(i).setPlayState(1);
                            }
                            pos = 0;
                        }
                    }
                }
            }
            try {
                mAdapter.notifyDataSetChanged();
                // Scrolls to one row before the last played chapter, so that row and the
                // highlighted one below it stay in view. Example: timestamps 0, 60, 120, 180 and
                // time 130 give states 3, 3, 3, 2, pos 2, and a scroll to position 1.
                if (pos > 0) {
                    smoothMoveToPosition(rv_dg_content, pos - 1);
                } else {
                    smoothMoveToPosition(rv_dg_content, pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 缓冲区间居中
     */
    public void onPageChangesCC(long pageTime) {
        // Unlike onPageChanges, this runs even before the adapter exists and only skips the
        // notify. The exact-match check picks which row is highlighted.
        int pos = 0;

        if (mInfoArrayListi == null) {
            return;
        }
        long playedTime = 0L;//早于此时间的元素视为已播放
        boolean isExist = false;//是否存在精准时间戳的元素
        // The list is taken to be sorted by timestamp. The loop counts the earlier chapters, skips
        // an exact match without counting it, and stops at the first later one. For 0, 60, 120,
        // 180 and time 100 it gives pos 2 and isExist false.
        for (ChapterInfo chapterInfo : mInfoArrayListi) {
            if (chapterInfo.getPageTimeStamp() == (int) pageTime) {
                isExist = true;
                continue;
            } else if (chapterInfo.getPageTimeStamp() < (int) pageTime) {
                pos++;
                playedTime = pageTime;
            } else {
                break;
            }
        }

        // Chapters before playedTime become 3 and the rest 1. playedTime stays 0 when no earlier
        // chapter exists, so then every row becomes 1.
        if (ToolUtils.NonNull(mAdapter, mInfoArrayListi)) {
            if (mInfoArrayListi.size() > 0) {
                for (ChapterInfo chapterInfo : mInfoArrayListi) {
                    if (chapterInfo.getPageTimeStamp() < playedTime) {
                        chapterInfo.setPlayState(3);
                    } else {
                        chapterInfo.setPlayState(1);
                    }
                }
            } else if (mInfoArrayListi.size() == 1) {
                mInfoArrayListi.get(0).setPlayState(2);
            }
        }
        try {
            // The highlighted index is pos for an exact match and pos - 1 otherwise. Time 120
            // gives index 2 after 0 and 60. Time 100 gives index 1, which overwrites its 3 with 2.
            if (mInfoArrayListi.size() > 1) {
                mInfoArrayListi.get(isExist ? pos : pos - 1).setPlayState(2);
            }
            // Any exception thrown in this block is printed, and the remaining steps in it are
            // skipped.
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            if (mInfoArrayListi.size() > 1) {
                smoothMoveToPosition(rv_dg_content, isExist ? pos : pos - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the timestamp of the tapped chapter so the player can seek; it is called before the
     * local state refresh.
     */
    public interface IOnDGItemClickListener {
        void OnDGItemClickListener(int pageTimeStamp);
    }

    /**
     * Shared with the adapter and changed in place by the page-change methods through
     * setPlayState, so the adapter must be notified after every state change.
     */
    List<ChapterInfo> mInfoArrayListi;
    /**
     * Stays null until the posted runnable in setData runs, and is reset to null whenever a
     * different list is passed.
     */
    CommonAdapter<ChapterInfo> mAdapter;

    IOnDGItemClickListener mItemClickListener;

    /**
     * 刷新数据
     */
    public void setData(List<ChapterInfo> infoArrayList, IOnDGItemClickListener onDGItemClickListener) {
        // Dropping the adapter when the list reference changes makes the posted runnable build a
        // new one bound to the new list. Passing the same list keeps it.
        if (infoArrayList != mInfoArrayListi) {
            mAdapter = null;
        }
        this.mInfoArrayListi = infoArrayList;
        // A null list is stored but posts nothing and leaves the old listener and the attached
        // adapter in place.
        if (mInfoArrayListi != null) {
            this.mItemClickListener = onDGItemClickListener;
            // The adapter is built in a posted runnable, so it is created and attached after the
            // RecyclerView has been laid out. Later calls with the same list reuse the existing
            // adapter and only notify it.
            rv_dg_content.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Each row's colours depend on the play state and orientation: 3 is grey,
                        // 2 is green, and any other value uses the default colour. The default is
                        // the skin colour in portrait and white in landscape.
                        mAdapter = new CommonAdapter<ChapterInfo>(context, mInfoArrayListi, R.layout.lv_layout_record_dg_item) {
                            @Override
                            public void convert(ViewHolder holder, ChapterInfo bean, int position) {
                                int textColor;
                                Drawable drawable;
                                if (LivingUtils.isPortrait()) {
                                    holder.getView(R.id.tv_dg_no).setBackground(getResources().getDrawable(R.drawable.ly_drawble_dg_point));
                                    holder.getView(R.id.v_cutline).setBackground(getResources().getDrawable(R.drawable.lv_icon_cutline));
                                    if (bean.getPlayState() == 3) {//表示已经播放
                                        textColor = AppContextHolder5.context().getResources().getColor(R.color.cl_999999);
                                        // In portrait the dot drawable follows the skin flag from
                                        // LVDataTransfer: the plain dot when the flag is true, the
                                        // night dot otherwise.
                                        drawable = LVDataTransfer.getInstance().getDataBean().isSkinStatus? AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point):AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point_night);
                                        ((TextView)holder.getView(R.id.tv_dg_no)).setBackground(drawable);
                                    } else if (bean.getPlayState() == 2) {
                                        textColor = AppContextHolder5.context().getResources().getColor(R.color.lv_cl_47c88a);
                                        drawable = LVDataTransfer.getInstance().getDataBean().isSkinStatus? AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point):AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point_night);
                                        ((TextView)holder.getView(R.id.tv_dg_no)).setBackground(drawable);
                                    } else {
                                        textColor = SkinManager.getInstance().getColor(R.color.skin_333333_nffffff);
                                        drawable = LVDataTransfer.getInstance().getDataBean().isSkinStatus? AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point):AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point_night);
                                        ((TextView)holder.getView(R.id.tv_dg_no)).setBackground(drawable);
                                    }
                                } else {
                                    ((TextView) holder.getView(R.id.tv_dg_no)).setBackground(getResources().getDrawable(R.drawable.ly_drawble_dg_l_point));
                                    holder.getView(R.id.v_cutline).setBackground(getResources().getDrawable(R.drawable.lv_icon_l_cutline));
                                    if (bean.getPlayState() == 3) {//表示已经播放
                                        textColor = AppContextHolder5.context().getResources().getColor(R.color.cl_999999);
                                        drawable = AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point);
                                        ((TextView)holder.getView(R.id.tv_dg_no)).setBackground(drawable);
                                    } else if (bean.getPlayState() == 2) {
                                        textColor = AppContextHolder5.context().getResources().getColor(R.color.lv_cl_47c88a);
                                        drawable = AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point);
                                        ((TextView)holder.getView(R.id.tv_dg_no)).setBackground(drawable);
                                    } else {
                                        textColor = AppContextHolder5.context().getResources().getColor(R.color.cl_ffffff);
                                        drawable = AppContextHolder5.context().getResources().getDrawable(R.drawable.ly_drawble_dg_point);
                                        ((TextView)holder.getView(R.id.tv_dg_no)).setBackground(drawable);
                                    }
                                }
                                ((TextView) holder.getView(R.id.tv_record_dg_item_time)).setTextColor(textColor);
                                ((TextView) holder.getView(R.id.tv_record_dg_item_title)).setTextColor(textColor);
                                ((TextView)holder.getView(R.id.tv_dg_no)).setTextColor(textColor);
                                holder.setText(R.id.tv_record_dg_item_time, LivingDateUtils.getChapterTime(bean.getPageTimeStamp()));
                                // Appending an empty string makes a null title show as the text
                                // "null".
                                holder.setText(R.id.tv_record_dg_item_title, bean.getPageTitle() + "");
                                // The number shown is the adapter position, so the first chapter
                                // is labelled 0.
                                holder.setText(R.id.tv_dg_no, holder.getAdapterPosition() + "");
                            }
                        };
                    }
                    // The click listener is set and setAdapter is called on every run, including
                    // when the existing adapter is reused.
                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            // For a row after the first, action 256 or 64 in the transfer data
                            // selects the exact-match refresh; otherwise onPageChanges is used.
                            if (position > 0) {
                                if (mItemClickListener != null) {
                                    mItemClickListener.OnDGItemClickListener(mInfoArrayListi.get(position).getPageTimeStamp());
                                }
                                if (LVDataTransfer.getInstance().getLvData().containAction(256) || LVDataTransfer.getInstance().getLvData().containAction(64)) {
                                    onPageChangesCC(mInfoArrayListi.get(position).getPageTimeStamp());
                                } else {
                                    onPageChanges(mInfoArrayListi.get(position).getPageTimeStamp());
                                }
                            } else {
                                if (mItemClickListener != null) {
                                    mItemClickListener.OnDGItemClickListener(mInfoArrayListi.get(0).getPageTimeStamp());
                                }
                                // The first row always uses onPageChanges, whatever actions are
                                // present.
                                onPageChanges(mInfoArrayListi.get(0).getPageTimeStamp());
                            }
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });
                    rv_dg_content.setAdapter(mAdapter);
                }
            });
        }
    }

    /**
     * Supplies the other anim view whose aura showDG stops and hide restarts; it may stay null,
     * and both methods check for that.
     */
    RecordViewBuilder mViewBuilder;

    public void setViewBuilder(RecordViewBuilder mViewBuilder) {
        this.mViewBuilder = mViewBuilder;
    }

    /**
     * 显示目录
     */
    public void showDG() {
        // The layout animation is applied only when there are chapters. Notifying the adapter
        // first makes the rows rebind before the animation is scheduled.
        dg_layout.setVisibility(VISIBLE);
        if (mInfoArrayListi != null && mInfoArrayListi.size() > 0) {
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_up_fill);
            rv_dg_content.setLayoutAnimation(animation);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            rv_dg_content.scheduleLayoutAnimation();
        }
        if (mViewBuilder != null && mViewBuilder.getOtherAnimView() != null) {
            mViewBuilder.getOtherAnimView().stopAura();
        }
        // Reapplies the orientation-specific placement, since a configuration change may have
        // happened while the panel was hidden.
        refreshLayout();
    }

}
