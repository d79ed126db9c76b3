/*
 * A single Config shared through getConfig. Every caller changes the same enabled and visible
 * flags, which start out false.
 */
package com.torvetec.cbt.e;

/**
 * The module's shared settings.
 */
public final class BluetoothSettings {
    private static final Config CONFIG = new Config();

    private BluetoothSettings() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        private boolean enabled;
        private boolean visible;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
