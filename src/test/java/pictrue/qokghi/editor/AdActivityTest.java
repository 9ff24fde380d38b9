/*
 * Robolectric checks that showAdBeforeExit reaches onAdClosed with ads off and after a failed
 * load, and that no second ad is tried inside the interval, using a minimal AdActivity subclass
 * that counts closes.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unxtao.aieaig.doxpi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pictrue.editor.ad.AdActivity;
import pictrue.editor.ad.AdConfig;
import pictrue.editor.ad.AdSdkHelper;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    public static class Screen extends AdActivity {
        int closed;

        @Override
        protected int getLayoutId() {
            return R.layout.about_ui;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void onAdClosed() {
            closed++;
        }
    }

    private Screen screen;

    @Before
    public void setUp() {
        AdConfig.adDisabled = false;
        AdConfig.adMode = 1;
        AdActivity.adIntervalMillis = 60 * 1000L;
        AdActivity.lastAdShownTime = 0L;
        AdActivity.firstLaunchAdPending = false;
        AdSdkHelper.initAdSdk(null);
        // Runs what the SDK setup posted to the main looper before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        screen = Robolectric.setupActivity(Screen.class);
    }

    @Test
    public void adsOffStillGoesOn() {
        AdConfig.adDisabled = true;
        screen.showAdBeforeExit();
        assertEquals(1, screen.closed);
        assertEquals(0L, AdActivity.lastAdShownTime);
    }

    @Test
    public void failedAdLoadGoesOnAndNoNewAdInsideTheInterval() {
        screen.showAdBeforeExit();
        // lastAdShownTime 0 makes the first call due, so the time is stamped before loading; the
        // close comes only after the looper runs the failed load.
        assertNotEquals(0L, AdActivity.lastAdShownTime);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.closed);

        long shown = AdActivity.lastAdShownTime;
        screen.showAdBeforeExit();
        assertEquals(2, screen.closed);
        assertEquals(shown, AdActivity.lastAdShownTime);

        // Pushing the stamp back one full interval makes the next call due again, so it stamps a
        // new time.
        AdActivity.lastAdShownTime = shown - AdActivity.adIntervalMillis;
        screen.showAdBeforeExit();
        assertNotEquals(shown - AdActivity.adIntervalMillis, AdActivity.lastAdShownTime);
    }
}
