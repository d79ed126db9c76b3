/*
 * Stand-in for ZXingLite and CameraScan (com.king.zxing, com.king.camera.scan), which no registry
 * here serves. Codes are made and read by ZXing core.
 */
package com.king.camera.scan;

/** What an analyzer found in a frame. */
public class AnalyzeResult<T> {
    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
