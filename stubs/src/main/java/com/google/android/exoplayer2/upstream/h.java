// Stand-in for com.google.android.exoplayer2.upstream.h, an obfuscated name that no published ExoPlayer release has
// (LoadErrorHandlingPolicy in the served ExoPlayer): the served interface itself. h.a is the failed load's info as
// LoadErrorPolicyUtils reads it: a.f the load duration, b.a the data type, c the error and d the error count.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface h extends LoadErrorHandlingPolicy {

    class a {

        public Event a;

        public Data b;

        public IOException c;

        public int d;

        public static class Event {

            public long f;

        }

        public static class Data {

            public int a;

        }

    }

}
