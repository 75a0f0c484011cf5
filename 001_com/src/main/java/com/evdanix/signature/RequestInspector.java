/*
 * OkHttp interceptor that signs each outgoing request with SignatureUtils before passing it down
 * the chain. GET requests, requests without a body, JSON bodies and multipart bodies get the
 * signed parameters in the URL query. Other bodies, such as forms, are read as UTF-8 text, signed
 * and sent as the new body. The key-rename map and sign key from the constructor are used only
 * when both are non-null; otherwise SignatureUtils' static defaults apply.
 */
package com.evdanix.signature;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestInspector implements Interceptor {
    private HashMap<String,String> keyMap=null;
    private String signKey=null;

    public RequestInspector() {
    }

    public RequestInspector(HashMap<String, String> _keyMap,String _signKey) {
        this.keyMap = _keyMap;
        this.signKey = _signKey;
    }

    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        Request.Builder builder=null;
        Request newRequest=null;
        String method = request.method().toUpperCase();
        String contentTypeEncode="";
        if(requestBody!=null&&requestBody.contentType()!=null){
            contentTypeEncode=requestBody.contentType().subtype().toUpperCase();
        }
        // For JSON and multipart requests, the body is left unchanged and only the query string is
        // signed.
        if(method.contains("GET")||requestBody==null||(contentTypeEncode!=null&&contentTypeEncode.contains("JSON"))||requestBody instanceof MultipartBody){
            String url = request.url().toString();
            String[] urlPart =url.split("\\?");
            // no query gives an empty string, more than one '?' gives null
            String query = "";
            if(urlPart.length == 2){
                query = urlPart[1];
            }else if(urlPart.length != 1){
                query = null;
            }
            String content;
            if(this.keyMap!=null&&this.signKey!=null){
                content=SignatureUtils.getSignature(query,this.keyMap,this.signKey);
            }else{
                content=SignatureUtils.getSignature(query);
            }
            // The signed string replaces the whole query. For example, /a?x=1 becomes /a?x=1
            // followed by the common parameters and the signature parameter, and a URL with no
            // query still gets them.
            String _url=urlPart[0]+"?"+content;
            builder = request.newBuilder().method(request.method(),requestBody).url(_url);
            newRequest=builder.build();
        }else{
            request.headers();
            Buffer buffer = new Buffer();
            // Reads the whole body as text so it can be signed as name=value pairs joined by '&'.
            request.body().writeTo(buffer);
            String content=buffer.readUtf8();
            String newContent;
            if(this.keyMap!=null&&this.signKey!=null){
                newContent=SignatureUtils.getSignature(content,this.keyMap,this.signKey);
            }else{
                newContent=SignatureUtils.getSignature(content);
            }
            MediaType contentType = null;
            // An empty original body is relabelled as a URL-encoded form, because the new body
            // then holds only the common parameters and the signature.
            if(content!=null&&!content.equals("")){
                contentType = requestBody.contentType();
            }else{
                contentType=MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
            }
            // The rebuilt body replaces the original while the method is kept, so the signed
            // content is what goes out.
            RequestBody _requestBody = RequestBody.create(contentType,newContent);

            builder = request.newBuilder().method(request.method(),_requestBody);
            newRequest = builder.build();
        }
        Response response = chain.proceed(newRequest);
        return response;
    }
}
