/*
 * Shows a course-list web page for the skuId and login values in the fragment arguments, under a
 * native title bar styled for day or night. onCreateView reads the arguments and picks the mode.
 * It then builds the page URL and AgentWeb view in showCourseList and applies the title-bar
 * colours through nightMode, which also passes the mode to the page via Hybrid.dayNightChange. The
 * back button broadcasts a close action limited to this app's package, and page scripts can call
 * GoodsJsBridge under the name supportJs.
 */
package pay.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;

import pay.clientZfb.R;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;

import unnamed.GoodsJsBridge;

/**
 * 课程列表
 */
public class GoodsListFragment extends Fragment {
    /**
     * Stays null when no non-zero skuId is supplied, which is why nightMode and every lifecycle
     * method check it.
     */
    AgentWeb agentWeb;

    RelativeLayout topLayout;
    TextView titleView;
    View topLine;
    /**
     * Overlay that is shown in night mode while the page loads and hidden 50 ms after each page
     * finishes.
     */
    View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pm_fragment_goods_list,container,false);
        RelativeLayout rl_content = view.findViewById(R.id.rl_content);
        topLayout = view.findViewById(R.id.rl_top);
        titleView = view.findViewById(R.id.tv_title);
        topLine = view.findViewById(R.id.view_top_line);
        contentView = view.findViewById(R.id.view_content);
        RelativeLayout iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The action is the package name plus .payment.closeFragment, and setPackage keeps
                // the broadcast inside this app.
                intent.setPackage(getActivity().getPackageName());
                intent.setAction(getActivity().getPackageName() + ".payment.closeFragment");
                getActivity().sendBroadcast(intent);
            }
        });
        Bundle bundle = getArguments();
        // Without a non-zero skuId no page is built, and the inflated layout is returned with
        // nothing loaded.
        if (bundle != null && bundle.getInt("skuId", 0) != 0) {
            int skuId = bundle.getInt("skuId", 0);
            int userId = bundle.getInt("userId");
            String psw = bundle.getString("psw");
            String token = bundle.getString("token");
            String deviceId = bundle.getString("deviceId");
            //0 白天 1 夜间
            boolean nightModel = bundle.getBoolean("openNightMode",false);
            boolean isShowClose = bundle.getBoolean("isShowClose",true);
            if (!isShowClose){
                iv_back.setVisibility(View.GONE);
            }
            // nightChange is 1 for night and 0 for day; the overlay is shown only at night, to
            // cover the page until it finishes loading.
            int nightChange ;
            if (nightModel){
                nightChange = 1;
                contentView.setVisibility(View.VISIBLE);
            }
            else {
                contentView.setVisibility(View.GONE);

                nightChange = 0;
            }

            // XOR flips the flag, so the URL gets 0 for night and 1 for day, the same values
            // nightMode sends to Hybrid.dayNightChange. nightMode must run after showCourseList
            // because it returns early while agentWeb is null.
            showCourseList(rl_content,skuId,userId,psw,token,deviceId,nightChange ^ 1);
            nightMode(nightChange==1);
        }
        return view;
    }

    public void nightMode(boolean openNightMode){
        // Has no effect until a page has been built; topLine is not checked because it is assigned
        // together with titleView.
        if (topLayout == null||titleView == null ||agentWeb == null){
            return;
        }
        if (openNightMode){
            topLayout.setBackgroundColor(Color.parseColor("#000000"));
            titleView.setTextColor(Color.parseColor("#ffffff"));
            topLine.setBackgroundColor(Color.parseColor("#1F1E1E"));
            agentWeb.getJsAccessEntrace().quickCallJs("Hybrid.dayNightChange(0)");
        }
        else {
            topLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            titleView.setTextColor(Color.parseColor("#333333"));
            topLine.setBackgroundColor(Color.parseColor("#dcdcdc"));
            agentWeb.getJsAccessEntrace().quickCallJs("Hybrid.dayNightChange(1)");
        }
    }

    @Override
    public void onDestroyView() {
        if (agentWeb != null){
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (agentWeb != null){
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        if (agentWeb != null){
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (agentWeb != null){
                WebView webView = agentWeb.getWebCreator().getWebView();
                // Scrolls by one pixel each time the fragment becomes visible to the user; skipped
                // while no page has been built.
                webView.scrollBy(0,1);
            }
        }
    }

    public void showCourseList(RelativeLayout rl_content,int skuId,int userId,String psw,String token,String deviceId,int dayNightChange){
        WapLoginFree shareLogin = new WapLoginFree();
        shareLogin.setSku(skuId +"");
        shareLogin.setHalfScreen("1");
        shareLogin.setXn_key("2");
        // The day/night value is built into the URL, so the first render matches the title bar set
        // by nightMode.
        shareLogin.setDayNightChange(dayNightChange);

        // Builds the page URL from page type "1" and the caller's user id, password, token and
        // device id.
        String mUrl =  WapJumpUtils.getWapUrl(userId,psw,token,deviceId,"1",shareLogin);
        rl_content.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        agentWeb = AgentWeb.with(getActivity()).setAgentWebParent(rl_content, params)
                .useDefaultIndicator()
                .setWebViewClient(new com.just.agentweb.WebViewClient(){

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        contentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs after every page finish, in-page navigations included, and
                                // has no visible effect once the overlay is already gone.
                                contentView.setVisibility(View.GONE);
                            }
                        },50);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Any certificate error cancels the load instead of proceeding.
                        handler.cancel();
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb().ready().go(mUrl);
        // Registered after go(mUrl) has started the load, exposing GoodsJsBridge to page scripts
        // under the name supportJs.
        agentWeb.getJsInterfaceHolder()
                .addJavaObject("supportJs",new GoodsJsBridge(getActivity()));
    }
}
