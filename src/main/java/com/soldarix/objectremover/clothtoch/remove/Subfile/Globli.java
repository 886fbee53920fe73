/*
 * Static store for state shared across screens (images as bitmaps and URI strings, counters,
 * folder names), plus helpers. CheckNet reports whether an active network is connected.
 * listAllImages scans one folder and appends image paths to IMAGEALLARY. Four accessors read and
 * write int and boolean preferences in a file named after the package. The fields are mutable
 * statics with no synchronization, so the last writer wins, and listAllImages never clears the
 * list, so calling it again adds the same paths again unless the caller clears IMAGEALLARY first.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Globli {
    public static String Edit_Folder_name = "Remove Objects";
    public static String Edit_Folder_name1 = "Remover Objects";
    public static boolean dialog = true;
    /**
     * Filled only by listAllImages and never cleared in this class.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    public static String edit_image_uri;
    public static String final_pic_uri;
    public static Bitmap picture;
    public static Bitmap final_picture;
    public static Bitmap finalbitmap;
    public static int position, pendingCountA, pendingCountB;
    /** AdjstActivity's last brightness and contrast bar values. */
    public static int brightnessValue, contrastValue;
    public static ArrayList temp = new ArrayList<>();

    public static String acc_link="https://play.google.com/store/apps/developer?id=Example+Developer";
    public static int appID=185;
    public static String app_name="Object Remove";
    public static String app_link="https://play.google.com/store/apps/details?id=com.backgrounderaser.removeunwanted.touchretouch";

    public static Boolean CheckNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which yields false
        // here.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void listAllImages(File file) {
        File[] list = file.listFiles();
        if (list != null) {
            // Walks the array from last to first, so paths are appended in reverse of the order
            // listFiles returned them.
            for (int i = list.length - 1; i >= 0; i--) {
                String path = list[i].toString();
                File image = new File(path);
                Log.d(image.length() + "", image.length() + "");
                // Entries of 1024 bytes or less are only logged and skipped; nothing is deleted
                // here.
                if (image.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (image.toString().contains(".jpg") || image.toString().contains(".png") || image.toString().contains(".jpeg")) {

                    // Reached only when the full path contains ".jpg", ".png" or ".jpeg" anywhere,
                    // case-sensitively, so "a.JPG" is skipped while "x.jpg.bak" is kept.
                    IMAGEALLARY.add(path);
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    public static void setPref(Context context, String key, int val) {
        // All four accessors share this package-named file, so an int key and a boolean key with
        // the same name overwrite each other.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, val);
        editor.apply();

    }

    public static void setBoolPref(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static int getPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key reads as 1, not 0.
        return preferences.getInt(key, 1);
    }

    public static boolean getBoolPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

}
