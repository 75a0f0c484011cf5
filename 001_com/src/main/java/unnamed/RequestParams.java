/*
 * Turns one request's parameters into a JSONObject by reflection: each declared field's public
 * getter is called and non-null results are stored as strings under the field name. The timestamp
 * is filled lazily with the current time, formatted as yyyyMMddHHmmss, and is kept once set.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RequestParams{
	
	public String clientType = "#7.8.0#"; 		//客户端类型
	public String code;				//随机值
	public String shopId = "20002";				//商家id
	public String source = "YOUR_SOURCE_ID"; 			//APP标示
	public String sourcePassword = "YOUR_SOURCE_PASSWORD"; 	//客户端密令
	public String timestamp; 					//时间戳长度为14，即精确到秒
	public String token = null;    			//token 授权的密钥key
	public String userLoginName = ""; 			//当前登录用户的userLoginName
	
	
	public String getClientType() {
		return clientType;
	}
	public String getCode() {
		return code;
	}
	public String getShopId() {
		return shopId;
	}
	public String getSource() {
		return source;
	}
	public String getSourcePassword() {
		return sourcePassword;
	}
	/**
	 * Fills the timestamp only when it is null or empty, so repeated calls return the same value.
	 */
	public String getTimestamp() {
		if(StringUtils4.isEmpty(timestamp)){
			timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); 
		}
		return timestamp;
	}
	public String getToken() {
		return token;
	}
	public String getUserLoginName() {
		return userLoginName;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public JSONObject toJsonObject(){
		JSONObject object = new JSONObject();
		
		if(StringUtils4.isEmpty(timestamp)){
			timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); 
		}
		// Every declared field needs a public no-argument getter; one missing getter throws inside
		// the loop and leaves later fields out of the result.
		Field[] fields = RequestParams.class.getDeclaredFields();
		
		try{
			// 通过每个字段的getter取值
			for(Field field : fields){
				// For example, "shopId" becomes "ShopId", so getShopId is looked up.
				String sub2 = field.getName().substring(0,1).toUpperCase()+field.getName().substring(1);
				Method method = RequestParams.class.getMethod("get"+sub2);
				Object value = method.invoke(this);
				// Null values such as the default token are omitted, but the empty default
				// userLoginName is still put.
				if(value != null){
					object.put(field.getName(), value.toString());
				}
			}
		}catch(SecurityException e){
			e.printStackTrace();
		}
		catch(IllegalArgumentException e){
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return object;
	}
}
