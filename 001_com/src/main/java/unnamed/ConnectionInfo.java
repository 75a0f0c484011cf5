/*
 * Read-only view of a connection: whether it is open, plus its local and remote addresses.
 */
package unnamed;

import java.net.InetAddress;

/**
 * 连接详情
 */
public interface ConnectionInfo {

    boolean isOpen();

    /**
     * 获取本地地址
     */
    InetAddress getLocalAddress();

    /**
     * 获取目标地址
     */
    InetAddress getRemoteAddress();
}
