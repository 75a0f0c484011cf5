/*
 * A dialog fragment that cannot be cancelled and shows five styled tips, five lock icons and a
 * register button, then switches to an unlocked state when a login event arrives. onCreateView
 * inflates the layout, binds the views, registers with EventBus and creates the disposable holder.
 * onActivityCreated then styles the tips and wires the buttons, so it relies on those fields
 * already being set. A LoginEvent of type 1 plays the unlock GIF on each lock in turn and turns
 * the register button into one that dismisses. onDestroy unregisters, removes the entry from
 * PuwManager and cancels any remaining animation steps.
 */
package com.evdanix.bang.dialogmanager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdanix.bang.R;
import com.evdanix.bang.entity.event.LoginEvent;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.puwmanager.PuwManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRegisterBenefitsDialog extends DialogFragment {
    /**
     * The five ivUnlock views are also collected into locks in order 01 to 05, which is the order
     * the animation visits them.
     */
    ImageView ivClose,ivUnlock1,ivUnlock2,ivUnlock3,ivUnlock4,ivUnlock5;
    ImageView[] locks;//解锁动画
    TextView tvGoRegister,tvTip1,tvTip2,tvTip3,tvTip4,tvTip5;
    /**
     * Holds the interval subscription from startUnlockAnimation so that onDestroy can cancel it.
     */
    CompositeDisposable compositeDisposable;//防泄露

    /**
     * Loads the unlock GIF into locks[index], so index must be 0 to 4 to match the array built in
     * onCreateView.
     */
    private void displayUnlockGif(int index){
        Glide.with(getContext())
                .asGif()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // One loop makes each lock play once and stop rather than repeat.
                        // Returning false lets Glide still place the drawable into the target.
                        resource.setLoopCount(1);
                        return false;
                    }
                })
                .load(R.drawable.ssx_pop_unlock)
                .into(locks[index]);
    }

    //依次播放
    private void startUnlockAnimation() {
        // intervalRange(0,5,0,200 ms) emits 0, 1, 2, 3 and 4: the first at once, then one every
        // 200 ms, so the fifth lock starts at 800 ms. Results are observed on the main thread
        // because each one updates a view.
        compositeDisposable.add(
                Observable.intervalRange(0,5,0,200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long l) throws Exception {
                                displayUnlockGif(l.intValue());
                            }
                        })
        );
    }

    //登录成功  播放解锁动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        // Only type 1 is handled; any other LoginEvent type leaves the dialog unchanged.
        if (event.getType() == 1) {
            //开始播放解锁动画
            startUnlockAnimation();
            //修改底部文案为完成注册
            tvGoRegister.setText("完成注册");
            // Replaces the go-register listener set in onActivityCreated, so after login the
            // button closes the dialog instead of opening the login screen again.
            tvGoRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭弹窗 并禁用弹窗分发
                    PuwManager.getInstance().disableDisplay();
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SpannableString span1 = new SpannableString(tips[0]);

        // Each span shrinks part of a tip to 80% size, and span ends are exclusive. For example,
        // tips[2] "100元" with range 3..4 covers only the character after the three digits, and
        // tips[1] with range 1..3 covers the two characters after the 8. The ranges are tied to
        // the tip texts, so a tip change needs its range updated too.
        RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(0.8f);
        RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(0.8f);
        RelativeSizeSpan relativeSizeSpan3 = new RelativeSizeSpan(0.8f);
        RelativeSizeSpan relativeSizeSpan4 = new RelativeSizeSpan(0.8f);
        RelativeSizeSpan relativeSizeSpan5 = new RelativeSizeSpan(0.8f);

        span1.setSpan(relativeSizeSpan1,1,2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip1.setText(span1);

        SpannableString span2 = new SpannableString(tips[1]);
        span2.setSpan(relativeSizeSpan2,1,3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip2.setText(span2);

        SpannableString span3 = new SpannableString(tips[2]);
        span3.setSpan(relativeSizeSpan3,3,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip3.setText(span3);

        SpannableString span4 = new SpannableString(tips[3]);
        span4.setSpan(relativeSizeSpan4,3,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip4.setText(span4);

        SpannableString span5 = new SpannableString(tips[4]);
        span5.setSpan(relativeSizeSpan5,4,5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip5.setText(span5);
        //dialog出入动画
        getDialog().getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
        //关闭按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button and the post-login button both call disableDisplay on
                // PuwManager before dismissing.
                PuwManager.getInstance().disableDisplay();
                dismiss();
            }
        });
        //去注册按钮
        tvGoRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity through AppJumpUtils.startDuiaLoginActivity with task=finish
                // in the bundle. The dialog stays open, and a later type-1 LoginEvent updates it.
                Bundle bundle = new Bundle();
                bundle.putString("task","finish");
                AppJumpUtils.startDuiaLoginActivity(getContext(),"home_page","r_xsydzc_homeregister",bundle);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //订阅服务
        EventBus.getDefault().register(this);
        //设置dialog样式
        Window window = getDialog().getWindow();
        //去掉悬浮窗默认padding
        if (window != null) {
            // A transparent background lets the layout's own shape show instead of the default
            // frame. The title feature has to be requested here, before DialogFragment sets the
            // content view after onCreateView returns.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // attachToRoot is false because the DialogFragment attaches the returned view to the
        // dialog itself.
        View view = inflater.inflate(R.layout.new_dialog_new_register_benefit, container, false);
        //关闭按钮
        ivClose = view.findViewById(R.id.iv_ssx_benefit_close);
        //锁住的icon 以及顺序
        ivUnlock1 = view.findViewById(R.id.iv_ssx_register_benefit_unlock01);
        ivUnlock2 = view.findViewById(R.id.iv_ssx_register_benefit_unlock02);
        ivUnlock3 = view.findViewById(R.id.iv_ssx_register_benefit_unlock03);
        ivUnlock4 = view.findViewById(R.id.iv_ssx_register_benefit_unlock04);
        ivUnlock5 = view.findViewById(R.id.iv_ssx_register_benefit_unlock05);

        //锁icon
        locks = new ImageView[]{ivUnlock1,ivUnlock2,ivUnlock3,ivUnlock4,ivUnlock5};

        //底部注册按钮
        tvGoRegister = view.findViewById(R.id.tv_ssx_benefit_go_register);
        //文案
        tvTip1 = view.findViewById(R.id.tv_ssx_benefit_fix1);
        tvTip2 = view.findViewById(R.id.tv_ssx_benefit_fix2);
        tvTip3 = view.findViewById(R.id.tv_ssx_benefit_fix3);
        tvTip4 = view.findViewById(R.id.tv_ssx_benefit_fix4);
        tvTip5 = view.findViewById(R.id.tv_ssx_benefit_fix5);
        //初始化防泄露类
        compositeDisposable = new CompositeDisposable();

        // compositeDisposable is only created here, so it stays null if this method never ran, and
        // onDestroy checks for that.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so that a destroyed fragment no longer
        // receives LoginEvent.
        EventBus.getDefault().unregister(this);
        //消息队列中移除
        PuwManager.getInstance().removeDialogFragment(NewRegisterBenefitsDialog.class.getSimpleName(),true);
        //停止未完成的解锁动画
        if (compositeDisposable != null) {
            // clear() disposes the interval so that no further displayUnlockGif calls reach views
            // of a destroyed fragment.
            compositeDisposable.clear();
        }
    }

    @Override
    public void onStart() {
        // Calling setCancelable(false) on every start blocks back-press and outside-touch
        // cancelling, so within the dialog only the close and post-login buttons dismiss it.
        super.onStart();
        //设置dialog在弹出的时候不可以通过外部点击消失，进而触发dismiss
        setCancelable(false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Returns early if this instance is already added or a fragment already holds the tag, so
        // repeated show calls do not stack copies.
        if(isAdded() || manager.findFragmentByTag(tag)!=null){
            return;
        }
        super.show(manager, tag);
    }


    /**
     * Tip texts in tvTip1 to tvTip5 order. onActivityCreated reads them by index, and field
     * initializers run at construction, before any lifecycle callback.
     */
    String [] tips = new String[]{"4节","8小时","100元","568节","1738道"};
}
