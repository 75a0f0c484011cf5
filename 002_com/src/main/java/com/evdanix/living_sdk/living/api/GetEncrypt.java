/*
 * Builds the login parameter by checking the fields, serialising them to JSON and DES-encrypting
 * that JSON with Constants.DES_KEY, giving "param=" followed by the URL-encoded ciphertext.
 */
package com.evdanix.living_sdk.living.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 签名加密：把登录参数加密成 param 参数串，参数不全时返回空串
 */
public class GetEncrypt {

    	   public static String getLoginCertificates(int userId,int vip,int consult,String uuid,
    	    								int sku,String courseLiveId,int type ,int appType,
    	    								int platform){
    	    	    String param = "";
    				// userId, vip and consult are not checked. For example, sku 0 or an empty uuid
    				// yields "", while a null uuid or courseLiveId throws.
    				if (!uuid.equals("")&&
    						!courseLiveId.equals("")&&
    						sku!=0&&
    						type!=0&&
    						appType!=0&&
    						platform!=0) {
    					Map<String, Object> map = new HashMap<String,Object>();
    					// userId goes in as a number and the rest as strings, so the JSON carries
    					// userId unquoted; HashMap gives no fixed key order.
    					map.put("userId", userId);
    					map.put("vip", vip+"");
    					map.put("consult", consult+"");
    					map.put("uuid", uuid);
    					map.put("sku", sku+"");
						map.put("courseLiveId",courseLiveId);
    					map.put("type", type+"");
    					map.put("appType", appType+"");
    					map.put("platform", platform+"");
    					JSONObject jsonObject =new JSONObject(map);
    					String jsondata = jsonObject.toString();
    					jsondata = Encrypt.encryptBasedDes(jsondata, Constants.DES_KEY);
    	    	        param = "param=" + jsondata;
    				}else {
    					param ="";
    				}
    		
    	    	return param;
    	    }


   
}
