/*
 * Reads a text asset into one string through the application context, and checks whether a string
 * has the shape of an 11-digit mobile number.
 */
package tai.wifi.sundry.helper;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import tai.wifi.sundry.App;

/**
 * 获取assets资源
 */
public class AssetHelper {

    public static String readAsset(String asset) {
        StringBuilder content = new StringBuilder();
        // Needs App.getContext() to return a live context, so this must not be called before the
        // application has set it.
        AssetManager am = App.getContext().getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(asset)))) {
            String next;
            while ((next = br.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator: an
                // asset holding "a", newline, "b" comes back as "ab".
                content.append(next);
            }
        } catch (IOException e) {
            // On a read or open failure the error is only printed, and whatever was read so far is
            // returned, which is an empty string if the open failed.
            e.printStackTrace();
        }
        return content.toString();
    }

    public static boolean isValidPhoneNumber(String number) {
        // Needs exactly 11 digits: a 1, then one of 3, 5, 7 or 8, then nine digits. "13812345678"
        // passes; "12812345678" fails.
        String regExp = "^[1][3578][0-9]{9}$";
        return Pattern.matches(regExp, number);
    }
}
