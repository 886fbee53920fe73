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

/**
 * Grid of saved images given as file paths. Tapping a thumbnail opens a full-screen dialog with
 * share, set-as-wallpaper and delete.
 */
public class CretonAdap extends BaseAdapter {

    private static LayoutInflater inflater;
    private int imageSize;
    private MineCreation1 dactivity;
    ArrayList<String> imagePaths = new ArrayList<>();
    SparseBooleanArray selectedItems;

    /**
     * The list is kept by reference, so deletes made here also change the caller's list.
     */
    public CretonAdap(MineCreation1 minecretion, ArrayList<String> fnamelist) {
        this.dactivity = minecretion;
        this.imagePaths = fnamelist;
        inflater = (LayoutInflater) this.dactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        selectedItems = new SparseBooleanArray(imagePaths.size());
    }

    private void setWallpaper(String paramString1, String paramString2) {
        WallpaperManager localWallpaperManager = WallpaperManager.getInstance(this.dactivity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.dactivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int heightPixels = displaymetrics.heightPixels;
        int widthPixels = displaymetrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            localWallpaperManager.setBitmap(BitmapFactory.decodeFile(paramString2, options));
            // Half the screen size is suggested, e.g. a 1080x2400 display gives 540x1200. If
            // setBitmap throws IOException, the trace is printed and no toast is shown.
            localWallpaperManager.suggestDesiredDimensions(widthPixels / 2, heightPixels / 2);
            Toast.makeText(this.dactivity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }

    public int getCount() {
        return this.imagePaths.size();
    }

    public Object getItem(int paramInt) {
        // Both the item and its id are just the position.
        return paramInt;
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        int width = this.dactivity.getResources().getDisplayMetrics().widthPixels;
        CretonAdap.ViewHolder localViewHolder;
        if (convertView == null) {
            StrictMode.VmPolicy.Builder localBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(localBuilder.build());
            convertView = LayoutInflater.from(this.dactivity).inflate(R.layout.list_gallary, parent, false);
            localViewHolder = new CretonAdap.ViewHolder();
            localViewHolder.frm = (FrameLayout) convertView.findViewById(R.id.frm);
            localViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imgIcon);

            // Click each image to open full screen view
            localViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Position currently bound to this (possibly recycled) view
                    final int position = (Integer) view.getTag();
                    Dialog localDialog = new Dialog(CretonAdap.this.dactivity, android.R.style.Theme_Translucent);
                    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
                    //full screen
                    CretonAdap.this.dactivity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
                    double height = localDisplayMetrics.heightPixels;
                    double width = localDisplayMetrics.widthPixels;
                    // No title; it has to be requested before setContentView.
                    localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Fullscreen hides the status bar.
                    localDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    localDialog.setContentView(R.layout.activity_full_scren_view);
                    // A factor of 1.0 sizes the dialog to the full display, e.g. 1080x2400.
                    localDialog.getWindow().setLayout((int) (width * 1.0D), (int) (height * 1.0D));
                    localDialog.setCanceledOnTouchOutside(true);
                    // Initializing widgets
                    ImageView localImageView1 = (ImageView) localDialog.findViewById(R.id.imgDelete);
                    ImageView localImageView2 = (ImageView) localDialog.findViewById(R.id.imgShare);
                    ImageView localImageView3 = (ImageView) localDialog.findViewById(R.id.imgSetAs);
                    ImageView localImageView4 = (ImageView) localDialog.findViewById(R.id.iv_image);
                    localImageView4.setImageURI(Uri.parse(CretonAdap.this.imagePaths.get(position)));

                    // Click to share
                    localImageView2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymous3View) {
                            Intent localIntent = new Intent(Intent.ACTION_SEND);
                            localIntent.setType("image/*");
                            // Shared text is the app name followed by " Create By : " and the
                            // link.
                            localIntent.putExtra(Intent.EXTRA_TEXT,
                                    new StringBuilder(String.valueOf(Globli.app_name)).append(" Create By : ").append(
                                            Globli.acc_link).toString());
                            localIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.fromFile(new File(CretonAdap.this.imagePaths.get(position))));
                            CretonAdap.this.dactivity.startActivity(Intent.createChooser(localIntent, "Share Image using"));
                            localDialog.dismiss();
                        }
                    });

                    // Set as
                    localImageView3.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymous2View) {
                            CretonAdap.this.setWallpaper("Diversity", CretonAdap.this.imagePaths.get(position));
                            localDialog.dismiss();
                        }
                    });

                    // Delete selected image from gallery
                    localImageView1.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymous2View) {
                            final Dialog dialog = new Dialog(CretonAdap.this.dactivity, android.R.style.Theme_Translucent);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.delete_confirmation);
                            // A transparent background, so only the confirmation layout is
                            // visible.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setCanceledOnTouchOutside(true);
                            TextView yes = dialog.findViewById(R.id.delete_yes);
                            yes.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    File file = new File(CretonAdap.this.imagePaths.get(position));
                                    // The list entry below is removed even when the file is
                                    // already gone or delete returns false.
                                    if (file.exists())
                                        file.delete();

                                    // position is an int, so this removes by index, not by value.
                                    CretonAdap.this.imagePaths.remove(position);
                                    // A scan request for the path, so the media store catches up
                                    // with the deleted file.
                                    CretonAdap.this.dactivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(file)))));
                                    // Re-binding after the removal refreshes every row's position
                                    // tag.
                                    CretonAdap.this.notifyDataSetChanged();

                                    // Once the last image is deleted, the activity switches to its
                                    // empty state.
                                    if (CretonAdap.this.imagePaths.size() == 0) {
                                        Toast.makeText(CretonAdap.this.dactivity, "No Image Found..", Toast.LENGTH_LONG).show();
                                        CretonAdap.this.dactivity.setnoimg();
                                    }
                                    dialog.dismiss();
                                }
                            });

                            TextView no = dialog.findViewById(R.id.delete_no);
                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                    localDialog.show();
                }
            });
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (CretonAdap.ViewHolder) convertView.getTag();
        }
        // Must be set on every bind, recycled views included, because the click listener reads the
        // position from this tag.
        localViewHolder.imageView.setTag(position);
        // Glide loads asynchronously, and a new load into a recycled view replaces that view's
        // earlier request.
        Glide.with(this.dactivity).load(this.imagePaths.get(position)).into(localViewHolder.imageView);
        System.gc();
        return convertView;
    }

    static class ViewHolder {
        public FrameLayout frm;
        ImageView imageView;
    }

    public interface noimage {
        void setnoimg();
    }
}
