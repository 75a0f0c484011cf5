/*
 * Shows a product-detail web page inside an AgentWeb view, for the comId and appType passed in the
 * fragment arguments, using a URL that WapJumpUtils builds as page type 43. Navigation from the
 * page is routed in shouldOverrideUrlLoading. Non-web schemes go to an installed app, order and
 * shop links open PayWebActivity, and links carrying a JSON block with a comId go to the shared
 * PayCreater callback; any other link loads in place. The fragment stays registered on EventBus
 * from onCreate to onDestroy, so a BookDetailRefreshEvent reloads the page once the web view
 * exists. The fragment's pause, resume and view-destroy callbacks are passed on to the AgentWeb
 * lifecycle.
 */
package pay.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.just.agentweb.AgentWeb;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.R;
import pay.clientZfb.paypost.creater.CallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

import unnamed.BookDetailRefreshEvent;
import unnamed.EventBusUtils;

/**
 * 图书详情
 */
public class BookDetailFragment extends Fragment {

    /**
     * Created in onCreateView and null until then, which RefreshFragment checks before reloading.
     */
    AgentWeb agentWeb;

    /**
     * Read from the arguments in onCreateView and reused by every getUrl call, refreshes included.
     */
    String comId;
    int appType;

    public BookDetailFragment() {

    }

    //获取商品详情页地址
    private String getUrl(){
        // Sets book-pay mode on the shared PayCreater each time the URL is built, so every refresh
        // sets it again.
        PayCreater.getInstance().setBookPay(true);
        WapLoginFree free = new WapLoginFree();
        free.setComId(comId);
        free.setAppType(appType);
        // Page type 43 is the same value passed as urlType when an order link is handed to
        // PayWebActivity.
        return WapJumpUtils.getWapUrl("43", free);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshFragment(BookDetailRefreshEvent event){
        // Skips the reload when the event arrives before onCreateView has built the web view, or
        // when comId fails CommonUtils.checkString.
        if (event != null&&agentWeb!=null&&CommonUtils.checkString(comId)){
            agentWeb.getWebCreator().getWebView().loadUrl(getUrl());
        }
    }

    /**
     * Returns true when at least one activity handles the intent as a default action, so
     * startActivity is only reached when a handler exists.
     */
    public boolean isInstall(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onCreateView lets the subscription outlive re-creation
        // of the view; it is undone in onDestroy.
        EventBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pm_fragment_book_detail, container, false);
        RelativeLayout rl_content = view.findViewById(R.id.rl_content);

        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must be created with a Bundle
        // holding comId and appType.
        comId = bundle.getString("comId");
        appType = bundle.getInt("appType");
        String url = getUrl();
        rl_content.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        agentWeb = AgentWeb.with(getActivity()).setAgentWebParent(rl_content, params)
                .useDefaultIndicator()
                .setWebViewClient(new com.just.agentweb.WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Cancelling stops the load on any certificate error instead of
                        // proceeding.
                        handler.cancel();// Android默认的处理方式
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // A missing request or URL consumes the navigation, so nothing is loaded.
                        if (request == null) {
                            return true;
                        }
                        if (request.getUrl() == null) {
                            return true;
                        }

                        String url = request.getUrl().toString();
                        if (!CommonUtils.checkString(url)) {
                            return true;
                        }
                        // Funnels the newer callback into the String overload so both API paths
                        // share one routing and its result.
                        return shouldOverrideUrlLoading(view, url);
                    }


                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (!CommonUtils.checkString(url)) {
                            return true;
                        }
                        //如果是http/https打开，则走下面代码
                        try {
                            // http and https links fall through to the routing below. Any other
                            // scheme is offered to an installed app through ACTION_VIEW and is
                            // always consumed, even when no app can take it. If parsing or
                            // launching throws, returning false lets the WebView handle the URL
                            // itself.
                            if (url.startsWith("http://") || url.startsWith("https://")) {

                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                                if (isInstall(BookDetailFragment.this.getActivity(),intent)){
                                    startActivity(intent);
                                }
                                return true;
                            }
                        } catch (Exception e) {
                            return false;
                        }

                        // Order-confirm and shop links open PayWebActivity instead of loading
                        // here. appType overrides the PayCreater value only when it is non-zero,
                        // so a zero argument keeps the value already set.
                        if (url.contains(".vendor.example/bookOrder/confirmRoute")
                                ||url.contains("taobao.com")
                                ||url.contains(".tmall.com")
                                ) {//需要触发支付的情况
                            Intent intent = new Intent(getActivity(), PayWebActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("urlType", 43);
                            intent.putExtra("isFinish", true);
                            intent.putExtra("isBookFragment", true);
                            PayCreater.getInstance().setBookPay(true);
                            if (appType != 0){
                                PayCreater.getInstance().appType = appType;
                            }
                            getActivity().startActivity(intent);
                            return true;
                        }


                        String id = null;
                        Matcher matcher = null;
                        try {
                            // URLDecoder undoes the colon and slash escapes and the %20-to-plus
                            // swap, so newUrl is the fully percent-decoded URL. A malformed escape
                            // makes decode throw and leaves matcher null, so the link is then
                            // simply loaded.
                            String newUrl = URLDecoder.decode(url.replaceAll("%20", "\\+").replaceAll(":", "%3A").replaceAll("/", "%2F"), "utf-8");
                            // The greedy match runs from the first opening brace to the last
                            // closing brace, so a decoded tail such as ?p={"comId":"12"} yields
                            // {"comId":"12"}.
                            matcher = Pattern.compile("\\{.*\\}", Pattern.CASE_INSENSITIVE).matcher(newUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (matcher != null && matcher.find()) {
                            // A captured block that is not valid JSON is treated as an ordinary
                            // link and loaded.
                            JSONObject jsonObject;
                            try {
                                jsonObject = JSON.parseObject(matcher.group());
                            } catch (Exception e) {
                                e.printStackTrace();
                                view.loadUrl(url);
                                return true;
                            }
                            // When comId is absent or fails checkString, nothing is launched and
                            // the navigation is still consumed, so the page stays where it is.
                            id = jsonObject.getString("comId");
                            CallBack callBack = PayCreater.getInstance().callBack;
                            if (CommonUtils.checkString(id)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "duiaapp");
                                bundle.putString("task", "scheme");
                                bundle.putString("taskdata", "commodity");
                                bundle.putBoolean("isBoookDetail", true);
                                bundle.putString("commodityid", id);
                                // The PayCreater callback gets the commodity id inside a
                                // scheme-task bundle and carries out the navigation.
                                callBack.login(bundle);
                                Log.d("payment", "拦截-finish");
                            }
                        } else {
                            // Links without a brace block reload in the same web view, and the
                            // true returned below stops the default client from loading them
                            // again.
                            view.loadUrl(url);
                        }


                        return true;
                    }

                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .closeWebViewClientHelper()
                .createAgentWeb().ready().go(url);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // agentWeb is used unchecked here and in onPause and onResume, which relies on
        // onCreateView having completed.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
