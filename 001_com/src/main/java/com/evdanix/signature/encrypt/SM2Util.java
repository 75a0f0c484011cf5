/*
 * Encrypts UTF-8 text with an SM2 public key through Bouncy Castle's SM2Engine and returns the
 * ciphertext as hex. It keeps no state and rebuilds the curve and the key on every call.
 */
package com.evdanix.signature.encrypt;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 公钥加密（sm2p256v1 曲线，密文顺序 C1C3C2）。
 */
public class SM2Util {

    /**
     * @param publicKeyHex 未压缩公钥（04 开头）的十六进制
     * @param data         明文（UTF-8）
     * @return 密文的十六进制，出错时为空字符串
     */
    public static String encrypt(String publicKeyHex, String data) {
        try {
            X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(sm2.getCurve(), sm2.getG(), sm2.getN());
            // Bad hex, or a point that is not on the curve, throws here and ends in the catch.
            ECPublicKeyParameters publicKey = new ECPublicKeyParameters(sm2.getCurve().decodePoint(Hex.decode(publicKeyHex)), domain);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            // A fresh SecureRandom means the same text encrypts to different ciphertext on each
            // call.
            engine.init(true, new ParametersWithRandom(publicKey, new SecureRandom()));
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(plain, 0, plain.length));
        } catch (Exception e) {
            // Any failure, including a null key or null data, gives the same empty string, so
            // callers cannot tell the causes apart.
            return "";
        }
    }
}
