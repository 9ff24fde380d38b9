package pictrue.editor.ad;

import android.widget.FrameLayout;

import pictrue.qokghi.editor.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {

    /**
     * Passes the hosting activity, so call it only while the fragment is attached.
     */
    protected void showNativeAd(FrameLayout container) {
        AdManager.getInstance().showExpressAd(getActivity(), container, true);
    }

    // Shows an interstitial when one is due, then goes on with onAdDismissed().
    protected void showInterstitialAd() {
        AdManager.getInstance().showInterstitial(getActivity(), this::onAdDismissed);
    }

    protected void onAdDismissed() {
    }
}
