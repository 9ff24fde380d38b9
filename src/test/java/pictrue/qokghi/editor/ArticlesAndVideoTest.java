/*
 * Robolectric tests drive the article list, the shooting-tips adapter and the video player through
 * their real views and click handlers. The article test follows a list click to the detail screen,
 * which it builds from the last started intent, and then inspects the HTML that screen handed to
 * its WebView. The tips test hosts ShootAdapter in a bare activity and records taps through the
 * adapter's listener. The player test checks the title and the order in which back presses first
 * leave full screen and then close the screen.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pictrue.qokghi.editor.activity.ArticleDetailActivity;
import pictrue.qokghi.editor.activity.MoreArticleActivity;
import pictrue.qokghi.editor.activity.SimplePlayer;
import pictrue.qokghi.editor.adapter.ShootAdapter;
import pictrue.qokghi.editor.entity.ShootModel;
import pictrue.qokghi.editor.view.RecyclerCoverFlow;

@RunWith(RobolectricTestRunner.class)
public class ArticlesAndVideoTest {

    /**
     * Reads the title text from the QMUITopBarLayout with the given id. Callers pass the id
     * because the screens use different ids for their top bars, R.id.topBar on the list and
     * R.id.topbar on the detail and player screens.
     */
    private static String title(Activity activity, int topBarId) {
        return ((QMUITopBarLayout) activity.findViewById(topBarId)).getTopBar().getTitleView().getText().toString();
    }

    @Test
    public void articlesListOpensACleanedArticle() throws Exception {
        // With the type extra set to 0, the test expects the title asserted below and 14 articles
        // in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreArticleActivity.class).putExtra("type", 0);
        MoreArticleActivity list = Robolectric.buildActivity(MoreArticleActivity.class, intent).setup().get();
        assertEquals("拍摄技巧", title(list, R.id.topBar));
        RecyclerView articles = list.findViewById(R.id.list1);
        assertEquals(14, articles.getAdapter().getItemCount());

        // View holders exist only after the RecyclerView has laid out its rows, so the test waits
        // for position 0 before clicking it.
        TestSupport.idleUntil(() -> articles.findViewHolderForAdapterPosition(0) != null);
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts the detail screen through an intent, so the test creates that activity
        // from the last started intent instead of building it directly.
        ArticleDetailActivity detail = TestSupport.startFromLastIntent(ArticleDetailActivity.class);
        assertTrue(title(detail, R.id.topbar).startsWith("日常拍照"));
        View web = detail.findViewById(R.id.webView);
        // The page reaches the WebView later through loadDataWithBaseURL, and the shadow records
        // the last such call, so the test waits until that record exists.
        TestSupport.idleUntil(() -> shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("让人物看向画面留白的一侧"));
        // These checks show the article HTML was rewritten before loading: images set to full
        // width, the fixed 320px width style removed, no links left, and no reply-read markup.
        assertTrue(page.contains("width=\"100%\""));
        assertFalse(page.contains("style=\"width:320px"));
        assertFalse(page.contains("href="));
        assertFalse(page.contains("reply-read"));
    }

    @Test
    public void shootingTipsShowLabelsAndHandOnTappedImages() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(host);
        host.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The real ShootModel data is used, so row 1 must fill one label and hide the other two as
        // INVISIBLE, which keeps their space in the layout.
        List<ShootModel> shoots = ShootModel.getShoot();
        ShootAdapter adapter = new ShootAdapter(shoots);
        List<String> tapped = new ArrayList<>();
        // Each tapped cover-flow image passes its string to the listener, and collecting these
        // strings lets the test compare them with the model data.
        adapter.setListener(tapped::add);
        list.setAdapter(adapter);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);

        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("马克·吕布", ((TextView) second.findViewById(R.id.title)).getText().toString());
        assertEquals("新闻报道摄影", ((TextView) second.findViewById(R.id.title4)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.title4).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.title5).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.title6).getVisibility());

        // Each row holds its own nested RecyclerCoverFlow that lays out separately, so a second
        // wait is needed before its holders exist.
        RecyclerCoverFlow flow = second.findViewById(R.id.rcf);
        TestSupport.idleUntil(() -> flow.findViewHolderForAdapterPosition(2) != null);
        flow.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping position 2 in row 1 must yield shoots.get(1).data.get(2), so the adapter carries
        // both the row index and the image index through to the listener.
        assertEquals(shoots.get(1).data.get(2), tapped.get(0));
    }

    @Test
    public void playerShowsTheTitleAndLeavesFullScreenBeforeClosing() {
        // The title passed here must appear both in the top bar and in the text inside the player
        // controls.
        SimplePlayer.start(RuntimeEnvironment.getApplication(), "构图技巧", "android.resource://com.unxtao.aieaig.doxpi/raw/tzhmda01");
        SimplePlayer player = TestSupport.startFromLastIntent(SimplePlayer.class);
        assertEquals("构图技巧", title(player, R.id.topbar));
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        assertFalse(TestSupport.findViewsWithText(video, "构图技巧").isEmpty());

        // The full-screen control is found by its visible label, not by an id.
        TestSupport.findViewsWithText(video, "全屏").get(0).performClick();
        assertTrue(video.isFullScreen());
        // The first back press only leaves full screen and keeps the activity open. Only the
        // second press finishes it.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
