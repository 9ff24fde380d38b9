/*
 * Fills PrivacyActivity's WebView and top bar fields from the layout during construction; the
 * lower-case topbar id maps to the topBar field, and a missing view makes the lookup throw.
 */
package pictrue.qokghi.editor.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
