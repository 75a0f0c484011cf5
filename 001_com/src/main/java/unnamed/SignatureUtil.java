/*
 * Builds a request signature by sorting parameter keys, joining them as key=value pairs with &,
 * appending the secret and taking the MD5 of the result.
 */
package unnamed;

import com.evdanix.signature.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignatureUtil {
	private static String signSecret = "YOUR_SIGN_SECRET";

	/**
	 * 
	 * @param signMap
	 *            签名参数列表
	 * @return signature
	 */
	public static String signature(Map<String, Object> signMap) {
		if (signMap == null) {
			signMap = new HashMap<String, Object>();
		}
		Set<String> keySet = signMap.keySet();
		List<String> keyArr = new ArrayList<String>(keySet);
		// For {b=2, a=1} the string is a=1&b=2 followed by the secret; a null map signs the secret
		// alone, and a null value appends as "null".
		Collections.sort(keyArr);
		StringBuffer build = new StringBuffer();
		for (int i = 0; i < keyArr.size(); i++) {
			if (i > 0) {
				build.append("&");
			}
			build.append(keyArr.get(i));
			build.append("=");
			build.append(signMap.get(keyArr.get(i)));
		}
		AppLogger.d("HttpTool", build.toString());
		build.append(signSecret);
		return MD5.GetMD5Code(build.toString());
	}
}
