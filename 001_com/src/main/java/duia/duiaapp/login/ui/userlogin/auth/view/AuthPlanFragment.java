/*
 * Final page of third-party registration, where the user chooses whether they want a custom
 * course. The activity intent supplies the third-party key, key type, openid, unionId and avatar
 * URL, and a background thread downloads the avatar. Phone, nickname, code and password arrive
 * through EventBus events from earlier pages. After the choice, plus a WeChat id when a custom
 * course is wanted, the avatar is framed and saved as a PNG. The presenter then registers, reads
 * the stored values back through the view getters, and calls thirdUserRegisSuccess or onError.
 */
package duia.duiaapp.login.ui.userlogin.auth.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.v2tongji.a_2;
import com.tencent.mars.xlog.Log;

import duia.duiaapp.login.R;
import com.evdanix.tool_core.base.basemvp.MvpFragment;
import unnamed.MvpView;
import duia.duiaapp.login.core.helper.BindingClickHelper;
import duia.duiaapp.login.core.helper.UmengTJHelper;
import duia.duiaapp.login.core.model.UserInfoEntity;
import duia.duiaapp.login.core.util.BimpUtils;
import com.evdanix.tool_core.utils.FileHelper;
import duia.duiaapp.login.core.view.PerfectWeixinDialog;
import com.evdanix.tool_core.view.ProgressDialog;
import duia.duiaapp.login.core.view.RecommendDialog;
import duia.duiaapp.login.ui.userlogin.auth.event.EventAuth2CodeJump;
import duia.duiaapp.login.ui.userlogin.auth.event.EventAuth2PlanJump;
import duia.duiaapp.login.ui.userlogin.auth.event.EventAuth2SetPWJump;
import duia.duiaapp.login.ui.userlogin.auth.presenter.AuthPlanPresenter;
import duia.duiaapp.login.ui.userlogin.login.atlast.LoginUserInfoManage;
import duia.duiaapp.login.ui.userlogin.login.loginsetting.PublicLoginInitDataUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthPlanFragment extends MvpFragment<AuthPlanPresenter> implements AuthView.IAuthPlan {
    private String mThirdKey;
    private String mThirdUrl;
    /**
     * Written by the download thread and read when the user clicks; it stays null until the
     * download finishes or if it fails.
     */
    private Bitmap bitmap;
    /**
     * -1 means the intent had no key type; registration will not run in that case.
     */
    private int mThirdKeytype;
    private TextView mTv_not_custom;
    private TextView mTv_need_custom;
    private ProgressDialog mProgressDialog;
    private String mThird_openid;
    private String mThird_unionId;
    private String mPhone;
    private String mInputNick;
    private String mPassword;
    private String mCode;
    private String mWX = "-1";//微信号
    /**
     * Stays -1 until a choice is made. The dialog paths set it to 1 or 2, and the presenter
     * forwards it only when the intent bundle has scene and position.
     */
    private int mIsPlan = -1;//是否上定制课。 (1:不需要；2：需要)

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_register_plan;
    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getActivity().getIntent();
        mThirdKey = intent.getStringExtra("third_key");//第三方key
        mThirdUrl = intent.getStringExtra("third_url");//第三方头像url
        mThirdKeytype = intent.getIntExtra("third_keytype",-1);//第三方keytype
        mThird_unionId = intent.getStringExtra("third_unionId");//unionId
        mThird_openid = intent.getStringExtra("third_openId");//openId
        // The download runs only when an avatar URL was given; otherwise bitmap stays null and
        // thirdUserRegister does nothing.
        if(!TextUtils.isEmpty(mThirdUrl)){
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        // Any exception from opening or decoding the stream is printed and leaves
                        // bitmap null.
                        bitmap = BitmapFactory.decodeStream(BimpUtils.getImageStream(mThirdUrl));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {

        mTv_not_custom = (TextView) FBIF(R.id.tv_not_custom);
        mTv_need_custom = (TextView) FBIF(R.id.tv_need_custom);

        // The dialog is created here, so showLoading does nothing if it is called before findView.
        mProgressDialog = new ProgressDialog();

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        BindingClickHelper.setOnClickListener(mTv_need_custom,this);
        BindingClickHelper.setOnClickListener(mTv_not_custom,this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The confirm dialog can still change the answer: needCustom sends the user to the
        // WeChat-id path with mIsPlan 2, and notCustom registers at once with mIsPlan 1.
        if (id == R.id.tv_not_custom) {//不需要定制课，弹窗确认后走A注册
            RecommendDialog recommendDialog = RecommendDialog.getInstance();
            recommendDialog.setOnIsNeedCustom(new RecommendDialog.onIsNeedCustom() {
                @Override
                public void needCustom() {
                    mIsPlan = 2;
                    nextRegister();
                }

                @Override
                public void notCustom() {
                    mIsPlan = 1;
                    thirdUserRegister();
                }
            });
            recommendDialog.show(getFragmentManager(),null);
        } else if (id == R.id.tv_need_custom) {//需要定制课、走B注册
            // Choosing a custom course always asks for a WeChat id before registering.
            mIsPlan = 2;
            nextRegister();
        }
    }

    //走B注册，弹窗输入微信号
    private void nextRegister(){
        PerfectWeixinDialog perfectWeixinDialog = PerfectWeixinDialog.getInstance();
        perfectWeixinDialog.setOnInputWxFinishi(new PerfectWeixinDialog.OnInputWeixin() {
            @Override
            public void inPutWeixin(String WX) {
                // The entered id replaces the "-1" default, and registration starts right after.
                mWX  = WX;
                thirdUserRegister();
            }
        });
        perfectWeixinDialog.show(getFragmentManager(),null);
    }

    private void thirdUserRegister() {
        try {
            // If the avatar has not finished downloading or the key type is -1, nothing happens:
            // no loading dialog and no request.
            if(bitmap!=null&&mThirdKeytype!=-1){
                // The avatar is redrawn at 480x480 and saved as photo.png under
                // FileHelper.getPath(), overwriting any earlier file of that name.
                Bitmap  portraitBitmapMap = BimpUtils.createFramedPhoto(480, 480, bitmap, 1f);
                // FileHelper.getPath() is joined straight to the name, so it must end with a path
                // separator.
                File f = new File(FileHelper.getPath()+"photo.png");
                BimpUtils.saveBitmap(portraitBitmapMap, f);
                // The saved file is sent as the avatar upload; the other values are read back
                // later through the getters.
                getPresenter().thirdUserRegister(mThirdKey,mThirdKeytype,f,mThird_openid,mThird_unionId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getInputCode() {
        // Each input getter returns null until its EventBus event has arrived.
        return mCode;
    }

    @Override
    public String getInputPhone() {
        return mPhone;
    }

    @Override
    public String getInputPW() {
        return mPassword;
    }

    @Override
    public String getInputNick() {
        return mInputNick;
    }

    @Override
    public void onError() {
        try{
            // Any exception thrown while dismissing is printed and ignored, so callbacks can call
            // this freely.
            mProgressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public String getWX() {
        return mWX;
    }

    @Override
    public int getIsPlan() {
        return mIsPlan;
    }

    @Override
    public void showLoading() {
        if(mProgressDialog!=null){
            mProgressDialog.show(getFragmentManager(),null);
        }
    }

    @Override
    public void thirdUserRegisSuccess(UserInfoEntity entity) {
        try {
            UmengTJHelper.tjRegisterSuccessUmg("手机号注册成功");
            // Only the user id, mobile, email, student name and username are sent; the other five
            // fields are empty strings.
            TongJiApi.trackRegAdd(entity.getId(), entity.getMobile(), entity.getEmail(), entity.getStudentName(), entity.getUsername(), "", "", "", "", "");

            // Stores the user's authority data before loginEnd completes the login; an exception
            // in either step is printed and swallowed.
            PublicLoginInitDataUtils.getInstance().insertAuthorityMsg(getActivity(),entity);
            LoginUserInfoManage.getInstance().loginEnd(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main-thread handlers with priority 100 collect values from earlier pages: phone and nickname
     * here, the code and password in the two below.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(EventAuth2CodeJump jump) {
        mPhone = jump.phone;
        mInputNick = jump.inputNick;
    }
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPhone(EventAuth2SetPWJump jump) {
        mCode = jump.code;
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void getPW(EventAuth2PlanJump jump) {
        mPassword = jump.pw;
    }

    /**
     * Static, so the block in setUserVisibleHint runs once for all instances while the class stays
     * loaded, not once per fragment.
     */
    static boolean isTongji;
    @Override
    protected AuthPlanPresenter createPresenter(MvpView baseView) {
        return new AuthPlanPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // It runs only on the first change to visible; later calls skip straight to super.
        if (isVisibleToUser&&!isTongji) {
            Log.d("ActivityViewingHours", this.getClass().getName() + " 显示在用户眼前了");
            new a_2().a(this);
            isTongji=true;
        }

        super.setUserVisibleHint(isVisibleToUser);
    }
}
