/*
 * Settings screen with a titled top bar and three entries for feedback and the privacy pages.
 * Clicks on those entries reach viewClick through SettingActivity_ViewBinding, which binds all
 * three ids.
 */
package pictrue.qokghi.editor.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import pictrue.editor.ad.AdActivity;

public class SettingActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("个人中心");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    }

    /**
     * The annotation names no ids; the binding class does the wiring. policy opens PrivacyActivity
     * with 1, layoutPrivacy with 0, and any other id is ignored.
     */
    @OnClick
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                return;
            case R.id.policy:
                PrivacyActivity.start(activity, 1);
                return;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(activity, 0);
                return;
            default:
                break;
        }
    }
}
