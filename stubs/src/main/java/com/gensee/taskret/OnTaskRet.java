// Stand-in for the Gensee SDK's task result callback (com.gensee.taskret.OnTaskRet; the SDK's binary is not served here): told whether a
// request succeeded, with its id and message.
package com.gensee.taskret;

public interface OnTaskRet {

    void onTaskRet(boolean success, int id, String msg);
}
