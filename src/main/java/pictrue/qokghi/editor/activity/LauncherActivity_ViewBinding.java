package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.unxtao.aieaig.doxpi.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity launcherActivity, View view) {
    launcherActivity.mSplashContainer = c.c(view,
        R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

    @Override
    public void unbind() {
    }
}
