/*
 * Requests Android runtime permissions for an activity and reports the outcome to one listener.
 * goWithPermission puts the activity and permission array in static Builder fields and the
 * listener on the builder; build() constructs the helper, whose constructor copies the listener
 * into a static field and then either grants at once or calls requestPermissions with code 1337.
 * The activity forwards its result to onRequestPermissionsResult, which on any denial shows a
 * dialog naming the denied groups and offering to ask again or to give up. Because this state is
 * static, a newer request replaces the listener and permissions of an earlier one.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.soldarix.objectremover.clothtoch.remove.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper {
    /**
     * Static so onRequestPermissionsResult, which receives no helper instance, can still reach the
     * listener.
     */
    private static PermissionListener last_listener;

    private static int last_message_fail;
    /**
     * Results arriving with any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1337;

    public interface PermissionListener {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    /**
     * Only permissions not yet granted are requested; when none are missing, or before Android M,
     * onPermissionGranted fires synchronously inside build().
     */
    private PermissionHelper(final Builder builder) {

        this.last_listener = builder.listener;
        this.last_message_fail = builder.message_fail;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.topermission = checkDeniedPermission(builder.permission, builder.activity);
            if (builder.topermission.length > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    builder.activity.requestPermissions(builder.topermission, REQUEST_CODE);
            } else {
                if (last_listener != null)
                    last_listener.onPermissionGranted();
            }
        } else {
            if (last_listener != null)
                last_listener.onPermissionGranted();
        }

    }




    public static class Builder {
        private Builder builder;
        public static Activity activity;
        public static String[] permission;
        private static String[] topermission;
        private PermissionListener listener;
        private int message_fail;

        private Builder() {
        }

        /**
         * The activity and permission go to the static fields that the request and
         * showFailLastMessage read; the listener is kept on the builder.
         */
        public static  Builder goWithPermission(@NonNull Activity activity, @NonNull String[] permission, @NonNull PermissionListener listener) {
            Builder builder = new Builder();
            Builder.activity = activity;
            Builder.permission = permission;
            builder.listener = listener;
            return builder;
        }

        /**
         * Makes the PermissionHelper, which runs the request at once.
         */
        public PermissionHelper build() {
            return new PermissionHelper(this);
        }

    }

    /**
     * Keeps the input order; for example [CAMERA, WRITE_EXTERNAL_STORAGE] with CAMERA already
     * granted gives [WRITE_EXTERNAL_STORAGE]. Before Android M the check is skipped and the array
     * comes back empty.
     */
    private static String[] checkDeniedPermission(String[] permission, Activity activity) {
        List<String> permissionsToAsk = new ArrayList();
        for (String permStr : permission
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(permStr) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToAsk.add(permStr);
                }
            }
        }
        return permissionsToAsk.toArray(new String[permissionsToAsk.size()]);
    }

    /**
     * Maps each denied permission to the group labels whose ApplicationConst array contains it,
     * joins the labels with commas and appends the isFailed text for one label or areFailed
     * otherwise; a denied camera and a denied storage permission give "Camera,Storage" followed by
     * the areFailed text.
     */
    private static String checkFailedMessage(String[] stringarr) {
        Map<String, List<String>> m = new LinkedHashMap();
        m.put("Calendar", Arrays.asList(ApplicationConst.CALENDAR_PERMISSIONS));
        m.put("Camera", Arrays.asList(ApplicationConst.CAMERA_PERMISSIONS));
        m.put("Contacts", Arrays.asList(ApplicationConst.CONTACTS_PERMISSIONS));
        m.put("Location", Arrays.asList(ApplicationConst.LOCATION_PERMISSIONS));
        m.put("Microphone", Arrays.asList(ApplicationConst.MICROPHONE_PERMISSIONS));
        m.put("Phone", Arrays.asList(ApplicationConst.PHONE_PERMISSIONS));
        m.put("Sensors", Arrays.asList(ApplicationConst.SENSORS_PERMISSIONS));
        m.put("SMS", Arrays.asList(ApplicationConst.SMS_PERMISSIONS));
        m.put("Storage", Arrays.asList(ApplicationConst.STORAGE_PERMISSIONS));
        List<String> stringList = new ArrayList<String>();
        for (String result : stringarr
        ) {
            for (int i = 0; i < m.size(); i++) {
                // Index i picks the same group in values() and keySet() because LinkedHashMap
                // keeps insertion order for both.
                if (m.values().toArray((List<String>[]) new List[m.values().size()])[i].size() > 0) {
                    for (int u = 0; u < m.values().toArray((List<String>[]) new List[m.values().size()])[i].size(); u++) {
                        if (result.equals(
                                m.values().toArray((List<String>[]) new List[m.values().size()])[i].get(u)
                        )) {
                            stringList.add((String) m.keySet().toArray()[i]);
                        }
                    }
                }
            }
        }
        String r = null;
        if (stringList.size() > 0) {
            r = TextUtils.join(",", stringList);
        }
        return stringList.size() == 1 ? (r + " " + Builder.activity.getString(R.string.isFailed)) : (r + " " + Builder.activity.getString(R.string.areFailed));
    }

    /**
     * The activity must forward its onRequestPermissionsResult here; other request codes are
     * ignored. onPermissionGranted fires once when every entry is granted, and any single denial
     * shows the dialog instead. An empty result (an interrupted request) reports nothing.
     */
    public static void onRequestPermissionsResult(final Activity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                // Only the count of non-granted entries matters; the values themselves are not
                // read.
                List<Integer> intList = new ArrayList<>();
                for (int grantResult : grantResults
                ) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        intList.add(grantResult);
                    }
                }
                if (intList.size() > 0) {
                    showFailLastMessage(activity);
                } else if (grantResults.length > 0 && last_listener != null) {
                    last_listener.onPermissionGranted();
                }


            }
        }
    }

    private static void showFailLastMessage(final Activity activity) {
        // Recomputing the denied list here means Yes re-requests only the permissions still
        // missing, not the whole original array.
        Builder.topermission = checkDeniedPermission(Builder.permission, Builder.activity);
        String msg = checkFailedMessage(Builder.topermission);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setTitle(R.string.AndroidPermission_storageLimited_title3);
        dialog.setMessage(msg);
        // Yes re-requests with the same code, so the answer comes back through
        // onRequestPermissionsResult and the dialog can appear again until all are granted or No
        // is chosen.
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    activity.requestPermissions(Builder.topermission, REQUEST_CODE);
            }
        });
        // No notifies the listener and finishes the activity only when a listener exists;
        // otherwise the dialog just closes.
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (last_listener != null) {
                    last_listener.onPermissionDenied();
                    activity.finish();
                }

            }
        });
        dialog.show();
    }
}
