/*
 * Base for QMUI fragments. onCreateView fills the activity and context fields, inflates the
 * subclass layout, binds it with ButterKnife and calls initViews. onViewCreated calls initData
 * only the first time a view is created for this fragment instance. The class also routes
 * permission results to a hook and unregisters from EventBus on destroy.
 */
package pictrue.qokghi.editor.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
  protected Context context;
  protected FragmentActivity activity;
  private QMUITipDialog loadingDialog;
  private QMUITipDialog messageDialog;
  /**
   * True until initData has run once. initViews runs on every view creation, but data is loaded
   * only once per instance.
   */
  private boolean pendingInit = true;

  @Override
  protected View onCreateView() {
    this.activity = this.getActivity();
    this.context = this.getContext();
    View rootView = LayoutInflater.from(this.activity).inflate(this.getLayoutId(), null);
    // Binding happens before initViews, so the bound fields are ready when it runs.
    ButterKnife.bind(this, rootView);
    this.initViews();
    return rootView;
  }

  @Override
  protected void onViewCreated(View view) {
    super.onViewCreated(view);
    if (this.pendingInit) {
      this.initData();
      this.pendingInit = false;
    }

  }

  protected abstract int getLayoutId();

  protected void initViews() {
  }

  protected void initData() {
  }

  protected void showToast(String s) {
    // A short toast, unlike the long one in BaseActivity.
    Toast.makeText(this.context, s, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch(requestCode) {
      // The same 1025 request code and hook as in BaseActivity.
      case 1025:
        this.onSystemPermissionReturned();
        break;
      default:
        return;
    }

  }

  protected void onSystemPermissionReturned() {
    System.out.println("BaseFragment-turnSystemPermissionBack");
  }

  @Override
  public void onDestroy() {
    if(EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
    // Cancels and clears any dialog still held, after super.onDestroy.
    if(this.messageDialog != null) {
      this.messageDialog.cancel();
      this.messageDialog = null;
    }
    if(this.loadingDialog != null) {
      this.loadingDialog.cancel();
      this.loadingDialog = null;
    }
  }
}
