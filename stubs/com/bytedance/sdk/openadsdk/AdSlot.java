/*
 * Plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not rebuilt:
 * the SDK starts, and every ad load fails with "no ad".
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {

        /**
         * The code id is ignored here; the SDK's AdSlot keeps it.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
