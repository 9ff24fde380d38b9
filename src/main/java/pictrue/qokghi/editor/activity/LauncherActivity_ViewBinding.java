/*
 * Looks up the required splash container in the given view and assigns it to the activity; unbind
 * does nothing, so the field is never cleared.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.unxtao.aieaig.doxpi.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity launcherActivity, View view) {
    launcherActivity.mSplashContainer = Utils.findRequiredViewAsType(view,
        R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

    @Override
    public void unbind() {
    }
}
