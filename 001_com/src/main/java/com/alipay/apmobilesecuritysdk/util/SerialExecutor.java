/*
 * Queues runnables on one shared instance and hands them to a TaskLoop running on a single
 * background thread.
 */
package com.alipay.apmobilesecuritysdk.util;

import java.util.LinkedList;

public final class SerialExecutor
{

    public static SerialExecutor getInstance()
    {
        return instance;
    }

    public final synchronized void execute(Runnable runnable)
    {
        tasks.add(runnable);
        // A thread is started only while this field is null; later calls just enqueue.
        if (thread == null)
        {
            thread = new Thread(new TaskLoop(this));
            thread.start();
        }
    }

    private static SerialExecutor instance = new SerialExecutor();
    Thread thread = null;
    LinkedList<Runnable> tasks = new LinkedList<>();
}
