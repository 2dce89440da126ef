/*
 * Taps each item on the settings screen in turn and checks what it does. The items start a
 * feedback mail, the policy and agreement pages (chosen by intent action), a share chooser whose
 * text names the app's package, and a storage-path dialog; the last item closes the screen. Each
 * getNextStartedActivity call consumes one intent, so every tap is checked before the next one.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import photo.kirakria.sparkle.glittereffect.camera.R;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingsActivityTest {

    @Test
    public void eachItemDoesItsJob() {
        HomeSettingsActivity settings = Robolectric.buildActivity(HomeSettingsActivity.class).setup().get();
        // The version label shows the fixed text "V1.0".
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());

        settings.findViewById(R.id.constact).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        // SENDTO with mailto data restricts the intent to mail apps, and the subject extra carries
        // the app's title.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("闪光相机", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.setting_item1).performClick();
        assertEquals("policy", shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.show_agreement).performClick();
        assertEquals("agreement", shadowOf(settings).getNextStartedActivity().getAction());

        settings.findViewById(R.id.setting_item3).performClick();
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("pkgname=photo.kirakria.sparkle.glittereffect.camera"));

        settings.findViewById(R.id.setting_item2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message and positive button use the app's string resources.
        assertEquals(settings.getString(R.string.host_apppath_open), shadowOf(dialog).getMessage().toString());
        assertEquals(settings.getString(R.string.use_storage_path), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog dismissal is posted to the main looper, so the looper is idled before checking
        // that the dialog is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        settings.findViewById(R.id.close).performClick();
        assertTrue(settings.isFinishing());
    }
}
