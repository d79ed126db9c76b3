/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves, under the names the app calls. Codes are made and read by ZXing core.
 */
package com.king.camera.scan.o;

import android.graphics.Bitmap;

import com.king.camera.scan.h_2;

/** Analyzer: finds a result in a camera frame, or null. */
public interface a<T> {
    h_2<T> analyze(Bitmap frame);
}
