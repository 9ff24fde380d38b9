/*
 * Base for the app's activities. onCreate runs a fixed sequence: status bar mode, slide-in
 * transition, the beforeSetContentView hook, setContentView with the subclass layout, ButterKnife
 * binding and finally initViews. The class also manages two tip dialog slots. One holds loading
 * dialogs that stay until dismissed, the other short fail or info tips that close themselves after
 * a second. onDestroy cleans up both slots and any EventBus registration.
 */
package pictrue.qokghi.editor.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.unxtao.aieaig.doxpi.R;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {
  /**
   * Both are set to this in onCreate and are null before then, so helpers such as showToast rely
   * on onCreate having run.
   */
  protected BaseActivity activity;
  protected Context context;
  /**
   * Slot for the loading dialog, replaced by each showProgressDialog or showNonCancelableDialog
   * call.
   */
  private QMUITipDialog progressDialog;
  /**
   * Slot for self-closing tips. Each new tip dismisses the one shown before it.
   */
  private QMUITipDialog autoDismissDialog;

  protected abstract int getLayoutId();

  protected abstract void initViews();

  /**
   * Returning true makes onCreate call QMUI's setStatusBarLightMode instead of
   * setStatusBarDarkMode.
   */
  protected boolean isDarkStatusBar() {
    return false;
  }

  protected void initCustom() {
  }

  protected void beforeSetContentView() {
  }

  private void dismissAutoDialog() {
    if(this.autoDismissDialog != null && this.autoDismissDialog.isShowing()) {
      this.autoDismissDialog.dismiss();
    }

  }

  protected void showAutoDismissTip(View view, String s) {
    this.dismissAutoDialog();
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
    builder.setTipWord(s);
    this.autoDismissDialog = builder.create();
    this.autoDismissDialog.show();
    // Closes the tip 1000 ms later through the given view's message queue.
    view.postDelayed(() -> {
      dismissAutoDialog();
    }, 1000L);
  }

  protected void showProgressDialog(String s) {
    // Any earlier loading dialog is dismissed first, so only one is on screen.
    this.dismissProgressDialog();
    this.progressDialog = null;
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
    builder.setTipWord(s);
    this.progressDialog = builder.create();
    this.progressDialog.show();
  }

  protected void dismissProgressDialog() {
    if(this.progressDialog != null) {
      // Dismisses without clearing the field, so the reference stays until the next show call or
      // onDestroy.
      this.progressDialog.dismiss();
    }

  }

  protected void showNonCancelableDialog(String s) {
    this.dismissProgressDialog();
    this.progressDialog = null;
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
    builder.setTipWord(s);
    // create(false) builds a dialog the user cannot cancel, so it stays until
    // dismissProgressDialog runs.
    this.progressDialog = builder.create(false);
    this.progressDialog.show();
  }

  protected void showAutoDismissWarning(View view, String s) {
    this.dismissAutoDialog();
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
    builder.setTipWord(s);
    this.autoDismissDialog = builder.create();
    this.autoDismissDialog.show();
    view.postDelayed(() -> {
      dismissAutoDialog();
    }, 1000L);
  }

  protected void showToast(String s) {
    Toast.makeText(this.activity, s, Toast.LENGTH_LONG).show();
  }

  @Override
  public void finish() {
    super.finish();
    // Plays the back transition in place of the default exit animation.
    this.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(this.isDarkStatusBar()) {
      QMUIStatusBarHelper.setStatusBarLightMode(this);
    } else {
      QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    this.context = this;
    this.activity = this;
    // Applies the push-left transition for this activity's entrance.
    this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    // Hook for work that must happen before the layout is inflated.
    this.beforeSetContentView();
    this.setContentView(this.getLayoutId());
    // Binding needs the content view set just above, and initViews needs the bound fields, so
    // these three calls must stay in this order.
    ButterKnife.bind(this);
    this.initViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch(requestCode) {
      // Request code 1025 goes to onSystemPermissionReturned; any other code does nothing here.
      case 1025:
        this.onSystemPermissionReturned();
        break;
      default:
        return;
    }

  }

  /**
   * Hook called after a 1025 result; the default only prints a line.
   */
  protected void onSystemPermissionReturned() {
    System.out.println("BaseActivity-turnSystemPermissionBack");
  }

  @Override
  protected void onDestroy() {
    // Unregisters a subclass that registered with EventBus, so the bus keeps no reference to the
    // destroyed activity.
    if(EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
    // Cancels and clears both dialog slots after super.onDestroy.
    if(this.autoDismissDialog != null) {
      this.autoDismissDialog.cancel();
      this.autoDismissDialog = null;
    }
    if(this.progressDialog != null) {
      this.progressDialog.cancel();
      this.progressDialog = null;
    }
  }
}
