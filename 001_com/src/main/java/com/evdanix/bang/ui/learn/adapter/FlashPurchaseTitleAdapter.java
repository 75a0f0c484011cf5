/*
 * Displays a title row for a timed sale with an hours:minutes:seconds countdown that updates once
 * per second. The remaining time is kept in the adapter's own fields. computeTime lowers it by one
 * second on each tick, getTv pads each part to two digits, and each tick rewrites the three text
 * views of the bound holder. When all three parts reach zero, the ticker stops itself and calls
 * the listener given to setCountDownListener, so that listener is set before the countdown can
 * end. cancelTimeDispose stops the ticking from outside, for example when the host view goes away.
 */
package com.evdanix.bang.ui.learn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evdanix.bang.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import pay.freelogin.WapJumpUtils;

import unnamed.AppContextHolder2;
import unnamed.DensityConverter;
import unnamed.MemberInfoFacade;

/**
 * 限时抢购标题
 */
public class FlashPurchaseTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * The more icon is shown only when right equals this exact text.
     */
    private final String more = "更多";
    private String right;
    /**
     * 倒计时剩余的时分秒
     */
    private long hours;
    private long minutes;
    private long seconds;
    /**
     * Given in dp and converted to pixels when the layout helper is created.
     */
    private int topMargin;
    /**
     * Returned as the view type for every position, so the host can choose the value.
     */
    private int type;
    /**
     * Passed as text to the book-shop jump when the more icon is tapped.
     */
    private long flashId;
    public View.OnClickListener rightClickListener;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Holds the running one-second ticker. Null means none is running, and only then does
     * onBindViewHolder start a new one.
     */
    private Disposable timedispose = null;
    private CountDownListener mCountDownListener = null;

    public FlashPurchaseTitleAdapter(String right, long hours, long minutes, long seconds, int topMargin,int type,long flashId) {
        this.right = right;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.topMargin = topMargin;
        this.type = type;
        this.flashId = flashId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newbang_item_study_flash_purchase_title, parent, false);
        return new FlashPurchaseTitleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FlashPurchaseTitleViewHolder holder = (FlashPurchaseTitleViewHolder) viewHolder;
        // A rebind first stops the running ticker and swaps in a fresh CompositeDisposable,
        // because RxJava disposes anything added to a composite that is already disposed, and that
        // would kill the new ticker at once.
        if (timedispose != null && !timedispose.isDisposed()) {
            timedispose.dispose();
            timedispose = null;
            compositeDisposable.dispose();
            compositeDisposable.clear();
            compositeDisposable = new CompositeDisposable();
        }

        // Shows the current remaining time right away, since the first tick only comes one second
        // later.
        holder.hours.setText(getTv(hours));
        holder.minutes.setText(getTv(minutes));
        holder.seconds.setText(getTv(seconds));
        if (more.equals(right)) {
            holder.ivMore.setVisibility(View.VISIBLE);
            //更多
            holder.ivMore.setOnClickListener(view -> {
                // The sku id is narrowed to int and passed as text, together with fixed source
                // values and flashId, to open the book shop.
                int skuid = (int) MemberInfoFacade.getSkuId(AppContextHolder2.getContext());
                WapJumpUtils.jumpToBookShop(AppContextHolder2.getContext(), ""+Integer.valueOf(skuid), "home_page", "73", String.valueOf(flashId), 0, -1);
            });
        } else {
            holder.ivMore.setVisibility(View.GONE);
        }

        if (timedispose == null) {
            // Emits first after one second and then every second. Each tick is observed on the
            // main thread because it writes to views.
            timedispose = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    computeTime();
                    holder.hours.setText(getTv(hours));
                    holder.minutes.setText(getTv(minutes));
                    holder.seconds.setText(getTv(seconds));
                    // At 00:00:00 the ticker disposes itself and clears the field so a later bind
                    // can start again, then notifies the listener.
                    if (seconds == 0 && hours == 0 && minutes == 0) {
                        timedispose.dispose();
                        timedispose = null;
                        mCountDownListener.CountDownCallback();
                    }
                }
            });
            compositeDisposable.add(timedispose);
        }
    }

    /**
     * 倒计时减少一秒
     */
    private void computeTime() {
        // Trace for 1:00:00: seconds drops to -1, so minutes becomes -1 and seconds 59. Because
        // hours is not 0, minutes becomes 59 and hours 0, giving 0:59:59. At 0:00:00, seconds is
        // put back to 0 and the time stays there.
        this.seconds--;
        if (this.seconds < 0) {
            if (this.minutes == 0 && this.hours == 0) {
                this.seconds = 0;
                return;
            }
            this.minutes--;
            this.seconds = 59;
            if (this.minutes < 0) {
                if (this.hours != 0) {
                    this.minutes = 59;
                    this.hours--;
                }
                if (this.hours < 0) {
                    this.hours = 0;
                }
            }
        }
    }

    private String getTv(long tmp) {
        // Pads single digits only: 7 becomes "07" and 12 stays "12". Values above 99 keep all
        // their digits.
        return tmp >= 10 ? tmp + "" : "0" + tmp;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // Margins are 16dp on the left and right, topMargin dp on top and 20dp at the bottom, all
        // converted to pixels.
        layoutHelper.setMargin(DensityConverter.dp2px(16f), DensityConverter.dp2px(topMargin), DensityConverter.dp2px(16f), DensityConverter.dp2px(20f));
        // Matches getItemCount, which always returns 1.
        layoutHelper.setItemCount(1);
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    public static class FlashPurchaseTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView right;
        public ImageView ivMore;
        public TextView hours;
        public TextView minutes;
        public TextView seconds;

        public FlashPurchaseTitleViewHolder(@NonNull View v) {
            super(v);
            right = v.findViewById(R.id.flash_tv_right);
            ivMore = v.findViewById(R.id.flash_iv_more);
            hours = v.findViewById(R.id.hours);
            minutes = v.findViewById(R.id.minutes);
            seconds = v.findViewById(R.id.seconds);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void cancelTimeDispose(){
        // Does the same reset as a rebind. Since the time fields are not reset, a later bind
        // resumes counting from the time that was left.
        if (timedispose != null && !timedispose.isDisposed()) {
            timedispose.dispose();
            timedispose = null;
            compositeDisposable.dispose();
            compositeDisposable.clear();
            compositeDisposable = new CompositeDisposable();
        }
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * 设置倒计时回调
     */
    public void setCountDownListener(CountDownListener mCountDownListener) {
        this.mCountDownListener = mCountDownListener;
    }

    /**
     * 倒计时回调接口
     */
    public interface CountDownListener {
        void CountDownCallback();
    }
}
