/*
 * A dialog, built from the message_dialog layout, that shows a title and a message. The user
 * cannot dismiss it, and its setters return the dialog so calls can be chained.
 */
package com.melrivel.pickmedialib.y;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.internet.key.manager.R;

public class MessageDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;

    /**
     * Views are bound right after setContentView, so setTitle and setMessage work as soon as the
     * constructor returns.
     */
    public MessageDialog(@NonNull Context context) {
        super(context, R.style.MessageDialog);
        setContentView(R.layout.message_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews();
        Window window = getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width, is
            // as tall as its content and is pinned to the top.
            window.setLayout(-1, -2);
            window.setGravity(Gravity.TOP);
        }
    }

    private void bindViews() {
        titleView = findViewById(R.id.message_dialog_title);
        messageView = findViewById(R.id.message_dialog_message);
    }

    public MessageDialog setMessage(String str) {
        messageView.setText(str);
        return this;
    }

    public MessageDialog setTitle(String str) {
        titleView.setText(str);
        return this;
    }
}
