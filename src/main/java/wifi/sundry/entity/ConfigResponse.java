/*
 * Private fields with getters and no setters or constructor, so values arrive only by field-level
 * filling such as a JSON parser's; data holds string key-to-value pairs.
 */
package wifi.sundry.entity;

import java.util.Map;

/**
 * The config server's answer to api/queryConfigByKey.
 */
public class ConfigResponse {
    private int code;
    private int adSwitch;
    private int adMode;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public int getAdSwitch() {
        return adSwitch;
    }

    public int getAdMode() {
        return adMode;
    }

    public Map<String, String> getData() {
        return data;
    }
}
