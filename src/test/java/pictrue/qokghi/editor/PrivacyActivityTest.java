/*
 * Checks which page PrivacyActivity loads into its WebView for each type extra: the server's pages
 * when the policy config answers with code 200, and the bundled asset pages when it answers with
 * another code or when no server is listening. Every startServer call binds the same port taken
 * from api.baseUrl, so the server field lets the @After method stop each test's server before the
 * next test starts one.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.unxtao.aieaig.doxpi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pictrue.qokghi.editor.activity.PrivacyActivity;
import pictrue.qokghi.editor.entity.ApiConfig;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private ConfigServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Builds and sets up a fresh activity, then waits up to about ten seconds of real time for the
     * WebView to get a URL, since the page choice waits on a network answer. Type 0 gives the
     * privacy policy and type 1 the user agreement.
     */
    private static String load(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        TestSupport.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void serverPageWhenTheServerAnswers200() throws Exception {
        server = TestSupport.startServer(ConfigServer.DEFAULT_DATA);
        assertEquals(ApiConfig.baseUrl + "pages/privacy_policy.html", load(0));
        assertEquals(ApiConfig.baseUrl + "pages/user_agreement.html", load(1));
    }

    @Test
    public void assetPageWhenTheServerSaysNo() throws Exception {
        server = TestSupport.startServer("{\"getPolicyInfo\":{\"com.unxtao.aieaig.doxpi\":{\"code\":500,\"msg\":\"down\"}}}");
        assertEquals("file:///android_asset/privacy_policy.html", load(0));
        assertEquals("file:///android_asset/user_agreement.html", load(1));
    }

    @Test
    public void assetPageWhenTheServerIsDown() throws Exception {
        // No server is started here; the activity's latest dialog must also be closed once the
        // fallback page is loaded.
        assertEquals("file:///android_asset/privacy_policy.html", load(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("file:///android_asset/user_agreement.html", load(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
