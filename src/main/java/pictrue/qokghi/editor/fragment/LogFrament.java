/*
 * Lists saved LogModel records from LitePal, highest id first, and reloads them on every resume,
 * alongside a native ad. The add button, the item edit button and image taps each record what to
 * open and then show an interstitial ad. After dismissal, openPendingAction opens a new
 * LogActivity, the selected log in LogActivity, or a full-screen preview of the image, in that
 * order of priority. Delete asks for confirmation, then removes the record from the database and
 * the row from the adapter. The edit button only toggles the adapter's editable state.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.unxtao.aieaig.doxpi.R;

import cc.shinichi.library.ImagePreview;

import java.util.List;

import org.litepal.LitePal;

import pictrue.qokghi.editor.activity.LogActivity;
import pictrue.editor.ad.AdFragment;
import pictrue.qokghi.editor.adapter.LogAdapter;
import pictrue.qokghi.editor.entity.LogModel;

public class LogFrament extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list1)
    RecyclerView list1;

    private LogAdapter logAdapter;
    private boolean editMode;
    /**
     * Set to 0 by the add button and -1 otherwise. It takes priority over selectedLog and
     * pendingImage in openPendingAction.
     */
    private int requestMode = -1;
    private LogModel selectedLog;
    private String pendingImage;

    private void openPendingAction() {
        if (requestMode != -1) {
            startActivity(new Intent(context, LogActivity.class));
        } else if (selectedLog != null) {
            LogActivity.start(context, selectedLog);
        } else if (pendingImage != null) {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(context);
            preview.setImage(pendingImage);
            preview.setShowCloseButton(true);
            preview.setShowDownButton(false);
            preview.start();
        }
        // All three pending values are cleared after each run, whether or not anything opened.
        selectedLog = null;
        pendingImage = null;
        requestMode = -1;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                requestMode = 0;
                showInterstitialAd();
                break;
            case R.id.edit:
                // Only the flag flips. notifyDataSetChanged then rebinds every row so each one
                // picks up the new editable state.
                editMode = !editMode;
                logAdapter.setEditable(editMode);
                logAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    protected void initViews() {
        list1.setLayoutManager(new LinearLayoutManager(context));
        logAdapter = new LogAdapter();
        list1.setAdapter(logAdapter);
        logAdapter.addChildClickViewIds(R.id.qib_delete, R.id.qib_edit);
        logAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Set on every child click, so a qib_edit tap leaves the record here for
            // openPendingAction to use after the ad.
            selectedLog = logAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.qib_delete:
                    LogModel deleted = selectedLog;
                    // Cleared so that a later ad dismissal does not open the record being deleted;
                    // the dialog lambda keeps its own reference in deleted.
                    selectedLog = null;
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                    builder.setTitle("提示信息：");
                    builder.setMessage("确定要删除这该条回忆录吗？");
                    builder.addAction("取消", (dialog, i) -> dialog.dismiss());
                    builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, i) -> {
                        // Deletes by the record's database id, then removes the row at the
                        // position captured when the button was tapped.
                        LitePal.delete(LogModel.class, deleted.getId());
                        logAdapter.removeAt(position);
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    });
                    builder.show();
                    break;
                case R.id.qib_edit:
                    showInterstitialAd();
                    break;
            }
        });
        logAdapter.setListener(image -> {
            pendingImage = image;
            showInterstitialAd();
        });
        logAdapter.setEmptyView(R.layout.empty_view);
        loadData();
        showNativeAd(flFeed);
    }

    @Override
    protected void onAdDismissed() {
        list1.post(this::openPendingAction);
    }

    private void loadData() {
        // Sorting by id descending puts the highest id first.
        logList = LitePal.order("id desc").find(LogModel.class);
        logAdapter.setList(logList);
    }

    @Override
    public void onResume() {
        // Reloading on each resume picks up database changes made while the fragment was not
        // showing.
        super.onResume();
        loadData();
    }

    private List<LogModel> logList;
}
