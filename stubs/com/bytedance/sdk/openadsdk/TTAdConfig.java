/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves. It
 * loads no ad: every load answers "no fill", so each screen goes on as it does when ads are off.
 */
package com.bytedance.sdk.openadsdk;

/** The SDK's start settings. */
public class TTAdConfig {
    public static class Builder {
        /**
         * Ignores the app id, which the real builder passes on to the SDK.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder personalRecommend(boolean enabled) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
