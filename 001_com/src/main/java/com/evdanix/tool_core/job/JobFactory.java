/*
 * Maps job tags to jobs for the job library: only the tag time_job_tag yields a new TimeJob, and
 * any other tag yields null, so no job is created.
 */
package com.evdanix.tool_core.job;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

public class JobFactory implements JobCreator {
    @Override
    public Job create(String tag) {
        switch (tag) {
            case "time_job_tag":
                return new TimeJob();
            default:
                return null;
        }
    }

    /**
     * Every JobFactory instance compares equal to every other one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof JobFactory) {
            return true;
        }
        return false;
    }

    public static final class AddReceiver extends AddJobCreatorReceiver {

        @Override
        protected void addJobCreator(Context context, JobManager manager) {
            //dummy
        }
    }
}
