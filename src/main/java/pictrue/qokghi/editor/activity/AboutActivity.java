/*
 * About screen with a title bar, a back button that closes it, and a fixed version label.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import pictrue.qokghi.editor.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        // The left image button gets the id topbar_right_btn; tapping it finishes the activity.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener((view)-> onBackClick(view));
        // The version text is a fixed string and is not read from package info.
        String value = "V2.0";
        version.setText(value);
    }
}
