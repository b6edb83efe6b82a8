/* Stand-in for the Xiaomi ad mediation SDK (see MiMoNewSdk). */
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {

    public final boolean debug;
    public final boolean staging;

    private MIMOAdSdkConfig(Builder builder) {
        debug = builder.debug;
        staging = builder.staging;
    }

    public static class Builder {

        private boolean debug;
        private boolean staging;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            this.staging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig(this);
        }
    }
}
