/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves. Codes are made and read by ZXing core.
 */
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import com.king.camera.scan.AnalyzeResult;

/** Finds a result in a camera frame, or null. */
public interface Analyzer<T> {
    AnalyzeResult<T> analyze(Bitmap frame);
}
