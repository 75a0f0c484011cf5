// Stand-in for Tencent ThumbPlayer's report item (com.tencent.thumbplayer.tplayer.a.b.a_2; the SDK's binary is not
// served here): the record the app's capability reporter fills with the guid, network type, device, OS, package,
// versions, platform and DRM mask of a playback report. This build sends no player reports, so the values are dropped.
package com.tencent.thumbplayer.tplayer.a.b;

public class a_2 {

    public void a(int value) {
    }

    public void b(int value) {
    }

    public void b(String value) {
    }

    public void c(int value) {
    }

    public void c(String value) {
    }

    public void d(int value) {
    }

    public void d(String value) {
    }

    public void e(String value) {
    }

    public void f(String value) {
    }

    public void g(String value) {
    }

    public void h(String value) {
    }

    public void m(int value) {
    }

    public void n(int value) {
    }
}
