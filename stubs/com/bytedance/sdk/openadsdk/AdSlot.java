/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves. It
 * loads no ad: every load answers "no fill", so each screen goes on as it does when ads are off.
 */
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for. */
public class AdSlot {
    public static class Builder {
        /**
         * Drops the code id; the real builder keeps it in the built slot.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
