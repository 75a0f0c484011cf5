/*
 * Base screen for live and replay pages, tying an MVP presenter, runtime skinning and two
 * broadcast receivers to the activity lifecycle. onCreate keeps the screen on and installs a
 * skin-aware inflater factory. It fills the shared level-icon bitmap table, registers a receiver
 * that forwards in-app actions, and registers a connectivity receiver whose events reach the
 * abstract onNetStatus. The presenter is created in initDataAfterView, and the pause, resume, stop
 * and destroy overrides forward to it. onDestroy unregisters the receivers and detaches from
 * SkinManager.
 */
package duia.living.sdk.core.base.basemvp;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.core.view.LayoutInflaterCompat;

import com.tencent.mars.xlog.Log;

import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.broadcast.LivingBroadcastReceive;
import duia.living.sdk.core.broadcast.StartServiceReceiver;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.utils.ToolUtils;
import duia.living.sdk.core.view.control.NetWorkStatusCallback;
import duia.living.sdk.living.chat.kit.ChatKitTools;
import duia.living.sdk.skin.attr.DynamicAttr;
import duia.living.sdk.skin.listener.IDynamicNewView;
import duia.living.sdk.skin.listener.ISkinUpdate;
import duia.living.sdk.skin.load.SkinInflaterFactory;
import duia.living.sdk.skin.load.SkinManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AppContextHolder5;
import unnamed.MemberInfoFacade;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.VipLevelIcon;

/**
 *  直播页面基类
 */
public abstract class LivingSdkBaseActivity<V,T extends LivingSdkBasePresenter<V>> extends DActivity implements ISkinUpdate, IDynamicNewView {
    private boolean isResponseOnSkinChanging = true;
    private SkinInflaterFactory mSkinInflaterFactory;
    public SPUtils spUtils;

    /**
     * 直播-网络状态监听广播
     */
    StartServiceReceiver startServiceReceiver;
    /**
     * 直播-自定义接收广播
     */
    LivingBroadcastReceive broadcastReceive;

    /**
     * 等级图标地址列表
     */
    Map<String, String> map;

    @Override
    public abstract void initDataBeforeView();

    /**
     * Creates and attaches the presenter; the lifecycle overrides below dereference mPresenter, so
     * this must run before the first onPause, onResume, onStop or onDestroy.
     */
    @Override
    public void initDataAfterView() {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    public abstract void onClick(View v);


    protected abstract T createPresenter();


    @Override
    @LayoutRes
    public abstract int getCreateViewLayoutId();

    @Override
    public abstract void initView(View rootView, Bundle savedInstanceState);

    @Override
    public abstract void initListener();

    @Override
    public abstract void findView(View rootView, Bundle savedInstanceState);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mSkinInflaterFactory = new SkinInflaterFactory();
        // The factory is set before super.onCreate so it is in place before any view is inflated;
        // skinning can only touch views created through it or added with dynamicAddSkinEnableView.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), mSkinInflaterFactory);
        super.onCreate(savedInstanceState);
        {
            ChatKitTools.parseByMe("【礼物】【礼物】");
            map = MemberInfoFacade.getLevelIconList(AppContextHolder5.context());
            // xdpi is truncated to an int and passed as the target width for every icon bitmap,
            // for example 403.4 becomes 403; the variable is final so the network callbacks below
            // can capture it.
            final int targetWidth = (int) AppContextHolder5.context().getResources().getDisplayMetrics().xdpi;// 计算该设备每英寸多少像素
            Log.e("直播回放","targetWidth:"+targetWidth);
            // The table lives on a shared data bean and is created only once, so later screens
            // overwrite the same entries instead of building a new map.
            if (LVDataTransfer.getInstance().getDataBean().levelDrawable==null) {
                LVDataTransfer.getInstance().getDataBean().levelDrawable= new HashMap<>();
            }
            // Bundled defaults are stored under keys "1" to "6" first, so every level has a bitmap
            // even when the level-icon map is null or a download never answers.
            for (int i=1;i<=6;i++) {
                Drawable levelDrawable=getResources().getDrawable(VipLevelIcon.Companion.getDefualtDid(i));
                LVDataTransfer.getInstance().getDataBean().levelDrawable.put(i+"", LivingUtils.zoom(LivingUtils.drawableToBitmap(levelDrawable), targetWidth));
            }
            if (map!=null) {
                for (int i=1;i<=6;i++) {
                    // Each downloaded icon replaces the default under the id passed back by the
                    // callback, so a late answer simply overwrites the entry.
                    VipLevelIcon.Companion.getNetLevelIcon(i, ApiUrls.getTuUrl(map.get(i+"")), new VipLevelIcon.LevelIconCallback() {
                        @Override
                        public void levelIconBack(int id,Drawable drawable) {
                            LVDataTransfer.getInstance().getDataBean().levelDrawable.put(id +"", LivingUtils.zoom(LivingUtils.drawableToBitmap(drawable), targetWidth));
                        }
                    });
                }
            }
            // The preferences helper is created once per instance and kept in the public field for
            // subclasses.
            if (spUtils==null) {
                spUtils =new SPUtils(AppContextHolder5.context(),"living_sp");
            }

            // changeStatusColor is an empty hook here; subclasses override it, and it runs again
            // on each theme update.
            changeStatusColor();
        }

        // An existing receiver instance is reused; only a missing one is created before
        // registration.
        if (!ToolUtils.NonNull(broadcastReceive)) {
            broadcastReceive =new LivingBroadcastReceive();
        }
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out;
        // earlier versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceive, ToolUtils.livingIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceive, ToolUtils.livingIntentFilter());
        }
        /**
         * 监听网络状态
         */
        {
            Log.e("网络","网络注册");
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // A fresh receiver is made on every create; its callback is the only path from
            // connectivity changes to onNetStatus.
            startServiceReceiver = new StartServiceReceiver();
            startServiceReceiver.setCallBack(new NetWorkStatusCallback() {
                @Override
                public void netStatus(NetStatus status) {
                    onNetStatus(status);
                }
            });
            // Connectivity broadcasts are sticky, so the callback may fire right after
            // registration with the current state.
            registerReceiver(startServiceReceiver, filter);
            Log.e("网络","("+"onCreate:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+ ") ---> 网络注册成功");

        }

    }

    /**
     * Null until initDataAfterView runs.
     */
    protected T mPresenter;

    public T getPresenter() {
        return mPresenter;
    }


    protected void dynamicAddSkinEnableView(View view, String attrName, int attrValueResId) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrName, attrValueResId);
    }

    protected void dynamicAddSkinEnableView(View view, List<DynamicAttr> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    @Override
    public void onThemeUpdate() {
        Log.i("SkinBaseActivity", "onThemeUpdate");
        // Subclasses can turn skin responses off with enableResponseOnSkinChanging; the factory
        // then keeps its old attributes.
        if (!this.isResponseOnSkinChanging) {
            return;
        }
        mSkinInflaterFactory.applySkin();
        changeStatusColor();
    }

    public void changeStatusColor() {

    }

    protected final void enableResponseOnSkinChanging(boolean enable) {
        this.isResponseOnSkinChanging = enable;
    }
    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }
    @Override
    public void onResume() {
        mPresenter.onResume();
        super.onResume();
        // Attaching on each resume pairs with the single detach in onDestroy.
        SkinManager.getInstance().attach(this);
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
        super.onStop();
    }



    /**
     * Receives WIFI, MOBILE or NONE from the connectivity receiver.
     */
    public abstract void onNetStatus(NetWorkStatusCallback.NetStatus status);
    @Override
    protected void onDestroy() {
        // Any failure during cleanup, for example unregistering a receiver that was never
        // registered, is caught; super.onDestroy is still called.
        try {
            // The presenter is shut down and detached before receivers are removed, and
            // super.onDestroy runs last through finally.
            mPresenter.onDestroy();
            mPresenter.detachView();
            Log.e("网络","网络反注册");
            unregisterReceiver(startServiceReceiver);

            if (ToolUtils.NonNull(broadcastReceive)) {
                unregisterReceiver(broadcastReceive);
            }
            
            SkinManager.getInstance().detach(this);
            mSkinInflaterFactory.clean();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }
}
