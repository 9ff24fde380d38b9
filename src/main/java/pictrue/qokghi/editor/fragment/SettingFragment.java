/*
 * Profile tab: sets the top bar title, embeds a LogFrament in log_container and opens a screen for
 * each of five rows. Clicks reach viewClick through SettingFragment_ViewBinding, and viewClick
 * tells the rows apart by view id; feedback, about and compression start their activities
 * directly, while the two privacy rows share PrivacyActivity.start with different int arguments.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import pictrue.editor.ad.AdFragment;
import pictrue.qokghi.editor.activity.AboutActivity;
import pictrue.qokghi.editor.activity.FeedbackActivity;
import pictrue.qokghi.editor.activity.PicCompressionActivity;
import pictrue.qokghi.editor.activity.PrivacyActivity;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        // replace, unlike add, first removes whatever fragment is already in the container, so
        // running initViews again does not stack a second log list.
        getChildFragmentManager().beginTransaction().replace(R.id.log_container, new LogFrament()).commit();
    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.about, R.id.compression})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                return;
            case R.id.policy:
                PrivacyActivity.start(context, 1);
                return;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(context, 0);
                return;
            case R.id.about:
                startActivity(new Intent(context, AboutActivity.class));
                return;
            case R.id.compression:
                startActivity(new Intent(context, PicCompressionActivity.class));
                return;
            default:
                break;
        }
    }
}
