package tai.wifi.sundry.activty;

import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;

/**
 * Forwards each scan result unchanged to ScanCodeActivity.onScanResultCallback and holds a strong
 * reference to that activity.
 */
public final class ScanCodeListener implements CameraScan.OnScanResultCallback {

    public final ScanCodeActivity activity;

    public ScanCodeListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanResultCallback(AnalyzeResult result) {
        activity.onScanResultCallback(result);
    }
}
