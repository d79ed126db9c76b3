/*
 * Built only inside the package, by PickerMediaContract.parseResult. picked is true exactly when
 * resultData is non-empty, and requestCode repeats the one from the parameter.
 */
package com.melrivel.pickmedialib;

import java.util.List;

/**
 * The picker's answer: whether anything was picked, the request code, and the picked items.
 */
public class PickerMediaResult {
    private final int requestCode;
    private final boolean picked;
    private final List<MediaModel> resultData;

    PickerMediaResult(int requestCode, boolean picked, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.picked = picked;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return picked;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
