/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface and forwards page
 * requests to an IInsuranceView host. Pages can close the host, send a typed message where only
 * type 30 shows the title's right-side view, or ask for a product video. For a video,
 * InsuranceVideoModel fetches the URL asynchronously and the first result is played in a dialog.
 * Each call checks that the view is non-null before using it, so a bridge built without a view
 * ignores close and message requests.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.ai_class.ui.home.event.VideoUrlBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public class InsuranceJsBridge {

    /**
     * Null when the one-argument constructor is used.
     */
    public IInsuranceView iInsuranceView;
    public Context context;

    private String scene;

    public InsuranceJsBridge(Context context) {
        this.context = context;
    }

    public InsuranceJsBridge(Context context, IInsuranceView iInsuranceView) {
        this.context = context;
        this.iInsuranceView = iInsuranceView;
    }

    public InsuranceJsBridge(Context context, IInsuranceView iInsuranceView, String scene) {
        this.context = context;
        this.iInsuranceView = iInsuranceView;
        this.scene = scene;
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void finishPage(int taskId) {
        // The host closes whatever taskId the page passes.
        if (iInsuranceView != null) {
            iInsuranceView.finishActivity();
        }
    }


    /**
     * 本地调用jsJava传的内容
     * 透传
     *
     * @param json {"type":xx,"data":{}}
     * @return 空字符串
     */
    @JavascriptInterface
    public String interactiveFun(String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            // A missing "type" key makes the Integer unboxing throw, as does an unparseable
            // payload; the catch below logs it, and the page still gets an empty string.
            int type = jsonObject.getInteger("type");
            String data = jsonObject.getString("data");
            Log.e("SupportJs", type + "-" + data);
            // Type 30 is the only type acted on; for example {"type":30,"data":{}} shows the right
            // view, and any other type is only logged.
            if (iInsuranceView != null && type == 30) {
                iInsuranceView.showTitleRightView();
            }
            return "";
        } catch (Exception e) {
            Log.e("SupportJs", e.getMessage());
        }
        return "";
    }

    /**
     * 根据productId获取视频地址回调播放
     *
     * @param productId
     */
    @JavascriptInterface
    public void playInsuranceVideo(String productId, final int categoryId) {
        // The result arrives later through the callback; an empty list, a null first item, a blank
        // URL, a missing view, an exception or an error all end in the same failure toast.
        new InsuranceVideoModel().getInsuranceVideoUrl(categoryId, productId, new MVPModelCallbacks<List<VideoUrlBean>>() {
            @Override
            public void onSuccess(List<VideoUrlBean> baseModel) {
                if (iInsuranceView != null && CommonUtils2.checkList(baseModel)) {
                    // Only the first entry of the returned list is used.
                    if (baseModel.get(0) != null && CommonUtils2.checkString(baseModel.get(0).getVideoUrl())) {
                        iInsuranceView.showVideoDialog(baseModel.get(0).getVideoUrl());
                    } else {
                        ToastUtils.showCenterMessage("视频地址获取失败");
                    }
                } else {
                    ToastUtils.showCenterMessage("视频地址获取失败");
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils.showCenterMessage("视频地址获取失败");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showCenterMessage("视频地址获取失败");
            }

        });
    }


}
