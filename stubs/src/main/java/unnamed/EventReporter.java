// Stand-in for Xiaomi MiPush's event uploader, a renamed MiPush class that the app's copy calls as
// unnamed.EventReporter (the push SDK is not served here): takes one event record (com.xiaomi.push.ho) to send
// to the push service. Push registers nothing here, so nothing is sent.
package unnamed;

import android.content.Context;

import com.xiaomi.push.ho;

public class EventReporter {

    public static void report(Context context, ho item) {
    }
}
