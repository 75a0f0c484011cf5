package com.evdanix.video.ccutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Encrypt {
	public static String md5(String source)
	{
		return digest(source, "MD5");
	}

	private static String digest(String source, String algorithm) 
	{
		try{
//			源码注释说："A MessageDigest object functions as if it were a stream of the digested data,"所以这里不用关闭MessageDigest
			MessageDigest md = MessageDigest.getInstance(algorithm);
			// getBytes() uses the platform default charset, so the same non-ASCII text can hash
			// differently on another platform; the result is uppercase hex.
			return BinaryConvert.byte2hex(md.digest(source.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			// Null means the named algorithm is not available.
			return null;
		}
	}
}
