// Stand-in for vivo push (com.vivo.push.model.UnvarnishedMessage): a pass-through message; none arrives
// here.
package com.vivo.push.model;

public class UnvarnishedMessage {

    private String message;

    public String getMessage() {
        return message;
    }
}
