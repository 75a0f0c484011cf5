/*
 * Gives WebView page scripts a way to ask the app to open a goods detail page. Each
 * jumpToGoodsDetail overload checks its id, then checks for a network connection, then hands a
 * Bundle holding the id under "comId" to the callback held by the PayCreater singleton. Without a
 * network connection it shows a short toast instead.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;

public class GoodsJsBridge {
    public Context context;

    public GoodsJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void jumpToGoodsDetail(int goodsId) {
        // An id of 0 counts as absent, and the call then does nothing, not even show the toast.
        if (goodsId != 0) {
            if (CommonUtils.hasNetWorkConnection(context)) {
                Bundle bundle = new Bundle();
                // The int id is stored as a string, so both overloads give the receiver the same
                // Bundle shape.
                bundle.putString("comId",goodsId+"");
                PayCreater.getInstance().callBack.jumpToGoodsDetail(bundle);
            } else
                Toast.makeText(context,"请检查您的网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 调转普通商品详情
     * @param goodsId
     */
    @JavascriptInterface
    public void jumpToGoodsDetail(String goodsId) {
        if (CommonUtils.checkString(goodsId)) {
            if (CommonUtils.hasNetWorkConnection(context)) {
                Bundle bundle = new Bundle();
                bundle.putString("comId",goodsId);
                PayCreater.getInstance().callBack.jumpToGoodsDetail(bundle);
            } else
                Toast.makeText(context,"请检查您的网络",Toast.LENGTH_SHORT).show();
        }
    }
}
