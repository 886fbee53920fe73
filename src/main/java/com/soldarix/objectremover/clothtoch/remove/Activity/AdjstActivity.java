package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldarix.objectremover.clothtoch.remove.R;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Globli;
import com.soldarix.objectremover.clothtoch.remove.Subfile.Model;
import com.google.android.gms.ads.InterstitialAd;

public class AdjstActivity extends AppCompatActivity implements View.OnClickListener {
    private Bitmap adjustbit;
    private Bitmap brightBitmap;
    private Bitmap glowBitmap;
    private Bitmap newHueBitmap;
    private Bitmap newGlowBitmap;
    private Bitmap newLightnessBitmap;
    private Bitmap newbmpBrightContrast;
    public float[] lightnessMatrixValues = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};
    public float[] mainMatrix = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};
    private ImageView adjust_Back, adjust_Next, adjust_iv_Original_Image, adjust_iv_CompareImage;
    private ImageView adjust_iv_Compare;
    private FrameLayout adjust_fl_Main, fl_ListPanel;
    private HorizontalScrollView adjust_ll_Footer;

    //color filters
    private ImageView ll_RGB, ll_Hue, ll_Sat, ll_Br, ll_Cont, ll_Temp, ll_Glow, ll_Lightness, ll_Vibrance;
    private TextView tv_Hue, tv_Sat, tv_Br, tv_Cont, tv_Temp, tv_Glow, tv_Lightness, tv_RGB, tv_Vibrance;
    private LinearLayout ll_Saturation_Panel, ll_Contrast_Panel, ll_Bright_Panel, ll_Glow_Panel, ll_Vibrance_Panel;

    private SeekBar huebar, satbar, brightbar, contbar, lightbar, glowbar, tempbar, Vibrancebar;
    private LinearLayout lll_Hue, lll_Sat, lll_Br, lll_Cont, lll_Temp, lll_Glow, lll_Lightness, lll_RGB, lll_Vibrance;
    private SeekBar redbar, bluebar, greenbar;
    private LinearLayout ll_Temp_Panel, ll_Lightness_Panel;
    private Bitmap spareBitmap;
    private int seekR, seekB, seekG;
    private ColorMatrix colormatrix, colormatrix1, colormatrix2;
    private ColorMatrix hueMatrix, temperatureMatrix;
    private ColorMatrix brightness_contrastMatrix;
    private LinearLayout ll_RGB_Panel;
    private Bitmap lightnessBitmap;
    private Bitmap saturationBitmap;
    private Bitmap result1, adjustbit1;
    private LinearLayout ll_Hue_Panel;
    private InterstitialAd mInterstitialAdMob;
    private int temperaturePosition;
    private int tempid;

    private void Allseekcall() {
        callHueAndSat();
        brightAndContrast();
        glowPanel();
        lightnessPanel();
    }
    private void Bind() {
        adjust_Back = (ImageView) findViewById(R.id.adjust_Back);
        adjust_Back.setOnClickListener(this);
        adjust_Next = (ImageView) findViewById(R.id.adjust_Next);
        adjust_Next.setOnClickListener(this);

        adjust_fl_Main = (FrameLayout) findViewById(R.id.adjust_fl_Main);
        adjust_iv_Original_Image = (ImageView) findViewById(R.id.adjust_iv_Original_Image);
        adjust_iv_Original_Image.setImageBitmap(Globli.picture);

        adjust_iv_CompareImage = (ImageView) findViewById(R.id.adjust_iv_CompareImage);
        adjust_iv_CompareImage.setImageBitmap(Globli.picture);

        adjust_iv_Compare = (ImageView) findViewById(R.id.adjust_iv_Compare);
        adjust_iv_Compare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        adjust_iv_CompareImage.setVisibility(View.VISIBLE);
                        return true;
                    case MotionEvent.ACTION_UP:
                        adjust_iv_CompareImage.setVisibility(View.GONE);
                        return true;
                }
                return false;
            }
        });

        fl_ListPanel = (FrameLayout) findViewById(R.id.fl_ListPanel);
        adjust_ll_Footer = (HorizontalScrollView) findViewById(R.id.adjust_ll_Footer);
        lll_Hue = (LinearLayout) findViewById(R.id.lll_Hue);
        lll_Hue.setOnClickListener(this);

        lll_Sat = (LinearLayout) findViewById(R.id.lll_Sat);
        lll_Sat.setOnClickListener(this);

        lll_Br = (LinearLayout) findViewById(R.id.lll_Br);
        lll_Br.setOnClickListener(this);

        lll_Cont = (LinearLayout) findViewById(R.id.lll_Cont);
        lll_Cont.setOnClickListener(this);

        lll_Temp = (LinearLayout) findViewById(R.id.lll_Temp);
        lll_Temp.setOnClickListener(this);

        lll_Glow = (LinearLayout) findViewById(R.id.lll_Glow);
        lll_Glow.setOnClickListener(this);

        lll_Lightness = (LinearLayout) findViewById(R.id.lll_Lightness);
        lll_Lightness.setOnClickListener(this);

        lll_Vibrance = (LinearLayout) findViewById(R.id.lll_Vibrance);
        lll_Vibrance.setOnClickListener(this);

        lll_RGB = (LinearLayout) findViewById(R.id.lll_RGB);
        lll_RGB.setOnClickListener(this);

        ll_Hue = (ImageView) findViewById(R.id.ll_Hue);
        ll_Sat = (ImageView) findViewById(R.id.ll_Sat);
        ll_Br = (ImageView) findViewById(R.id.ll_Br);
        ll_Cont = (ImageView) findViewById(R.id.ll_Cont);
        ll_Temp = (ImageView) findViewById(R.id.ll_Temp);
        ll_Glow = (ImageView) findViewById(R.id.ll_Glow);
        ll_Lightness = (ImageView) findViewById(R.id.ll_Lightness);
        ll_Vibrance = (ImageView) findViewById(R.id.ll_Vibrance);

        ll_RGB = (ImageView) findViewById(R.id.ll_RGB);

        tv_RGB = (TextView) findViewById(R.id.tv_RGB);

        tv_Hue = (TextView) findViewById(R.id.tv_Hue);
        tv_Sat = (TextView) findViewById(R.id.tv_Sat);

        tv_Br = (TextView) findViewById(R.id.tv_Br);
        tv_Cont = (TextView) findViewById(R.id.tv_Cont);
        tv_Temp = (TextView) findViewById(R.id.tv_Temp);
        tv_Glow = (TextView) findViewById(R.id.tv_Glow);
        tv_Lightness = (TextView) findViewById(R.id.tv_Lightness);
        tv_Vibrance = (TextView) findViewById(R.id.tv_Vibrance);

        bindVibrancePanel();
        bindRgbPanel();

        bindHuePanel(); // Hue Panel
        bindSaturationPanel(); // Saturation
        bindBrightPanel(); // Brightness

        bindContrastPanel(); // Contrast

        bindTempPanel(); // Temp
        bindGlowPanel(); // Glow
        bindLightnessPanel(); // Lightness
    }
    private void bindRgbPanel() {
        ll_RGB_Panel = (LinearLayout) findViewById(R.id.ll_RGB_Panel);

        redbar = (SeekBar) findViewById(R.id.redbar);
        bluebar = (SeekBar) findViewById(R.id.bluebar);
        greenbar = (SeekBar) findViewById(R.id.greenbar);

        redbar.setMax(512);
        redbar.setProgress(255);
        redbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Allseekcall();
            }
        });

        bluebar.setMax(512);
        bluebar.setProgress(255);
        bluebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Allseekcall();
            }
        });

        greenbar.setMax(512);
        greenbar.setProgress(255);
        greenbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Allseekcall();
            }
        });
    }
    /* Apply All Filters one after another */
    private void applyFilter() {

        hue();
        changeBitmapContrastBrightness();
        highlight();
        applyLightness();
    }

    private void bindBrightPanel() {
        ll_Bright_Panel = (LinearLayout) findViewById(R.id.ll_Bright_Panel);
        brightbar = (SeekBar) findViewById(R.id.brightbar);
        brightbar.setMax(130);
        brightbar.setProgress(65);
        brightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyFilter();
            }
        });
    }

    private void bindContrastPanel() {
        ll_Contrast_Panel = (LinearLayout) findViewById(R.id.ll_Contrast_Panel);
        contbar = (SeekBar) findViewById(R.id.contbar);
        contbar.setMax(100);
        contbar.setProgress(0);
        contbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyFilter();
            }
        });
    }

    private void bindGlowPanel() {
        ll_Glow_Panel = (LinearLayout) findViewById(R.id.ll_Glow_Panel);
        glowbar = (SeekBar) findViewById(R.id.glowbar);
        glowbar.setMax(50);
        glowbar.setProgress(0);
        glowbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyFilter();
            }
        });
    }

    private void bindHuePanel() {
        ll_Hue_Panel = (LinearLayout) findViewById(R.id.ll_Hue_Panel);
        huebar = (SeekBar) findViewById(R.id.huebar);
        huebar.setMax(450);
        huebar.setProgress(225);
        huebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyFilter();
            }
        });
    }

    private void bindLightnessPanel() {
        ll_Lightness_Panel = (LinearLayout) findViewById(R.id.ll_Lightness_Panel);
        lightbar = (SeekBar) findViewById(R.id.lightbar);
        lightbar.setMax(400);
        lightbar.setProgress(200);
        lightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyFilter();
            }
        });
    }

    private void bindSaturationPanel() {
        ll_Saturation_Panel = (LinearLayout) findViewById(R.id.ll_Saturation_Panel);
        satbar = (SeekBar) findViewById(R.id.satbar);
        satbar.setMax(475);
        satbar.setProgress(237);
        satbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                applyFilter();
            }
        });
    }

    private void bindTempPanel() {
        setTemperatureData();
        ll_Temp_Panel = (LinearLayout) findViewById(R.id.ll_Temp_Panel);
        tempbar = (SeekBar) findViewById(R.id.tempbar);
        tempbar.setMax(100);
        tempbar.setProgress(50);
        tempbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                doTemperature();
            }
        });
    }
    private void brightAndContrast() {

        int j = contbar.getProgress();
        int i = brightbar.getProgress() - 65;
        float contrast = (float) j / 100 + 1;
        Globli.brightnessValue = brightbar.getProgress();
        Globli.contrastValue = contbar.getProgress();

        colormatrix2 = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, i,
                0, contrast, 0, 0, i,
                0, 0, contrast, 0, i,
                0, 0, 0, 1, 0});
        Bitmap bmBrightness = Bitmap.createBitmap(saturationBitmap.getWidth(), saturationBitmap.getHeight(), saturationBitmap.getConfig());
        Canvas canvas = new Canvas(bmBrightness);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colormatrix2));
        canvas.drawBitmap(saturationBitmap, 0, 0, paint);
        brightBitmap = Bitmap.createBitmap(saturationBitmap.getWidth(), saturationBitmap.getHeight(), saturationBitmap.getConfig());

        Canvas bmii = new Canvas(brightBitmap);
        ColorMatrix bvm = new ColorMatrix();
        Paint paint1 = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(bvm);
        paint1.setColorFilter(filter);
        bmii.drawBitmap(bmBrightness, 0, 0, paint1);
    }

    private void callallcolor() {
        ll_RGB.setColorFilter(getResources().getColor(R.color.white));
        ll_Hue.setColorFilter(getResources().getColor(R.color.white));
        ll_Sat.setColorFilter(getResources().getColor(R.color.white));
        ll_Br.setColorFilter(getResources().getColor(R.color.white));
        ll_Cont.setColorFilter(getResources().getColor(R.color.white));
        ll_Temp.setColorFilter(getResources().getColor(R.color.white));
        ll_Glow.setColorFilter(getResources().getColor(R.color.white));
        ll_Vibrance.setColorFilter(getResources().getColor(R.color.white));
        ll_Lightness.setColorFilter(getResources().getColor(R.color.white));

        tv_Hue.setTextColor(getResources().getColor(R.color.white));
        tv_RGB.setTextColor(getResources().getColor(R.color.white));
        tv_Sat.setTextColor(getResources().getColor(R.color.white));
        tv_Br.setTextColor(getResources().getColor(R.color.white));
        tv_Cont.setTextColor(getResources().getColor(R.color.white));
        tv_Temp.setTextColor(getResources().getColor(R.color.white));
        tv_Glow.setTextColor(getResources().getColor(R.color.white));
        tv_Lightness.setTextColor(getResources().getColor(R.color.white));
        tv_Vibrance.setTextColor(getResources().getColor(R.color.white));
    }

    private void callHueAndSat() {

        int i = huebar.getProgress() - 225;
        int v = Vibrancebar.getProgress();

        colormatrix1 = new ColorMatrix();
        colormatrix1.setSaturation((float) (18 + satbar.getProgress()) / 256);
        adjustHue(colormatrix1, i);
        adjustVibrance(colormatrix1, v);

        Bitmap bmcolor = Bitmap.createBitmap(adjustbit1.getWidth(), adjustbit1.getHeight(), adjustbit1.getConfig());
        Canvas clc = new Canvas(bmcolor);
        Paint paintc = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(colormatrix1);
        paintc.setColorFilter(filter);
        clc.drawBitmap(adjustbit1, 0, 0, paintc);
        saturationBitmap = Bitmap.createBitmap(adjustbit1.getWidth(), adjustbit1.getHeight(), adjustbit1.getConfig());

        Canvas bmc = new Canvas(saturationBitmap);
        ColorMatrix cm = new ColorMatrix();
        Paint paint3 = new Paint();
        ColorFilter colorFilter = new ColorMatrixColorFilter(cm);
        paint3.setColorFilter(colorFilter);
        bmc.drawBitmap(bmcolor, 0, 0, paint3);
    }

    private static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }

    private Bitmap getbitmap(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;
    }

    private void glowPanel() {
        int glow = glowbar.getProgress() + 250;

        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]{
                (float) glow / 255, 0, 0, 0, 0,
                0, (float) glow / 255, 0, 0, 0,
                0, 0, (float) glow / 255, 0, 0,
                0, 0, 0, 1, 0});

        Bitmap bmShade = Bitmap.createBitmap(brightBitmap.getWidth(), brightBitmap.getHeight(), brightBitmap.getConfig());
        Canvas bmcp = new Canvas(bmShade);

        Paint paintcol = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(matrix);
        paintcol.setColorFilter(filter);
        bmcp.drawBitmap(brightBitmap, 0, 0, paintcol);

        glowBitmap = Bitmap.createBitmap(brightBitmap.getWidth(), brightBitmap.getHeight(), brightBitmap.getConfig());

        Canvas bmcc = new Canvas(glowBitmap);
        ColorMatrix cmmc = new ColorMatrix();
        Paint paintc = new Paint();
        ColorFilter filtercol = new ColorMatrixColorFilter(cmmc);
        paintc.setColorFilter(filtercol);
        bmcc.drawBitmap(bmShade, 0, 0, paintc);

    }

    private void hue() {

        int p = huebar.getProgress() - 225;
        hueMatrix = new ColorMatrix();
        hueMatrix.setSaturation((float) (18 + satbar.getProgress()) / 256);
        adjustHue(hueMatrix, p);
        adjustVibrance(hueMatrix, Vibrancebar.getProgress());
        Bitmap bmcolor = Bitmap.createBitmap(adjustbit1.getWidth(), adjustbit1.getHeight(), adjustbit1.getConfig());


        Canvas clc = new Canvas(bmcolor);
        Paint paintc = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(hueMatrix);
        paintc.setColorFilter(filter);
        clc.drawBitmap(adjustbit1, 0, 0, paintc);

        newHueBitmap = Bitmap.createBitmap(adjustbit1.getWidth(), adjustbit1.getHeight(), adjustbit1.getConfig());

        Canvas bmc = new Canvas(newHueBitmap);
        ColorMatrix cm = new ColorMatrix();
        Paint paint3 = new Paint();
        ColorFilter colorFilter = new ColorMatrixColorFilter(cm);
        paint3.setColorFilter(colorFilter);
        bmc.drawBitmap(bmcolor, 0, 0, paint3);
    }

    private void lightnessPanel() {
        float progress = lightbar.getProgress();
        int main = (int) ((progress + 100) - 300);
        lightnessMatrixValues[4] = main;
        lightnessMatrixValues[9] = main;
        lightnessMatrixValues[14] = main;
        seekR = redbar.getProgress();
        seekG = greenbar.getProgress();
        seekB = bluebar.getProgress();
        Bitmap bmco = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());

        Canvas clc = new Canvas(bmco);
        Paint paintc = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(lightnessMatrixValues);
        paintc.setColorFilter(filter);
        clc.drawBitmap(glowBitmap, 0, 0, paintc);

        lightnessBitmap = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());

        Canvas bmc = new Canvas(lightnessBitmap);
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(seekR / 255f, seekG / 255f, seekB / 255f, 1);
        Paint paint3 = new Paint();
        ColorFilter colorFilter = new ColorMatrixColorFilter(cm);
        paint3.setColorFilter(colorFilter);
        bmc.drawBitmap(bmco, 0, 0, paint3);
        adjust_iv_Original_Image.setImageBitmap(lightnessBitmap);
    }

    private void manageColorFilter() {
        ll_Hue.setColorFilter(null);
        ll_Sat.setColorFilter(null);
        ll_Br.setColorFilter(null);
        ll_Cont.setColorFilter(null);
        ll_Temp.setColorFilter(null);
        ll_Glow.setColorFilter(null);
        ll_Lightness.setColorFilter(null);
        ll_RGB.setColorFilter(null);
        ll_Vibrance.setColorFilter(null);

        tv_Hue.setTextColor(getResources().getColor(R.color.white));
        tv_Sat.setTextColor(getResources().getColor(R.color.white));
        tv_Br.setTextColor(getResources().getColor(R.color.white));
        tv_Cont.setTextColor(getResources().getColor(R.color.white));
        tv_Temp.setTextColor(getResources().getColor(R.color.white));
        tv_Glow.setTextColor(getResources().getColor(R.color.white));
        tv_Lightness.setTextColor(getResources().getColor(R.color.white));
        tv_RGB.setTextColor(getResources().getColor(R.color.white));
        tv_Vibrance.setTextColor(getResources().getColor(R.color.white));
    }

    private void manageVisibilities() {
        ll_Hue_Panel.setVisibility(View.GONE);
        ll_Saturation_Panel.setVisibility(View.GONE);
        ll_Bright_Panel.setVisibility(View.GONE);
        ll_Contrast_Panel.setVisibility(View.GONE);
        ll_Temp_Panel.setVisibility(View.GONE);
        ll_Glow_Panel.setVisibility(View.GONE);
        ll_Lightness_Panel.setVisibility(View.GONE);
        ll_RGB_Panel.setVisibility(View.GONE);
        ll_Vibrance_Panel.setVisibility(View.GONE);
    }

    private void applyLightness() {

        float progress = lightbar.getProgress();
        int main = (int) ((progress + 100) - 300);
        mainMatrix[4] = main;
        mainMatrix[9] = main;
        mainMatrix[14] = main;
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mainMatrix);

        Bitmap bblack = Bitmap.createBitmap(newGlowBitmap.getWidth(), newGlowBitmap.getHeight(), newGlowBitmap.getConfig());

        Canvas bm = new Canvas(bblack);
        Paint paintb = new Paint();
        ColorFilter fil = new ColorMatrixColorFilter(mainMatrix);
        paintb.setColorFilter(fil);
        bm.drawBitmap(newGlowBitmap, 0, 0, paintb);

        newLightnessBitmap = Bitmap.createBitmap(newGlowBitmap.getWidth(), newGlowBitmap.getHeight(), newGlowBitmap.getConfig());

        Canvas bmci = new Canvas(newLightnessBitmap);
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(redbar.getProgress() / 255f, greenbar.getProgress() / 255f, bluebar.getProgress() / 255f, 1);
        Paint paint4 = new Paint();
        ColorFilter colorFilter = new ColorMatrixColorFilter(cm);
        paint4.setColorFilter(colorFilter);
        bmci.drawBitmap(bblack, 0, 0, paint4);
        adjust_iv_Original_Image.setImageBitmap(newLightnessBitmap);
    }

    private void setTemperatureData() {
        Globli.temp.add(new Model(161, 183, 255));
        Globli.temp.add(new Model(166, 187, 255));
        Globli.temp.add(new Model(171, 191, 255));
        Globli.temp.add(new Model(176, 195, 255));
        Globli.temp.add(new Model(181, 199, 255));
        Globli.temp.add(new Model(186, 203, 255));
        Globli.temp.add(new Model(191, 207, 255));
        Globli.temp.add(new Model(196, 210, 255));
        Globli.temp.add(new Model(201, 214, 255));
        Globli.temp.add(new Model(206, 217, 255));
        Globli.temp.add(new Model(211, 221, 255));
        Globli.temp.add(new Model(216, 224, 255));
        Globli.temp.add(new Model(221, 228, 255));
        Globli.temp.add(new Model(227, 232, 255));
        Globli.temp.add(new Model(236, 238, 255));
        Globli.temp.add(new Model(241, 241, 255));
        Globli.temp.add(new Model(247, 245, 255));
        Globli.temp.add(new Model(254, 250, 255));
        Globli.temp.add(new Model(255, 255, 255));
        Globli.temp.add(new Model(255, 248, 248));
        Globli.temp.add(new Model(255, 244, 242));
        Globli.temp.add(new Model(255, 243, 234));
        Globli.temp.add(new Model(255, 240, 228));
        Globli.temp.add(new Model(255, 235, 220));
        Globli.temp.add(new Model(255, 232, 213));
        Globli.temp.add(new Model(255, 231, 204));
        Globli.temp.add(new Model(255, 223, 194));
        Globli.temp.add(new Model(255, 219, 186));
        Globli.temp.add(new Model(255, 215, 177));
        Globli.temp.add(new Model(255, 209, 163));
        Globli.temp.add(new Model(255, 204, 153));
        Globli.temp.add(new Model(255, 199, 143));
        Globli.temp.add(new Model(255, 193, 132));
        Globli.temp.add(new Model(255, 187, 120));
        Globli.temp.add(new Model(255, 177, 101));
        Globli.temp.add(new Model(255, 169, 87));
        Globli.temp.add(new Model(255, 161, 72));
    }

    private void tempseek() {
        double d = tempbar.getProgress();
        tempid = (int) Math.round((d / 2.78));
        int t1 = ((Model) Globli.temp.get(tempid)).getRed();
        int t2 = ((Model) Globli.temp.get(tempid)).getGreen();
        int t3 = ((Model) Globli.temp.get(tempid)).getBlue();
        colormatrix = new ColorMatrix();
        colormatrix.set(new float[]{
                t1 / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, t2 / 255.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, t3 / 255.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        adjust_iv_Original_Image.setColorFilter(new ColorMatrixColorFilter(colormatrix));
    }

    private void bindVibrancePanel() {
        ll_Vibrance_Panel = (LinearLayout) findViewById(R.id.ll_Vibrance_Panel);
        Vibrancebar = (SeekBar) findViewById(R.id.Vibrancebar);
        Vibrancebar.setMax(10);
        Vibrancebar.setProgress(1);
        Vibrancebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Allseekcall();
            }
        });
    }

    public void adjustHue(ColorMatrix cm, float value) {
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        if (value != 0) {
            float cosVal = (float) Math.cos(value);
            float sinVal = (float) Math.sin(value);
            float lumR = 0.213f;
            float lumG = 0.715f;
            float lumB = 0.072f;
            // Luminance-preserving hue rotation: each row sums to 1, so a grey pixel stays grey
            float[] mat = new float[]
                    {
                            -lumR * sinVal + (cosVal * 0.787f + lumR), -lumG * sinVal + (-lumG * cosVal + lumG), 0.928f * sinVal + (-lumB * cosVal + lumB), 0, 0,
                            0.143f * sinVal + (-lumR * cosVal + lumR), 0.140f * sinVal + (cosVal * 0.285f + lumG), -0.283f * sinVal + (-lumB * cosVal + lumB), 0, 0,
                            -0.787f * sinVal + (-lumR * cosVal + lumR), sinVal * lumG + (-lumG * cosVal + lumG), sinVal * lumB + (cosVal * 0.928f + lumB), 0, 0,
                            0, 0, 0, 1, 0,
                            0, 0, 0, 0, 1
                    };
            cm.postConcat(new ColorMatrix(mat));
        }
    }

    public void adjustVibrance(ColorMatrix cm, float percentage) {
        float scale = 1.0f - (percentage / 100 + 1);
        float inverse = 1.0f - scale;

        float redPart = 0.2999f * scale;
        float greenPart = 0.587f * scale;
        float bluePart = scale * 0.114f;

        float[] mat =
                {redPart + inverse, greenPart, bluePart, 0, 0,
                 redPart, greenPart + inverse, bluePart, 0, 0,
                                                redPart, greenPart, bluePart + inverse, 0, 0,
                                                           0, 0, 0, 1, 0,
                                                           0, 0,  0, 0,1};
        cm.postConcat(new ColorMatrix(mat));
    }

    public void changeBitmapContrastBrightness() {
        int j = contbar.getProgress();
        int i = brightbar.getProgress() - 65;
        float contrast = (float) j / 100 + 1;
        Globli.brightnessValue = brightbar.getProgress();
        Globli.contrastValue = contbar.getProgress();

        brightness_contrastMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, i,
                0, contrast, 0, 0, i,
                0, 0, contrast, 0, i,
                0, 0, 0, 1, 0});
        Bitmap bmBrightness = Bitmap.createBitmap(newHueBitmap.getWidth(), newHueBitmap.getHeight(), newHueBitmap.getConfig());
        Canvas canvas = new Canvas(bmBrightness);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(brightness_contrastMatrix));
        canvas.drawBitmap(newHueBitmap, 0, 0, paint);
        newbmpBrightContrast = Bitmap.createBitmap(newHueBitmap.getWidth(), newHueBitmap.getHeight(), newHueBitmap.getConfig());

        Canvas bmii = new Canvas(newbmpBrightContrast);
        ColorMatrix bvm = new ColorMatrix();
        Paint paint1 = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(bvm);
        paint1.setColorFilter(filter);
        bmii.drawBitmap(bmBrightness, 0, 0, paint1);
    }

    public void doTemperature() {
        double d = tempbar.getProgress();
        temperaturePosition = (int) Math.round((d / 2.78));

        int t1 = ((Model) Globli.temp.get(temperaturePosition)).getRed();
        int t2 = ((Model) Globli.temp.get(temperaturePosition)).getGreen();
        int t3 = ((Model) Globli.temp.get(temperaturePosition)).getBlue();
        temperatureMatrix = new ColorMatrix();
        temperatureMatrix.set(new float[]{
                t1 / 255.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, t2 / 255.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, t3 / 255.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        adjust_iv_Original_Image.setColorFilter(new ColorMatrixColorFilter(temperatureMatrix));
    }

    public void highlight() {
        int glow = glowbar.getProgress() + 250;

        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]{
                (float) glow / 255, 0, 0, 0, 0,
                0, (float) glow / 255, 0, 0, 0,
                0, 0, (float) glow / 255, 0, 0,
                0, 0, 0, 1, 0});

        Bitmap bmShade = Bitmap.createBitmap(newbmpBrightContrast.getWidth(), newbmpBrightContrast.getHeight(), newbmpBrightContrast.getConfig());
        Canvas bmcp = new Canvas(bmShade);

        Paint paintcol = new Paint();
        ColorFilter filter = new ColorMatrixColorFilter(matrix);
        paintcol.setColorFilter(filter);
        bmcp.drawBitmap(newbmpBrightContrast, 0, 0, paintcol);

        newGlowBitmap = Bitmap.createBitmap(newbmpBrightContrast.getWidth(), newbmpBrightContrast.getHeight(), newbmpBrightContrast.getConfig());

        Canvas bmcc = new Canvas(newGlowBitmap);
        ColorMatrix cmmc = new ColorMatrix();
        Paint paintc = new Paint();
        ColorFilter filtercol = new ColorMatrixColorFilter(cmmc);
        paintc.setColorFilter(filtercol);
        bmcc.drawBitmap(bmShade, 0, 0, paintc);

    }

    @Override
    public void onClick(View v) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 200, 0);
        switch (v.getId()) {
            case R.id.adjust_Back:
                finish();
                break;
            case R.id.adjust_Next:
                Globli.picture = getbitmap(adjust_fl_Main);
                finish();
                break;

            case R.id.lll_Hue:
                manageColorFilter();
                ll_Hue.setColorFilter(getResources().getColor(R.color.white));
                tv_Hue.setTextColor(getResources().getColor(R.color.white));

                manageVisibilities();
                ll_Hue_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                fl_ListPanel.startAnimation(anim);
                return;

            case R.id.lll_Sat:
                manageColorFilter();
                ll_Sat.setColorFilter(getResources().getColor(R.color.white));
                tv_Sat.setTextColor(getResources().getColor(R.color.white));

                manageVisibilities();
                ll_Saturation_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                fl_ListPanel.startAnimation(anim);
                return;

            case R.id.lll_Br:
                manageColorFilter();
                ll_Br.setColorFilter(getResources().getColor(R.color.white));
                tv_Br.setTextColor(getResources().getColor(R.color.white));

                manageVisibilities();
                ll_Bright_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                fl_ListPanel.startAnimation(anim);
                return;

            case R.id.lll_Cont:
                manageColorFilter();
                ll_Cont.setColorFilter(getResources().getColor(R.color.white));
                tv_Cont.setTextColor(getResources().getColor(R.color.white));

                manageVisibilities();
                ll_Contrast_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                fl_ListPanel.startAnimation(anim);
                return;

            case R.id.lll_Temp:
                manageColorFilter();
                ll_Temp.setColorFilter(getResources().getColor(R.color.white));
                tv_Temp.setTextColor(getResources().getColor(R.color.white));

                manageVisibilities();
                ll_Temp_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                fl_ListPanel.startAnimation(anim);
                return;

            case R.id.lll_Glow:
                manageColorFilter();
                ll_Glow.setColorFilter(getResources().getColor(R.color.white));
                tv_Glow.setTextColor(getResources().getColor(R.color.white));

                manageVisibilities();
                ll_Glow_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                fl_ListPanel.startAnimation(anim);
                return;

            case R.id.lll_Lightness:
                manageColorFilter();
                ll_Lightness.setColorFilter(getResources().getColor(R.color.white));
                tv_Lightness.setTextColor(getResources().getColor(R.color.white));

                manageVisibilities();
                ll_Lightness_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.black_trans));
                fl_ListPanel.startAnimation(anim);
                return;

            case R.id.lll_RGB:
                manageColorFilter();
                ll_RGB.setColorFilter(getResources().getColor(R.color.custom_main));
                tv_RGB.setTextColor(getResources().getColor(R.color.custom_main));

                manageVisibilities();
                ll_RGB_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                fl_ListPanel.startAnimation(anim);
                break;
            case R.id.lll_Vibrance:
                manageColorFilter();
                ll_Vibrance.setColorFilter(getResources().getColor(R.color.custom_main));
                tv_Vibrance.setTextColor(getResources().getColor(R.color.custom_main));

                manageVisibilities();
                ll_Vibrance_Panel.setVisibility(View.VISIBLE);
                anim.setDuration(500);
                anim.setFillAfter(true);
                fl_ListPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                fl_ListPanel.startAnimation(anim);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjst);

        adjustbit = Globli.picture;
        adjustbit1 = adjustbit;

        Bind();
        callallcolor();

    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
