/*
 * Callbacks through which ImagePicker reports a picked image, its orientation and source, or an
 * error.
 */
package com.soldarix.objectremover.clothtoch.remove.Subfile;

public interface ImagePickerInterface 
{

	public void onPicturePicked(String path, String orientation, int method_pick) ;
	
	public void onStartPickFromCameraError(String error);
	
	void onErrorWhilePick(String error) ;

}
