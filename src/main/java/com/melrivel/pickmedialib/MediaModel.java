/*
 * One picked item; its path is a URI string when no file path could be found.
 */
package com.melrivel.pickmedialib;

/**
 * One picked item: its file path.
 */
public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
