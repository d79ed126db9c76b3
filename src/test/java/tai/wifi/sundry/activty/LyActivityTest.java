/*
 * Exercises LyActivity's Bluetooth screen on Robolectric's shadow adapter: listing bonded devices,
 * scanning, and connecting from a row button. Devices are built with ShadowBluetoothDevice, and
 * scan results are fed in as ACTION_FOUND broadcasts. rows() lays the list out so its row views
 * can be read or tapped. Outcomes are read from the latest toast, so each test checks the message
 * the screen ended on.
 */
package tai.wifi.sundry.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.internet.key.manager.R;
import com.torvetec.cbt.BluetoothManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import tai.wifi.sundry.Taps;
import tai.wifi.sundry.Waits;
import tai.wifi.sundry.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class LyActivityTest {
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        adapter = BluetoothAdapter.getDefaultAdapter();
        // The manager is a process-wide singleton that takes its application once; each test has
        // a new application and adapter.
        ReflectionHelpers.setField(BluetoothManager.getInstance(), "application", null);
        BluetoothManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static BluetoothDevice device(String address, String name) {
        // newInstance gives a device for the address alone; the name is set through its shadow and
        // may be null.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    private static List<String> rows(LyActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // A RecyclerView creates no child views until it is measured and laid out; the 1080×1920
        // frame is large enough for the few rows these tests add, and rows are read in the order
        // they are laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void found(BluetoothDevice device) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // The broadcast is queued on the main looper; idling it runs the activity's receiver
        // before found() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pairedTabListsBondedDevicesWhenBluetoothIsOn() {
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device("00:11:22:33:44:55", "耳机"))));
        LyActivity activity = Robolectric.buildActivity(LyActivity.class).setup().get();
        assertEquals(Arrays.asList("耳机"), rows(activity));
        // A null latest toast shows that the screen opens without the prompt checked in the next
        // test when Bluetooth is on.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        shadowOf(adapter).setEnabled(false);
        Robolectric.buildActivity(LyActivity.class).setup();
        assertEquals("请先打开蓝牙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanListsNamedDevicesOncePerScan() {
        shadowOf(adapter).setEnabled(true);
        LyActivity activity = Robolectric.buildActivity(LyActivity.class).setup().get();
        // Tapping tv2 starts discovery and toasts "开始搜索".
        Taps.tap(activity.findViewById(R.id.tv2));
        assertEquals("开始搜索", ShadowToast.getTextOfLatestToast());

        found(device("AA:00:00:00:00:01", "音箱"));
        // The unnamed device and the repeat of address :01 are both left out, so four broadcasts
        // give two rows in the order they were found.
        found(device("AA:00:00:00:00:02", null));
        found(device("AA:00:00:00:00:01", "音箱"));
        found(device("AA:00:00:00:00:03", "手环"));
        assertEquals(Arrays.asList("音箱", "手环"), rows(activity));
    }

    private RecyclerView pairedList(BluetoothDevice device) {
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device)));
        LyActivity activity = Robolectric.buildActivity(LyActivity.class).setup().get();
        // Lays the list out so that getChildAt(0) has a row to tap.
        rows(activity);
        return activity.findViewById(R.id.rv);
    }

    @Test
    public void rowButtonConnectsAfterTheAd() {
        RecyclerView rv = pairedList(device("00:11:22:33:44:66", "音箱"));
        Taps.tap(rv.getChildAt(0).findViewById(R.id.qib));
        // The connect finishes asynchronously, so the test polls for the success toast.
        Waits.until(() -> "连接成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void connectFailureToastsTheReason() throws IOException {
        BluetoothDevice speaker = device("00:11:22:33:44:77", "音箱");
        BluetoothSocket socket = speaker.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // The connect exception is set on a socket made for this device before the screen exists;
        // the test expects the exception's message after the "连接失败：" prefix.
        shadowOf(socket).setConnectException(new IOException("超时"));
        socket.close();
        RecyclerView rv = pairedList(speaker);
        Taps.tap(rv.getChildAt(0).findViewById(R.id.qib));
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("连接失败：超时", ShadowToast.getTextOfLatestToast());
    }
}
