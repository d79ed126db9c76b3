/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves, under the names the app calls. Codes are made and read by ZXing core.
 */
package com.king.camera.scan;

/** The result callback's default for a frame without a result: nothing to do. */
public final class j {
    private j() {
    }

    public static void a(k.a<?> callback) {
    }
}
