/*
 * Shows a non-cancelable privacy consent dialog with tappable links to the user agreement and
 * privacy policy, at most until the user agrees. showIfFirst reads the "first" flag in the
 * "LuckyPrivacy" preferences and shows the dialog only while it is still true. Showing it runs
 * onCreate, which inflates the layout, builds both link texts and wires the buttons. Agreeing
 * stores "first" as false so later showIfFirst calls return false; refusing stores nothing. Either
 * button notifies the listener and then dismisses.
 */
package pictrue.qokghi.editor.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.unxtao.aieaig.doxpi.R;

import pictrue.qokghi.editor.activity.PrivacyActivity;

public class PrivacyDialog extends Dialog {

    private TextView messageView;
    private TextView detailView;
    private Button negativeButton, positiveButton;
    /**
     * Called without a null check by both buttons, so it must be non-null before the user taps
     * either one.
     */
    public OnPrivacyChoiceListener listener;

    public PrivacyDialog(Context context, OnPrivacyChoiceListener onPrivacyChoiceListener) {
        super(context, R.style.CustomDialog);
        listener = onPrivacyChoiceListener;
    }

    /**
     * Must run after initViews, because the buttons are only found there.
     */
    private void setListeners() {
        positiveButton.setOnClickListener(this::onAgree);
        negativeButton.setOnClickListener(this::onDisagree);
    }

    private void initViews() {
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        messageView = findViewById(R.id.message);
        detailView = findViewById(R.id.detail);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        // 1 opens the user agreement, 0 the privacy policy
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(getContext(), 0);
            }
        };

        // The offsets are hard-coded positions in the message text: index 9 to 13 covers 用户协议
        // inside the first 《》 pair, and 16 to 20 covers 隐私政策 inside the second. Editing the text
        // means recounting them.
        spannableStringBuilder.setSpan(userAgreement, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacy, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannableStringBuilder);
        ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#7A46FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(color1, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not open.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableStringBuilder);
    }

    private void onAgree(View view) {
        // Persisting false here is what stops showIfFirst from showing the dialog again on later
        // calls.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
        listener.agree();
        dismiss();
    }

    private void onDisagree(View view) {
        // Nothing is written on refusal, so the next showIfFirst call shows the dialog again.
        listener.refuse();
        dismiss();
    }

    private void setPolicyDetailText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content =
                "(1)《隐私政策》中我们如何收集信息。\n(2)《隐私政策》中我们如何共享、转让、公开披露您的个人信息。\n" +
                        "用户协议和隐私政策说明：\n" +
                        "阅读完整的《用户协议》和《隐私政策》了解详情信息内容。";
        spannableStringBuilder.append(content);

        ClickableSpan user = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // Like the message spans, these are fixed character offsets into content and must be
        // recounted whenever that text changes.
        spannableStringBuilder.setSpan(user, 71, 75, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacySpan, 78, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailView.setMovementMethod(LinkMovementMethod.getInstance());
        detailView.setText(spannableStringBuilder);
    }

    /**
     * Returns true only when the dialog was shown. The caller can then wait for the listener
     * instead of carrying on right away.
     */
    public static boolean showIfFirst(Context context, OnPrivacyChoiceListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("first", true);
        if (isFirst) {
            PrivacyDialog dialog = new PrivacyDialog(context, listener);
            dialog.show();
        }
        return isFirst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_layout);
        // With both disabled, an outside touch or the back key cannot close the dialog, so the
        // user can leave only through the agree or refuse buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        setPolicyDetailText();
        setListeners();
    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it triggers onCreate, which finds
        // detailView, so calling setPolicyDetailText earlier would find no view.
        super.show();
        setPolicyDetailText();
    }

    /**
     * agree is called after the consent flag has been stored; refuse is called without storing
     * anything.
     */
    public interface OnPrivacyChoiceListener {
        void agree();

        void refuse();
    }
}
