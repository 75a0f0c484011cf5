package unnamed;

public interface PairUpdateListener {

    void update(long leftCount, long rightCount, boolean send);
}
