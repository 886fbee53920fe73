/*
 * Home screen that lets the user pick a photo from the gallery or camera and hands it to
 * TochRetchActivity for editing. A click calls StartLongOperation, which disables GalleryBtn, then
 * opens an ACTION_GET_CONTENT chooser or, after the camera permission, ImagePicker's camera
 * capture. Results return through onActivityResult or the ImagePicker callbacks and are passed on
 * to StartPhotoEditorActivity under EDIT_PHOTO_REQUEST. The editor's result either closes this
 * screen or re-enables the button. Globli.position is a static value set before each pick, and
 * onCreate must build the interstitial ad before any click, because onClick reads it.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soldarix.objectremover.clothtoch.remove.Global;
import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.ApplicationConst;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;
import com.soldarix.objectremover.clothtoch.remove.Subfile.ImagePicker;
import com.soldarix.objectremover.clothtoch.remove.Subfile.ImagePickerInterface;
import com.soldarix.objectremover.clothtoch.remove.Subfile.PermissionHelper;
import com.soldarix.objectremover.clothtoch.remove.Subfile.SystemOperations;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every button on the screen and as the ImagePicker listener for
 * camera results.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener, ImagePickerInterface {
    LinearLayout galleryButton;
    LinearLayout gallery1Button;
    LinearLayout gallery2Button;
    LinearLayout tutorialsButton;

    /**
     * Id passed to showDialog when the camera can't start; onCreateDialog maps it to the SD card
     * error dialog.
     */
    private static final int DIALOG_SD_CARD_ERROR = 801;

    public static final int LIKE_FACEBOOK = 1001;
    /**
     * Created in bindview with this activity as its listener, so its callbacks land in
     * onPicturePicked, onErrorWhilePick and onStartPickFromCameraError.
     */
    ImagePicker imagePicker;
    boolean busy = false;
    /**
     * Preference file and key read in onCreate; a missing or false GET_STARTED value opens
     * StrtActivity on top of this screen.
     */
    private static final String MY_PREFS_NAME = "WIPE_OUT";
    private static final String GET_STARTED = "GET_STARTED";
    ImageView backButton;
    private static final boolean APP_HAVE_NEWS = false;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.GalleryBtn:
                // A loaded interstitial is shown first, and the chooser opens only when it closes,
                // through onAdClosed in InterstitialAdmob. Without a loaded ad the chooser opens
                // at once, with the same position 1 in both paths.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                } else {
                    Globli.position = 1;
                    OnGalerySelected();
                }
                break;
            case R.id.GalleryBtn1:
                // GalleryBtn1 and GalleryBtn2 skip the ad, and the chooser they open is the same
                // as GalleryBtn's; only the value left in Globli.position differs.
                Globli.position = 2;
                OnGalerySelected();
                break;
            case R.id.GalleryBtn2:
                Globli.position = 3;
                OnGalerySelected();
                break;
            case R.id.tutorialsBtn:
                tutorials();
                break;
            case R.id.CameraBtn:
                // The photo opens with object removal, as after GalleryBtn's ad; the capture
                // starts once the camera permission is granted.
                Globli.position = 1;
                // Disabling comes before the permission request, so GalleryBtn stays off while the
                // permission prompt and camera are up. A denial turns it back on, and a granted
                // capture ends in onActivityResult's TAKE_PHOTO case.
                StartLongOperation();
                PermissionHelper.Builder.goWithPermission(this, ApplicationConst.CAMERA_PERMISSIONS, new PermissionHelper.PermissionListener() {
                    public void onPermissionGranted() {
                        imagePicker.StartPickFromCamera();
                    }

                    public void onPermissionDenied() {
                        FinishLongOperation();
                    }
                }).build();
                break;
        }
    }

    /**
     * Must run after setContentView, since every findViewById here looks in that layout. CameraBtn
     * gets this listener without being kept in a field.
     */
    private void bindview() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        galleryButton = (LinearLayout) findViewById(R.id.GalleryBtn);
        galleryButton.setOnClickListener(this);
        gallery1Button = (LinearLayout) findViewById(R.id.GalleryBtn1);
        gallery1Button.setOnClickListener(this);
        gallery2Button = (LinearLayout) findViewById(R.id.GalleryBtn2);
        gallery2Button.setOnClickListener(this);
        tutorialsButton = (LinearLayout) findViewById(R.id.tutorialsBtn);
        tutorialsButton.setOnClickListener(this);
        findViewById(R.id.CameraBtn).setOnClickListener(this);
        imagePicker = new ImagePicker();
        imagePicker.SetImagePickerListener(this);
    }

    private void tutorials() {
        Intent intent = new Intent(getApplicationContext(), TutorialsActivity.class);
        startActivity(intent);
    }

    /**
     * Disables first so GalleryBtn stays off until the chooser is cancelled or the editor reports
     * RESULT_CANCELED.
     */
    private void OnGalerySelected() {
        StartLongOperation();
        OpenPictureFromLibrary();
    }

    private void OpenPictureFromLibrary() {
        if (Globli.position == 1) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.select_open_source_title)), PICK_IMAGE_REQUEST);
        } else if (Globli.position == 2) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.select_open_source_title)), PICK_IMAGE_REQUEST);
        } else if (Globli.position == 3) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, getString(R.string.select_open_source_title)), PICK_IMAGE_REQUEST);
        }
    }

    /**
     * Pairs with StartLongOperation; the cancel, deny and error paths call it to undo the
     * disabling.
     */
    private void FinishLongOperation() {
        busy = false;
        EnableAllButtons();
    }

    private void StartLongOperation() {
        busy = true;
        DisableAllButtons();
    }

    /**
     * Called only from onCreateDialog, so the Activity builds it once for DIALOG_SD_CARD_ERROR and
     * reuses it. The OK handler is empty, and the button only dismisses.
     */
    private Dialog ShowSdCardNotAccepted() {

        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(this.getString(R.string.text_error))
                .setMessage(this.getString(R.string.text_sd_card_error))
                .setPositiveButton(this.getString(R.string.text_btn_ok),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                            }
                        }).create();
        return dialog;

    }

    /**
     * Only GalleryBtn is toggled; the other gallery, tutorial and camera buttons stay clickable
     * during a pick.
     */
    private void DisableAllButtons() {
        SetButtonEnable(R.id.GalleryBtn, false);
    }

    private void EnableAllButtons() {
        SetButtonEnable(R.id.GalleryBtn, true);
    }

    /**
     * The id must exist in the current layout, since findViewById returning null would make
     * setEnabled throw.
     */
    private void SetButtonEnable(int buttonId, boolean enable) {
        View v = findViewById(buttonId);
        v.setEnabled(enable);
    }

    /**
     * Both editor launches use EDIT_PHOTO_REQUEST, so onActivityResult handles URI and file picks
     * alike.
     */
    public static final int PICK_IMAGE_REQUEST = 301;
    public static final int EDIT_PHOTO_REQUEST = 302;
    private static final int TAKE_PHOTO = 303;
    private AdView adView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER,
                "OnactivityResult firstPage");
        switch (requestCode) {

            case PICK_IMAGE_REQUEST:
                SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER,
                        "PICK_IMAGE_REQUEST");
                // On RESULT_OK the picked URI goes to the editor and the button stays disabled;
                // any other result counts as cancelled.
                if (resultCode == Activity.RESULT_OK) {
                    StartPhotoEditorActivity(data.getData());
                } else { // cancelled
                    FinishLongOperation();
                }
                break;

            case EDIT_PHOTO_REQUEST:
                // RESULT_FIRST_USER from the editor is passed up unchanged to whoever started this
                // activity, which then closes. RESULT_CANCELED re-enables GalleryBtn, and any
                // other code, RESULT_OK included, leaves the button state as it is.
                if (resultCode == Activity.RESULT_FIRST_USER) {
                    SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER,
                            "Finish Activity");
                    setResult(Activity.RESULT_FIRST_USER);
                    finish();
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER,
                            "resultCode canceled");
                    FinishLongOperation();
                }
                break;

            case TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Hands the camera Intent to ImagePicker, which reports back through
                    // onPicturePicked or onErrorWhilePick. Results other than OK or CANCELED are
                    // ignored.
                    this.imagePicker.PickImageFromCamera(data);
                } else { // cancelled
                    if (resultCode == Activity.RESULT_CANCELED) {
                        FinishLongOperation();
                    }
                }
                break;
        }
    }

    /**
     * Makes no StartLongOperation call, because OnGalerySelected has already disabled the button
     * before the chooser opened.
     */
    public void StartPhotoEditorActivity(Uri inputImageURI) {
        Intent intent = new Intent();
        intent.setClass(this, TochRetchActivity.class);

        intent.setData(inputImageURI);

        startActivityForResult(intent,
                EDIT_PHOTO_REQUEST);
    }

    public void StartPhotoEditorActivity(String fileName,
                                         String orientation, int source) {
        // Disables again because onPicturePicked re-enables just before calling this, so the
        // button stays off while the editor runs.
        StartLongOperation();

        Intent intent = new Intent();
        intent.setClass(this, TochRetchActivity.class);
        // The camera path sends the file path, orientation and source as extras instead of setting
        // the Intent's data URI.
        intent.putExtra("picsource", source);
        intent.putExtra("picpath", fileName);
        intent.putExtra("picorient",
                orientation);

        startActivityForResult(intent,
                EDIT_PHOTO_REQUEST);
    }

    /**
     * Clears only direct entries of the cache folder. File.delete fails on a non-empty subfolder,
     * and failures are only logged. A cache path that can't be listed is left as it is.
     */
    private void DeleteCacheFiles() {
        File cacheFolder = GetTempDirectory();
        // listFiles also gives null when the path is not a directory, so both null cases skip
        // deletion.
        File[] files = cacheFolder == null ? null : cacheFolder.listFiles();
        if (files != null) {
            SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER,
                    "List of files to delete " + files.length);
            for (int i = 0; i < files.length; i++) {
                SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER, "File " + i
                        + " " + files[i].getPath());
                if (!files[i].delete()) {
                    SystemOperations.ShowLog(TochRetchActivity.TOUCHRETOUCH_FOLDER,
                            "File wasn't deleted : " + files[i].getPath());
                }
            }
        }
    }

    /**
     * Resolves to external storage, then TOUCHRETOUCH_FOLDER/.temp/.cache. The folder is never
     * created here, and null is returned when it is missing, so callers must check for null.
     */
    public static File GetTempDirectory() {
        File folder = new File(Environment.getExternalStorageDirectory()
                .toString()
                + File.separator
                + TochRetchActivity.TOUCHRETOUCH_FOLDER
                + File.separator + ".temp" + File.separator + ".cache");
        if (!folder.exists()) { // No cache folder on the SD card
            return null;
        }
        return folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainww);
        // InterstitialAdmob runs before bindview, so mInterstitialAd is set before any click can
        // reach onClick. The boolean returned by checkAndRequestPermissions is ignored here.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        InterstitialAdmob();
        bindview();
        checkAndRequestPermissions();
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner becomes visible only once an ad has actually arrived.
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // The flag defaults to false, so on a fresh install the intro screen opens after this one
        // is set up.
        boolean gotStarted = prefs.getBoolean(GET_STARTED, false);
        if (!gotStarted) {
            Intent intent = new Intent(StartActivity.this, StrtActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionHelper call the grant or deny listener registered in the
        // CameraBtn case.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // DIALOG_SD_CARD_ERROR is the only handled id; any other id gets null.
        switch (id) {
            case DIALOG_SD_CARD_ERROR:
                return ShowSdCardNotAccepted();
        }
        return null;

    }

    @Override
    protected void onDestroy() {
        // Cache entries are removed before the Activity is torn down; System.gc only asks the
        // runtime to collect.
        DeleteCacheFiles();
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onErrorWhilePick(String errorMsg) {
        // Re-enables the button before showing the picker's message, so the user can retry.
        FinishLongOperation();
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPicturePicked(String file, String orientation,
                                int imageSource) {
        // Re-enabling followed by StartPhotoEditorActivity's disable leaves GalleryBtn off while
        // the editor is open.
        FinishLongOperation();
        StartPhotoEditorActivity(file, orientation, imageSource);

    }

    @Override
    protected void onResume() {
        // Runs on every resume, including returns from the editor and the chooser, so the slide-in
        // replays each time.
        RelativeLayout galleryLayout = (RelativeLayout) findViewById(R.id.galleryLayout);
        RelativeLayout galleryLayout1 = (RelativeLayout) findViewById(R.id.galleryLayout1);
        RelativeLayout galleryLayout2 = (RelativeLayout) findViewById(R.id.galleryLayout2);
        RelativeLayout tutorialLayout = (RelativeLayout) findViewById(R.id.tutorialLayout);
        galleryLayout.setVisibility(View.VISIBLE);
        galleryLayout1.setVisibility(View.VISIBLE);
        galleryLayout2.setVisibility(View.VISIBLE);
        tutorialLayout.setVisibility(View.VISIBLE);
        // The X movement starts one own-width to the left (-1.0 relative to self) and ends at 0,
        // and Y stays at 0, so the layouts slide in from the left over 1000 ms. The same Animation
        // object drives two views.
        TranslateAnimation anim1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim1.setDuration(1000); // <-- 1 sec
        galleryLayout.startAnimation(anim1);
        galleryLayout2.startAnimation(anim1);

        // Mirror of anim1: the X start is +1.0 own width, so these two layouts slide in from the
        // right.
        TranslateAnimation anim2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim2.setDuration(1000); // <-- 1 sec
        tutorialLayout.startAnimation(anim2);
        galleryLayout1.startAnimation(anim2);

        super.onResume();
    }


    @Override
    public void onStartPickFromCameraError(String errorType) {
        // Any camera start error, whatever errorType holds, shows the SD card dialog after
        // re-enabling the button.
        FinishLongOperation();
        showDialog(DIALOG_SD_CARD_ERROR);
    }

    /**
     * Collects only the storage permissions not yet granted and asks for them in one request with
     * code 1000. Returns true only when both read and write are already granted.
     */
    private boolean checkAndRequestPermissions() {
        int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionWrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionRead != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1000);
            return false;
        }
        return true;
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Creates the interstitial, registers the close handler that opens the gallery, then starts
     * the first load. requestNewInterstitial is called only from here.
     */
    public void InterstitialAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Global.ADMOB_ID);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Sets the same position as the no-ad branch of GalleryBtn, so the chooser opens
                // identically whether or not an ad was shown.
                Globli.position = 1;
                OnGalerySelected();
            }
        });
        requestNewInterstitial();
    }

    protected void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
