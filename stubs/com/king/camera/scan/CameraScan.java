/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves. Codes are made and read by ZXing core.
 */
package com.king.camera.scan;

import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.config.CameraConfig;

/**
 * A camera that scans: the setters take the result callback, the beep, the vibration, the camera
 * config, auto zoom, whether frames are analyzed and the analyzer; startCamera() starts the camera,
 * isTorchEnabled() tells whether the torch is on.
 */
public abstract class CameraScan<T> {
    public abstract CameraScan<T> setOnScanResultCallback(OnScanResultCallback<?> callback);

    public abstract CameraScan<T> setPlayBeep(boolean playBeep);

    public abstract CameraScan<T> setVibrate(boolean vibrate);

    public abstract CameraScan<T> setCameraConfig(CameraConfig config);

    public abstract CameraScan<T> setNeedAutoZoom(boolean autoZoom);

    public abstract CameraScan<T> setAnalyzeImage(boolean analyze);

    public abstract CameraScan<T> setAnalyzer(Analyzer<T> analyzer);

    public abstract void startCamera();

    public abstract boolean isTorchEnabled();

    public abstract void enableTorch(boolean on);

    public abstract void release();

    /** onScanResultCallback gets a result; onScanResultFailure a frame that gave none. */
    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);

        default void onScanResultFailure() {
        }
    }
}
