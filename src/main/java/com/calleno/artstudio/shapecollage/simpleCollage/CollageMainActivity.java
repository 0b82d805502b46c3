/*
 * Builds a shape collage screen: it reads a frame resource id, a photo count and a poster position
 * from the launch intent, shows the frame as the main image, and after a 500 ms delay loads each
 * picked gallery path into a layer of the custom path view, clipped to an outline built from
 * template polygon points. A thumbnail strip switches between a solid color tint, a pattern
 * overlay, and LUT filters on the last layer reported by onImageReady, while the seek bar drives
 * whichever of eight adjustments a goto button selected. onImageReady sets currentLayer and
 * currentBitmap, which the filter and slider handlers both read and guard on. Saving captures the
 * layout container, trims fully transparent borders on a background task, puts the result in
 * BitmapCache.latest and opens the share screen. onCreate must bind views before reading the
 * intent, because initFromIntent already draws into stickerView and mainImage.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.photo.editor.adjust.filter.AmbientLut;
import com.photo.editor.adjust.filter.ColorAdjust;
import com.photo.editor.adjust.filter.ShadowLut;

import com.calleno.artstudio.shapecollage.Activities.Poster_Activity;
import com.calleno.artstudio.shapecollage.Activities.Share_Activity;
import com.calleno.artstudio.shapecollage.Shape.HueUtils;
import com.calleno.artstudio.shapecollage.Shape.ThumbnailAdapter;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.artstudio.shapecollage.Util.LutFilter;
import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.view.HorizontalListView;
import com.calleno.shapecollage.R;

import java.util.ArrayList;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * bindViews registers this activity as the view's tap listener and button listener. onImageReady
 * is the only callback here that does work; the selected and moved callbacks are empty.
 */
public class CollageMainActivity extends AppCompatActivity implements View.OnClickListener, CustomPathImageView.TapListener, CustomPathImageView.ShapeChangeListener, CustomPathImageView.ButtonClickListener {
    private static final String LOG_TAG = CollageMainActivity.class.getSimpleName();
    /**
     * Written by mapRectToCanvas and read by buildOutlinePath, so mapRectToCanvas must run first
     * for each slot, as loadGalleryImage does.
     */
    private float scaleX;
    private float scaleY;
    /**
     * Built and configured in initFromIntent and set to null in onDestroy.
     */
    ProgressDialog photoDialog = null;
    private ShadowLut shadowLut;
    private CustomPathImageView stickerView;
    /**
     * One-based slot number. The delayed loader sets it before each loadGalleryImage call, which
     * then reads frameSets, sourceCoords and the layer index at photoIndex - 1.
     */
    public int photoIndex;
    private Point screenSize;
    private int screenWidth;
    private int screenHeight;
    /**
     * Replaced by a fresh Path on every loadGalleryImage call, so each layer's outline holds only
     * its own slot's points.
     */
    private Path outlinePath;
    /**
     * Drawable resource id of the chosen frame, also used as the key for the template polygon
     * lookups. It stays 0 when the intent has no "frame" extra.
     */
    private int frameId;
    public ShapeCollageTemplates frameData;
    /**
     * Per-slot template coordinates; only the first two values of a slot are read, as the initial
     * left and top.
     */
    private float[][] sourceCoords;
    ProgressDialog loadDialog;
    /**
     * Points of the current slot, each an x,y pair in template units; frameSets holds one such
     * array per slot.
     */
    private float[][] framePoints;
    private float[][][] frameSets;
    private int randomTextureResId;
    /**
     * Decoded once in bindViews and passed to every ambient adjustment as its lookup table.
     */
    private Bitmap lutBitmap;
    private ImageView mainImage;
    private HorizontalScrollView toolbarScroll;
    private HorizontalListView effectList;
    SeekBar adjustSeekBar;
    LutFilter imageFilter;
    private Context appContext;
    /**
     * Both stay null until onImageReady runs. The filter and slider handlers check currentBitmap
     * for null before they touch the layer.
     */
    private ImageLayer currentLayer;
    private Bitmap currentBitmap;
    private ThumbnailAdapter currentAdapter;
    private DisplayMetrics displayMetrics;
    /**
     * Starts at 0, is handed to the picker as its initial color, and is replaced when the picker
     * confirms.
     */
    private int pickedColor;
    private int photoCount;
    private int photoPosition;
    private AmbientLut ambientLut;
    /**
     * Filled in onCreate in the order of their resource arrays, so a thumbnail's position in the
     * strip is the index into the matching resource array.
     */
    ArrayList<Bitmap> patternThumbs = new ArrayList<>();
    ArrayList<Bitmap> filterThumbs = new ArrayList<>();
    ArrayList<Bitmap> colorThumbs = new ArrayList<>();
    /**
     * Neutral starting levels as the listener maps them: brightness 200 minus 200 gives offset 0,
     * and contrast and saturation 100 divided by 100 give 1.0. Ambient and shadow are passed as
     * 255 minus the level, so 0 gives 255. Highlight is scaled by 0.005, so 100 gives 0.5. Hue
     * is shifted by 180, so 180 turns it by 0.
     */
    private int contrastLevel = 100;
    private int saturationLevel = 100;
    private int brightnessLevel = 200;
    private int ambientLevel = 0;
    private int shadowLevel = 0;
    /**
     * Temperature is passed to the adjustment as the raw slider value, with no offset or scaling.
     */
    private int temperatureLevel = 125;
    private int highlightLevel = 0;
    private int hueLevel = 180;
    /**
     * The eight adjustment flags start false. After any goto button exactly one is true, and it
     * decides which adjustment the slider applies.
     */
    private boolean contrastMode = false;
    private boolean saturationMode = false;
    private boolean brightnessMode = false;
    private boolean ambientMode = false;
    private boolean shadowMode = false;
    private boolean temperatureMode = false;
    private boolean highlightMode = false;
    private boolean hueMode = false;
    /**
     * Strip modes: each of callFilter, callback and colorClick leaves exactly one of these true.
     * colorMode starts true to match the color adapter installed in onCreate.
     */
    private boolean photoMode = false;
    private boolean filterMode = false;
    private boolean colorMode = true;
    private AlertDialog exitDialog;
    /**
     * Parallel to lutResIds: position i shows thumbnail i and applies LUT i. Both hold 18 entries.
     * The LUT at position 0 is never decoded, because that position restores the base bitmap.
     */
    private int[] thumbResIds = {R.drawable.cre_thumb_no_effect, R.drawable.cre_thumb_celsius, R.drawable.cre_thumb_chest, R.drawable.cre_thumb_classic, R.drawable.cre_thumb_cool, R.drawable.cre_thumb_cotton_candy, R.drawable.cre_thumb_creamy, R.drawable.cre_thumb_gysmo, R.drawable.cre_thumb_eighties, R.drawable.cre_thumb_elder, R.drawable.cre_thumb_evening, R.drawable.cre_thumb_fall, R.drawable.cre_thumb_fixie, R.drawable.cre_thumb_food, R.drawable.cre_thumb_fridge, R.drawable.cre_thumb_front, R.drawable.cre_thumb_glam, R.drawable.cre_thumb_gobblin};
    private int[] lutResIds = {R.mipmap.ic_launcher, R.drawable.beauty_filter_4, R.drawable.cre_lut_chest, R.drawable.beauty_filter_5, R.drawable.beauty_filter_8, R.drawable.cre_lut_cottoncandy, R.drawable.cre_lut_creamy, R.drawable.beauty_filter_13, R.drawable.beauty_filter_17, R.drawable.cre_lut_colorful, R.drawable.cre_lut_highcarb, R.drawable.cre_lut_fall, R.drawable.cre_lut_k1, R.drawable.cre_lut_food, R.drawable.cre_lut_kdynamic, R.drawable.cre_lut_lenin, R.drawable.cre_lut_pro400, R.drawable.cre_lut_summer};
    /**
     * Parallel to patternThumbResIds, 15 entries each. A thumbnail tap at position i overlays
     * pattern i at full size.
     */
    private int[] patternResIds = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15};
    private int[] patternThumbResIds = {R.drawable.bg_t1, R.drawable.bg_t2, R.drawable.bg_t3, R.drawable.bg_t4, R.drawable.bg_t5, R.drawable.bg_t6, R.drawable.bg_t7, R.drawable.bg_t8, R.drawable.bg_t9, R.drawable.bg_t10, R.drawable.bg_t11, R.drawable.bg_t12, R.drawable.bg_t13, R.drawable.bg_t14, R.drawable.bg_t15};
    /**
     * Parallel to colorHexes. Position 0 opens the color picker and never reads a hex, and every
     * other position parses the hex at the same index.
     */
    private int[] colorThumbResIds = {R.drawable.colorpalette, R.drawable.color1t, R.drawable.color2t, R.drawable.color3t, R.drawable.color4t, R.drawable.color5t, R.drawable.color6t, R.drawable.color7t, R.drawable.color8t, R.drawable.color9t, R.drawable.color10t, R.drawable.color11t, R.drawable.color12t, R.drawable.color13t, R.drawable.color14t, R.drawable.color15t, R.drawable.color16t, R.drawable.color17t, R.drawable.color18t, R.drawable.color19t, R.drawable.color20t, R.drawable.color21t, R.drawable.color22t, R.drawable.color23t, R.drawable.color24t, R.drawable.color25t, R.drawable.color26t, R.drawable.color27t, R.drawable.color28t, R.drawable.color29t, R.drawable.color30t, R.drawable.color31t, R.drawable.color32t, R.drawable.color33t, R.drawable.color34t, R.drawable.color35t, R.drawable.color36t, R.drawable.color37t, R.drawable.color38t, R.drawable.color39t, R.drawable.color40t, R.drawable.color41t, R.drawable.color42t, R.drawable.color43t, R.drawable.color44t, R.drawable.color45t, R.drawable.color46t, R.drawable.color47t, R.drawable.color48t, R.drawable.color49t, R.drawable.color50t, R.drawable.color51t, R.drawable.color52t, R.drawable.color53t, R.drawable.color54t, R.drawable.color55t, R.drawable.color56t, R.drawable.color57t, R.drawable.color58t, R.drawable.color59t, R.drawable.color60t, R.drawable.color61t, R.drawable.color62t, R.drawable.color63t, R.drawable.color64t, R.drawable.color65t, R.drawable.color66t, R.drawable.color67t, R.drawable.color68t, R.drawable.color69t, R.drawable.color70t, R.drawable.color71t, R.drawable.color72t, R.drawable.color73t, R.drawable.color74t, R.drawable.color75t, R.drawable.color76t, R.drawable.color77t, R.drawable.color78t, R.drawable.color79t, R.drawable.color80t, R.drawable.color81t, R.drawable.color82t, R.drawable.color83t, R.drawable.color84t, R.drawable.color85t, R.drawable.color86t, R.drawable.color87t, R.drawable.color88t, R.drawable.color89t, R.drawable.color90t, R.drawable.color91t, R.drawable.color92t, R.drawable.color93t, R.drawable.color94t};
    private String[] colorHexes = {"", "#FF9E80", "#263238", "#64DD17", "#1A237E", "#B2EBF2", "#006064", "#F0F4C3", "#FFEE58", "#6D4C41", "#E65100", "#880E4F", "#A7FFEB", "#42A5F5", "#F8BBD0", "#FF80AB", "#4A148C", "#EF5350", "#546E7A", "#B388FF", "#D1C4E9", "#80D8FF", "#FF7043", "#C5CAE9", "#AB47BC", "#BF360C", "#CFD8DC", "#B2DFDB", "#5C6BC0", "#EA80FC", "#29B6F6", "#FFAB00", "#6200EA", "#FFECB3", "#2962FF", "#FFE0B2", "#BBDEFB", "#FFCDD2", "#FFFFFF", "#9CCC65", "#33691E", "#827717", "#26A69A", "#C51162", "#F57F17", "#AEEA00", "#FFFF8D", "#00B8D4", "#304FFE", "#7E57C2", "#3E2723", "#8C9EFF", "#B9F6CA", "#FFCCBC", "#FFE57F", "#0091EA", "#C8E6C9", "#004D40", "#D4E157", "#311B92", "#E1BEE7", "#212121", "#00C853", "#82B1FF", "#BDBDBD", "#F5F5F5", "#84FFFF", "#00BFA5", "#B3E5FC", "#FF8A80", "#FF6F00", "#CCFF90", "#EC407A", "#FF6D00", "#1B5E20", "#FFA726", "#DCEDC8", "#FFD600", "#AA00FF", "#F4FF81", "#66BB6A", "#B71C1C", "#000000", "#26C6DA", "#FFCA28", "#0D47A1", "#01579B", "#FFD180", "#8D6E63", "#D7CCC8", "#DD2C00", "#FFF9C4", "#757575", "#D50000", "#78909C"};
    /**
     * Decodes as RGB_565, which has no alpha channel. With scaled true the resource is scaled for
     * screen density; with false it keeps its stored pixel size. Any exception is logged and
     * yields null, so callers receive null rather than an error.
     */
    private Bitmap decodeResourceBitmap(int resId, boolean scaled) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            if (scaled) {
                options.inScaled = true;
            } else {
                options.inScaled = false;
            }
            return BitmapFactory.decodeResource(getResources(), resId, options);
        } catch (Exception e) {
            Log.v(LOG_TAG, "Error Getting Bitmap ", e);
            return null;
        }
    }

    @Deprecated
    @SuppressLint({"NewApi"})
    private static Point getScreenSize(Display display) {
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size;
    }

    /**
     * Renders the main container through its drawing cache. A copy is taken before the cache is
     * destroyed, so the returned bitmap outlives the cache.
     */
    private Bitmap captureLayout() {
        RelativeLayout mainContainer = findViewById(R.id.mainContainer);
        mainContainer.setDrawingCacheEnabled(true);
        mainContainer.buildDrawingCache();
        Bitmap captureBitmap = mainContainer.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(captureBitmap, 0, 0, captureBitmap.getWidth(), captureBitmap.getHeight());
        mainContainer.destroyDrawingCache();
        mainContainer.setDrawingCacheEnabled(false);
        captureBitmap.recycle();
        return bitmap;
    }

    /**
     * Picks a uniform index from 0 to length - 1. An empty array makes Random.nextInt(0) throw
     * IllegalArgumentException.
     */
    public static int pickRandom(int[] frameList) {
        Random randomGenerator = new Random();
        int randomIndex = randomGenerator.nextInt(frameList.length);
        return frameList[randomIndex];
    }

    /**
     * Scans every pixel, column by column. Only a pixel whose whole ARGB value is 0 counts as
     * empty. The crop spans min to max inclusive: content spanning x 10..20 gives a crop of width
     * 11 starting at x 10. If nothing is found, the source is returned unchanged.
     */
    public static Bitmap trimTransparent(Bitmap source) {
        int imgHeight = source.getHeight();
        int imgWidth = source.getWidth();
        // The minima start at the image size and the maxima at 0, so any non-zero pixel moves
        // both. When none is found the width works out negative: for a width of 100, 0 - 100 + 1 =
        // -99, which fails the check below.
        int smallX = imgWidth;
        int largeX = 0;
        int smallY = imgHeight;
        int largeY = 0;
        for (int i = 0; i < source.getWidth(); i++) {
            for (int j = 0; j < source.getHeight(); j++) {
                if (source.getPixel(i, j) != 0) {
                    if (smallY > j) {
                        smallY = j;
                    }
                    if (largeY < j) {
                        largeY = j;
                    }
                    if (smallX > i) {
                        smallX = i;
                    }
                    if (largeX < i) {
                        largeX = i;
                    }
                }
            }
        }
        int newW = largeX - smallX + 1;
        int newH = largeY - smallY + 1;
        if (newW > 0 && newH > 0) {
            return Bitmap.createBitmap(source, smallX, smallY, newW, newH);
        }
        return source;
    }

    /**
     * Appends the current slot's points to outlinePath: a moveTo for the first point and a lineTo
     * for each later one; the path is not closed here. Each x is point x times scaleX times
     * resolutionScale plus contentBounds.left. For example, x 100 with scaleX 1, factor 1.8 and
     * left 20 gives 100 * 1.8 + 20 = 200, and y is handled the same way with top. It requires
     * photoIndex of at least 1 and frameSets loaded.
     */
    private void buildOutlinePath(float resolutionScale) {
        this.framePoints = this.frameSets[this.photoIndex - 1];
        boolean startPath = true;
        int i = 0;
        while (i < this.framePoints.length) {
            if (startPath) {
                startPath = false;
                this.outlinePath.moveTo((this.framePoints[i][0] * this.scaleX * resolutionScale) + this.stickerView.contentBounds.left, (this.framePoints[i][1] * this.scaleY * resolutionScale) + this.stickerView.contentBounds.top);
            } else {
                this.outlinePath.lineTo((this.framePoints[i][0] * this.scaleX * resolutionScale) + this.stickerView.contentBounds.left, (this.framePoints[i][1] * this.scaleY * resolutionScale) + this.stickerView.contentBounds.top);
            }
            i++;
        }
    }

    private void initFromIntent() {
        this.appContext = this;
        this.frameData = new ShapeCollageTemplates();
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        this.screenHeight = this.displayMetrics.heightPixels;
        this.screenWidth = this.displayMetrics.widthPixels;
        this.frameId = 0;
        // Extras are read only when "frame" is present. Otherwise frameId and photoCount stay 0
        // and the delayed loader adds no layers.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("frame")) {
            bundle.getInt("type");
            this.frameId = bundle.getInt("frame");
            this.photoCount = bundle.getInt("num");
            this.photoPosition = bundle.getInt("Position");
        }
        Log.e("cpoint", this.photoCount + "=+" + this.frameId);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        this.screenSize = getScreenSize(display);
        // Decoded at its stored size and handed to setupFrame together with the frame id and
        // screen size.
        Bitmap emptyBitmap = decodeResourceBitmap(R.drawable.empty, false);
        // With frameId 0, no frame bitmap is set here.
        if (this.frameId != 0) {
            this.stickerView.setBitmap(decodeResourceBitmap(this.frameId, true));
            this.stickerView.invalidate();
        }
        this.stickerView.setupFrame(this.frameId, emptyBitmap, this.screenSize);
        this.photoDialog = new ProgressDialog(this);
        this.photoDialog.setTitle(R.string.please_wait);
        this.photoDialog.setCancelable(false);
        this.photoDialog.setMessage(getResources().getString(R.string.create_photo));
        // The texture is built from stickerView's current bitmap, so this must come after the
        // frame bitmap is set above.
        this.randomTextureResId = pickRandom(ShapeCollageTemplates.blankMipmaps);
        this.stickerView.setTexture(createTextureBitmap(this.randomTextureResId));
        this.stickerView.invalidate();
        // The static poster flag decides whether the main image shows the poster picked by
        // photoPosition or the frame itself.
        if (Poster_Activity.positionMode) {
            this.mainImage.setImageResource(ShapeCollageTemplates.posterMipmaps[this.photoPosition]);
        } else {
            this.mainImage.setImageResource(this.frameId);
        }
        // load the picked images into the frame slots after a short delay
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Slots run from 1 to photoCount, and a slot is skipped when there are not enough
                // selected paths. For example, photoCount 4 with 3 paths loads slots 1 to 3. The
                // load dialog shown in onCreate is dismissed after the loop.
                for (int k = 1; k <= CollageMainActivity.this.photoCount; k++) {
                    if (k - 1 < CustomGalleryActivity.selectedPaths.size()) {
                        CollageMainActivity.this.photoIndex = k;
                        CollageMainActivity.this.loadGalleryImage(CustomGalleryActivity.selectedPaths.get(k - 1));
                    }
                }
                CollageMainActivity.this.dismissLoadDialog();
            }
        }, 500);
    }

    /**
     * Must run before initFromIntent, which calls stickerView and mainImage. It also creates the
     * LUT filter and the shadow and ambient lookup objects that the slider uses.
     */
    private void bindViews() {
        this.stickerView = findViewById(R.id.sticker);
        this.mainImage = findViewById(R.id.mainImage);
        this.adjustSeekBar = findViewById(R.id.seekBar);
        this.toolbarScroll = findViewById(R.id.h_scroll);
        this.stickerView.setOnTapListener(this);
        this.imageFilter = new LutFilter(getApplicationContext());
        this.lutBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cre_lut_kdynamic);
        this.shadowLut = new ShadowLut();
        this.ambientLut = new AmbientLut(this);
        this.stickerView.setOnButtonClickListener(this);
        // Uses the stored "color_1" preference as the drawing color, or a fixed default when none
        // is stored.
        this.stickerView.setDrawColor(PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", -845543));
    }

    private void loadGalleryImage(String path) {
        // Sets free-hand drawing off, then reloads the template data for the frame on every call.
        this.stickerView.setFreeHandDrawMode(false);
        this.sourceCoords = ShapeCollageTemplates.getPolygons(this.frameId);
        this.frameSets = ShapeCollageTemplates.loadPolygons(getApplicationContext(), this.frameId);
        this.outlinePath = new Path();
        float left = this.sourceCoords[this.photoIndex - 1][0];
        float top = this.sourceCoords[this.photoIndex - 1][1];
        // A zero-size rectangle at the slot's template left and top, since every offset is 0.
        RectF initialPosition = new RectF(left - 0.0f, top - 0.0f, left + 0.0f, top + 0.0f);
        // The photo is loaded with the screen width and height as its size limits.
        Bitmap photo = BitmapLoader.loadBitmap(this, this.screenSize.x, this.screenSize.y, true, null, path);
        // Called only to set scaleX and scaleY. Its returned rectangle is discarded, so
        // initialPosition stays in template coordinates.
        mapRectToCanvas(this.screenSize, initialPosition);
        // frame points are scaled by a factor picked from the screen size;
        // on any other screen size the outline path stays empty
        boolean knownResolution = true;
        float resolutionScale = 1.0f;
        // Each test uses OR and the tests are checked in order, so either dimension can pick the
        // factor. Width 1080 with height 2340 gives 1.8. Width 720 with height 1920 also gives
        // 1.8, because the height matches the first test.
        if (this.screenWidth == 1080 || this.screenHeight == 1920) {
            resolutionScale = 1.8f;
        } else if (this.screenWidth == 720 || this.screenHeight == 1280) {
            resolutionScale = 1.2f;
        } else if (this.screenWidth == 480 || this.screenHeight == 800) {
            resolutionScale = 0.8f;
        } else if (this.screenWidth == 540 || this.screenHeight == 960) {
            resolutionScale = 0.9f;
        } else if (this.screenWidth == 1440 || this.screenHeight == 2560) {
            resolutionScale = 2.4f;
        } else if (this.screenWidth == 2160 || this.screenHeight == 3840 || this.screenHeight == 4096) {
            resolutionScale = 3.6f;
        } else {
            knownResolution = false;
        }
        if (knownResolution) {
            buildOutlinePath(resolutionScale);
        }
        ImageLayer layer = new ImageLayer(photo, getResources());
        RectF bounds = new RectF();
        // When no factor matched, the outline is empty, its bounds are zero, and the scale below
        // comes out as 0.
        this.outlinePath.computeBounds(bounds, true);
        // Cover fit: the factor is the larger of the width and height ratios, so the photo fills
        // the outline bounds. For bounds of 400x600 and a photo of 800x800, 400/800 = 0.5 leaves
        // 800 * 0.5 = 400 < 600, so the height ratio 600/800 = 0.75 is used.
        float scale = bounds.width() / photo.getWidth();
        if (((float) photo.getHeight()) * scale < bounds.height()) {
            scale = bounds.height() / ((float) photo.getHeight());
        }
        layer.setScaleX(scale);
        layer.setScaleY(scale);
        layer.setPosition(initialPosition);
        layer.setLocked(false);
        layer.setImagePath(path);
        layer.setSelected(false);
        this.stickerView.addLayer(layer);
        this.stickerView.setOutline(getApplicationContext(), bounds, this.outlinePath);
        // Selects layer photoIndex - 1, which matches the layer just added only when slots are
        // loaded in ascending order, as the delayed loader does.
        this.stickerView.selectLayer(this.photoIndex - 1);
        this.stickerView.invalidate();
    }

    /**
     * OK tints mainImage with SRC_ATOP, so only its non-transparent pixels take the color. Cancel
     * only shows a toast.
     */
    private void openColorPicker() {
        AmbilWarnaDialog.OnAmbilWarnaListener listener = new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                CollageMainActivity.this.pickedColor = color;
                CollageMainActivity.this.mainImage.setColorFilter(CollageMainActivity.this.pickedColor, PorterDuff.Mode.SRC_ATOP);
                CollageMainActivity.this.mainImage.invalidate();
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(CollageMainActivity.this.getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
            }
        };
        new AmbilWarnaDialog(this, this.pickedColor, listener).show();
    }

    /**
     * Hides the save button and shows progress while trimming runs. onResume restores both when
     * the activity comes back.
     */
    private void saveCollage(Bitmap present) {
        findViewById(R.id.imageViewSave).setVisibility(View.GONE);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        new SaveImageTask(present).execute(new Void[0]);
    }

    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        Bitmap image;

        public SaveImageTask(Bitmap bitmap) {
            this.image = bitmap;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Trimming is skipped for a recycled bitmap; in that case the untrimmed bitmap reaches
            // onPostExecute.
            if (!this.image.isRecycled()) {
                this.image = CollageMainActivity.trimTransparent(this.image);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stores a mutable ARGB_8888 copy in the static cache before starting the share
            // screen, which is how the image reaches it.
            BitmapCache.latest = this.image.copy(Bitmap.Config.ARGB_8888, true);
            CollageMainActivity.this.startActivity(new Intent(CollageMainActivity.this, Share_Activity.class));
        }
    }

    /**
     * The pattern is stretched to the base size and drawn with SRC_ATOP, so it shows only where
     * pixels already drawn into dst have alpha. Returns null when present is null or when
     * allocation runs out of memory.
     */
    private Bitmap applyOverlay(Bitmap present, Bitmap layer) {
        Bitmap dst = null;
        if (present != null) {
            try {
                dst = Bitmap.createBitmap(present.getWidth(), present.getHeight(), Bitmap.Config.ARGB_8888);
                Bitmap src = Bitmap.createScaledBitmap(layer, present.getWidth(), present.getHeight(), true);
                Canvas canvas = new Canvas(dst);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                // The base is drawn first so that the SRC_ATOP pattern pass has alpha to land on.
                canvas.drawBitmap(present, 0.0f, 0.0f, null);
                canvas.drawBitmap(src, 0.0f, 0.0f, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return dst;
    }

    /**
     * Tiles the texture over the size of the view's current bitmap, then clears each texture pixel
     * whose frame pixel is fully 0. Both pixel arrays hold width * height ints; for 1080x1080 that
     * is 1,166,400 each.
     */
    protected Bitmap createTextureBitmap(int resId) {
        Bitmap content = this.stickerView.getBitmap();
        Rect bounds = new Rect(0, 0, content.getWidth(), content.getHeight());
        // REPEAT on both axes makes the drawable tile inside the bounds instead of stretching.
        BitmapDrawable texture = (BitmapDrawable) getResources().getDrawable(resId);
        texture.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Bitmap textureBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textureBitmap);
        texture.setBounds(bounds);
        texture.draw(canvas);
        int size = bounds.width() * bounds.height();
        int[] contentPixels = new int[size];
        int[] texturePixels = new int[size];
        content.getPixels(contentPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        textureBitmap.getPixels(texturePixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        // keep the texture only where the frame bitmap is not transparent
        for (int i = 0; i < size; i++) {
            if (contentPixels[i] == 0) {
                texturePixels[i] = 0;
            }
        }
        textureBitmap.setPixels(texturePixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        return textureBitmap;
    }

    public void dismissLoadDialog() {
        // onDestroy drops the dialog when the activity goes before the delayed load runs.
        if (this.loadDialog != null) {
            this.loadDialog.dismiss();
        }
    }

    /**
     * Each ratio divides a value by itself, so scaleX and scaleY come out as 1. If the content
     * bounds are under one pixel high or wide, it is 0/0 and they become NaN.
     */
    public RectF mapRectToCanvas(Point screen, RectF rectangle) {
        RectF screenMap = new RectF();
        Bitmap present = this.stickerView.getBitmap();
        float screenW = (float) screen.x;
        float screenH = (float) screen.y;
        present.getHeight();
        int photoHeight = (int) (screenH - (this.stickerView.contentBounds.top * 2.0f));
        int photoWidth = (int) (screenW - (this.stickerView.contentBounds.left * 2.0f));
        float rectHeight = (((float) photoHeight) * 1.0f) / ((float) photoHeight) * 1.0f;
        present.getWidth();
        float rectWidth = (((float) photoWidth) * 1.0f) / ((float) photoWidth) * 1.0f;
        this.scaleX = rectWidth;
        this.scaleY = rectHeight;
        // Left and top are shifted by contentBounds.left and top, right and bottom by
        // contentBounds.right and bottom. With scale 1, the rectangle (10, 20, 10, 20) and bounds
        // (5, 5, 505, 705) map to (15, 25, 515, 725).
        screenMap.set((rectangle.left * rectWidth) + this.stickerView.contentBounds.left, (rectangle.top * rectHeight) + this.stickerView.contentBounds.top, (rectangle.right * rectWidth) + this.stickerView.contentBounds.right, (rectangle.bottom * rectHeight) + this.stickerView.contentBounds.bottom);
        return screenMap;
    }

    /**
     * Not cancelable. It stays up until the delayed loader calls dismissLoadDialog or onDestroy
     * dismisses it.
     */
    public void showLoadDialog() {
        this.loadDialog = new ProgressDialog(this);
        this.loadDialog.setMessage(getResources().getString(R.string.load_image_in_frame));
        this.loadDialog.setCancelable(false);
        this.loadDialog.show();
    }

    /**
     * Shows the adjustment toolbar and hides the thumbnail strip. The slider stays hidden until a
     * goto button selects an adjustment.
     */
    public void adjust_effect(View view) {
        this.toolbarScroll.setVisibility(View.VISIBLE);
        this.effectList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onImageReady(Object sticker, com.calleno.artstudio.shapecollage.simpleCollage.listener.ShapeListener stickerListener) {
        // After the assignments, currentBitmap holds the layer's own bitmap, and later filter and
        // slider edits start from it.
        ImageLayer layer = (ImageLayer) sticker;
        this.currentLayer = layer;
        this.currentBitmap = layer.getBitmap();
        this.currentBitmap = BitmapLoader.loadBitmap(this, this.screenSize.x, this.screenSize.y, true, null, this.currentLayer.getImagePath());
        this.currentBitmap = this.currentLayer.getBitmap();
    }

    @Override
    public void onStickerSelected(Object sticker, com.calleno.artstudio.shapecollage.simpleCollage.listener.ShapeListener stickerListener, int index) {
    }

    @Override
    public void onStickerMoved(int x, int y) {
    }

    /**
     * Switches the strip to filter thumbnails with a new adapter and hides the slider. A tap
     * applies a LUT only once currentBitmap is set.
     */
    public void callFilter(View view) {
        this.filterMode = true;
        this.photoMode = false;
        this.colorMode = false;
        this.toolbarScroll.setVisibility(View.INVISIBLE);
        this.effectList.setVisibility(View.VISIBLE);
        this.currentAdapter = new ThumbnailAdapter(this, this.filterThumbs);
        this.effectList.setAdapter(this.currentAdapter);
        this.currentAdapter.notifyDataSetChanged();
        this.adjustSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches the strip to pattern thumbnails. A tap overlays the chosen pattern on the frame or
     * poster.
     */
    public void callback(View view) {
        this.photoMode = true;
        this.filterMode = false;
        this.colorMode = false;
        this.toolbarScroll.setVisibility(View.INVISIBLE);
        this.effectList.setVisibility(View.VISIBLE);
        this.currentAdapter = new ThumbnailAdapter(this, this.patternThumbs);
        this.effectList.setAdapter(this.currentAdapter);
        this.currentAdapter.notifyDataSetChanged();
        this.adjustSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches the strip back to color swatches, the same state onCreate starts in.
     */
    public void colorClick(View view) {
        this.photoMode = false;
        this.filterMode = false;
        this.colorMode = true;
        this.toolbarScroll.setVisibility(View.INVISIBLE);
        this.effectList.setVisibility(View.VISIBLE);
        this.currentAdapter = new ThumbnailAdapter(this, this.colorThumbs);
        this.effectList.setAdapter(this.currentAdapter);
        this.currentAdapter.notifyDataSetChanged();
        this.adjustSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * One adjustment flag is set at a time. The slider is then restored to the level stored for
     * that adjustment, so the move it makes is handled under the new flag.
     */
    public void gotoAmbi(View view) {
        this.adjustSeekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.brightnessMode = false;
        this.saturationMode = false;
        this.ambientMode = true;
        this.shadowMode = false;
        this.temperatureMode = false;
        this.highlightMode = false;
        this.hueMode = false;
        this.adjustSeekBar.setProgress(this.ambientLevel);
    }

    public void gotoBright(View view) {
        this.adjustSeekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.brightnessMode = true;
        this.saturationMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.temperatureMode = false;
        this.highlightMode = false;
        this.hueMode = false;
        // Brightness starts at 200, which the slider listener turns into an offset of 0.
        this.adjustSeekBar.setProgress(this.brightnessLevel);
    }

    public void gotoHigh(View view) {
        this.adjustSeekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.brightnessMode = false;
        this.saturationMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.temperatureMode = false;
        this.highlightMode = true;
        this.hueMode = false;
        this.adjustSeekBar.setProgress(this.highlightLevel);
    }

    public void gotoHue(View view) {
        this.adjustSeekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.brightnessMode = false;
        this.saturationMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.temperatureMode = false;
        this.highlightMode = false;
        this.hueMode = true;
        this.adjustSeekBar.setProgress(this.hueLevel);
    }

    public void gotoSaturation(View view) {
        this.adjustSeekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.brightnessMode = false;
        this.saturationMode = true;
        this.ambientMode = false;
        this.shadowMode = false;
        this.temperatureMode = false;
        this.highlightMode = false;
        this.hueMode = false;
        this.adjustSeekBar.setProgress(this.saturationLevel);
    }

    public void gotoShadow(View view) {
        this.adjustSeekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.brightnessMode = false;
        this.saturationMode = false;
        this.ambientMode = false;
        this.shadowMode = true;
        this.temperatureMode = false;
        this.highlightMode = false;
        this.hueMode = false;
        this.adjustSeekBar.setProgress(this.shadowLevel);
    }

    public void gotoW(View view) {
        this.adjustSeekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.brightnessMode = false;
        this.saturationMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.temperatureMode = true;
        this.highlightMode = false;
        this.hueMode = false;
        // The stored temperature level reaches the adjustment unchanged.
        this.adjustSeekBar.setProgress(this.temperatureLevel);
    }

    public void gotocontrast(View view) {
        this.adjustSeekBar.setVisibility(View.VISIBLE);
        this.contrastMode = true;
        this.brightnessMode = false;
        this.saturationMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.temperatureMode = false;
        this.highlightMode = false;
        this.hueMode = false;
        this.adjustSeekBar.setProgress(this.contrastLevel);
    }

    @Override
    public void onBackPressed() {
        // Clears the static selection after leaving the screen, so the next collage starts with no
        // picked paths.
        super.onBackPressed();
        CustomGalleryActivity.selectedPaths.clear();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save captures the whole container, frame and layers together, as the bitmap to trim.
        if (id == R.id.imageViewSave) {
            saveCollage(captureLayout());
        } else if (id == R.id.ivBackToFrame) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.txt_question);
            builder.setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The yes button goes through onBackPressed, so confirming also clears the
                    // selected paths.
                    CollageMainActivity.this.onBackPressed();
                }
            });
            builder.setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Kept in a field so onDestroy can dismiss it if it is still open.
            this.exitDialog = builder.create();
            this.exitDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE and FLAG_FULLSCREEN must both be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.maincollage_layout);
        // Order matters: views are bound first, then the load dialog is shown, and only then does
        // initFromIntent post the delayed loader that dismisses it.
        bindViews();
        showLoadDialog();
        initFromIntent();
        // Decodes every thumbnail at startup, at density scale, in array order so strip positions
        // match the resource arrays.
        for (int i = 0; i < this.patternResIds.length; i++) {
            this.patternThumbs.add(BitmapFactory.decodeResource(getResources(), this.patternThumbResIds[i]));
        }
        for (int i = 0; i < this.colorThumbResIds.length; i++) {
            this.colorThumbs.add(BitmapFactory.decodeResource(getResources(), this.colorThumbResIds[i]));
        }
        for (int i = 0; i < this.thumbResIds.length; i++) {
            this.filterThumbs.add(BitmapFactory.decodeResource(getResources(), this.thumbResIds[i]));
        }
        // The strip is bound only here, after initFromIntent, so the strip buttons and click
        // handlers can be used only once onCreate has finished.
        this.effectList = findViewById(R.id.hlv);
        this.currentAdapter = new ThumbnailAdapter(this, this.colorThumbs);
        this.effectList.setAdapter(this.currentAdapter);
        this.effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The LUT branch runs only in filter mode with a bitmap present. Filter mode
                // without a bitmap falls through with colorMode and photoMode both false, which
                // ends in the toast below.
                if (!CollageMainActivity.this.filterMode || CollageMainActivity.this.currentBitmap == null) {
                    if (CollageMainActivity.this.colorMode) {
                        if (position == 0) {
                            CollageMainActivity.this.openColorPicker();
                            return;
                        }
                        CollageMainActivity.this.mainImage.setColorFilter(Color.parseColor(CollageMainActivity.this.colorHexes[position]), PorterDuff.Mode.SRC_ATOP);
                    } else if (CollageMainActivity.this.photoMode) {
                        // In poster mode the overlay base is the poster at photoPosition;
                        // otherwise it is the frame resource.
                        Bitmap mainBitmap = CollageMainActivity.this.decodeResourceBitmap(Poster_Activity.positionMode ? ShapeCollageTemplates.posterMipmaps[CollageMainActivity.this.photoPosition] : CollageMainActivity.this.frameId, true);
                        Bitmap textureBitmap = BitmapFactory.decodeResource(CollageMainActivity.this.getResources(), CollageMainActivity.this.patternResIds[position]);
                        Bitmap overlaid = CollageMainActivity.this.applyOverlay(mainBitmap, textureBitmap);
                        // A fully transparent SRC_ATOP tint leaves the pixels as they are, which
                        // removes any earlier color tint from the overlaid image.
                        CollageMainActivity.this.mainImage.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
                        CollageMainActivity.this.mainImage.setImageBitmap(overlaid);
                    } else {
                        Toast.makeText(CollageMainActivity.this.getApplicationContext(), "please select image first!!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    CollageMainActivity.this.mainImage.invalidate();
                    return;
                }
                // The LUT is applied to the untouched base bitmap, so choosing another filter
                // replaces the previous one instead of stacking. The LUT resource is decoded on
                // every tap. Position 0, no effect, puts the base bitmap back.
                CollageMainActivity.this.currentLayer.setBitmap((position == 0 ? CollageMainActivity.this.currentBitmap : CollageMainActivity.this.imageFilter.applyLut(CollageMainActivity.this.currentBitmap, BitmapFactory.decodeResource(CollageMainActivity.this.getResources(), CollageMainActivity.this.lutResIds[position]))).copy(Bitmap.Config.ARGB_8888, true));
                CollageMainActivity.this.stickerView.invalidate();
            }
        });
        this.adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (CollageMainActivity.this.currentBitmap == null) {
                    Toast.makeText(CollageMainActivity.this.getApplicationContext(), "please select image first!!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Every change starts from a copy of currentBitmap and applies only the active
                // adjustment, so moving another adjustment replaces the previous one instead of
                // stacking. With all flags false the layer just gets an unchanged copy.
                Bitmap clone = CollageMainActivity.this.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Examples of the mappings below: brightness 250 gives an offset of 50, contrast
                // 150 gives 1.5, highlight 40 gives 0.2, ambient 55 gives 200, and hue 200 turns
                // by 20.
                if (CollageMainActivity.this.brightnessMode) {
                    CollageMainActivity.this.brightnessLevel = progress;
                    clone = ColorAdjust.adjustBrightness(clone.copy(Bitmap.Config.ARGB_8888, true), CollageMainActivity.this.brightnessLevel - 200);
                } else if (CollageMainActivity.this.contrastMode) {
                    CollageMainActivity.this.contrastLevel = progress;
                    clone = ColorAdjust.adjustContrast(clone.copy(Bitmap.Config.ARGB_8888, true), ((float) CollageMainActivity.this.contrastLevel) / 100.0f);
                } else if (CollageMainActivity.this.highlightMode) {
                    CollageMainActivity.this.highlightLevel = progress;
                    clone = ColorAdjust.adjustHighlight(clone.copy(Bitmap.Config.ARGB_8888, true), 0.005f * ((float) CollageMainActivity.this.highlightLevel));
                } else if (CollageMainActivity.this.ambientMode) {
                    CollageMainActivity.this.ambientLevel = progress;
                    clone = ColorAdjust.adjustAmbient(clone.copy(Bitmap.Config.ARGB_8888, true), 255 - CollageMainActivity.this.ambientLevel, CollageMainActivity.this.ambientLut, CollageMainActivity.this.lutBitmap);
                } else if (CollageMainActivity.this.saturationMode) {
                    CollageMainActivity.this.saturationLevel = progress;
                    // Sets the slider to the value it already reports.
                    seekBar.setProgress(CollageMainActivity.this.saturationLevel);
                    clone = ColorAdjust.adjustSaturation(clone.copy(Bitmap.Config.ARGB_8888, true), ((float) CollageMainActivity.this.saturationLevel) / 100.0f);
                } else if (CollageMainActivity.this.shadowMode) {
                    CollageMainActivity.this.shadowLevel = progress;
                    clone = ColorAdjust.adjustShadow(clone.copy(Bitmap.Config.ARGB_8888, true), 255 - CollageMainActivity.this.shadowLevel, CollageMainActivity.this.shadowLut);
                } else if (CollageMainActivity.this.temperatureMode) {
                    CollageMainActivity.this.temperatureLevel = progress;
                    clone = ColorAdjust.adjustTemperature(clone.copy(Bitmap.Config.ARGB_8888, true), CollageMainActivity.this.temperatureLevel);
                } else if (CollageMainActivity.this.hueMode) {
                    CollageMainActivity.this.hueLevel = progress;
                    clone = HueUtils.applyHue(clone.copy(Bitmap.Config.ARGB_8888, true), CollageMainActivity.this.hueLevel - 180);
                }
                // The layer receives its own copy, so later edits to clone do not reach it.
                CollageMainActivity.this.currentLayer.setBitmap(clone.copy(Bitmap.Config.ARGB_8888, true));
                CollageMainActivity.this.stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The load dialog may still be showing when the activity ends before the delayed loader
        // runs, so it is dismissed here; both dialog fields are then cleared.
        if (!(this.photoDialog == null && this.loadDialog == null)) {
            if (this.loadDialog != null) {
                this.loadDialog.dismiss();
            }
            this.photoDialog = null;
            this.loadDialog = null;
        }
        if (this.exitDialog != null) {
            this.exitDialog.dismiss();
            this.exitDialog = null;
        }
        // Empties the temp folder under the app's image path on external storage. It reads
        // appContext, which initFromIntent sets.
        TempFileCleaner.clean(Environment.getExternalStorageDirectory() + "/" + appContext.getString(R.string.image_path) + "/temp");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the hidden save button and visible progress left by saveCollage, for example
        // after returning from the share screen.
        findViewById(R.id.imageViewSave).setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }
}
