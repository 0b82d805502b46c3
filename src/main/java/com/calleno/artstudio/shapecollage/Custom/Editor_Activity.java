/*
 * Edits the image held in BitmapCache.latest and passes the result to the share screen. A
 * thumbnail list applies LUT filters through LutFilter. A slider drives one tool at a time, chosen
 * by the goto* click handlers through the mode flags. Brightness, contrast, saturation and hue
 * redraw originalBitmap into a new preview. The ambi, shadow, warm and highlight tools change only
 * the image view's alpha; shadow and warm first build a blended preview, and highlight first sets
 * a color filter on the view. filteredBitmap holds the latest bitmap preview, Done copies it into
 * baseBitmap and originalBitmap, and Save captures the container view into BitmapCache.latest
 * before opening Share_Activity.
 */
package com.calleno.artstudio.shapecollage.Custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.calleno.artstudio.shapecollage.Activities.Share_Activity;
import com.calleno.artstudio.shapecollage.Shape.HueUtils;
import com.calleno.artstudio.shapecollage.Shape.ThumbnailAdapter;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.artstudio.shapecollage.Util.LutFilter;
import com.calleno.artstudio.shapecollage.view.HorizontalListView;
import com.calleno.shapecollage.R;

import java.util.ArrayList;

public class Editor_Activity extends AppCompatActivity
{
    private SeekBar seekBar;
    private ImageView imageView;
    private Bitmap originalBitmap, filteredBitmap;
    private HorizontalScrollView scrollView;

    /**
     * Last slider position for each tool. Only ambi, shadow and highlight put theirs back on the
     * bar when their tool is picked, and warm always restarts at 125. Brightness, contrast,
     * saturation and hue start from wherever the bar was left.
     */
    private int brightnessValue, contrastValue, hueValue, saturationValue, ambiValue, shadowValue, warmValue, highlightValue;

    /**
     * The goto* handlers set exactly one of these true; onProgressChanged acts on the one that is
     * set.
     */
    private boolean brightnessMode = false;
    private boolean contrastMode = false;
    private boolean hueMode = false;
    private boolean saturationMode = false;
    private boolean ambiMode = false;
    private boolean shadowMode = false;
    private boolean warmMode = false;
    private boolean highlightMode = false;

    private LinearLayout doneButton;
    private LinearLayout backButton;
    private LinearLayout saveButton;
    /**
     * Tinted copy of originalBitmap built by gotoW; the warm slider shows it at every position
     * except 125.
     */
    private Bitmap warmBitmap;

    private LinearLayout container;
    private ThumbnailAdapter filterAdapter;
    private HorizontalListView filterList;
    private Bitmap baseBitmap;
    /**
     * One decoded thumbnail per thumbResIds entry, filled once in onCreate and reused each time
     * callFilter rebuilds the adapter. A list position also indexes filterResIds, so both arrays
     * need the same length and order; each holds 18 entries.
     */
    ArrayList<Bitmap> thumbBitmaps = new ArrayList<>();
    int thumbResIds[] = new int[]
            {
                    R.drawable.cre_thumb_no_effect,
                    R.drawable.cre_thumb_celsius,
                    R.drawable.cre_thumb_chest,
                    R.drawable.cre_thumb_classic,
                    R.drawable.cre_thumb_cool,
                    R.drawable.cre_thumb_cotton_candy,
                    R.drawable.cre_thumb_creamy,
                    R.drawable.cre_thumb_gysmo,
                    R.drawable.cre_thumb_eighties,
                    R.drawable.cre_thumb_elder,
                    R.drawable.cre_thumb_evening,
                    R.drawable.cre_thumb_fall,
                    R.drawable.cre_thumb_fixie,
                    R.drawable.cre_thumb_food,
                    R.drawable.cre_thumb_fridge,
                    R.drawable.cre_thumb_front,
                    R.drawable.cre_thumb_glam,
                    R.drawable.cre_thumb_gobblin,
            };
    /**
     * Built in onCreate with the application context; each filter click passes it the source image
     * and a freshly decoded LUT bitmap.
     */
    LutFilter lutFilter;

    // LUT images, indexed like the thumbnails above
    int filterResIds[] = new int[]{
            R.mipmap.ic_launcher,
            R.drawable.beauty_filter_4,
            R.drawable.cre_lut_chest,
            R.drawable.beauty_filter_5,
            R.drawable.beauty_filter_8,
            R.drawable.cre_lut_cottoncandy,
            R.drawable.cre_lut_creamy,
            R.drawable.beauty_filter_13,
            R.drawable.beauty_filter_17,
            R.drawable.cre_lut_colorful,
            R.drawable.cre_lut_highcarb,
            R.drawable.cre_lut_fall,
            R.drawable.cre_lut_k1,
            R.drawable.cre_lut_food,
            R.drawable.cre_lut_kdynamic,
            R.drawable.cre_lut_lenin,
            R.drawable.cre_lut_pro400,
            R.drawable.cre_lut_summer
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws, so these window
        // calls stay ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_editor_);

        scrollView = findViewById(R.id.h_scroll);

        imageView = findViewById(R.id.mImage);
        // BitmapCache.latest must be set before this screen opens. It is shown here, copied twice
        // below and read again on every filter click, and a null value would fail at the copy
        // calls.
        imageView.setImageBitmap(BitmapCache.latest);
        // Slider adjustments start from this copy, which Done renews with the committed result, so
        // each slider move recomputes the effect instead of stacking it on the previous move.
        originalBitmap =  BitmapCache.latest.copy(Bitmap.Config.ARGB_8888, true);

        seekBar = findViewById(R.id.seekBar);
        // The image shown when entering the filter or adjust screens; Done replaces it with the
        // committed result. Until an edit makes a preview, it is the preview too.
        baseBitmap = BitmapCache.latest.copy(Bitmap.Config.ARGB_8888, true);
        // At first this is the same object as baseBitmap, not a copy; Done takes a copy of it
        // before baseBitmap is replaced.
        filteredBitmap = baseBitmap;

        container= findViewById(R.id.container);
        doneButton = findViewById(R.id.done);
        lutFilter = new LutFilter(getApplicationContext());

        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Renders the container view into its drawing cache and copies it out as an
                // immutable bitmap before the cache is disabled, because disabling releases the
                // cache. Whatever the container draws at that moment replaces BitmapCache.latest
                // for the share screen. If getDrawingCache returns null, the copy throws, the
                // catch keeps the old BitmapCache.latest, and the share screen still opens.
                try {
                    container.setDrawingCacheEnabled(true);
                    container.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    Bitmap bitmap = container.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
                    container.setDrawingCacheEnabled(false);
                    BitmapCache.latest = bitmap;
                } catch (NullPointerException ignored) { /*Nothing to do*/ }
                Log.e("ShapeOCreativeActivity", "is working");
                Intent shareIntent = new Intent(Editor_Activity.this, Share_Activity.class);
                startActivity(shareIntent);
            }
        });

        for (int i = 0; i < thumbResIds.length; i++)
        {
            // Each thumbnail is decoded up front at full resource size and held in thumbBitmaps.
            Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResIds[i]);
            thumbBitmaps.add(thumbBitmap);
        }

        //creating Horizontal Listview for the effects
        filterList = findViewById(R.id.hlv);
        filterAdapter = new ThumbnailAdapter(this, thumbBitmaps);
        filterList.setAdapter(filterAdapter);

        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the no-effect thumbnail. It takes the filter off, back to
                // BitmapCache.latest, so filterResIds[0] is never decoded.
                if(position!=0)
                {
                    // The LUT is decoded again on each click and applied to BitmapCache.latest,
                    // not to baseBitmap. Picking a filter therefore starts from that image and
                    // replaces any earlier filter instead of stacking on it.
                    Bitmap lutBitmap=
                            BitmapFactory.decodeResource(
                                    getResources(), filterResIds[position]);
                    Bitmap lutResult = lutFilter.applyLut(BitmapCache.latest, lutBitmap);
                    imageView.setImageBitmap(lutResult);
                    // filteredBitmap takes its own mutable copy, which Done later commits.
                    filteredBitmap = lutResult.copy(Bitmap.Config.ARGB_8888, true);
                    imageView.invalidate();
                }
                else
                {
                    filteredBitmap = BitmapCache.latest.copy(Bitmap.Config.ARGB_8888, true);
                    imageView.setImageBitmap(filteredBitmap);
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Leaves the adjust tools: hides Done, the tool row and the slider, and shows the
                // filter list and Save again.
                doneButton.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                filterList.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                // filteredBitmap is the last filter, slider move, shadow or warm preview, or
                // baseBitmap itself before any edit. baseBitmap becomes the committed result.
                baseBitmap = filteredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                originalBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

                imageView.setImageBitmap(baseBitmap.copy(Bitmap.Config.ARGB_8888, true));
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Brightness, contrast, saturation and hue rebuild a preview from originalBitmap
                // on every change, using the raw progress. Ambi, shadow, warm and highlight only
                // set the view alpha and leave filteredBitmap as it was. With no mode set, as
                // before any tool is picked, a change does nothing.
                if (contrastMode)
                {
                    contrastValue = progress;

                    applyContrast(originalBitmap, contrastValue);
                }
                else if (saturationMode)
                {
                    saturationValue = progress;
                    // Setting the bar to the value it already holds does not change it, so this
                    // does not call back into the listener.
                    seekBar.setProgress(saturationValue);
                    applySaturation(originalBitmap, saturationValue);
                }
                else if (brightnessMode)
                {
                    brightnessValue = progress;
                    seekBar.setProgress(brightnessValue);
                    applyBrightness(originalBitmap, brightnessValue);
                }
                else if (hueMode)
                {
                    hueValue = progress;
                    seekBar.setProgress(hueValue);

                    // The hue shift is progress minus 180: progress 180 leaves hue unchanged, 0
                    // gives -180 and 300 gives 120.
                    filteredBitmap = HueUtils.applyHue(originalBitmap, hueValue-180);
                    imageView.setImageBitmap(filteredBitmap);
                    imageView.bringToFront();
                    imageView.invalidate();
                }
                else if (ambiMode)
                {
                    ambiValue = progress;
                    seekBar.setProgress(ambiValue);

                    // Alpha falls linearly with progress: 0 gives 1, 100 gives 0.6 and 250 gives
                    // 0.
                    imageView.setAlpha(1-((float)progress/250));
                }
                else if (shadowMode)
                {
                    shadowValue = progress;
                    seekBar.setProgress(shadowValue);

                    imageView.setAlpha(1-((float)progress/250));
                }
                else if (warmMode)
                {
                    warmValue = progress;

                    // At 125 the view keeps its current image and only returns to full alpha. Away
                    // from 125 the tinted warmBitmap is shown, and its alpha falls toward 0 at
                    // both ends. For 200, 1 - (400 - 250) / 250 = 0.4; for 50, 100 / 250 = 0.4 as
                    // well.
                    if(progress == 125)
                    {
                        imageView.setAlpha(1);
                    } else if (progress > 125) {
                        imageView.setImageBitmap(warmBitmap);
                        imageView.setAlpha(1-((progress*2 - 250)/(float)250));
                    } else if (progress < 125)
                    {
                        imageView.setImageBitmap(warmBitmap);
                        imageView.setAlpha(progress*2/(float)250);
                    }
                }
                else if (highlightMode)
                {
                    highlightValue = progress;

                    // Divides by 200 rather than 250: progress 100 gives alpha 0.5 and 200 gives
                    // 0.
                    imageView.setAlpha(1-((float)progress/200));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

    }

    /**
     * Redraws bitmapOriginal through a saturation color matrix into a new bitmap and shows a copy
     * of it as filteredBitmap. setSaturation(position / 200) means 200 leaves colors as they are,
     * 100 halves saturation and 0 turns the image gray.
     */
    public void applySaturation(Bitmap bitmapOriginal, int position)
    {
        synchronized (bitmapOriginal)
        {
            ColorMatrix matrix = new ColorMatrix();
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(matrix);
            Paint p = new Paint();
            p.setColorFilter(f);

            // Create a mutable bitmap so we can draw and apply the color filter paint onto it.

            Bitmap mutableBitmap = Bitmap.createBitmap(bitmapOriginal.getWidth(), bitmapOriginal.getHeight(), Bitmap.Config.ARGB_8888);
            // Set the percent we want saturated on our matrix.
            matrix.setSaturation(position / (float) 200);

            // Create a new canvas so we can draw our saturation bitmap.
            Canvas canvas = new Canvas(mutableBitmap);
            // ColorMatrixColorFilter copies the matrix when it is built, so the filter made
            // earlier still holds the identity matrix; a new one is needed after setSaturation.
            p.setColorFilter(new ColorMatrixColorFilter(matrix));
            canvas.drawBitmap(bitmapOriginal, 0, 0, p);

            // Save the bitmap and set the new saturation.
            filteredBitmap = mutableBitmap.copy(Bitmap.Config.ARGB_8888, true);
            imageView.setImageBitmap(filteredBitmap);
            imageView.bringToFront();
            imageView.invalidate();
        }
    }

    /**
     * Adds position - 127 to each color channel, with results clamped to 0..255, and keeps alpha.
     * Position 127 leaves the image unchanged, 200 adds 73 to red, green and blue, and 0 subtracts
     * 127.
     */
    public void applyBrightness(Bitmap bitmapOriginal, int position)
    {
        // Create mutable Bitmap to keep the original one intact
        Bitmap bitmap = Bitmap.createBitmap(bitmapOriginal.getWidth(), bitmapOriginal.getHeight(), Bitmap.Config.ARGB_8888);

        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        1, 0, 0, 0, position - 127, // red -127
                        0, 1, 0, 0, position - 127, // green -127
                        0, 0, 1, 0, position - 127, // blue -127
                        0, 0, 0, 1, 0
                });

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmapOriginal, 0, 0, paint);
        filteredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        imageView.setImageBitmap(filteredBitmap);
        imageView.bringToFront();
        imageView.invalidate();
    }

    /**
     * Multiplies each color channel by (position + 64) / 128 with no offset, clamped at 255.
     * Position 64 gives 1.0 (no change), 0 gives 0.5 and 192 gives 2.0. Because scaling starts
     * from zero, the image also darkens or brightens overall instead of pivoting around mid-gray.
     */
    public void applyContrast(Bitmap bitmapOriginal, int position)
    {
        // Create mutable Bitmap to keep the original one intact
        Bitmap bitmap = Bitmap.createBitmap(bitmapOriginal.getWidth(), bitmapOriginal.getHeight(), Bitmap.Config.ARGB_8888);

        float contrast = (float) ((position + 64) / 128.0);
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, 0, //R
                        0, contrast, 0, 0, 0, //G
                        0, 0, contrast, 0, 0, //B
                        0, 0, 0, 1, 0 //A
                });

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmapOriginal, 0, 0, paint);
        filteredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true).copy(Bitmap.Config.ARGB_8888, true);
        imageView.setImageBitmap(filteredBitmap);
        imageView.bringToFront();
        imageView.invalidate();

    }

    //The following methods are click handlers for the different editing options

    public void callFilter(View v)
    {
        // Returns to the committed image and drops any alpha or view color filter left by the
        // ambi, shadow, warm or highlight tools before showing the filter list. The adapter is
        // rebuilt over the same thumbBitmaps list each time.
        imageView.setImageBitmap(baseBitmap);
        imageView.setAlpha(1f);
        imageView.clearColorFilter();
        doneButton.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        filterList.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.INVISIBLE);
        filterAdapter = new ThumbnailAdapter(Editor_Activity.this, thumbBitmaps);
        filterList.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }

    public void adjust_effect(View v)
    {
        // Same reset of image, alpha and color filter as callFilter, but shows the tool row
        // instead of the filter list.
        imageView.setImageBitmap(baseBitmap);
        imageView.setAlpha(1f);
        imageView.clearColorFilter();
        scrollView.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
        filterList.setVisibility(View.INVISIBLE);
    }

    /**
     * Each of these four tools sets only its own flag and clears the alpha and color filter left
     * by the alpha-based tools. The bar keeps its current position, and the image is not redrawn
     * until the slider moves.
     */
    public void gotoBright(View v)
    {
        seekBar.setVisibility(View.VISIBLE);
        contrastMode = false;
        brightnessMode = true;
        saturationMode = false;
        hueMode = false;
        ambiMode = false;
        shadowMode = false;
        warmMode = false;
        highlightMode = false;
        imageView.setAlpha(1f);
        imageView.clearColorFilter();
    }

    public void gotocontrast(View v)
    {
        seekBar.setVisibility(View.VISIBLE);
        contrastMode = true;
        brightnessMode = false;
        saturationMode = false;
        hueMode = false;
        ambiMode = false;
        shadowMode = false;
        warmMode = false;
        highlightMode = false;
        imageView.setAlpha(1f);
        imageView.clearColorFilter();
    }

    public void gotoSaturation(View v)
    {
        seekBar.setVisibility(View.VISIBLE);
        contrastMode = false;
        brightnessMode = false;
        saturationMode = true;
        hueMode = false;
        ambiMode = false;
        shadowMode = false;
        warmMode = false;
        highlightMode = false;
        imageView.setAlpha(1f);
        imageView.clearColorFilter();
    }

    public void gotoHue(View v)
    {
        seekBar.setVisibility(View.VISIBLE);
        contrastMode = false;
        brightnessMode = false;
        saturationMode = false;
        hueMode = true;
        ambiMode = false;
        shadowMode = false;
        warmMode = false;
        highlightMode = false;
        imageView.setAlpha(1f);
        imageView.clearColorFilter();
    }

    /**
     * setProgress runs after the mode flags change, so any callback it triggers is handled under
     * this mode. The same order applies in gotoShadow, gotoW and gotoHigh.
     */
    public void gotoAmbi(View v)
    {
        seekBar.setVisibility(View.VISIBLE);
        contrastMode = false;
        brightnessMode = false;
        saturationMode = false;
        hueMode = false;
        ambiMode = true;
        shadowMode = false;
        warmMode = false;
        highlightMode = false;
        imageView.clearColorFilter();
        seekBar.setProgress(ambiValue);

        // Shows the latest preview, which may be the shadow or warm blend from an earlier visit,
        // so ambi fades that image.
        imageView.setImageBitmap(filteredBitmap);
    }

    public void gotoShadow(View v)
    {
        seekBar.setVisibility(View.VISIBLE);
        contrastMode = false;
        brightnessMode = false;
        saturationMode = false;
        hueMode = false;
        ambiMode = false;
        shadowMode = true;
        warmMode = false;
        highlightMode = false;
        imageView.clearColorFilter();
        seekBar.setProgress(shadowValue);

        // Builds a blended copy of originalBitmap. The first draw has no paint, so it is a plain
        // copy; drawColor then applies OVERLAY with white on its own; finally originalBitmap is
        // drawn again under MULTIPLY.
        Bitmap overlay = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        overlay = overlay.copy(Bitmap.Config.ARGB_8888, true);


        Canvas canvas = new Canvas(overlay);

        Paint paint = new Paint();

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        canvas.drawBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true), 0, 0, null);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.OVERLAY);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true), 0, 0, paint);
        // filteredBitmap becomes the blend as soon as the tool is picked, so Done commits it even
        // if the slider never moves; the slider only changes view alpha.
        filteredBitmap = overlay;
        imageView.setImageBitmap(overlay);
    }

    public void gotoW(View v)
    {
        seekBar.setVisibility(View.VISIBLE);
        contrastMode = false;
        brightnessMode = false;
        saturationMode = false;
        hueMode = false;
        ambiMode = false;
        shadowMode = false;
        warmMode = true;
        highlightMode = false;
        imageView.clearColorFilter();
        // Warm restarts at 125, its neutral point. This runs before the new warmBitmap is built,
        // so any callback here shows the warmBitmap from an earlier visit, or null on the first,
        // until the end of the method replaces it.
        seekBar.setProgress(125);

        warmBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        warmBitmap = warmBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Bitmap mainBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mainBitmap = mainBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(warmBitmap);

        Paint paint = new Paint();

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        canvas.drawBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true), 0, 0, null);
        // Same blend as gotoShadow, except that the OVERLAY color is this opaque tint instead of
        // white.
        int color = Color.argb(255, 254, 238, 152);
        canvas.drawColor(color, PorterDuff.Mode.OVERLAY);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true), 0, 0, paint);
        // As with shadow, the tinted image becomes the preview that Done commits, whatever the
        // slider position.
        filteredBitmap = warmBitmap;
        imageView.setImageBitmap(warmBitmap);
    }

    public void gotoHigh(View v)
    {
        seekBar.setVisibility(View.VISIBLE);
        contrastMode = false;
        brightnessMode = false;
        saturationMode = false;
        hueMode = false;
        ambiMode = false;
        shadowMode = false;
        warmMode = false;
        highlightMode = true;
        seekBar.setProgress(highlightValue);

        // Shows originalBitmap, the last committed result, rather than the current preview.
        // filteredBitmap is left as it was, so Done after highlight commits that earlier preview.
        imageView.setImageBitmap(originalBitmap);

        // 2^0.4 is about 1.32, so each color channel is scaled up by roughly 32 percent, clamped
        // at 255; the highlight slider then fades this brightened view.
        float brightnessBasedOnEV = (float) Math.pow(2, .4);

        ColorMatrix m = new ColorMatrix(new float[]
                {
                        brightnessBasedOnEV, 0, 0, 0, 0, //R
                        0, brightnessBasedOnEV, 0, 0, 0, //G
                        0, 0, brightnessBasedOnEV, 0, 0, //B
                        0, 0, 0, 1, 0 //A
                });

        // Set on the view, not the bitmap: filteredBitmap is unaffected. The other tools and the
        // filter and adjust screens clear it.
        imageView.setColorFilter(new ColorMatrixColorFilter(m));
    }
}
