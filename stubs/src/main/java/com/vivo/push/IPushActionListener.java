// Stand-in for vivo push (com.vivo.push.IPushActionListener): the outcome of a push call (0 = success).
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
