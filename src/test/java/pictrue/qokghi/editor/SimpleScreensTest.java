/*
 * Drives the feedback, about and settings screens through clicks and checks the toasts, shown
 * texts and intents each screen produces. Clicks go through TestSupport.click, which idles the
 * main looper after each one, so a second click on the same button is not swallowed.
 */
package pictrue.qokghi.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.unxtao.aieaig.doxpi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pictrue.qokghi.editor.activity.AboutActivity;
import pictrue.qokghi.editor.activity.FeedbackActivity;
import pictrue.qokghi.editor.activity.PrivacyActivity;
import pictrue.qokghi.editor.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {

    @Test
    public void feedbackNeedsTextThenSubmits() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        TestSupport.click(activity.findViewById(R.id.btnSubmit));
        // An empty field gives the no-input toast and leaves the screen open; once text is
        // entered, the same button gives the success toast and finishes the activity.
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etContent1)).setText("13800000000");
        TestSupport.click(activity.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionUnderTitle() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V2.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        QMUITopBarLayout topBar = activity.findViewById(R.id.topbar);
        assertEquals("关于我们", topBar.getTopBar().getTitleView().getText().toString());
    }

    @Test
    public void settingEntriesOpenTheirScreens() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        TestSupport.click(activity.findViewById(R.id.feedback));
        // getNextStartedActivity removes the intent it returns, so each check reads only the start
        // caused by the click just before it.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestSupport.click(activity.findViewById(R.id.policy));
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // The default -1 separates a missing extra from a real 0: the policy entry must send type
        // 1, which PrivacyActivity shows as the user agreement, and the privacy entry type 0, the
        // privacy policy.
        assertEquals(1, agreement.getIntExtra("type", -1));

        TestSupport.click(activity.findViewById(R.id.layoutPrivacy));
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
    }
}
