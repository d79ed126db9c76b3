/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves. Codes are made and read by ZXing core.
 */
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;
import com.king.zxing.util.CodeUtils;

/** Reads a QR code in a frame, with the decode config's options. */
public class QRCodeAnalyzer implements Analyzer<Result> {
    private final DecodeConfig options;

    public QRCodeAnalyzer(DecodeConfig options) {
        this.options = options;
    }

    @Override
    public AnalyzeResult<Result> analyze(Bitmap frame) {
        // Any barcode format is read here, where ZXingLite's QRCodeAnalyzer reads QR codes only.
        Result result = CodeUtils.decode(frame, options.isTryHarder(), options.isSupportVerticalCode());
        return result == null ? null : new AnalyzeResult<>(result);
    }
}
