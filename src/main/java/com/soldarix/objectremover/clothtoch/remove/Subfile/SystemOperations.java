/*
 * Static helpers around MediaStore and external storage that ImagePicker relies on: mapping file
 * and content URIs to filesystem paths, reading image orientation, creating app folders under the
 * external storage root named by TOUCHRETOUCH_FOLDER, and logging at warning level. Each query
 * follows one pattern: managedQuery before Honeycomb, CursorLoader.loadInBackground from Honeycomb
 * on, then the first row's column is read and the cursor closed. Most lookups catch exceptions and
 * return null or "0", so callers only need to check the returned value.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.soldarix.objectremover.clothtoch.remove.Activity.TochRetchActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemOperations {
	/**
	 * Holds the cursor of the latest getPath call, which closes it once the path is read.
	 */
	private static Cursor cursor;

	static FileWriter writer;

	public static void CloseWriteFile() {
		try {
			writer.flush();
			writer.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
	

	/**
	 * Returns the ORIENTATION of the first media row whose path ends with realpath; any exception,
	 * such as reading from an empty result, yields "0".
	 */
	public static String GetImageOrientationPath(String realpath, Activity activity) {
		try {
			String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
			// Matches media rows whose data path ends with the given path
			String[] selectionArgs = { "%" + realpath };
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
				Cursor cur = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATA + " LIKE ?", selectionArgs, null);
				int col_orient_index = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
				ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "col_orient_index = " + col_orient_index);
				cur.moveToFirst();
				String	orientation = cur.getString(col_orient_index);
				cur.close();
				return orientation;
			}
			else{
				CursorLoader loader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
	                    MediaStore.Images.ImageColumns.DATA + " LIKE ?", selectionArgs, null);
				
				Cursor cur = loader.loadInBackground();
				cur.moveToFirst();
				int col_orient_index = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
				
				String orientation = cur.getString(col_orient_index);
				cur.close();
				return orientation;
			}
		} catch (Exception e) {
			ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "Can't take image orientation");
			return "0";
		}
	}
	
	/**
	 * Converts EXIF orientation codes to degrees only when no MediaStore orientation was found:
	 * ("6", null) gives "90", ("3", null) "180", ("8", null) "270", while ("6", "0") or any other
	 * code gives null.
	 */
	public static String GetOrientFromExifAttr(String exifOrientation, String orientString)
	{
		if ( exifOrientation.equals("6") && orientString == null) return "90";
		if (  exifOrientation.equals("3") && orientString == null) return "180";
		if (  exifOrientation.equals("8") && orientString == null) return "270";
		
		return null;
	}
	
	/**
	 * URIs containing "androzip" return null; file URIs are looked up by path, content URIs by
	 * their own row, and any other scheme returns null.
	 */
	public static String GetOrientationFromUri(Uri uri, Activity activity) 
	{
		if (uri.toString().contains("androzip")) {
			return null;
		}
		
		try {
			if (uri.getScheme().equalsIgnoreCase("file")) {
                    String realpath = uri.getPath();
                    
                    return GetImageOrientationPath(realpath, activity);

			} else if (uri.getScheme().equalsIgnoreCase("content")) {
				String columnIndex = getImageOrientation(uri, activity);

				// getImageOrientation returns "0" on failure, so this check fails only when the
				// ORIENTATION value stored in the row is itself null.
				if (columnIndex != null) {
					return columnIndex;
				}
			}
		} catch (IllegalArgumentException ignored) {

		}

		
		return null;
	}
	
	/**
	 * Reverse lookup: returns the stored DATA path of the first media row whose path ends with the
	 * given path, or null when none is found or the query throws.
	 */
	private static String GetPathWithCheck(String path, Activity activity)
	{
		String[] projection = new String[] { MediaStore.Images.Media.DATA };
		// Matches media rows whose data path ends with the given path
		String[] selectionArgs = new String[] { "%" + path };
		String data = null;
		
		try {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
				Cursor cur = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATA + " LIKE ?", selectionArgs, null);
				int col_index = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "col_orient_index = " + col_index);
				cur.moveToFirst();
				data = cur.getString(col_index);
				cur.close();
			}
			else{

				CursorLoader loader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
						MediaStore.Images.ImageColumns.DATA + " LIKE ?", selectionArgs, null);
				
				Cursor cur = loader.loadInBackground();
				cur.moveToFirst();
				int col_index = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
				
				data = cur.getString(col_index);
				cur.close();
			}
		} catch (Exception e) {
			data = null;
			ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "Catched exception");
		}

		return data;
	}
		
	/**
	 * Reads the DATA column of the URI's own row; nothing is caught here, so exceptions go to the
	 * caller, which in getPathFromUri catches them all.
	 */
	public static String getPath(Uri uri, Activity activity) {
		String[] projection = { MediaStore.Images.Media.DATA };

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			Cursor cur = activity.managedQuery(uri, projection, null, null, null);
			int col_index = cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
			cur.moveToFirst();
			String path = cur.getString(col_index);
			cur.close();
			return path;
		}
		else{
	
			SystemOperations.cursor = new CursorLoader(activity, uri, projection,null, null, null).loadInBackground();

			SystemOperations.cursor.moveToFirst();
			String path = SystemOperations.cursor.getString(SystemOperations.cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
			SystemOperations.cursor.close();
			return path;
		}
	}

	public static String getPathFromUri(Uri uri, Activity activity) {

		try {
			if (uri.getScheme().equalsIgnoreCase("file")) {
				String realpath = uri.getPath();
				String pathWithCheck = GetPathWithCheck(realpath, activity);
				
				if (pathWithCheck == null && (uri.toString().contains("/sdcard"))) {
					String filename = uri.toString().substring(uri.toString().indexOf("/sdcard"));
					
					return filename;
				}

				return pathWithCheck;

			} else if (uri.getScheme().equalsIgnoreCase("content") ) {
				
				if (uri.toString().contains("content://media/external/images/media/")) {
					String path = getPath(uri, activity);
					ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "path = " + path);
					return path;
					
				}
				
				if (uri.toString().contains("/sdcard")) {
					
					String filename = uri.toString().substring(uri.toString().indexOf("/sdcard"));
					ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "looking for a path = " + filename);
					
					String check = GetPathWithCheck(filename, activity);
					if (check == null) {
						check = filename;
					}				
					return check;
				}
			}
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Cuts at the last dot: "photo.v2.jpg" gives "photo.v2", and a name with no dot comes back
	 * unchanged.
	 */
	public static String stripExtension(String fileName) {
		if (fileName == null) return null;
		int pos = fileName.lastIndexOf(".");
		if (pos != -1) {
			return fileName.substring(0, pos);
		}
		return fileName;
	}

	/**
	 * A case-sensitive substring match on Build.BRAND, so an uppercase brand string does not
	 * match.
	 */
	public static boolean IsHtc() {
		String x = android.os.Build.BRAND;

		return x.contains("htc");
	}
	
	/**
	 * Logs a message at warning level.
	 * @param msg the string to log
	 */
	public static void ShowLog(String tag, String msg){
		Log.w(tag, msg);
	}

    /**
     * Reads ORIENTATION from the URI's own row; any exception, including an empty cursor, gives
     * "0".
     */
    public static String getImageOrientation(Uri selectedImage, Activity activity) {
        try {

            // orientation
            String[] projection = { MediaStore.Images.Media.ORIENTATION};

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){

                Cursor cursor = activity.managedQuery(selectedImage, projection, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                cursor.moveToFirst();
                String id = cursor.getString(columnIndex);
                cursor.close();

                return id;
            }
            else{
                CursorLoader loader = new CursorLoader(activity, selectedImage, projection, null, null, null);
                Cursor cursor = loader.loadInBackground();

                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);

                if (columnIndex != -1) {
                    String orientation = cursor.getString(columnIndex);
                    cursor.close();
                    return orientation;
                }

            }

        } catch (Exception ignored) {
        }

        return "0";
    }

	
	/**
	 * Builds external/<folder>/.temp/.cache, with mkdirs creating any missing parent folders on
	 * first use.
	 */
	public static File GetTempDirectory()
	{
		File tempdir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + TochRetchActivity.TOUCHRETOUCH_FOLDER+ File.separator + ".temp" + File.separator+ ".cache");

		if (!tempdir.exists()) {
			tempdir.mkdirs();
		}
		
		return tempdir;
	}
	
	/**
	 * Each line is followed by "\n", so a resource with lines "a" and "b" yields "a\nb\n" and an
	 * empty resource yields an empty string.
	 */
	public static String GetStringForResource(int resID, Context context)
	{

		BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getResources().openRawResource(resID)));

		StringBuilder results = new StringBuilder();
		String line = null;

		// A failed read is logged and reading goes on
		while (true) {
			try {
				while ((line = reader.readLine()) != null) {
					results.append(line).append("\n");
				}
				return results.substring(0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The .share folder receives ImagePicker's camera temp files and the re-encoded share_t.jpg;
	 * it is created on demand and returned as a path string.
	 */
	public static String GetTempFolderPath()
	{
		String tempdir = Environment.getExternalStorageDirectory().toString() + File.separator + TochRetchActivity.TOUCHRETOUCH_FOLDER + File.separator + ".temp" + File.separator + ".share";

		File o = new File(tempdir);
		if(!o.exists()) {
			o.mkdirs();
		}
		
		return tempdir;
	}

	/**
	 * Root app folder on external storage, created on first call.
	 */
	public static String GetTouchRetouchFolderPath()
	{
		String tempdir = Environment.getExternalStorageDirectory().toString() + File.separator + TochRetchActivity.TOUCHRETOUCH_FOLDER;

		File o = new File(tempdir);
		if(!o.exists()) {
			o.mkdirs();
		}
		
		return tempdir;
	}

}
