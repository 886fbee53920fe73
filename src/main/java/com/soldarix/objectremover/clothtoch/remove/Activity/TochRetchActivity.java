/*
 * Loads the launching Intent's picture into Globli.picture and shows it with a transparent mask
 * bitmap of the same pixel size on top. onTouch maps each touch through the inverted image matrix
 * into picture pixels. Removal and quick repair paint the mask, and fill later rebuilds the
 * painted pixels from their neighbours, on Go or on finger-up. Clone draws straight into the
 * picture through a shader offset from the chosen source. Effects, overlay and text stay view
 * layers that only save() captures. showPicture must run after Globli.picture is replaced, because
 * the mask is sized from it.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soldarix.objectremover.clothtoch.remove.Adpater.OvrlayAdap;
import com.soldarix.objectremover.clothtoch.remove.Model.OvrlyModel;
import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;
import com.soldarix.objectremover.clothtoch.remove.adapter.CardFontStyleAdap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The photo editor that StartActivity opens. It loads the picked or taken picture into
 * Globli.picture and retouches it by touch with the tool that Globli.position names: 1 object
 * removal, 2 quick repair, 3 clone. Adjust, effects, an overlay and text go on top, and Save or Send
 * ends the edit.
 */
public class TochRetchActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Folder under external storage for the app's temp files; also the log tag.
     */
    public static final String TOUCHRETOUCH_FOLDER = "TouchRetouch";
    /**
     * onActivityResult uses these request codes to tell the adjust screen's return from the save
     * dialog's; only the save request also checks the result code.
     */
    private static final int ADJUST_REQUEST = 401;
    private static final int SAVE_REQUEST = 402;
    /**
     * Brush width on screen, in view pixels.
     */
    private static final float BRUSH_WIDTH = 40;

    /**
     * The frame that stacks image, mask, overlay and text. save() draws it whole, so the file
     * holds whatever the frame shows.
     */
    private FrameLayout retouch_fl_Main;
    private ImageView retouch_iv_Image, retouch_iv_Mask, retouch_iv_Overlay;
    private TextView retouch_tv_Text;
    private GridView retouch_gv_Effects, retouch_gv_Overlay;
    private LinearLayout retouch_ll_Text;
    /**
     * Same width and height as Globli.picture, so fill can index both with one y*width+x. A pixel
     * with any non-zero alpha marks it for rebuilding. Replaced by showPicture.
     */
    private Bitmap maskBitmap;
    /**
     * Shared by mask strokes and clone strokes. Its width is recomputed on every touch event, and
     * in clone mode each stroke gives it a new shader, which draws in place of the red colour.
     */
    private final Paint brush = new Paint();
    /**
     * Last point of the stroke in picture pixels, null between strokes; source is the clone's
     * source point.
     */
    private float[] last;
    /**
     * Null until the first clone touch, which only records it. showPicture resets it, so a new
     * picture needs a new source.
     */
    private PointF source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_retouch);
        retouch_fl_Main = (FrameLayout) findViewById(R.id.retouch_fl_Main);
        retouch_iv_Image = (ImageView) findViewById(R.id.retouch_iv_Image);
        retouch_iv_Mask = (ImageView) findViewById(R.id.retouch_iv_Mask);
        retouch_iv_Overlay = (ImageView) findViewById(R.id.retouch_iv_Overlay);
        retouch_tv_Text = (TextView) findViewById(R.id.retouch_tv_Text);
        retouch_gv_Effects = (GridView) findViewById(R.id.retouch_gv_Effects);
        retouch_gv_Overlay = (GridView) findViewById(R.id.retouch_gv_Overlay);
        retouch_ll_Text = (LinearLayout) findViewById(R.id.retouch_ll_Text);
        // All seven toolbar buttons share onClick, which switches on the view id.
        for (int id : new int[]{R.id.retouch_Back, R.id.retouch_Go, R.id.retouch_Adjust, R.id.retouch_Effects, R.id.retouch_Overlay, R.id.retouch_Text, R.id.retouch_Save}) {
            findViewById(id).setOnClickListener(this);
        }
        // Only object removal waits for Go; quick repair fills as the finger lifts.
        findViewById(R.id.retouch_Go).setVisibility(Globli.position == 1 ? View.VISIBLE : View.GONE);
        // Round caps give the zero-length line drawn on ACTION_DOWN a round dot, so a tap alone
        // still marks the mask.
        brush.setColor(Color.RED);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        // Only the image view listens, and onTouch inverts that view's matrix, so strokes land in
        // picture pixels in both the mask and the picture.
        retouch_iv_Image.setOnTouchListener(this);
        bindEffects();
        bindOverlays();
        bindText();

        // The loaded copy replaces any earlier Globli.picture. It has to be mutable, because clone
        // strokes draw into it with a Canvas and fill calls setPixels on it.
        Globli.picture = loadPicture(getIntent());
        // On a failed decode the editor closes before showPicture, which would otherwise read the
        // size of a null picture.
        if (Globli.picture == null) {
            Toast.makeText(this, getString(R.string.text_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        showPicture();
    }

    private void bindEffects() {
        // 21 copies of one preview drawable, the same count as Effcts' none plus twenty effects.
        // Tapping a row copies the filter object itself onto the photo. A row with no filter
        // clears the photo's filter, since setColorFilter(null) removes it.
        retouch_gv_Effects.setAdapter(new EfctAdapter(this, new ArrayList<>(Collections.nCopies(21, R.drawable.effect_preview))));
        retouch_gv_Effects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped preview already wears its effect: the photo takes the same filter.
                retouch_iv_Image.setColorFilter(((ImageView) view.findViewById(R.id.effect)).getColorFilter());
            }
        });
    }

    private void bindOverlays() {
        // Each model gets the same drawable twice; the click handler reads getSet_overlay for the
        // layer over the photo.
        final List<OvrlyModel> overlays = Arrays.asList(new OvrlyModel(R.drawable.overlay1, R.drawable.overlay1),
                new OvrlyModel(R.drawable.overlay2, R.drawable.overlay2), new OvrlyModel(R.drawable.overlay3, R.drawable.overlay3));
        final OvrlayAdap ovrlayAdap = new OvrlayAdap(this, overlays);
        retouch_gv_Overlay.setAdapter(ovrlayAdap);
        retouch_gv_Overlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter gets the tapped position and the grid is redrawn, which moves the
                // highlighted cell.
                ovrlayAdap.background(position);
                ovrlayAdap.notifyDataSetChanged();
                // Only the overlay view changes; Globli.picture is untouched, and the overlay
                // reaches a file only through save()'s capture of the frame.
                retouch_iv_Overlay.setImageResource(overlays.get(position).getSet_overlay());
            }
        });
    }

    /**
     * Only afterTextChanged does work: it copies the whole edited text into the text view over the
     * photo after each change.
     */
    private void bindText() {
        ((EditText) findViewById(R.id.retouch_et_Text)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                retouch_tv_Text.setText(s);
            }
        });
        // The array holds asset paths, and the tapped row's position indexes it, so the list
        // adapter and the array must keep the same order.
        final String[] fonts = getResources().getStringArray(R.array.fonts);
        ListView fontList = (ListView) findViewById(R.id.retouch_lv_Fonts);
        fontList.setAdapter(new CardFontStyleAdap(this, fonts));
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                retouch_tv_Text.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
            }
        });
    }

    /**
     * The gallery hands a URI as the Intent's data; the camera hands a file path in picpath and, in
     * picorient, the degrees it is to be turned by (or null). Returns a mutable copy, or null when
     * nothing could be decoded.
     */
    private Bitmap loadPicture(Intent intent) {
        Bitmap bitmap = null;
        // A non-null data URI wins; the camera extras are read only when there is none.
        if (intent.getData() != null) {
            // try-with-resources closes the stream. An IOException is logged and leaves bitmap
            // null, which the caller treats as a failed load.
            try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // decodeFile returns null for a null or undecodable path, and a null bitmap skips the
            // rotation.
            bitmap = BitmapFactory.decodeFile(intent.getStringExtra("picpath"));
            String orientation = intent.getStringExtra("picorient");
            if (bitmap != null && orientation != null) {
                Matrix matrix = new Matrix();
                // Example: a 200×100 photo with picorient "90" comes back 100 wide and 200 tall.
                matrix.postRotate(Float.parseFloat(orientation));
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        // Decoded bitmaps are immutable unless asked otherwise. This ARGB_8888 mutable copy is
        // what later Canvas draws and setPixels write into.
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Shows Globli.picture with an empty mask of its size over it.
     */
    private void showPicture() {
        // Run whenever Globli.picture changes: the new mask drops any unfilled strokes and matches
        // the new size.
        retouch_iv_Image.setImageBitmap(Globli.picture);
        maskBitmap = Bitmap.createBitmap(Globli.picture.getWidth(), Globli.picture.getHeight(), Bitmap.Config.ARGB_8888);
        retouch_iv_Mask.setImageBitmap(maskBitmap);
        // The next clone touch then picks a source on the new picture.
        source = null;
    }

    /**
     * Strokes paint the mask (removal, quick repair) or copy the picture from the clone source;
     * touch points map to picture pixels through the image view's matrix.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Inverting the image matrix turns view coordinates into picture pixels. If the matrix
        // can't be inverted, inverse stays the identity and view coordinates are used as they are.
        Matrix inverse = new Matrix();
        retouch_iv_Image.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // mapRadius converts the fixed screen width into picture pixels. Example: a picture shown
        // at half size has an inverse scale of 2, so the stroke is 80 picture pixels wide and
        // still looks 40 wide on screen.
        brush.setStrokeWidth(inverse.mapRadius(BRUSH_WIDTH));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (Globli.position == 3) {
                    // The first clone touch only records the source and returns without setting
                    // last. The MOVEs of that gesture then draw nothing until the next DOWN.
                    if (source == null) {
                        source = new PointF(point[0], point[1]);
                        return true;
                    }
                    // Each stroke copies from the source at the offset between it and the stroke's start.
                    BitmapShader shader = new BitmapShader(Globli.picture.copy(Bitmap.Config.ARGB_8888, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix offset = new Matrix();
                    // A picture point p draws from p minus this offset. Example: source (150,50)
                    // and stroke start (50,50) give offset (-100,0), so the pixel at (55,50) takes
                    // the colour at (155,50).
                    offset.setTranslate(point[0] - source.x, point[1] - source.y);
                    shader.setLocalMatrix(offset);
                    brush.setShader(shader);
                }
                // last is in picture pixels. Setting it here makes the fall-through draw a
                // zero-length line, the stroke's first dot.
                last = point;
                // Falls through: the stroke starts with a dot.
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no live stroke, whether stray or after the source-setting touch,
                // draws nothing but is still consumed.
                if (last != null) {
                    // Clone strokes go straight into Globli.picture; the other tools touch only
                    // the mask until fill runs. Both views are invalidated because either bitmap
                    // may have changed.
                    new Canvas(Globli.position == 3 ? Globli.picture : maskBitmap).drawLine(last[0], last[1], point[0], point[1], brush);
                    last = point;
                    retouch_iv_Image.invalidate();
                    retouch_iv_Mask.invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Quick repair fills on lift, and only when this gesture drew; an UP with no
                // stroke before it does nothing.
                if (Globli.position == 2 && last != null) {
                    removePainted();
                }
                // Clearing last ends the stroke, so a later MOVE can't join onto it.
                last = null;
                return true;
        }
        return false;
    }

    /**
     * Shared by Go for object removal and by finger-up for quick repair. fill writes the rebuilt
     * pixels into Globli.picture and clears the mask; both views then redraw.
     */
    private void removePainted() {
        fill(Globli.picture, maskBitmap);
        retouch_iv_Image.invalidate();
        retouch_iv_Mask.invalidate();
    }

    /**
     * Fills every pixel that the mask paints from the unpainted pixels around it, pass after pass
     * from the mask's edge inward: each painted pixel that touches unpainted ones takes their
     * average colour. Then the mask is cleared. Painted pixels with no unpainted pixel left
     * anywhere (a mask over the whole picture) keep their colour.
     */
    static void fill(Bitmap picture, Bitmap mask) {
        int width = picture.getWidth(), height = picture.getHeight();
        // Both bitmaps are read row by row into int arrays, so pixel (x,y) is index y*width+x. The
        // mask is read with the picture's width and height, so it must be the same size, which
        // showPicture ensures.
        int[] pixels = new int[width * height], painted = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(painted, 0, width, 0, 0, width, height);
        // holes packs the indices still to fill at its front, up to count. found and colours hold
        // the current pass's result for each hole, indexed like holes.
        int[] holes = new int[pixels.length], colours = new int[pixels.length];
        boolean[] found = new boolean[pixels.length];
        int count = 0;
        for (int i = 0; i < painted.length; i++) {
            // Any non-zero alpha counts as painted, so even the faint edge of a brush stroke is
            // filled.
            if (Color.alpha(painted[i]) != 0) {
                holes[count++] = i;
            }
        }
        // Example: a 5×5 painted square fills its outer ring of 16 in the first pass, the next
        // ring of 8 in the second and the centre in the third, so count goes 25, 9, 1, then the
        // loop ends.
        while (count > 0) {
            // A pass reads only pixels that were unpainted before it, then writes what it found.
            for (int k = 0; k < count; k++) {
                // Scans the up to 3×3 block around the hole, clipped at the picture's edges, and
                // sums only unpainted pixels; the hole itself is painted and never counts.
                // Example: three unpainted neighbours with red 30, 60 and 91 give red 60, because
                // integer division drops the remainder. Nine sums of 255 can't overflow an int.
                int x = holes[k] % width, y = holes[k] / width, n = 0, a = 0, r = 0, g = 0, b = 0;
                for (int ny = Math.max(0, y - 1); ny <= Math.min(height - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(width - 1, x + 1); nx++) {
                        int i = ny * width + nx;
                        if (Color.alpha(painted[i]) == 0) {
                            n++;
                            a += Color.alpha(pixels[i]);
                            r += Color.red(pixels[i]);
                            g += Color.green(pixels[i]);
                            b += Color.blue(pixels[i]);
                        }
                    }
                }
                // found decides below whether the hole is filled in this pass or kept for the next
                // one.
                found[k] = n > 0;
                colours[k] = n == 0 ? 0 : Color.argb(a / n, r / n, g / n, b / n);
            }
            // left counts the holes kept. Unfilled holes move to the front in their order; filled
            // ones take their colour and are marked unpainted, so the next pass can average from
            // them.
            int left = 0;
            for (int k = 0; k < count; k++) {
                if (!found[k]) {
                    holes[left++] = holes[k];
                } else {
                    pixels[holes[k]] = colours[k];
                    painted[holes[k]] = 0;
                }
            }
            // A pass that fills nothing means no hole touches an unpainted pixel, and none ever
            // will. Stopping here ends the whole-picture-mask case and keeps the loop finite.
            if (left == count) {
                break;
            }
            count = left;
        }
        // The pixels are written back and the mask cleared in every case, so holes left unfilled
        // are no longer marked.
        picture.setPixels(pixels, 0, width, 0, 0, width, height);
        mask.eraseColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retouch_Back:
                finish();
                break;
            case R.id.retouch_Go:
                // Go is visible only for object removal, so this runs that tool's fill.
                removePainted();
                break;
            case R.id.retouch_Adjust:
                // Nothing is passed in the Intent; the adjust screen and this editor share
                // Globli.picture.
                startActivityForResult(new Intent(this, AdjstActivity.class), ADJUST_REQUEST);
                break;
            case R.id.retouch_Effects:
                showPanel(retouch_gv_Effects);
                break;
            case R.id.retouch_Overlay:
                showPanel(retouch_gv_Overlay);
                break;
            case R.id.retouch_Text:
                showPanel(retouch_ll_Text);
                break;
            case R.id.retouch_Save:
                // The dialog lists Save, then Send. onActivityResult treats ClickedItem 1 as Send,
                // so this order must match.
                ArrayList<String> items = new ArrayList<>(Arrays.asList(getString(R.string.save), getString(R.string.send)));
                startActivityForResult(new Intent(this, DilgSveSndActivity.class).putStringArrayListExtra("save_items", items), SAVE_REQUEST);
                break;
        }
    }

    /**
     * Opens one tool panel and closes the others; tapping the open one's button closes it.
     */
    private void showPanel(View panel) {
        // The new visibility is read before all three panels are hidden; reading it afterwards
        // would always see GONE and never close a panel.
        int visibility = panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        retouch_gv_Effects.setVisibility(View.GONE);
        retouch_gv_Overlay.setVisibility(View.GONE);
        retouch_ll_Text.setVisibility(View.GONE);
        panel.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adjust request ignores the result code: the picture is redisplayed on any return,
        // which also drops any unfilled mask strokes.
        if (requestCode == ADJUST_REQUEST) {
            // AdjstActivity's Next has put the adjusted picture in Globli.picture.
            showPicture();
        } else if (requestCode == SAVE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Both Save and Send write the file first. If the write fails, the method returns
            // without finishing, so the editor stays open.
            File file = save();
            if (file == null) {
                return;
            }
            // Row 1 of save_items is Send.
            if (DilgSveSndActivity.ClickedItem == 1) {
                // As in CretonAdap's share: a file URI may leave the app.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(share, getString(R.string.send)));
            }
            // Both Save and Send leave RESULT_FIRST_USER; Back's plain finish leaves the default
            // RESULT_CANCELED.
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        }
    }

    /**
     * Writes what the editor shows, without the mask, as a JPEG into the folder that My creations
     * lists. Returns null when it can't be written.
     */
    private File save() {
        // The frame is rendered at its on-screen size, not the picture's pixel size, so the JPEG
        // holds the scaling, colour filter, overlay and text exactly as shown.
        Bitmap shown = Bitmap.createBitmap(retouch_fl_Main.getWidth(), retouch_fl_Main.getHeight(), Bitmap.Config.ARGB_8888);
        // The mask is hidden only around the draw, which keeps red strokes out of the file.
        // INVISIBLE keeps the layout as it is, where GONE could change it.
        retouch_iv_Mask.setVisibility(View.INVISIBLE);
        retouch_fl_Main.draw(new Canvas(shown));
        retouch_iv_Mask.setVisibility(View.VISIBLE);
        File folder = new File(Environment.getExternalStorageDirectory(), Globli.Edit_Folder_name1);
        // The mkdirs result is not checked; a folder that can't be made shows up as the stream's
        // IOException and the error toast.
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shown.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.text_sd_card_error), Toast.LENGTH_LONG).show();
            return null;
        }
    }
}
