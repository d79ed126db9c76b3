/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves, under the names the app calls. Codes are made and read by ZXing core.
 */
package com.king.camera.scan.p;

import android.content.Context;

/** The camera's configuration; a(context, lensFacing) is the default one. The stand-in camera has one lens. */
public class c {
    public static c a(Context context, int lensFacing) {
        return new c();
    }
}
