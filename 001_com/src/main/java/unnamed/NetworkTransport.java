/*
 * Runnable transport contract: init sets it up on one network interface with its collaborators and
 * configuration, then it runs, and stop must make run return at once.
 */
package unnamed;

import java.net.NetworkInterface;

import org.fourthline.cling.transport.spi.InitializationException;

public interface NetworkTransport<C extends jr2> extends Runnable {

    public void init(NetworkInterface iface,
                     wa4 streamServer,
                     yu2 datagramProcessor,
                     ve0 configuration) throws InitializationException;

    /**
     * This should make the implementing {@link Runnable#run()} method quit immediately.
     */
    public void stop();

    public C getConfiguration();

}
