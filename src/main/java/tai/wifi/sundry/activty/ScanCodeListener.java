package tai.wifi.sundry.activty;

import com.king.camera.scan.h_2;
import com.king.camera.scan.j;
import com.king.camera.scan.k;

/**
 * Forwards each scan result unchanged to ScanCodeActivity.r and holds a strong reference to that
 * activity.
 */
public final class ScanCodeListener implements k.a {

    public final ScanCodeActivity activity;

    public ScanCodeListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void r(h_2 result) {
        activity.r(result);
    }

    @Override
    public void t() {
        j.a(this);
    }
}
