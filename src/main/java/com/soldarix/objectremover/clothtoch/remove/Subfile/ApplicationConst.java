/*
 * Android runtime permission names, grouped into public string arrays by permission group so that
 * one group can be requested or reported in a single call. The arrays are fixed at class load, and
 * nothing here asks for or checks any of them.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

import android.Manifest;

/**
 * The runtime permission groups that PermissionHelper asks for and names in its failure message.
 */
public class ApplicationConst {
    public static final String[] CALENDAR_PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] MICROPHONE_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    public static final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP};
    public static final String[] SENSORS_PERMISSIONS = {Manifest.permission.BODY_SENSORS};
    public static final String[] SMS_PERMISSIONS = {Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};
    /**
     * Read and write storage sit in one group, so asking with this array covers both.
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
