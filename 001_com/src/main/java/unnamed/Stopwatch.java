/*
 * Measures elapsed milliseconds with SystemClock.elapsedRealtime, which counts through deep sleep,
 * from a start point and a movable mark.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 秒表
 */
public class Stopwatch {

    private long startTime;
    private long lastMark;

    /**
     * 重新计时
     */
    public void restart(){
        // Call this first: until then both fields are 0, so every elapsed value equals time since
        // boot.
        lastMark=startTime= SystemClock.elapsedRealtime();
    }

    /**
     * 标记一次
     */
    public void mark(){
        lastMark=SystemClock.elapsedRealtime();
    }

    /**
     *  mark()调用后经历的时间
     */
    public long elapsedSinceMark(){
        return SystemClock.elapsedRealtime() - lastMark;
    }

    /**
     *  restart()调用后经历的时间
     */
    public long elapsedSinceStart(){
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * 返回上次标记后经历的时间，并重新标记
     */
    public long lap(){
        // Reads the clock once, so the returned span and the new mark agree; for example, a mark
        // at 1000 and a lap at 1500 returns 500 and moves the mark to 1500.
        long now=SystemClock.elapsedRealtime();
        long sinceLastMark=now - lastMark;
        lastMark=now;
        return sinceLastMark;
    }
}
