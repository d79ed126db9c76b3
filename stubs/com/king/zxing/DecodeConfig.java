/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves. Codes are made and read by ZXing core.
 */
package com.king.zxing;

/** How codes are read: trying harder, and also reading codes turned a quarter. */
public class DecodeConfig {
    private boolean tryHarder;
    private boolean supportVerticalCode;

    public DecodeConfig setTryHarder(boolean tryHarder) {
        this.tryHarder = tryHarder;
        return this;
    }

    public DecodeConfig setSupportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public boolean isTryHarder() {
        return tryHarder;
    }

    public boolean isSupportVerticalCode() {
        return supportVerticalCode;
    }
}
