/*
 * Fragment with a vertical list of ShootModel.getShoot() entries shown by a ShootAdapter, a native
 * feed ad in fl_feed and a more button. Tapping an image in the list opens ImagePreview on that
 * image with a close button and without a download button; the more button opens
 * MoreArticleActivity with type 0.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.unxtao.aieaig.doxpi.R;

import pictrue.editor.ad.AdFragment;
import pictrue.qokghi.editor.activity.MoreArticleActivity;
import pictrue.qokghi.editor.adapter.ShootAdapter;
import pictrue.qokghi.editor.entity.ShootModel;

public class ManyFrament extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list1)
    RecyclerView list1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_many;
    }

    @Override
    protected void initViews() {
        list1.setLayoutManager(new LinearLayoutManager(context));
        ShootAdapter shootAdapter = new ShootAdapter(ShootModel.getShoot());
        shootAdapter.setListener(image -> {
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(context);
            preview.setImage(image);
            preview.setShowCloseButton(true);
            preview.setShowDownButton(false);
            preview.start();
        });
        list1.setAdapter(shootAdapter);
        // Requested after the list is in place; if no ad loads, the frame stays empty.
        showNativeAd(flFeed);
    }

    @OnClick(R.id.more)
    public void onClick(View view) {
        Intent intent = new Intent(context, MoreArticleActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
