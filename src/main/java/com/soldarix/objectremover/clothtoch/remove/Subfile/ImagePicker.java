/*
 * Turns gallery and camera results into a local image path plus an orientation string for an
 * activity that implements ImagePickerInterface. SetImagePickerListener must run first, because it
 * stores the listener and also casts that same object to the Activity used for every resolver
 * query, string lookup and intent launch. StartPickFromCamera creates a temp file name and a new
 * MediaStore row, keeps both in static fields and launches the camera. PickImageFromCamera later
 * reads those statics back to find where the photo landed. PickImageFromGallery resolves a picked
 * URI through SystemOperations and re-encodes the image into the temp folder when no file path can
 * be found.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.soldarix.objectremover.clothtoch.remove.Activity.TochRetchActivity;
import com.soldarix.objectremover.clothtoch.remove.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {
	
	Activity activity;
	ImagePickerInterface listener;
	
	public static final int PICK_IMAGE_REQUEST = 301;
	public static final int PICK_IMAGE_CAMERA  = 303;
	/**
	 * Source codes passed as the third argument of onPicturePicked: library for a resolved gallery
	 * path, camera for every camera result, and the picasa value for a gallery image that had to
	 * be re-encoded into the temp folder.
	 */
	public static final int PICK_SOURCE_LIBRARY = 701;
	public static final int PICK_SOURCE_CAMERA = 702;
	public static final int PICK_SOURCE_PICASA = 703;
	
	/**
	 * Static so it outlives this picker instance; StartPickFromCamera assigns it and
	 * PickImageFromCamera reads it when the camera result arrives.
	 */
	static File photoFile;
	/**
	 * Content URI of the empty MediaStore row inserted before capture; PickImageFromCamera falls
	 * back to it when the camera returns no intent.
	 */
	private static Uri mCapturedImageURI;	
	
	
	/**
	 * The listener must also be an Activity, otherwise the cast throws ClassCastException.
	 */
	public void SetImagePickerListener(ImagePickerInterface listener)
	{
		this.listener  = listener;
		this.activity = (Activity)listener;
	}

	
	/**
	 * Any failure, including a null URI from the insert (which throws at the toString log line),
	 * is caught below and reported through onStartPickFromCameraError.
	 */
	public void StartPickFromCamera()
	{

		try {
			SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "OnCameraSelected");

			// The millisecond timestamp gives each capture its own camera_temp_ name inside the
			// share temp folder.
			photoFile = new File(
					SystemOperations.GetTempFolderPath(),
					"camera_temp_" +
							String.valueOf(System.currentTimeMillis()) + ".jpg");

			if (photoFile.exists()) {
				DeletePhotoFile(photoFile);
			}
			SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "m_photo init");
			
			ContentValues values = new ContentValues();  
			// Inserting empty ContentValues creates a new media row whose URI the camera app can
			// write the photo into.
			mCapturedImageURI = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			
			SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "mCapturedImageURI = " + mCapturedImageURI.toString());
			SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER,
					"m_photo.getAbsolutePath() = " + photoFile.getAbsolutePath());


			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);


			// The output location depends on this branch: a plain file path for brands IsHtc
			// matches, the MediaStore URI for all others, which is why PickImageFromCamera checks
			// the file first and the URI second.
			if (SystemOperations.IsHtc()) {
				SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "Device is htc");
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						photoFile.getAbsolutePath());
			} else {
				SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "Device is not htc");
				
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
			}

			SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "Start activity for result");
			// The photoFile and mCapturedImageURI set here are read later by PickImageFromCamera;
			// they are static, so the picker of a recreated activity reads them too.
			activity.startActivityForResult(intent, PICK_IMAGE_CAMERA);

		} catch (UnsupportedOperationException e) {
			listener.onStartPickFromCameraError(activity.getString(R.string.text_error));
		}
		catch (Exception e) {
			listener.onStartPickFromCameraError(activity.getString(R.string.text_error));
		}

	}
	
	/**
	 * The orientation is looked up before the path. With no resolvable path the bitmap is loaded
	 * through the resolver and re-saved as a JPEG; otherwise the file itself is only
	 * header-checked and passed on.
	 */
	public void PickImageFromGallery(Uri uri)
	{
        SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "Activity.RESULT_OK");
        SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "uri = " + uri.toString());
        
        // Uri.EMPTY is rejected at once with onErrorWhilePick, before any query runs.
        if (uri.equals(Uri.EMPTY)) {
        	listener.onErrorWhilePick(activity.getString(R.string.text_error));
            return;
        }
        
        String orientation = SystemOperations.GetOrientationFromUri(uri, activity);
        SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "Got the orientation");
        
		// A null result means the URI could not be mapped to a file on storage.
		String realpath = SystemOperations.getPathFromUri(uri, activity);
		SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "Got the path!!! = " + realpath);

		if (realpath == null) {

			try{
				Bitmap bmp = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);

				if (bmp == null) {
					SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "bmp = null");
					listener.onErrorWhilePick(activity.getString(R.string.text_error));
				} 
				else {
					SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "bmp w = " + bmp.getWidth() + ", h = " + bmp.getHeight());

					// The fixed name means each such pick overwrites the copy made by the previous
					// one.
					String path  = SystemOperations.GetTempFolderPath() +  File.separator +"share_t.jpg";
					FileOutputStream out = new FileOutputStream(path);
					// Quality 100 keeps the copy as close as JPEG allows; a false result is only
					// logged and the path is still delivered.
					boolean result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.close();
	
				
					if (!result) {
						SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "haven't saved");
					}
					listener.onPicturePicked(path, null, PICK_SOURCE_PICASA);
				}
			}
			
			catch (FileNotFoundException e) {
				SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "FileNotFoundException");
				e.printStackTrace();
				listener.onErrorWhilePick(activity.getString(R.string.text_error));
			} catch (IOException e) {
				SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "IOException");
				e.printStackTrace();
				listener.onErrorWhilePick(activity.getString(R.string.text_error));
			}

		} else {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;
			o.inSampleSize = 1;
			// With inJustDecodeBounds only the header is read, so no pixel memory is allocated;
			// outMimeType stays null when the file is not a decodable image, which the check below
			// relies on.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(realpath, o);
			
			if (o.outMimeType == null) {
				listener.onErrorWhilePick(activity.getString(R.string.text_error));
			} 
			else {
				listener.onPicturePicked(realpath, orientation, PICK_SOURCE_LIBRARY);
			}
		}
	}
	
	/**
	 * Three routes: the temp file written by the camera, the pre-inserted MediaStore row when no
	 * intent comes back, or the URI carried in the returned intent.
	 */
	public void PickImageFromCamera(Intent data)
	{
        File m_photo = photoFile;
        // The file exists when the camera honoured the path extra set in StartPickFromCamera.
        if (m_photo.exists()) {
            SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "m_photo exists... " + m_photo.getAbsolutePath());
            listener.onPicturePicked(m_photo.getAbsolutePath(), SystemOperations.getImageOrientation(data.getData(), activity), PICK_SOURCE_CAMERA);

        } else {
            SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "m_photo doesn't exist... take data");

            // Without an intent the photo is expected in the row at mCapturedImageURI, so its path
            // comes from there and the orientation from EXIF.
            if (data == null) {
                SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "It's a motorola Xoom gues");

                String path = SystemOperations.getPathFromUri(mCapturedImageURI, activity);

                SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "path for picture is = " + path);
                
                String orientString = SystemOperations.getImageOrientation(mCapturedImageURI, activity);
                // Stays "0" if ExifInterface throws IOException; GetOrientFromExifAttr returns
                // null when the tag is not 6, 3 or 8 or the MediaStore orientation is not null.
                String orientation = "0";
                try {
					ExifInterface exif = new ExifInterface(path);
			        String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
			        SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "exif attr = " + exifOrientation);
			        
			        orientation = SystemOperations.GetOrientFromExifAttr(exifOrientation, orientString);
				} catch (IOException e) {

				}
                
                listener.onPicturePicked(path, orientation, PICK_SOURCE_CAMERA);
            } else {
                SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "no one variant has been chosed");

                Uri selectedImage = data.getData();

                // If the intent has no URI, no callback is made at all.
                if (selectedImage != null) {
                    try {
                         String realPath = SystemOperations.getPathFromUri(selectedImage, activity);

                        String orientation = SystemOperations.getImageOrientation(selectedImage, activity);

                        SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "orient = " + orientation);

                        SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "realPath = " + realPath);
                        // A null path throws here and is reported through the catch below as
                        // onErrorWhilePick.
                        File f = new File(realPath);
                        if (f.exists()) {

                            listener.onPicturePicked(f.getAbsolutePath(), orientation, PICK_SOURCE_CAMERA);

                        } else {
                            SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "file not exist, can't load photo file");

                            listener.onErrorWhilePick(activity.getString(R.string.text_error));
                        }
                    } catch (Exception e) {
                        listener.onErrorWhilePick(activity.getString(R.string.text_error));
                    }
                }
            }
        }
	}

	/**
	 * A failed delete is only logged; the caller carries on with the same file name.
	 */
	private void DeletePhotoFile(File photo) {
		if (!photo.delete()) {
			Log.e(TochRetchActivity.TOUCHRETOUCH_FOLDER,
					"Can't delete temp photo file!");
		}
	}
	
}
