/*
 * Entry screen that, on first run, shows a privacy dialog. Agreeing opens LauncherActivity and
 * refusing closes the app screen. When no dialog is needed, it moves straight on to
 * LauncherActivity.
 */
package pictrue.qokghi.editor.activity;

import android.content.Intent;

import com.unxtao.aieaig.doxpi.R;

import pictrue.qokghi.editor.base.BaseActivity;
import pictrue.qokghi.editor.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        // A false return means no dialog was shown, so the launcher opens here. When true, only
        // the listener's agree or refuse decides what happens.
        if (!PrivacyDialog.showIfFirst(this, new PrivacyDialog.OnPrivacyChoiceListener() {
            @Override
            public void agree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void refuse() {
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
