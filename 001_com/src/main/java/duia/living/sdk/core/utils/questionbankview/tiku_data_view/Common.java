/*
 * Computes the MD5 digest of a string as hex text, which the image getters and click handler here
 * use to name cache files. Each digest byte becomes two lowercase hex characters.
 */
package duia.living.sdk.core.utils.questionbankview.tiku_data_view;

import java.security.MessageDigest;

public class Common {

	/**
	 * 计算字符串的 md5 摘要，返回32位小写十六进制串，出错时返回 null
	 */
	public static String md5(String string) {

		char h[] = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		byte[] bytes = string.getBytes();

		try{
		    MessageDigest m=MessageDigest.getInstance("MD5");
	      m.update(bytes);
	      byte[] j=m.digest();
	      int k=0;
	      char str[]=new char[16*2];
	      for(int i=0;i<16;i++){
		       byte byte0=j[i];
		       // The high nibble comes first, so byte 0x3c gives '3' then 'c'. The & 0xf masks off
		       // sign extension, so negative bytes still index 0 to 15.
		       str[k++]=h[byte0 >>> 4 & 0xf];
		       str[k++]=h[byte0 & 0xf];
		  }
	      String s=new String(str);
	      return s;
		}catch (Exception e){
		}
		return null;
	}
}
