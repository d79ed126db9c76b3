/*
 * Shows a consent dialog that only its two buttons can close, and records agreement in the
 * "LuckyPrivacy" preferences under "first". showIfFirstLaunch reads that flag, which is true when
 * absent, and shows the dialog only while it is still true. On creation the layout is inflated,
 * the message is built with tappable blue policy titles, and the buttons are wired; show()
 * rebuilds the content after every display. Agreeing sets the flag to false so later checks skip
 * the dialog, while disagreeing leaves it set; both then notify the listener.
 */
package tai.wifi.sundry.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.internet.key.manager.R;

import tai.wifi.sundry.activty.PrivacyActivity;

public class PrivacyDialog extends Dialog {

    private boolean compactMode = false;

    private Button negativeButton;
    private Button positiveButton;
    private View divider;
    private TextView messageView;
    private String defaultMessage;
    /**
     * Optional; each button dismisses first and calls it only when it is non-null.
     */
    public PrivacyCallback listener;

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void bindClicks() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Writing false here is what makes showIfFirstLaunch skip the dialog from then on;
                // apply() saves in the background.
                PrivacyDialog.this.getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("first", false)
                        .apply();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is left untouched, so the dialog appears again on the next check.
                dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
    }

    private void initViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);

        TextView titleView = findViewById(androidx.media.R.id.title);
        messageView = findViewById(R.id.message);
        // Span offsets below are character indices into this exact text, so any wording change
        // before a title must shift its offsets; the third bracketed title gets no span.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("欢迎来到本APP!我们非常重视您的个人信息和隐私保护" +
                "为了更好地保护您的个人权益，在使用我们的产品前，" +
                "请您认真阅读《隐私政策》和《服务条款》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。" +
                "如果您是未满18 周岁的未成年人，请怒通知您的监护人共同阅读我们的" +
                "《未成年人个人信息保护规则及监护人须知》" +
                "，并在您使用我们的产品、提交个人信息之前，务必寻求他们的同意。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        // 64..68 is the terms of service title, 57..61 the privacy policy title
        spannableString.setSpan(clickableSpan,64,68,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1,57,61,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableString);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),64,68,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan1,57,61,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        // The text is set again after the color spans and movement method are added, so the shown
        // text carries the link and color spans together.
        messageView.setText(spannableString);

    }

    /**
     * Rebuilds the same message as initViews and then sets button visibility; it runs from
     * onCreate and from every show().
     */
    private void updateContent() {

        messageView.setText(defaultMessage);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("欢迎来到本APP!我们非常重视您的个人信息和隐私保护" +
                "为了更好地保护您的个人权益，在使用我们的产品前，" +
                "请您认真阅读《隐私政策》和《服务条款》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。" +
                "如果您是未满18 周岁的未成年人，请怒通知您的监护人共同阅读我们的" +
                "《未成年人个人信息保护规则及监护人须知》" +
                "，并在您使用我们的产品、提交个人信息之前，务必寻求他们的同意。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        spannableString.setSpan(clickableSpan,64,68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1,57,61,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableString);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")),64,68,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan1,57,61,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        messageView.setText(spannableString);
        // Compact mode hides the divider and the disagree button, leaving only agree; otherwise
        // the disagree button is made visible again.
        if (compactMode) {
            divider.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns whether the dialog was shown, so a caller can carry on at once on false and
     * otherwise wait for the callback.
     */
    public static boolean showIfFirstLaunch(Context context, PrivacyCallback listener) {
        boolean first = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .getBoolean("first", true);
        if (first) {
            PrivacyDialog dialog = new PrivacyDialog(context);
            dialog.setListener(listener);
            dialog.show();
        }
        return first;
    }

    public PrivacyDialog setListener(PrivacyCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and bindClicks must follow
        // initViews because it uses the button fields; with cancel disabled, back and outside taps
        // never close it.
        setContentView(R.layout.privacy_dialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        updateContent();
        bindClicks();
    }

    @Override
    public void show() {
        // On the first call super.show() triggers onCreate, which already ran updateContent, so
        // the content is built twice then.
        super.show();
        updateContent();
    }

    public interface PrivacyCallback {
        void onAgree();

        void onDisagree();
    }
}
