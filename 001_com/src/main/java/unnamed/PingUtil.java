package unnamed;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Pings a PingResult's domain (count tries, each up to its timeout) and records the time of the
 * first answer. It blocks, so callers run it off the main thread.
 */
public class PingUtil {

    public static PingResult ping(PingResult result) {
        for (int i = 0; i < result.count; i++) {
            long start = System.currentTimeMillis();
            try {
                if (InetAddress.getByName(result.domain).isReachable(result.timeout * 1000)) {
                    result.pingTime = String.valueOf(System.currentTimeMillis() - start);
                    result.output.append(result.domain).append(": ").append(result.pingTime).append(" ms\n");
                    break;
                }
            } catch (IOException e) {
                result.output.append(result.domain).append(": ").append(e.getMessage()).append('\n');
            }
        }
        return result;
    }
}
