/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves, under the names the app calls. Codes are made and read by ZXing core.
 */
package com.king.camera.scan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.activity.ComponentActivity;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * BaseCameraScan. The camera is a device this stand-in has no hardware for: its frames come in
 * through onCameraFrame, and while the camera runs and analysis is on, each frame goes to the
 * analyzer off the main thread; a result reaches the callback on the main thread.
 */
public class i<T> extends k<T> {
    private final ComponentActivity activity;
    private final ExecutorService analysis = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private k.a<T> callback;
    private com.king.camera.scan.o.a<T> analyzer;
    private boolean vibrate;
    private boolean analyze = true;
    private boolean started;
    private boolean torch;

    public i(ComponentActivity activity, PreviewView previewView) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public k<T> i(k.a<?> callback) {
        this.callback = (k.a<T>) callback;
        return this;
    }

    @Override
    public k<T> j(boolean playBeep) {
        return this;
    }

    @Override
    public k<T> k(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Override
    public k<T> g(com.king.camera.scan.p.c config) {
        return this;
    }

    @Override
    public k<T> h(boolean autoZoom) {
        return this;
    }

    @Override
    public k<T> e(boolean analyze) {
        this.analyze = analyze;
        return this;
    }

    @Override
    public k<T> f(com.king.camera.scan.o.a<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public void a() {
        started = true;
    }

    @Override
    public boolean b() {
        return torch;
    }

    @Override
    public void enableTorch(boolean on) {
        torch = on;
    }

    @Override
    public void release() {
        started = false;
        analysis.shutdownNow();
    }

    /** A frame from the camera device. */
    public void onCameraFrame(Bitmap frame) {
        if (!started || !analyze || analyzer == null) {
            return;
        }
        analysis.execute(() -> {
            h_2<T> result = analyzer.analyze(frame);
            main.post(() -> {
                if (!started || !analyze || callback == null
                        || activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (result == null) {
                    callback.t();
                    return;
                }
                if (vibrate) {
                    Vibrator vibrator = (Vibrator) activity.getSystemService(ComponentActivity.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
                    }
                }
                callback.r(result);
            });
        });
    }
}
