/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics), which no registry here serves. It
 * collects and sends nothing.
 */
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /**
     * Does nothing in this stub, unlike Umeng, which sets how pages are collected.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        AUTO, MANUAL
    }
}
