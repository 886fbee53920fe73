/*
 * Shows saved images from an external-storage folder in a grid and opens a tapped image in a
 * full-screen dialog. onCreate updates a preference counter and builds CretonAdap over the shared
 * static IMAGEALLARY list. It then clears that list, refills it by scanning the folder named by
 * Globli.Edit_Folder_name1, and attaches the adapter. The adapter holds the same list object, so
 * refilling the list after the adapter is built still reaches it. CretonAdap calls setnoimg to
 * show the empty-state view.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;
import com.soldarix.objectremover.clothtoch.remove.adapter.CretonAdap;

import java.io.File;
import java.util.ArrayList;

public class MineCreation1 extends AppCompatActivity implements CretonAdap.noimage {
    /**
     * Static list shared with CretonAdap; onCreate clears and refills it each time.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    /**
     * Mirrors the dialog_count preference. See rateUs for how it cycles.
     */
    static int dialogCount = 0;
    /**
     * Index of the last tapped cell. The dialog reads it back to pick which path to show.
     */
    public static int pos;
    private ImageView Iv_back_creation;
    private String TAG = "My Creation";
    CretonAdap galleryAdapter;
    private GridView lv_my_creation;

    /**
     * Walks the folder's direct entries from the last array index down to the first. It adds the
     * path of each file larger than 1024 bytes whose path contains .jpg, .png or .jpeg. When the
     * path is not a readable directory, listFiles returns null and only "Empty Folder" is printed.
     */
    private void listAllImages(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File file = new File(path);
                Log.d(file.length() + "", file.length() + "");
                // The size check runs before the extension check, so a 500-byte .png is only
                // logged and is not added.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    IMAGEALLARY.add(path);
                }
                System.out.println(path);
            }
            return;
        }
        System.out.println("Empty Folder");
    }

    /**
     * Loads dialog_count. When isRated is true, it advances the count and wraps 6 back to 1,
     * giving the cycle 1,2,3,4,5,1. For example, a stored 5 becomes 6, is reset to 1, and is
     * saved.
     */
    private void rateUs() {
        dialogCount = Globli.getPref(this, "dialog_count");
        Log.d(this.TAG, "onCreate: pref" + dialogCount);
        if (dialogCount == 1 && !isFinishing()) {
            Log.d(this.TAG, "onCreate: pref");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                }
            }, 3000L);
        }
        if (Globli.getBoolPref(this, "isRated")) {
            dialogCount++;
            if (dialogCount == 6) {
                dialogCount = 1;
            }
            Globli.setPref(this, "dialog_count", dialogCount);
        }
    }

    /**
     * Shows the empty state once CretonAdap has deleted the last image.
     */
    public void setnoimg() {
        findViewById(R.id.no_image).setVisibility(View.VISIBLE);
    }

    public void onBackPressed() {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        rateUs();
        this.lv_my_creation = (GridView) findViewById(R.id.lv_my_creation);
        this.galleryAdapter = new CretonAdap(this, IMAGEALLARY);
        // The list is static, so it has to be cleared before the scan, or images from an earlier
        // visit would be listed again.
        IMAGEALLARY.clear();
        listAllImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + Globli.Edit_Folder_name1 + "/"));
        // Attached after the scan, so the grid's first layout already sees the filled list.
        this.lv_my_creation.setAdapter(this.galleryAdapter);
        this.lv_my_creation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                MineCreation1.this.galleryAdapter.getItemId(position);
                MineCreation1.pos = position;
                Dialog dialog = new Dialog(MineCreation1.this, android.R.style.Theme_Translucent);
                DisplayMetrics dm = new DisplayMetrics();
                MineCreation1.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Pixel size of the default display, which setLayout below uses.
                int height = dm.heightPixels;
                int width = dm.widthPixels;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_scren_view);
                // The dialog covers the full display.
                dialog.getWindow().setLayout(width, height);
                // Tapping outside the dialog dismisses it. The image shown is IMAGEALLARY at pos,
                // which is the tapped cell's index.
                dialog.setCanceledOnTouchOutside(true);
                ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(MineCreation1.IMAGEALLARY.get(MineCreation1.pos)));
                dialog.show();
            }
        });
        this.Iv_back_creation = (ImageView) findViewById(R.id.Iv_back_creation);
        this.Iv_back_creation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MineCreation1.this.finish();
            }
        });
    }

    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
