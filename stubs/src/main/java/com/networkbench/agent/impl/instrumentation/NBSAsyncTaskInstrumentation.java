// Stand-in for the Tingyun APM agent (com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation; not
// served here): the instrumented AsyncTask.execute, handed straight on to the task.
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

public class NBSAsyncTaskInstrumentation {

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
