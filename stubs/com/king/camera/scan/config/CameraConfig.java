/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves. Codes are made and read by ZXing core.
 */
package com.king.camera.scan.config;

import android.content.Context;

/**
 * The camera's configuration; createDefault(context, lensFacing) is the default one. The stand-in
 * camera has one lens.
 */
public class CameraConfig {
    public static CameraConfig createDefault(Context context, int lensFacing) {
        return new CameraConfig();
    }
}
