/*
 * Bridge object exposed to page scripts. interactiveFun takes a JSON string with an integer "type"
 * and an optional "data" object. It calls the subclass handler with or without the parsed data,
 * and the handler's return value goes back to the script. Malformed input, a missing type, or a
 * handler exception is logged and yields an empty string.
 */
package com.evdanix.tool_core.waplogin;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import unnamed.CommonUtils2;

public abstract class SupportJsBridge {

    /**
     * 和js 交互  处理方法
     * @param type type 不同返回 的值不同
     * @param data data 对应的 json
     * @return 返回给 js 的结果
     */
    protected abstract String handleJs(int type, JSONObject data);
    protected abstract String handleJs(int type);
    @JavascriptInterface
    public String interactiveFun(String interactiveJson) {
        try {
            JSONObject jsonObject = JSON.parseObject(interactiveJson);
            // getInteger returns an Integer, so when "type" is missing the unboxing throws and
            // lands in the catch.
            int result_type = jsonObject.getInteger("type");
            String result_data = jsonObject.getString("data");
            Log.e("SupportJs",result_type+"-"+result_data);
            // When data is absent or checkString rejects it, the one-argument handler is called
            // instead.
            if(CommonUtils2.checkString(result_data)) {
                return handleJs(result_type, JSON.parseObject(result_data));
            }else {
                return  handleJs(result_type);
            }
        } catch (Exception e) {
            Log.e("SupportJs",e.getMessage());
        }
        return "";
    }
}
