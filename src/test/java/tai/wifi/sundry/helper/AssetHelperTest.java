/*
 * Checks AssetHelper.isValidPhoneNumber: 13812345678 and 18812345678 pass; 12812345678 fails on
 * its second digit; ten or twelve digits, or a trailing letter, fail.
 */
package tai.wifi.sundry.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AssetHelperTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWith13578() {
        assertTrue(AssetHelper.isValidPhoneNumber("13812345678"));
        assertTrue(AssetHelper.isValidPhoneNumber("18812345678"));
        assertFalse(AssetHelper.isValidPhoneNumber("12812345678"));
        assertFalse(AssetHelper.isValidPhoneNumber("1381234567"));
        assertFalse(AssetHelper.isValidPhoneNumber("138123456789"));
        assertFalse(AssetHelper.isValidPhoneNumber("1381234567a"));
    }
}
