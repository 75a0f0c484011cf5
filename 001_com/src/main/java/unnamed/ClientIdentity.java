/*
 * The id is computed once, at class initialisation, so it stays fixed.
 */
package unnamed;

/**
 * 客户端标识：固定前缀 + 当前时间戳 + 6位随机串
 */
public final class ClientIdentity {

    final static String clientId = "GID_YOUR_GROUP_ID@@@Android_" + System.currentTimeMillis() + Logger3.getRandom(6);

}
