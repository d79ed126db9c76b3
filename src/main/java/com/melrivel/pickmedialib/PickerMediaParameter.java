/*
 * A chained builder for one picker request. picture, video and audio each overwrite the MIME type,
 * so the last call wins. The request code stays 0 unless set. The getters are package-only and are
 * read by PickerMediaContract.
 */
package com.melrivel.pickmedialib;

/**
 * What the picker picks: images, videos or audio; at most max items (1 by default); and the request
 * code that comes back with the result.
 */
public class PickerMediaParameter {
    private String mimeType = "image/*";
    private int max = 1;
    private int requestCode;

    public PickerMediaParameter picture() {
        mimeType = "image/*";
        return this;
    }

    public PickerMediaParameter video() {
        mimeType = "video/*";
        return this;
    }

    public PickerMediaParameter audio() {
        mimeType = "audio/*";
        return this;
    }

    /**
     * With 1 the picker allows a single pick; any larger value only turns on multiple selection.
     */
    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    String getMimeType() {
        return mimeType;
    }

    int getMax() {
        return max;
    }

    int getRequestCode() {
        return requestCode;
    }
}
