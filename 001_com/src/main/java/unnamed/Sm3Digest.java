package unnamed;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * SM3 摘要（Sm3Util 使用），即 Bouncy Castle 的 SM3Digest。
 */
public class Sm3Digest extends SM3Digest {
}
