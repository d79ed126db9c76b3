/*
 * Public fields for direct access; data, and with it content, stays null until something fills it.
 */
package wifi.sundry.entity;

/**
 * The config server's answer to api/getPolicy: the privacy policy page in data.content.
 */
public class PolicyResponse {
    public int code;
    public Data data;

    public static class Data {
        public String content;
    }
}
