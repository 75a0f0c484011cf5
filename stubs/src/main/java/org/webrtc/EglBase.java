// Stand-in for the old WebRTC EGL holder (org.webrtc.EglBase; no WebRTC build is served here): hands out the
// context renderers are initialised with. No EGL context is made (no rendering engine).
package org.webrtc;

public class EglBase {

    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void releaseSurface() {
    }

    public void release() {
    }

    public static class Context {
    }
}
