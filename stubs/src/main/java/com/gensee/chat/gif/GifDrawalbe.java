// Stand-in for the Gensee SDK's chat GIF drawable (com.gensee.chat.gif.GifDrawalbe; the SDK's binary is not served here): an animation
// drawable that tells the views showing it to redraw, and the scale applied to expression images.
package com.gensee.chat.gif;

import android.graphics.drawable.AnimationDrawable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawalbe extends AnimationDrawable {

    /** Scale applied to the size of expression images. */
    public static double ration = 1.0;

    private final List<UpdateUIListen> listens = new CopyOnWriteArrayList<UpdateUIListen>();

    public void addListen(UpdateUIListen listen) {
        listens.add(listen);
    }

    public void removeListen(UpdateUIListen listen) {
        listens.remove(listen);
    }

    public interface UpdateUIListen {
        void updateUI();
    }
}
