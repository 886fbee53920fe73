/*
 * Drives PermissionHelper along the path an activity takes. build asks only for what is missing,
 * and the activity passes the system's answer to onRequestPermissionsResult, which must then call
 * the listener. The listener counts its calls in granted and denied. The tests use these counts,
 * the permissions last requested and the dialog shown on denial to check each step.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.soldarix.objectremover.clothtoch.remove.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * JUnit makes a new test object for each test, so every test starts with zero counts and a
     * fresh activity.
     */
    private final int[] granted = {0}, denied = {0};
    private final PermissionHelper.PermissionListener listener = new PermissionHelper.PermissionListener() {
        public void onPermissionGranted() {
            granted[0]++;
        }

        public void onPermissionDenied() {
            denied[0]++;
        }
    };

    @Test
    public void aGrantedPermissionIsReportedAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With every permission already held, build reports the grant by itself, without any
        // request.
        PermissionHelper.Builder.goWithPermission(activity, ApplicationConst.CAMERA_PERMISSIONS, listener).build();
        assertEquals(1, granted[0]);
    }

    @Test
    public void onlyMissingPermissionsAreRequestedAndEachGrantIsReported() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionHelper.Builder.goWithPermission(activity, ApplicationConst.STORAGE_PERMISSIONS, listener).build();
        assertEquals(0, granted[0]);
        // READ is already held, so only WRITE is asked for.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // 1000 is not the code the helper answers to, so this result is ignored; the 1337 result
        // below is acted on.
        PermissionHelper.onRequestPermissionsResult(activity, 1000, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(0, granted[0]);
        PermissionHelper.onRequestPermissionsResult(activity, 1337, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, granted[0]);
    }

    @Test
    public void theGrantIsReportedOnceAndOnlyWhenNothingIsDenied() {
        String[] cameraAndStorage = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper.Builder.goWithPermission(activity, cameraAndStorage, listener).build();
        // A single denial among the results means no grant is reported, yet a later all-granted
        // result for the same code still reports one.
        PermissionHelper.onRequestPermissionsResult(activity, 1337, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(0, granted[0]);
        PermissionHelper.onRequestPermissionsResult(activity, 1337, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, granted[0]);
    }

    @Test
    public void aDenialNamesEveryStillMissingGroupAndItsNoFinishes() {
        String[] cameraAndStorage = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper.Builder.goWithPermission(activity, cameraAndStorage, listener).build();
        // With both denied, the dialog's message lists the groups in the order they were asked
        // for, joined by a comma.
        PermissionHelper.onRequestPermissionsResult(activity, 1337, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Camera,Storage permissions"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's button handler runs through the main looper, so the looper is drained
        // before the counters are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, denied[0]);
        // The negative button both reports the denial and finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
