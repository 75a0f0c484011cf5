/*
 * Holds a static pool of exactly one thread backed by an unbounded LinkedBlockingQueue, so any
 * tasks given to it run one at a time in submission order.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {

    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
            15L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    public static void init(Context context){

    }
}
