/*
 * Feedback form with a contact field, a content field, a title bar whose back button closes the
 * screen, and two banner slots. Submitting requires at least one field to hold text that is not
 * blank.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import pictrue.editor.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.etContent1)
    EditText etContent1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener((view)-> onBackClick(view));
        showDualBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View v) {
        // Only btnSubmit is wired to this method by the binder, so this id check always matches.
        if (v.getId() == R.id.btnSubmit) {
            String contact = etContent1.getText().toString();
            String content = etContent.getText().toString();
            // Rejects the input only when both fields are blank after trimming. For example,
            // contact "  " with content "hi" passes.
            if (contact.trim().isEmpty() && content.trim().isEmpty()) {
                Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
            } else {
                // On success, a toast is shown and the screen closes.
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
