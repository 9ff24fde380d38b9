/*
 * Runs the app's main flows under Robolectric with native graphics, so Canvas and Bitmap really
 * draw: the consent dialog at first start, the startup config load with and without the server,
 * the four main tabs and the screens each tab opens. Many checks wait with TestSupport.idleUntil
 * for the next started activity and then consume it, so each assertion sees only the start caused
 * by the step just before. AdConfig keeps its values in static fields that startup overwrites, so
 * @Before sets them back before every test.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.unxtao.aieaig.doxpi.R;
import com.youth.banner.Banner;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pictrue.editor.ad.AdActivity;
import pictrue.editor.ad.AdConfig;
import pictrue.qokghi.editor.activity.AboutActivity;
import pictrue.qokghi.editor.activity.CameraActivity;
import pictrue.qokghi.editor.activity.FeedbackActivity;
import pictrue.qokghi.editor.activity.JigsawModelActivity;
import pictrue.qokghi.editor.activity.LauncherActivity;
import pictrue.qokghi.editor.activity.MoreArticleActivity;
import pictrue.qokghi.editor.activity.PicCompressionActivity;
import pictrue.qokghi.editor.activity.PrivacyActivity;
import pictrue.qokghi.editor.activity.PsMosaicActivity;
import pictrue.qokghi.editor.activity.StartActivity;
import pictrue.qokghi.editor.view.PrivacyDialog;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WholeAppTest {
    private ConfigServer server;

    @Before
    public void resetConfig() {
        AdConfig.setAppId("1");
        AdConfig.setPrimarySlotId("");
        AdConfig.adDisabled = false;
        AdConfig.adMode = 0;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static String started(Activity activity) throws InterruptedException {
        // peekNextStartedActivity leaves the intent in place while waiting; the get that follows
        // removes it, so the next call waits for a new start.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void consentDialogFirstThenStraightOn() throws Exception {
        StartActivity first = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView message = dialog.findViewById(R.id.message);
        // The first two clickable spans in the message are the links: the first must open the user
        // agreement (type 1) and the second the privacy policy (type 0); declining then finishes
        // the activity.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        assertEquals(1, shadowOf(first).getNextStartedActivity().getIntExtra("type", -1));
        links[1].onClick(message);
        assertEquals(0, shadowOf(first).getNextStartedActivity().getIntExtra("type", -1));
        dialog.findViewById(R.id.negtive).performClick();
        assertTrue(first.isFinishing());

        // Consent was not given yet, so a second start shows the dialog again and agreeing moves
        // on to LauncherActivity; the third start, with consent given, goes there with no click
        // and finishes itself.
        StartActivity second = Robolectric.setupActivity(StartActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(LauncherActivity.class.getName(), started(second));

        StartActivity third = Robolectric.setupActivity(StartActivity.class);
        assertEquals(LauncherActivity.class.getName(), started(third));
        assertTrue(third.isFinishing());
    }

    @Test
    public void startUpTakesThePackageConfigThenOpensMain() throws Exception {
        server = TestSupport.startServer(ConfigServer.DEFAULT_DATA);
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(MainActivity.class.getName(), started(launcher));
        // These values come from ConfigServer.DEFAULT_DATA for this package; the ad interval is 60
        // 000 ms, one minute.
        assertEquals("887654321", AdConfig.getPrimarySlotId());
        assertEquals("950000003", AdConfig.getBannerSlotId());
        assertEquals(2, AdConfig.adMode);
        assertEquals(60 * 1000L, AdActivity.adIntervalMillis);
        assertFalse(AdConfig.adDisabled);
    }

    @Test
    public void startUpWithTheServerDownStillOpensMain() throws Exception {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(MainActivity.class.getName(), started(launcher));
        // With no server the config request fails, so ads are turned off, yet the app still
        // reaches MainActivity.
        assertTrue(AdConfig.adDisabled);
    }

    /**
     * Selects a tab, then lets half a second of looper time pass so the tab's fragment and its
     * posted work are in place before the test reads its views.
     */
    private static MainActivity openTab(int index) throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(index);
        TestSupport.settle();
        return main;
    }

    @Test
    public void fourTabsEachWithItsFragment() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        String[] titles = {"首页", "拍摄技巧", "效果拼图", "我的"};
        // Each id belongs to a view on one tab's page, and isShown holds only when that view and
        // all its parents are visible, so it proves the selected tab's page is on screen.
        int[] views = {R.id.banner, R.id.more, R.id.puzzle, R.id.log_container};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            tabs.selectTab(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(titles[i], main.findViewById(views[i]).isShown());
        }
    }

    @Test
    public void homeCardsStopAtBothEndsAndOpenTheCameraWithTheirFilter() throws Exception {
        MainActivity main = openTab(0);
        // On the first card the previous button toasts instead of moving; five next clicks reach
        // the last card and get its toast, and five previous clicks then walk back to the first
        // card.
        TestSupport.click(main.findViewById(R.id.qib_pre));
        assertEquals("已经是第一个", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            TestSupport.click(main.findViewById(R.id.qib_next));
        }
        assertEquals("已经是最后一个", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            TestSupport.click(main.findViewById(R.id.qib_pre));
        }
        TestSupport.settle();

        ViewPager2 pages = ((Banner) main.findViewById(R.id.banner)).getViewPager2();
        // ViewPager2's first child is its internal RecyclerView, whose holder at the current item
        // is the card in view; that card's camera button must start CameraActivity with the SUNSET
        // filter.
        View card = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView;
        card.findViewById(R.id.qib_camera).performClick();
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(MagicFilterType.SUNSET, camera.getSerializableExtra("filterType"));
    }

    @Test
    public void editTabOpensTemplatesAndPicksForEachEditor() throws Exception {
        MainActivity main = openTab(2);
        TestSupport.click(main.findViewById(R.id.puzzle));
        assertEquals(JigsawModelActivity.class.getName(), started(main));

        // The picker needs a picture on the device to list, so one is written before the mosaic
        // entry starts it for result; picking cell 0 must make the main screen open
        // PsMosaicActivity with a Picture extra.
        TestSupport.writePicture(60, 40);
        TestSupport.click(main.findViewById(R.id.edit_mosaic));
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        TestSupport.pick(main, 0);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(PsMosaicActivity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(editor.getStringExtra("Picture"));
    }

    @Test
    public void tipsAndMyTabsOpenTheirScreens() throws Exception {
        MainActivity main = openTab(1);
        RecyclerView photographers = main.findViewById(R.id.list1);
        assertEquals(10, photographers.getAdapter().getItemCount());
        TestSupport.click(main.findViewById(R.id.more));
        assertEquals(MoreArticleActivity.class.getName(), started(main));

        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        TestSupport.settle();
        // Entries and screens pair by index; both policy entries open PrivacyActivity and differ
        // only in their type extra, which SimpleScreensTest checks.
        int[] entries = {R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.about, R.id.compression};
        Class<?>[] screens = {FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class, AboutActivity.class, PicCompressionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            TestSupport.click(main.findViewById(entries[i]));
            assertEquals(screens[i].getName(), started(main));
        }
        // list1 also exists on the tips page, so the lookup starts from log_container to reach the
        // list on the My page.
        assertTrue(main.findViewById(R.id.log_container).findViewById(R.id.list1).isShown());
    }
}
