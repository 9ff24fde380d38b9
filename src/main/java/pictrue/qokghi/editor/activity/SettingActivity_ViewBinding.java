/*
 * Binds SettingActivity by finding its top bar and giving three views debounced click listeners
 * that all forward to viewClick. findRequiredView and findRequiredViewAsType throw when a view is
 * missing, so the layout must contain all four ids.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    /**
     * Empty, so the topBar field and the click listeners stay in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}
