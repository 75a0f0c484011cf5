package unnamed;

/**
 * One ping of a dispatch domain (RoomJsonParser.parseDispatchDelay): the domain, how many tries
 * and the timeout in seconds, the ping's output, and the time it took in milliseconds ("" when
 * the domain did not answer).
 */
public class PingResult {

    final String domain;
    final int count;
    final int timeout;
    final StringBuffer output;
    String pingTime = "";

    public PingResult(String domain, int count, int timeout, StringBuffer output) {
        this.domain = domain;
        this.count = count;
        this.timeout = timeout;
        this.output = output;
    }

    public String getPingTime() {
        return pingTime;
    }
}
