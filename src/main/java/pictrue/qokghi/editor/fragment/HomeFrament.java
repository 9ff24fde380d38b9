/*
 * Shows a native ad and a banner of BtnModel.getData2() items. Because swiping and auto loop are
 * turned off, the user steps through the items only with the previous and next buttons. Tapping a
 * banner item stores its position and shows an interstitial ad. When that ad is dismissed,
 * openCamera maps the position to a filter type and starts CameraActivity with it. A separate
 * result handler sends picked images to the editor activities according to the result type.
 */
package pictrue.qokghi.editor.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.unxtao.aieaig.doxpi.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;

import lib.media.picker.result.JigsawResult;
import lib.media.picker.result.contract.JigsawContract;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.activity.PsCropActivity;
import pictrue.qokghi.editor.activity.PsFilterActivity;
import pictrue.qokghi.editor.activity.PsGraffitiActivity;
import pictrue.qokghi.editor.activity.PsMosaicActivity;
import pictrue.qokghi.editor.activity.PsStickerActivity;
import pictrue.qokghi.editor.activity.PsTxtActivity;
import pictrue.editor.ad.AdFragment;
import pictrue.qokghi.editor.adapter.BannerImageAdapter;
import pictrue.qokghi.editor.entity.BtnModel;

public class HomeFrament extends AdFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Filter passed to CameraActivity. It is only overwritten for positions 0 to 4, so any other
     * position reuses the last value, which is null before any match.
     */
    private MagicFilterType filterType;
    /**
     * Banner position of the last item click, or -1 until one happens. It is never reset, so it
     * keeps the last clicked position.
     */
    private int selectedIndex = -1;
    /**
     * Banner page, which onClick keeps between 1 and the number of data items.
     */
    private int currentPage = 1;
    private BannerImageAdapter bannerAdapter;

    private void setBannerPage() {
        // Passing true animates the page change instead of jumping.
        this.banner.setCurrentItem(currentPage, true);
    }

    @OnClick
    public void onClick(View view) {
        String str = "已经是第一个";
        switch (view.getId()) {
            case R.id.qib_next:
                // With 5 items, next from page 4 moves to page 5, while next from page 5 only
                // shows the last-item toast.
                int size = BtnModel.getData2().size();
                if (this.currentPage < size) {
                    this.currentPage += 1;
                    setBannerPage();
                } else {
                    showToast("已经是最后一个");
                }
                break;
            case R.id.qib_pre:
                // Page 1 is the lowest, so previous on it shows the first-item toast instead.
                if (this.currentPage > 1) {
                    this.currentPage -= 1;
                    setBannerPage();
                } else {
                    showToast(str);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        showNativeAd(flFeed);
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(BtnModel.getData2());
        this.bannerAdapter = bannerImageAdapter;
        this.banner.setAdapter(bannerImageAdapter);
        this.banner.setIndicator(this.indicator, false);
        this.banner.isAutoLoop(false);
        // With user input and auto loop both off, currentPage changes only through onClick, so it
        // stays in step with the page shown.
        this.banner.setUserInputEnabled(false);
        this.banner.addPageTransformer(new AlphaPageTransformer());
        this.bannerAdapter.setListener(new BannerImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                showInterstitialAd();
            }
        });
    }

    @Override
    protected void onAdDismissed() {
        // Posting defers opening the camera to a later main-thread pass instead of running it
        // inside the ad callback.
        flFeed.post(HomeFrament.this::openCamera);
    }

    private void openCamera() {
        int i = selectedIndex;
        // Position mapping: 0 is SUNSET, 1 SKINWHITEN, 2 ROMANCE, 3 SAKURA and 4 TENDER. Any
        // position other than -1 starts the camera, even one with no mapping.
        if (i != -1) {
            if (i == 0) {
                this.filterType = MagicFilterType.SUNSET;
            } else if (i != 1) {
                if (i == 2) {
                    this.filterType = MagicFilterType.ROMANCE;
                } else if (i != 3) {
                    if (i == 4) {
                        this.filterType = MagicFilterType.TENDER;
                    }
                } else {
                    this.filterType = MagicFilterType.SAKURA;
                }
            } else {
                this.filterType = MagicFilterType.SKINWHITEN;
            }
            Intent intent = new Intent(getContext(), CameraActivity.class);
            // MagicFilterType is an enum and therefore Serializable, so it travels as a
            // serializable extra under the filterType key.
            intent.putExtra("filterType", this.filterType);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        registerForActivityResult(new JigsawContract(), result -> {
            handleActivityResult(result);
        });
    }

    /**
     * Routes a successful pick by its type: 7 to PsCropActivity, 1 to PsGraffitiActivity, 4 to
     * PsTxtActivity, 3 to PsFilterActivity, 5 to PsMosaicActivity and 2 to PsStickerActivity. Any
     * other type does nothing.
     */
    private void handleActivityResult(JigsawResult result) {
        if (result.isSuccess()) {
            String path = result.getFirstPath();
            switch (result.getType()) {
                case 7:
                    PsCropActivity.companion.launch(getContext(), path);
                    break;
                case 1:
                    PsGraffitiActivity.launcher.launch(getContext(), path);
                    break;
                case 4:
                    PsTxtActivity.Launcher.start(getContext(), path);
                    break;
                case 3:
                    PsFilterActivity.Launcher.start(getContext(), path);
                    break;
                case 5:
                    PsMosaicActivity.companion.launch(getContext(), path);
                    break;
                case 2:
                    PsStickerActivity.Companion.start(getContext(), path);
                    break;
            }
        }
    }
}
