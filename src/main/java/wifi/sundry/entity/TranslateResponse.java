/*
 * SerializedName maps the snake_case keys error_code and error_msg onto camel-case fields; data
 * and sumDst must match their JSON keys by name.
 */
package wifi.sundry.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The translation service's answer: an error code (0 on success), its message, and the text.
 */
public class TranslateResponse {
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    private Data data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** The whole translated text. */
        private String sumDst;

        public String getSumDst() {
            return sumDst;
        }
    }
}
