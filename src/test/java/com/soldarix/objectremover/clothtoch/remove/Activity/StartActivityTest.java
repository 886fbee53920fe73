/*
 * Covers the start screen: its first-launch walkthrough, the gallery chooser through to the
 * editor, and the camera from the permission request to the editor. It also covers camera-photo
 * recovery by a recreated screen, a cache path that is a file on close, and the permission-denied
 * and camera-error dialogs. The camera tests read the picker's private photo file through
 * reflection so that they can write the photo there themselves.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import static com.soldarix.objectremover.clothtoch.remove.Pictures.picture;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.startScreen;
import static com.soldarix.objectremover.clothtoch.remove.Pictures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;
import com.soldarix.objectremover.clothtoch.remove.Subfile.ImagePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theWalkthroughShowsThreeLoopingVideosUntilGetStartedIsTapped() {
        // A first launch starts StrtActivity, the walkthrough, before anything else.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent walkthrough = shadowOf(start).getNextStartedActivity();
        assertEquals(StrtActivity.class.getName(), walkthrough.getComponent().getClassName());
        StrtActivity strt = Robolectric.buildActivity(StrtActivity.class, walkthrough).setup().get();
        ViewPager pager = strt.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Running the main looper's pending work lets the dots indicator build its dots before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup dots = strt.findViewById(R.id.dots_indicator);
        // The indicator's first child holds one dot per page, three here.
        assertEquals(3, ((ViewGroup) dots.getChildAt(0)).getChildCount());
        TextView caption = pager.getChildAt(0).findViewById(R.id.textView);
        assertEquals(strt.getString(R.string.objectRemoval), caption.getText().toString());
        ShadowVideoView video = shadowOf((android.widget.VideoView) pager.getChildAt(0).findViewById(R.id.videoView));
        assertEquals("android.resource://" + strt.getPackageName() + "/" + R.raw.remove, video.getVideoURIString());
        ViewGroup screen = (ViewGroup) pager.getParent();
        // The last child of the pager's parent is taken to be the Get started button.
        screen.getChildAt(screen.getChildCount() - 1).performClick(); // Get started
        assertTrue(strt.isFinishing());
        // After Get started, a new start screen launches no explicit activity, so the walkthrough
        // is not shown twice; only component-less intents may come out.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void aToolButtonOpensTheChooserAndAPickedImageOpensTheEditor() throws Exception {
        StartActivity start = startScreen(app);
        // The second tool button records position 3 in Globli.position and disables the gallery
        // button while the chooser is open; a cancelled result enables it again.
        start.findViewById(R.id.GalleryBtn2).performClick();
        assertEquals(3, Globli.position);
        assertFalse(start.findViewById(R.id.GalleryBtn).isEnabled());
        Intent chooser = shadowOf(start).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(start).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(start.findViewById(R.id.GalleryBtn).isEnabled());

        start.findViewById(R.id.GalleryBtn).performClick();
        chooser = shadowOf(start).getNextStartedActivity();
        // A real 20x20 PNG is written to the cache so that the editor's intent carries a Uri
        // pointing at a readable file.
        Uri picked = Uri.fromFile(write(picture(20, 20, 0xFF00FF00), new File(app.getCacheDir(), "a.png")));
        shadowOf(start).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(TochRetchActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked, editor.getData());
        // A RESULT_FIRST_USER answer from the editor closes the start screen as well.
        shadowOf(start).receiveResult(editor, Activity.RESULT_FIRST_USER, null);
        assertTrue(start.isFinishing());
    }

    @Test
    public void theCameraButtonAsksForThePermissionThenTakesAPhotoForTheEditor() throws Exception {
        StartActivity start = startScreen(app);
        start.findViewById(R.id.CameraBtn).performClick();
        // Tapping the camera without the permission first asks for it.
        assertEquals(Manifest.permission.CAMERA, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered by hand with request code 1337, after the shadow application has
        // granted the permission.
        start.onRequestPermissionsResult(1337, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(start).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes the photo where the picker asked for it.
        Field pickerField = StartActivity.class.getDeclaredField("imagePicker");
        pickerField.setAccessible(true);
        Field photoField = ImagePicker.class.getDeclaredField("photoFile");
        photoField.setAccessible(true);
        File photo = (File) photoField.get(pickerField.get(start));
        write(picture(30, 20, 0xFF0000FF), photo);
        shadowOf(start).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("picpath"));
        assertEquals(ImagePicker.PICK_SOURCE_CAMERA, editor.getIntExtra("picsource", 0));
        // Building the editor from that intent loads the photo into Globli.picture, 30 pixels wide
        // as written, and sets Globli.position to 1.
        Robolectric.buildActivity(TochRetchActivity.class, editor).setup();
        assertEquals(30, Globli.picture.getWidth());
        assertEquals(1, Globli.position);
    }

    @Test
    public void aCameraPhotoReachesTheEditorFromARecreatedStartScreen() throws Exception {
        // With the permission granted in advance, the click goes straight to the capture without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        StartActivity start = startScreen(app);
        start.findViewById(R.id.CameraBtn).performClick();
        Field pickerField = StartActivity.class.getDeclaredField("imagePicker");
        pickerField.setAccessible(true);
        Field photoField = ImagePicker.class.getDeclaredField("photoFile");
        photoField.setAccessible(true);
        File photo = write(picture(30, 20, 0xFF0000FF), (File) photoField.get(pickerField.get(start)));
        // A second start screen, not the one that started the capture, receives the result under
        // request code 303 and still finds the photo written by the first screen's picker.
        StartActivity recreated = startScreen(app);
        recreated.onActivityResult(303, Activity.RESULT_OK, new Intent());
        assertEquals(photo.getAbsolutePath(), shadowOf(recreated).getNextStartedActivity().getStringExtra("picpath"));
    }

    @Test
    public void closingWithACachePathThatCannotBeListedKeepsIt() throws Exception {
        // The cache path is created as a plain file, not a directory, so listing its contents on
        // close has nothing to list; destroying the screen must leave the file in place.
        File cache = new File(Environment.getExternalStorageDirectory(), "TouchRetouch/.temp/.cache");
        cache.getParentFile().mkdirs();
        assertTrue(cache.createNewFile());
        Robolectric.buildActivity(StartActivity.class).setup().destroy();
        assertTrue(cache.isFile());
    }

    @Test
    public void aDeniedCameraPermissionShowsTheRetryDialog() {
        StartActivity start = startScreen(app);
        start.findViewById(R.id.CameraBtn).performClick();
        // A denied result shows a dialog whose message is "Camera " followed by the isFailed
        // string.
        start.onRequestPermissionsResult(1337, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Camera " + start.getString(R.string.isFailed), message.getText().toString());
    }

    @Test
    public void aCameraStartErrorShowsTheSdCardDialog() {
        StartActivity start = startScreen(app);
        // A camera start error shows a dialog and leaves the gallery button enabled.
        start.onStartPickFromCameraError("error");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(start.findViewById(R.id.GalleryBtn).isEnabled());
    }
}
