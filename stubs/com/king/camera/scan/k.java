/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves, under the names the app calls. Codes are made and read by ZXing core.
 */
package com.king.camera.scan;

/**
 * CameraScan: i sets the result callback, j the beep, k the vibration, g the camera config, h auto
 * zoom, e whether frames are analyzed, f the analyzer; a() starts the camera, b() tells whether the
 * torch is on.
 */
public abstract class k<T> {
    public abstract k<T> i(k.a<?> callback);

    public abstract k<T> j(boolean playBeep);

    public abstract k<T> k(boolean vibrate);

    public abstract k<T> g(com.king.camera.scan.p.c config);

    public abstract k<T> h(boolean autoZoom);

    public abstract k<T> e(boolean analyze);

    public abstract k<T> f(com.king.camera.scan.o.a<T> analyzer);

    public abstract void a();

    public abstract boolean b();

    public abstract void enableTorch(boolean on);

    public abstract void release();

    /** OnScanResultCallback: r gets a result; t a frame that gave none. */
    public interface a<T> {
        void r(h_2<T> result);

        default void t() {
            j.a(this);
        }
    }
}
