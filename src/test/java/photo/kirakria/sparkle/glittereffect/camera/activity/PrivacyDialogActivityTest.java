/*
 * Checks the consent flow of PrivacyDialogActivity. launchIfNeeded starts the dialog from a host
 * activity only while no consent is stored. Accept stores "yes" and posts true to LiveFlags' share
 * flag; reject posts false and stores nothing. The two link spans open the agreement page and the
 * policy page. launchFrom starts observing the flag after the launch call, so values posted later
 * land in the posted list.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.aurona.lib.util.PreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import photo.kirakria.sparkle.glittereffect.camera.R;
import photo.kirakria.sparkle.glittereffect.camera.flags.LiveFlags;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogActivityTest {

    /**
     * Every value the share flag delivers, in order of delivery. JUnit creates a new instance for
     * each test, so each test starts with an empty list.
     */
    private final List<Boolean> posted = new ArrayList<>();

    /**
     * Returns null when the host started nothing, which happens once consent is stored. Otherwise
     * it builds the dialog from the intent the host started.
     */
    private PrivacyDialogActivity launchFrom(Activity host) {
        PrivacyDialogActivity.launchIfNeeded(host);
        LiveFlags.getShareFlag().observeForever(posted::add);
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(PrivacyDialogActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyDialogActivity.class, next).setup().get();
    }

    @Test
    public void acceptStoresConsentAndLaterLaunchesSkipTheDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialogActivity dialog = launchFrom(host);
        // The title is the fixed text from the layout's resources.
        assertEquals("用户协议及隐私条款", ((TextView) dialog.findViewById(R.id.tv_privacy_title)).getText().toString());

        dialog.findViewById(R.id.accept).performClick();
        // A second tap within 500 ms is ignored.
        dialog.findViewById(R.id.accept).performClick();
        // Idling runs the posted flag value and the finish before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("yes", PreferencesUtil.get(host, "sys", "privacy"));
        assertTrue(dialog.isFinishing());
        // Exactly one value was posted despite the two taps, and it is true.
        assertEquals(1, posted.size());
        assertTrue(posted.get(0));

        posted.clear();
        // With "yes" stored, no dialog starts, yet true is still posted once after idling.
        // Observers therefore get an answer whether or not the dialog was shown.
        PrivacyDialogActivity.launchIfNeeded(host);
        assertNull(shadowOf(host).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0));
    }

    @Test
    public void rejectPostsFalseAndLinksOpenTheirPages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialogActivity dialog = launchFrom(host);

        TextView link = dialog.findViewById(R.id.link);
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // The spans come in text order: the first opens the agreement page and the second opens
        // the policy page. Both open WebViewActivity with the page named as the intent action.
        spans[0].onClick(link);
        assertEquals("agreement", shadowOf(dialog).getNextStartedActivity().getAction());
        spans[1].onClick(link);
        Intent policy = shadowOf(dialog).getNextStartedActivity();
        assertEquals("policy", policy.getAction());
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());

        dialog.findViewById(R.id.reject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertEquals(1, posted.size());
        assertFalse(posted.get(0));
        // Reject stores no value, so a later launchIfNeeded would find no consent.
        assertNull(PreferencesUtil.get(host, "sys", "privacy"));
    }
}
