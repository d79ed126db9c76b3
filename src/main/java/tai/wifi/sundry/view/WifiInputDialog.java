/*
 * Collects an SSID and a password in a dialog that only its buttons can close. Confirm requires
 * both fields to be non-empty, then dismisses and hands them to the callback as one string with
 * type 0; cancel just dismisses without notifying anyone. showDialog creates, wires and shows it
 * in one call.
 */
package tai.wifi.sundry.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.internet.key.manager.R;

public class WifiInputDialog extends Dialog {

    private TextView confirmButton;
    private TextView cancelButton;
    private EditText ssidInput;
    private EditText passwordInput;

    public ResultCallback callback;

    public WifiInputDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void bindClicks() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field shows a toast and returns early, keeping the dialog open for
                // correction.
                if (TextUtils.isEmpty(ssidInput.getText()) || TextUtils.isEmpty(passwordInput.getText())) {
                    Toast.makeText(getContext(), "账号或密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (callback != null) {
                    // The two values are joined by the literal characters "/n", so "Home" and
                    // "1234" arrive as "Home/n1234", and the receiver must split on that same
                    // sequence.
                    callback.onResult(0, ssidInput.getText() + "/n" + passwordInput.getText());
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initViews() {
        confirmButton = findViewById(R.id.tv_album);
        cancelButton = findViewById(R.id.tv_cancel);
        ssidInput = findViewById(R.id.tv_wifi);
        passwordInput = findViewById(R.id.tv_wifipass);
    }

    private void refresh() {
    }

    public static void showDialog(Context context, ResultCallback callback) {
        WifiInputDialog dialog = new WifiInputDialog(context);
        dialog.setCallback(callback);
        dialog.show();
    }

    public WifiInputDialog setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dia_wifi);
        setCanceledOnTouchOutside(false);
        // Back and outside taps are disabled; views are looked up after the layout is set, and
        // clicks are bound once those views exist.
        setCancelable(false);
        initViews();
        bindClicks();
    }

    @Override
    public void show() {
        super.show();
        refresh();
    }

    public interface ResultCallback {
        void onResult(int type, String pass);
    }
}
