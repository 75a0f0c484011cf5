/*
 * Base fragment whose logging helpers all write to Android's log under one tag, chosen once when
 * the fragment is constructed.
 */
package com.belvivan.core;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

public abstract class BaseLogFragment extends Fragment{
    private String tag;

    public BaseLogFragment(){
        // This runs before subclass fields are set. A null or empty name falls back to the default
        // tag.
        String name = getLogTagName();
        boolean empty = TextUtils.isEmpty(name);
        if (empty){
            tag = "BaseLogFragment";
        }else {
            tag = name;
        }
    }

    protected abstract String getLogTagName();

    protected final void v(String verbose){
        Log.v(tag,verbose);
    }

    protected final void i(String info){
        Log.i(tag,info);
    }

    protected final void w(String warn){
        Log.w(tag,warn);
    }

    protected final void e(String error){
        Log.e(tag,error);
    }

    protected final void d(String debug){
        Log.d(tag,debug);
    }

}
