/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves. Codes are made and read by ZXing core.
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

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.config.CameraConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera is a device this stand-in has no hardware for: its frames come in through
 * onCameraFrame, and while the camera runs and analysis is on, each frame goes to the analyzer off
 * the main thread; a result reaches the callback on the main thread.
 */
public class BaseCameraScan<T> extends CameraScan<T> {
    private final ComponentActivity activity;
    private final ExecutorService analysis = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnScanResultCallback<T> callback;
    private Analyzer<T> analyzer;
    private boolean vibrate;
    private boolean analyze = true;
    private boolean started;
    private boolean torch;

    /**
     * Ignores the preview view, which the real scan fills with the camera preview.
     */
    public BaseCameraScan(ComponentActivity activity, PreviewView previewView) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<?> callback) {
        this.callback = (OnScanResultCallback<T>) callback;
        return this;
    }

    @Override
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        return this;
    }

    @Override
    public CameraScan<T> setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Override
    public CameraScan<T> setCameraConfig(CameraConfig config) {
        return this;
    }

    @Override
    public CameraScan<T> setNeedAutoZoom(boolean autoZoom) {
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyze = analyze;
        return this;
    }

    @Override
    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public void startCamera() {
        started = true;
    }

    @Override
    public boolean isTorchEnabled() {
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
            AnalyzeResult<T> result = analyzer.analyze(frame);
            main.post(() -> {
                if (!started || !analyze || callback == null
                        || activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (result == null) {
                    callback.onScanResultFailure();
                    return;
                }
                if (vibrate) {
                    Vibrator vibrator = (Vibrator) activity.getSystemService(ComponentActivity.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
                    }
                }
                callback.onScanResultCallback(result);
            });
        });
    }
}
