// Stand-in for Huawei HMS push (com.huawei.hmf.tasks.OnCompleteListener): called when a Task completes.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
