/*
 * Checks the star rating dialog. Tapping level n lights that level and every level below it.
 * Levels 2 and 3 show the share button and its label; level 5 shows the reward button and its
 * label instead. Tapping share dismisses the dialog. A star counts as lit when its drawable was
 * created from star_lit.
 */
package photo.kirakria.sparkle.glittereffect.camera.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import photo.kirakria.sparkle.glittereffect.camera.R;

@RunWith(RobolectricTestRunner.class)
public class StarLightDialogTest {
    private static final int LIT = R.drawable.star_lit;
    /**
     * Index k holds the id of level k + 1, so tapLevel(n) reads LEVELS[n - 1].
     */
    private static final int[] LEVELS = {R.id.star_level1, R.id.star_level2, R.id.star_level3, R.id.star_level4, R.id.star_level5};

    private StarLightDialog dialog;

    /**
     * Idling 500 ms of looper time lets work delayed by the tap finish before anything is checked.
     */
    private void tapLevel(int level) {
        dialog.findViewById(LEVELS[level - 1]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Counts stars whose drawable was created from the star_lit resource, giving 0 to 5.
     */
    private int litLevels() {
        int lit = 0;
        for (int id : LEVELS) {
            ImageView star = dialog.findViewById(id);
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == LIT) {
                lit++;
            }
        }
        return lit;
    }

    @Test
    public void tappingALevelLightsItAndTheLevelsBelow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new StarLightDialog(activity) {
        };
        dialog.show();

        tapLevel(3);
        assertEquals(3, litLevels());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.star_share).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.star_reward).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.star_share_label).getVisibility());

        tapLevel(5);
        assertEquals(5, litLevels());
        assertEquals(View.GONE, dialog.findViewById(R.id.star_share).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.star_reward).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.star_share_label).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.star_reward_label).getVisibility());

        // Going from 5 down to 2 turns the upper three stars off again, and the share button comes
        // back.
        tapLevel(2);
        assertEquals(2, litLevels());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.star_share).getVisibility());

        dialog.findViewById(R.id.star_share).performClick();
        // Share closes the dialog, while the host activity keeps its window.
        assertFalse(dialog.isShowing());
        assertTrue(activity.getWindow() != null);
    }
}
