/*
 * UPnP message that adds the remote source address and port, and a local address, to a cling
 * UpnpMessage operation. These fields are set only by the constructors and are exposed through
 * getters.
 */
package unnamed;

import java.net.InetAddress;

import org.fourthline.cling.model.message.UpnpMessage;

public class ProtocolConfiguration<O extends UpnpOperation> extends UpnpMessage<O>
{
    //源地址
    private InetAddress sourceAddress;
    //源端口
    private int sourcePort;
    //本地地址
    private InetAddress localAddress;

    /**
     * Passes msg to the superclass, then copies the three address fields from it.
     */
    protected ProtocolConfiguration(ProtocolConfiguration<O> msg)
    {
        super(msg);
        this.sourceAddress = msg.getSourceAddress();
        this.sourcePort = msg.getSourcePort();
        this.localAddress = msg.getLocalAddress();
    }

    public ProtocolConfiguration(O operation, InetAddress sourceAddress,
                 int sourcePort, InetAddress localAddress)
    {
        super(operation);
        this.sourceAddress = sourceAddress;
        this.sourcePort = sourcePort;
        this.localAddress = localAddress;
    }

    public InetAddress getLocalAddress()
    {
        return localAddress;
    }

    public InetAddress getSourceAddress()
    {
        return sourceAddress;
    }

    public int getSourcePort()
    {
        return sourcePort;
    }
}
