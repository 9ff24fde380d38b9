/* Stand-in for MagicShow's stickers (com.zero.magicshow.stickers), which no registry serves: a dialog asking for a line of text. */
package com.zero.magicshow.stickers;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(TextInputDialog dialog);
    }

    private final EditText editText;
    private OnConfirmListener listener;

    public TextInputDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        editText = new EditText(context);
        editText.setId(android.R.id.edit);
        layout.addView(editText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button button = new Button(context);
        button.setId(android.R.id.button1);
        button.setText("确定");
        // The listener decides whether to dismiss.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        layout.addView(button, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public String getInputText() {
        return editText.getText().toString();
    }
}
