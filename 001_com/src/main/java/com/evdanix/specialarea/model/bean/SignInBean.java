/*
 * Holds one integer sign-in value that stays 0 until set.
 */
package com.evdanix.specialarea.model.bean;

public class SignInBean {

    private int signIn;

    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }
}
