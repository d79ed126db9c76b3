/*
 * Tests the media and quotes tabs' pickers. Each button starts a picker for result with a MIME
 * type and a multiple-selection flag. The result handler then shows a tip dialog holding the path
 * or a count. Intents come from the activity shadow and are answered with receiveResult, which
 * delivers the result back to the screen that asked.
 */
package tai.wifi.sundry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.internet.key.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tai.wifi.sundry.MainActivity;
import tai.wifi.sundry.Tabs;
import tai.wifi.sundry.ViewTexts;

@RunWith(RobolectricTestRunner.class)
public class PickerTabsTest {

    /**
     * Builds a result whose ClipData holds one file URI per path. paths needs at least one entry,
     * since the first one creates the clip.
     */
    private static Intent picked(String... paths) {
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("picked", Uri.fromFile(new java.io.File(paths[0])));
        for (int i = 1; i < paths.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(new java.io.File(paths[i]))));
        }
        data.setClipData(clip);
        return data;
    }

    /**
     * Returns the intent started for result, which receiveResult needs to route the answer back.
     */
    private static Intent tapAndTakePickerIntent(MainActivity main, int button) {
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /**
     * Joins every text in the latest dialog, or returns null when none has been shown.
     */
    private static String latestTip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : String.join("", ViewTexts.of(dialog.getWindow().getDecorView()));
    }

    @Test
    public void eachTestButtonOpensItsPickerAndShowsTheResult() {
        MainActivity main = Tabs.open("媒体");
        ShadowActivity shadow = shadowOf(main);

        Intent one = tapAndTakePickerIntent(main, R.id.btn_select_image);
        assertEquals("image/*", one.getType());
        assertFalse(one.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        shadow.receiveResult(one, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File("/sdcard/DCIM/a.jpg"))));
        // A single pick shows the file path taken from the data URI.
        assertEquals("/sdcard/DCIM/a.jpg", latestTip());

        Intent images = tapAndTakePickerIntent(main, R.id.btn_select_images);
        assertTrue(images.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        shadow.receiveResult(images, Activity.RESULT_OK, picked("/sdcard/a.jpg", "/sdcard/b.jpg"));
        // Multiple picks report the ClipData item count, here two images, three videos and one
        // audio file.
        assertEquals("选择了2张图片", latestTip());

        Intent video = tapAndTakePickerIntent(main, R.id.btn_select_video);
        assertEquals("video/*", video.getType());
        shadow.receiveResult(video, Activity.RESULT_OK, picked("/sdcard/a.mp4", "/sdcard/b.mp4", "/sdcard/c.mp4"));
        assertEquals("选择了3个视频", latestTip());

        Intent audio = tapAndTakePickerIntent(main, R.id.btn_select_audio);
        assertEquals("audio/*", audio.getType());
        shadow.receiveResult(audio, Activity.RESULT_OK, picked("/sdcard/a.mp3"));
        assertEquals("选择了1个音频", latestTip());

        Dialog last = ShadowDialog.getLatestDialog();
        Intent cancelled = tapAndTakePickerIntent(main, R.id.btn_select_audio);
        shadow.receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        // A cancelled result with null data shows no new dialog.
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void quotesTabPicksOneImage() {
        MainActivity main = Tabs.open("语录");
        main.findViewById(R.id.topbar_right_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The quotes tab uses ACTION_GET_CONTENT for a single image.
        assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertFalse(intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    }
}
