/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves, under the names the app calls. Codes are made and read by ZXing core.
 */
package com.king.zxing.c;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.camera.scan.h_2;
import com.king.camera.scan.o.a;

/** QRCodeAnalyzer: reads a QR code in a frame, with the decode config's options. */
public class c implements a<Result> {
    private final com.king.zxing.a options;

    public c(com.king.zxing.a options) {
        this.options = options;
    }

    @Override
    public h_2<Result> analyze(Bitmap frame) {
        Result result = com.king.zxing.d.a.decode(frame, options.isTryHarder(), options.isRotated());
        return result == null ? null : new h_2<>(result);
    }
}
