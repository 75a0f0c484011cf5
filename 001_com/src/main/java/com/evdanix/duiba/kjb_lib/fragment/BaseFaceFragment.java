/*
 * Hosts the emoji picker: a ViewPager of face pages plus a RadioGroup, both found in the inflated
 * fragment layout. onCreateView inflates the layout, looks up the pager and the group, and then
 * builds the pager adapter. The adapter gets the child fragment manager and the face listener
 * supplied by the hosting SendPicAccFaceBaseActivity. A FacePageChangeListener that receives this
 * fragment is attached to the pager. The host must be a SendPicAccFaceBaseActivity, because
 * initOpration casts the activity field that BaseFragment fills in onAttach.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.evdanix.duiba.kjb_lib.KjbLibResourceIds;
import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.LayoutIds;
import com.evdanix.duiba.kjb_lib.KjbLibResourceIds.id;
import com.evdanix.duiba.kjb_lib.activity.SendPicAccFaceBaseActivity;
import com.evdanix.duiba.kjb_lib.adapter.MyFacePagerAdapter;

public class BaseFaceFragment extends BaseFragment {
    /*界面层*/
    private View view;
    /**
     * Package-private rather than private, as is radioButtonID, so other classes in this package
     * can reach it.
     */
    RadioGroup sendNewsFaceRadioGroup;

    private ViewPager faceVp;
    private MyFacePagerAdapter myFacePagerAdapter;
    /**
     * Ids of the group's five radio buttons, in order from radio1 to radio5.
     */
    int[] radioButtonID = {KjbLibResourceIds.id.send_news_face_radio1,
            KjbLibResourceIds.id.send_news_face_radio2,
            KjbLibResourceIds.id.send_news_face_radio3,
            KjbLibResourceIds.id.send_news_face_radio4,
            KjbLibResourceIds.id.send_news_face_radio5};

    /**
     * onCreate()只会被系统执行一次。当创建一个fragment时，初始化工作在此进行，因为Fragment中的onCreate()比Activity中类似的函数生命周期快，
     * Activity的onCreate()返回之前Fragment的onCreate()方法可能已经被调用了。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initResulse();
    }

    /**
     * onCreateView为Fragment在onCreate方法之后构建自己特有的UI。inflater即为此page对应的xml布局文件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LayoutIds.kjb_lib_fragment_send_face, container, false);
        // initView must run before initOpration, because initOpration sets the adapter on the
        // pager that initView looks up.
        initView();
        initOpration();
        return view;
    }

    /**
     * onActivityCreated在onCreateView之后调用。此处可以与activity交互
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 申请资源
     */
    private void initResulse() {
    }

    private void initView() {
        faceVp = (ViewPager) view.findViewById(id.face_vp);
        sendNewsFaceRadioGroup = (RadioGroup) view.findViewById(KjbLibResourceIds.id.send_news_face_radioGroup);
    }

    private void initOpration() {
        // activity is set in BaseFragment.onAttach, which the lifecycle runs before onCreateView;
        // a host of any other type makes this cast throw ClassCastException.
        SendPicAccFaceBaseActivity sendPicAccFaceBaseActivity = (SendPicAccFaceBaseActivity) activity;
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        myFacePagerAdapter = new MyFacePagerAdapter(getChildFragmentManager(), sendPicAccFaceBaseActivity.getFaceFragmentListener());
        faceVp.setAdapter(myFacePagerAdapter);
        faceVp.setOnPageChangeListener(new FacePageChangeListener(this));
    }

    private void initData() {
    }
}
