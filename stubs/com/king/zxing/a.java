/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves, under the names the app calls. Codes are made and read by ZXing core.
 */
package com.king.zxing;

/** DecodeConfig: m tries harder, l also reads codes turned a quarter. */
public class a {
    private boolean tryHarder;
    private boolean rotated;

    public a m(boolean tryHarder) {
        this.tryHarder = tryHarder;
        return this;
    }

    public a l(boolean rotated) {
        this.rotated = rotated;
        return this;
    }

    public boolean isTryHarder() {
        return tryHarder;
    }

    public boolean isRotated() {
        return rotated;
    }
}
