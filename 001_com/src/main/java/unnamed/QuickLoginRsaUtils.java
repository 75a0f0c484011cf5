/*
 * RSA helpers that sign data with a Base64 PKCS#8 private key, or encrypt it in chunks with a
 * Base64 X.509 public key, and return the result as Base64 or uppercase hex. signToBase64 goes
 * through sign, and signToHex goes through encrypt then toHexString. Keys are parsed again on each
 * call.
 */
package unnamed;

import android.util.Base64;

import cc.quicklogin.sdk.h.h;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class QuickLoginRsaUtils {

  public static String signToBase64(String data, String privateKey, h signType)
      throws Exception {
    //  进行签名
    byte[] signature = sign(data.getBytes(), privateKey, signType);
    //  使用base64进行编码
    return Base64.encodeToString(signature, Base64.NO_WRAP);
  }

  /**
   * data.getBytes() uses the platform default charset, so the bytes processed depend on it.
   */
  public static String signToHex(String data, String privateKey, String algorithm) throws Exception {
    byte[] encrypt = encrypt(data.getBytes(), privateKey, algorithm);
    //   转换为16进制字符串
    return toHexString(encrypt);
  }

  /**
   * Each byte is masked to 0..255 and padded to two digits, e.g. bytes 0x0A, 0xFF give "0AFF"; an
   * empty array gives "".
   */
  private static String toHexString(byte[] password) {
    String hs = "";
    String stmp = "";
    for (int n = 0; n < password.length; n++) {
      stmp = (Integer.toHexString(password[n] & 0XFF));
      if (stmp.length() == 1)
        hs = hs + "0" + stmp;
      else
        hs = hs + stmp;
    }
    return hs.toUpperCase();
  }

  private static PrivateKey loadPrivateKey(String privateKey) throws Exception {
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    // 将私钥串做Base64处理
    byte[] keyBytes = Base64.decode(privateKey.getBytes(), Base64.NO_WRAP);
    //  使用PKCS#8编码的Key指令
    PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
    //  取私钥对象
    return keyFactory.generatePrivate(pkcs8KeySpec);
  }

  public static byte[] sign(byte[] data, String privateKey, h signType) throws Exception {

    //  加载私钥
    PrivateKey priKey = loadPrivateKey(privateKey);
    //  按签名算法取Signature实例
    Signature signature = Signature.getInstance(signType.a());
    // initSign must come before update and sign; a new Signature instance is made on each call.
    signature.initSign(priKey);
    signature.update(data);
    //  签名
    return signature.sign();
  }

  public static byte[] encrypt(byte[] data, String publicKey, String RSA_ECB_PKCS1_PADDING)
      throws Exception {

    PublicKey publicKeyXX = loadPublicKey(publicKey);
    // 得到Cipher对象来实现对源数据的RSA加密
    Cipher cipher = Cipher.getInstance(RSA_ECB_PKCS1_PADDING);
    cipher.init(Cipher.ENCRYPT_MODE, publicKeyXX);

    // 数据长度
    int length = data.length;
    //同理，RSA加密长度还需要减11(2048->11 1024->11 4096->11)
    int maxBlock = 117;
    // 缓存
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int offSet = 0;
    byte[] cache;
    int i = 0;
    //对数据分段进行RSA加密
    while (length - offSet > 0) {
      // Each pass encrypts at most maxBlock bytes and appends the output block in order, e.g. 300
      // bytes run as 117, 117 and 66; empty input skips the loop and returns an empty array.
      if (length - offSet > maxBlock) {
        cache = cipher.doFinal(data, offSet, maxBlock);
      } else {
        cache = cipher.doFinal(data, offSet, length - offSet);
      }
      out.write(cache, 0, cache.length);
      i++;
      // The offset is recomputed from the pass count, so it always lands on a multiple of
      // maxBlock.
      offSet = i * maxBlock;
    }
    byte[] encryptedData = out.toByteArray();
    out.close();
    return encryptedData;
  }

  /** 加载公钥 **/
  private static PublicKey loadPublicKey(String publicKey) throws Exception {

    // 得到公钥字符串
    publicKey = publicKey.replaceAll("\\n", "");
    // Line breaks were stripped from the key string first, so a line-wrapped key still decodes
    // under NO_WRAP.
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    // 将公钥串做Base64处理
    byte[] keyBytes = Base64.decode(publicKey.getBytes(), Base64.NO_WRAP);
    // 使用X.509编码的Key指令
    X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
    return keyFactory.generatePublic(x509KeySpec);
  }

}
