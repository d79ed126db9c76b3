/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves, under the names the app calls. Codes are made and read by ZXing core.
 */
package com.king.camera.scan;

/** AnalyzeResult: what an analyzer found in a frame. a() is the result. */
public class h_2<T> {
    private final T result;

    public h_2(T result) {
        this.result = result;
    }

    public T a() {
        return result;
    }
}
