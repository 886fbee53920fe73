/*
 * Opens the tutorials menu from the start screen and, for each of its three buttons, builds the
 * screen that button starts, whatever class that is. It checks that each screen plays its own raw
 * video and that its back button closes it, then that the menu's own back closes the menu.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import static com.soldarix.objectremover.clothtoch.remove.Pictures.startScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.soldarix.objectremover.clothtoch.remove.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TutorialsActivityTest {

    @Test
    public void eachTutorialPlaysItsVideoAndItsBackCloses() throws Exception {
        StartActivity start = startScreen(RuntimeEnvironment.getApplication());
        start.findViewById(R.id.tutorialsBtn).performClick();
        Intent menuIntent = shadowOf(start).getNextStartedActivity();
        TutorialsActivity menu = Robolectric.buildActivity(TutorialsActivity.class, menuIntent).setup().get();
        // The two arrays pair by index: the first button must play R.raw.remove, the second
        // R.raw.quick and the third R.raw.clone.
        int[] buttons = {R.id.for1, R.id.for2, R.id.for3};
        int[] videos = {R.raw.remove, R.raw.quick, R.raw.clone};
        for (int i = 0; i < 3; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            // The tutorial screen's class is resolved from the started intent, so the test does
            // not depend on which activity each button opens.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity tutorial = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowVideoView video = shadowOf((VideoView) tutorial.findViewById(R.id.videoView));
            assertEquals("android.resource://" + tutorial.getPackageName() + "/" + videos[i], video.getVideoURIString());
            // START means the video was told to play, not just given its Uri.
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            tutorial.findViewById(R.id.back).performClick();
            assertTrue(tutorial.isFinishing());
        }
        menu.findViewById(R.id.back).performClick();
        assertTrue(menu.isFinishing());
    }
}
