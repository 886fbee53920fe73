/*
 * Grid adapter for saved image files, given as path strings in a list the activity passes in and
 * that is not copied. Each cell loads its image through Glide. Tapping a cell opens a full-screen
 * dialog that can share the file, set it as wallpaper, or delete it after a confirmation dialog.
 * Each cell stores its current position in the image view's tag, and the click listener, created
 * once per inflated cell, reads that tag at click time. A delete removes the path from the shared
 * list and refreshes the grid.
 */
package com.soldarix.objectremover.clothtoch.remove.adapter;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldarix.objectremover.clothtoch.remove.Activity.MineCreation1;
import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CretonAdap extends BaseAdapter {

    private static LayoutInflater inflater;
    private int imageSize;
    private MineCreation1 activity;
    /**
     * This is the same list object the activity passed in, so deletions here remove entries from
     * the activity's list in place.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    SparseBooleanArray selectedItems;

    public CretonAdap(MineCreation1 activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        selectedItems = new SparseBooleanArray(imagePaths.size());
    }

    /**
     * Decodes the file at path as ARGB_8888 and sets it as the system wallpaper, then suggests
     * half the display size: for a 1080×2400 display it suggests 540×1200. If setBitmap throws
     * IOException, the stack trace is printed and no toast is shown.
     */
    private void setWallpaper(String name, String path) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.activity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int heightPixels = displaymetrics.heightPixels;
        int widthPixels = displaymetrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            wallpaperManager.setBitmap(BitmapFactory.decodeFile(path, options));
            wallpaperManager.suggestDesiredDimensions(widthPixels / 2, heightPixels / 2);
            Toast.makeText(this.activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return this.imagePaths.size();
    }

    public Object getItem(int position) {
        // Items are identified only by their index, so getItem and getItemId both return the
        // position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        CretonAdap.ViewHolder holder;
        if (convertView == null) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_gallary, parent, false);
            holder = new CretonAdap.ViewHolder();
            holder.frm = (FrameLayout) convertView.findViewById(R.id.frm);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgIcon);

            // Click each image to open full screen view
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                // A new translucent dialog is built on every tap; nothing is kept between opens.
                public void onClick(View view) {
                    // Position currently bound to this (possibly recycled) view
                    final int position = (Integer) view.getTag();
                    Dialog viewDialog = new Dialog(CretonAdap.this.activity, android.R.style.Theme_Translucent);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    //full screen
                    CretonAdap.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int width = displayMetrics.widthPixels;
                    // No title; it has to be requested before setContentView.
                    viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Fullscreen hides the status bar.
                    viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    viewDialog.setContentView(R.layout.activity_full_scren_view);
                    // The dialog covers the full display.
                    viewDialog.getWindow().setLayout(width, height);
                    // Touching outside the content closes the viewer.
                    viewDialog.setCanceledOnTouchOutside(true);
                    // Initializing widgets
                    ImageView deleteButton = (ImageView) viewDialog.findViewById(R.id.imgDelete);
                    ImageView shareButton = (ImageView) viewDialog.findViewById(R.id.imgShare);
                    ImageView setAsButton = (ImageView) viewDialog.findViewById(R.id.imgSetAs);
                    ImageView imageView = (ImageView) viewDialog.findViewById(R.id.iv_image);
                    // The full-size image is set directly from the parsed path on the UI thread,
                    // not through Glide.
                    imageView.setImageURI(Uri.parse(CretonAdap.this.imagePaths.get(position)));

                    // Click to share
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_TEXT,
                                    Globli.app_name + " Create By : " + Globli.acc_link);
                            intent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.fromFile(new File(CretonAdap.this.imagePaths.get(position))));
                            CretonAdap.this.activity.startActivity(Intent.createChooser(intent, "Share Image using"));
                            viewDialog.dismiss();
                        }
                    });

                    // Set as
                    setAsButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The wallpaper is set synchronously from the same path, and the
                            // viewer closes afterwards.
                            CretonAdap.this.setWallpaper("Diversity", CretonAdap.this.imagePaths.get(position));
                            viewDialog.dismiss();
                        }
                    });

                    // Delete selected image from gallery
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // A second dialog asks for confirmation, and the viewer stays open
                            // behind it while it is shown.
                            final Dialog dialog = new Dialog(CretonAdap.this.activity, android.R.style.Theme_Translucent);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.delete_confirmation);
                            // A transparent window background lets the layout's own shape show
                            // instead of the default dialog frame.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setCanceledOnTouchOutside(true);
                            TextView yes = dialog.findViewById(R.id.delete_yes);
                            yes.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The file is deleted only if it exists, but the list entry is
                                    // removed either way, so a path whose file is already gone
                                    // still leaves the grid.
                                    File file = new File(CretonAdap.this.imagePaths.get(position));
                                    if (file.exists())
                                        file.delete();

                                    CretonAdap.this.imagePaths.remove(position);
                                    // The scan broadcast for the deleted path lets the media store
                                    // drop its record; notifyDataSetChanged then redraws the grid
                                    // from the shortened list.
                                    CretonAdap.this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    CretonAdap.this.notifyDataSetChanged();

                                    // When the last image is removed, the user sees a toast and
                                    // the activity switches to its empty state through setnoimg.
                                    if (CretonAdap.this.imagePaths.size() == 0) {
                                        Toast.makeText(CretonAdap.this.activity, "No Image Found..", Toast.LENGTH_LONG).show();
                                        CretonAdap.this.activity.setnoimg();
                                    }
                                    dialog.dismiss();
                                }
                            });

                            TextView no = dialog.findViewById(R.id.delete_no);
                            // No closes only the confirmation dialog and changes nothing.
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                    viewDialog.show();
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (CretonAdap.ViewHolder) convertView.getTag();
        }
        // The tag is set again on every bind, so a recycled cell's listener acts on the position
        // it shows now, not the one it was inflated for.
        holder.imageView.setTag(position);
        // Glide loads asynchronously, and for a reused ImageView it replaces the request left over
        // from the earlier position.
        Glide.with(this.activity).load(this.imagePaths.get(position)).into(holder.imageView);
        System.gc();
        return convertView;
    }

    /**
     * Holds the views of one cell, found at inflation and stored as the cell's tag.
     */
    static class ViewHolder {
        public FrameLayout frm;
        ImageView imageView;
    }

    /**
     * Declares setnoimg, the method the delete handler calls on the activity once no images
     * remain.
     */
    public interface noimage {
        void setnoimg();
    }
}
