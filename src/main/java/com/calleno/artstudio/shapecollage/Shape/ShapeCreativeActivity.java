/*
 * Builds a photo collage in the outline of a chosen shape and lets the user tint, filter and
 * restyle it before sharing. onCreate expands the static selectedImages list through a 9x9 pattern
 * table into shapeSequence for a grid. 800 ms later CollageBuildTask snapshots that grid and hands
 * it to buildMaskedCollage, which clips it to the cutout and sets maskedBitmap, blendedResult and
 * finalBitmap. Slider tools redraw currentBitmap from maskedBitmap or change only the view's
 * alpha, filters redraw it from blendedResult, and the done button copies currentBitmap into
 * finalBitmap, which every tab switch shows again. Save captures the whole container into
 * BitmapCache.latest and opens Share_Activity.
 */
package com.calleno.artstudio.shapecollage.Shape;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calleno.artstudio.shapecollage.Activities.Share_Activity;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.artstudio.shapecollage.Util.LutFilter;
import com.calleno.artstudio.shapecollage.view.HorizontalListView;
import com.calleno.shapecollage.R;

import java.util.ArrayList;

import lib.image.picker.core.util.ImageRotation;
import yuku.ambilwarna.AmbilWarnaDialog;

public class ShapeCreativeActivity extends AppCompatActivity {
    /**
     * Static, so the photos chosen before this activity opens are read from here. Only counts of 4
     * to 16 fill shapeSequence, and the back key and failure paths clear this list so a later
     * visit does not reuse the same photos.
     */
    public static ArrayList<Bitmap> selectedImages = new ArrayList();
    /**
     * Filled by onCreate with 81 entries, one per grid cell in row order, each the same Bitmap
     * object as one of selectedImages. It is static and reused, so each matched case clears it
     * before adding.
     */
    public static ArrayList<Bitmap> shapeSequence = new ArrayList();

    public SharedPreferences prefs;
    ImageView backButton;
    private HorizontalListView thumbnailList;
    private ConstraintLayout backgroundView;
    private LinearLayout adjustPanel;
    GridView gridView;
    private HorizontalScrollView effectScroll;
    SeekBar seekBar;
    /**
     * Last slider position per tool. Only the ambient, shadow and highlight values are fed back
     * into the bar when their tool is chosen; the others just record the latest progress.
     */
    private int contrastValue;
    private int saturationValue;
    private int brightnessValue;
    private int hueValue;
    /**
     * Mutable copy of the cutout, drawn as the DST_IN source that clips the collage in
     * buildMaskedCollage.
     */
    private Bitmap sourceBitmap;
    private Bitmap maskedBitmap;
    private Bitmap currentBitmap;
    /**
     * Built by gotoW; the white slider branch puts it back into mainImage whenever progress leaves
     * 125.
     */
    private Bitmap whiteBitmap;
    private int ambientValue;
    private int shadowValue;
    private int whiteValue;
    private int highlightValue;
    RelativeLayout collageLayout;
    /**
     * Snapshot of the collage grid taken in CollageBuildTask. It stays null when the drawing cache
     * was unavailable, and buildMaskedCollage then finishes the activity.
     */
    private Bitmap backgroundBitmap;
    ImageView saveButton;
    // Each table lists, per cell of a 9x9 grid, which selected photo (1-based) is placed there
    int[][] pattern4 = {new int[]{1, 2, 3, 4, 2, 3, 1, 4, 3}, new int[]{4, 3, 1, 2, 3, 4, 2, 3, 1}, new int[]{3, 2, 4, 1, 2, 3, 1, 4, 2}, new int[]{4, 1, 3, 2, 1, 4, 2, 3, 1}, new int[]{3, 2, 1, 4, 2, 3, 1, 4, 2}, new int[]{4, 3, 4, 2, 3, 4, 2, 3, 1}, new int[]{1, 2, 3, 4, 2, 3, 1, 4, 3, 1}, new int[]{4, 1, 2, 3, 1, 4, 2, 3, 1}, new int[]{3, 2, 4, 1, 2, 3, 1, 4, 2}};
    /**
     * pattern5 to pattern16 follow the same layout, and patternN is used when exactly N photos are
     * selected. Each entry read by the 9x9 loop must lie between 1 and N, or the lookup in
     * onCreate throws IndexOutOfBoundsException.
     */
    int[][] pattern5 = {new int[]{1, 2, 3, 4, 5, 4, 3, 2, 1}, new int[]{3, 4, 5, 2, 1, 2, 5, 4, 3}, new int[]{5, 3, 2, 4, 3, 4, 1, 2, 5}, new int[]{4, 1, 3, 2, 5, 1, 2, 3, 4}, new int[]{1, 2, 3, 5, 4, 2, 3, 5, 1}, new int[]{3, 4, 5, 2, 1, 3, 5, 4, 2}, new int[]{2, 1, 3, 4, 5, 4, 3, 2, 1}, new int[]{5, 3, 2, 1, 3, 2, 4, 5, 3}, new int[]{4, 1, 3, 2, 5, 1, 2, 3, 4}};
    int[][] pattern6 = {new int[]{1, 2, 3, 4, 5, 6, 2, 3, 1}, new int[]{6, 5, 4, 3, 2, 1, 4, 5, 3}, new int[]{4, 2, 1, 5, 1, 4, 3, 6, 5}, new int[]{5, 1, 2, 6, 4, 3, 5, 3, 4}, new int[]{3, 4, 5, 3, 1, 2, 6, 5, 1}, new int[]{4, 3, 6, 2, 5, 4, 3, 1, 5}, new int[]{2, 6, 5, 4, 3, 1, 2, 5, 6}, new int[]{1, 2, 3, 6, 5, 4, 1, 3, 2}, new int[]{5, 6, 4, 2, 3, 5, 4, 6, 3}};
    int[][] pattern7 = {new int[]{6, 4, 7, 5, 4, 3, 2, 1, 6}, new int[]{3, 5, 2, 4, 6, 7, 1, 7, 4}, new int[]{4, 7, 3, 1, 2, 5, 4, 6, 2}, new int[]{1, 2, 6, 4, 3, 2, 5, 7, 3}, new int[]{4, 5, 2, 7, 1, 6, 3, 4, 2}, new int[]{6, 6, 1, 3, 5, 2, 7, 5, 4}, new int[]{1, 7, 5, 2, 4, 3, 5, 6, 7}, new int[]{5, 7, 4, 6, 7, 1, 2, 4, 3}, new int[]{6, 5, 7, 4, 3, 4, 1, 3, 2}};
    int[][] pattern8 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 2}, new int[]{8, 7, 6, 5, 4, 3, 2, 1, 4}, new int[]{5, 4, 3, 2, 1, 6, 7, 8, 3}, new int[]{8, 7, 6, 5, 2, 3, 1, 4, 5}, new int[]{4, 3, 5, 8, 1, 4, 7, 6, 2}, new int[]{5, 1, 2, 7, 6, 5, 8, 4, 3}, new int[]{7, 6, 5, 8, 3, 4, 2, 1, 7}, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 3}, new int[]{4, 3, 1, 2, 4, 7, 5, 6, 8}};
    int[][] pattern9 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{9, 8, 7, 6, 5, 4, 3, 2, 1}, new int[]{5, 4, 3, 2, 1, 6, 7, 8, 9}, new int[]{8, 7, 6, 9, 2, 3, 1, 4, 5}, new int[]{4, 3, 5, 8, 1, 9, 7, 6, 2}, new int[]{5, 1, 2, 7, 6, 4, 8, 9, 3}, new int[]{7, 6, 9, 8, 3, 4, 2, 1, 5}, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{4, 3, 9, 1, 2, 7, 5, 6, 8}};
    int[][] pattern10 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{10, 9, 8, 7, 6, 5, 4, 3, 2}, new int[]{1, 5, 4, 9, 8, 10, 6, 7, 2}, new int[]{8, 7, 6, 5, 2, 3, 1, 4, 5}, new int[]{4, 3, 10, 8, 9, 4, 7, 6, 2}, new int[]{5, 1, 2, 7, 6, 9, 10, 4, 3}, new int[]{7, 6, 5, 8, 3, 4, 2, 1, 7}, new int[]{1, 2, 3, 9, 5, 6, 7, 8, 3}, new int[]{4, 3, 1, 2, 4, 10, 5, 6, 8}};
    int[][] pattern11 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{10, 11, 6, 5, 4, 3, 2, 1, 4}, new int[]{5, 4, 9, 2, 1, 6, 11, 8, 3}, new int[]{8, 7, 6, 5, 2, 3, 1, 4, 5}, new int[]{10, 3, 9, 8, 1, 4, 7, 11, 2}, new int[]{11, 1, 2, 7, 6, 10, 8, 4, 3}, new int[]{7, 9, 5, 8, 3, 4, 2, 10, 7}, new int[]{9, 2, 3, 11, 5, 6, 7, 8, 3}, new int[]{4, 3, 1, 2, 4, 7, 5, 6, 8}};
    int[][] pattern12 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{8, 7, 6, 5, 4, 3, 12, 10, 11}, new int[]{5, 4, 3, 2, 11, 6, 7, 8, 12}, new int[]{8, 7, 9, 5, 2, 3, 10, 4, 5}, new int[]{10, 3, 5, 8, 11, 4, 7, 6, 12}, new int[]{5, 1, 2, 7, 6, 5, 8, 4, 3}, new int[]{7, 10, 5, 8, 3, 4, 12, 11, 7}, new int[]{1, 9, 3, 4, 5, 12, 7, 8, 3}, new int[]{4, 3, 1, 2, 4, 7, 5, 6, 8}};
    int[][] pattern13 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{10, 11, 12, 13, 4, 3, 2, 1, 8}, new int[]{9, 4, 3, 2, 11, 6, 7, 8, 3}, new int[]{13, 7, 6, 5, 12, 3, 10, 4, 5}, new int[]{4, 3, 5, 8, 13, 4, 7, 6, 12}, new int[]{5, 10, 2, 7, 6, 5, 8, 4, 9}, new int[]{7, 6, 5, 9, 11, 4, 2, 1, 8}, new int[]{10, 2, 9, 4, 5, 12, 7, 8, 9}, new int[]{4, 3, 11, 2, 4, 7, 5, 10, 9}};
    int[][] pattern14 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{10, 11, 12, 13, 14, 5, 2, 1, 4}, new int[]{5, 14, 3, 2, 11, 6, 7, 8, 13}, new int[]{8, 7, 9, 5, 12, 3, 1, 14, 5}, new int[]{9, 10, 5, 8, 13, 4, 7, 6, 12}, new int[]{5, 1, 2, 7, 6, 5, 8, 4, 3}, new int[]{7, 6, 5, 8, 3, 4, 2, 1, 7}, new int[]{14, 12, 13, 4, 5, 6, 7, 8, 3}, new int[]{9, 8, 7, 6, 5, 4, 3, 2, 1}};
    int[][] pattern15 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{10, 11, 12, 13, 14, 15, 2, 1, 4}, new int[]{5, 9, 3, 2, 11, 6, 7, 8, 13}, new int[]{8, 7, 6, 5, 12, 3, 11, 4, 15}, new int[]{4, 13, 5, 8, 10, 4, 9, 6, 2}, new int[]{15, 1, 12, 7, 6, 5, 8, 14, 3}, new int[]{7, 6, 5, 8, 3, 4, 2, 1, 7}, new int[]{1, 2, 3, 14, 15, 13, 12, 11, 10}, new int[]{9, 8, 7, 6, 5, 4, 3, 2, 1}};
    int[][] pattern16 = {new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{10, 11, 12, 13, 14, 15, 16, 1, 4}, new int[]{5, 4, 3, 2, 1, 6, 7, 8, 3}, new int[]{8, 7, 16, 5, 2, 13, 1, 4, 5}, new int[]{4, 3, 15, 8, 1, 14, 7, 16, 2}, new int[]{15, 11, 2, 7, 6, 5, 8, 4, 13}, new int[]{7, 16, 5, 8, 3, 4, 2, 11, 7}, new int[]{1, 2, 16, 15, 14, 13, 12, 11, 10}, new int[]{9, 8, 7, 6, 5, 4, 3, 2, 1}};
    ArrayList<Bitmap> cutoutImages;
    ArrayList<Bitmap> maskBitmaps;
    ArrayList<Bitmap> textureThumbs;
    ArrayList<Bitmap> colorThumbs;
    ArrayList<Bitmap> filterThumbs;
    /**
     * Index into both shapeIds and shapeMainIds, taken from the launching intent's "post" extra.
     */
    private int postIndex;
    /**
     * Parallel to textureIds: the texture tab shows textureIds[i] as thumbnail i, but a tap
     * applies backgroundIds[i] to the container.
     */
    private int[] backgroundIds;
    private int[] textureIds;
    /**
     * Thumbnail i of the color tab; colorHexes[i] gives the color a tap applies, and entry 0 only
     * opens the picker.
     */
    private int[] colorIds;
    /**
     * Parallel to shapeMainIds by index: shapeIds supplies the cutout whose alpha clips the
     * collage, and shapeMainIds supplies the image drawn beneath it.
     */
    private int[] shapeIds;
    private int[] shapeMainIds;
    /**
     * Together with colorTabActive this selects what a thumbnail tap does, and both false means
     * the texture tab. The color tab is active at start, matching the adapter onCreate installs.
     */
    private boolean filterTabActive = false;
    private boolean colorTabActive = true;
    Bundle extras;
    private RelativeLayout mainContainer;
    private ImageView mainImage;
    private ImageView mainImage2;
    private ThumbnailAdapter currentAdapter;
    /**
     * Parallel to lutIds: thumbnail i of the filter tab applies lutIds[i]. Index 0 removes the
     * filter instead, so lutIds[0] is never decoded.
     */
    private int[] filterThumbIds;
    private int[] lutIds;
    /**
     * Last color picked in the palette dialog, used as its starting color the next time; 0 until
     * the first pick.
     */
    private int selectedColor;
    private Bitmap blendedResult = null;
    LutFilter lutFilter;
    private Bitmap finalBitmap = null;
    /**
     * Mode flags choosing which tool the slider drives. The goto handlers leave at most one of
     * them set.
     */
    private boolean contrastMode = false;
    private boolean saturationMode = false;
    private boolean hueMode = false;
    private boolean brightnessMode = false;
    private boolean ambientMode = false;
    private boolean shadowMode = false;
    private boolean whiteMode = false;
    private boolean highlightMode = false;
    ImageView maskImage;
    /**
     * Read from preferences with true as the default. Only their combination is used here, to
     * decide whether ThumbnailAdapter.freeLimit is set.
     */
    boolean showRatePrompt;
    boolean showInvitePrompt;
    /**
     * Shown without a cancel option in onCreate and dismissed by CollageBuildTask once the collage
     * is built.
     */
    private ProgressDialog progressDialog;
    ImageView doneButton;
    AdView adView;
    /**
     * Indexed by the same position as colorIds and parsed with Color.parseColor, so each entry
     * past 0 must be a #RRGGBB string.
     */
    private String[] colorHexes;

    /**
     * Does no background work. Its only job is in onPostExecute, which AsyncTask runs on the main
     * thread, where views can be touched and snapshotted.
     */
    class CollageBuildTask extends AsyncTask<Void, Void, Void> {
        CollageBuildTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The try covers only the snapshot; the shape build and the dialog dismissal after it
            // run either way.
            try {
                ShapeCreativeActivity.this.collageLayout.setDrawingCacheEnabled(true);
                // getDrawingCache can return null, and copy then throws NullPointerException. The
                // catch swallows it, backgroundBitmap stays null, and buildMaskedCollage ends the
                // activity. The copy is taken because disabling the cache on the next line
                // releases its bitmap.
                ShapeCreativeActivity.this.backgroundBitmap = ShapeCreativeActivity.this.collageLayout.getDrawingCache().copy(Config.ARGB_8888, true);
                ShapeCreativeActivity.this.collageLayout.setDrawingCacheEnabled(false);
                // The grid is hidden once captured, so from here on only the composed shape image
                // is shown.
                ShapeCreativeActivity.this.collageLayout.setVisibility(View.GONE);
            } catch (NullPointerException e) {
            }
            // Uses entry 0 of both shape lists, the only entry onCreate adds, and it adds one only
            // when postIndex was within shapeIds.
            ShapeCreativeActivity.this.buildMaskedCollage(ShapeCreativeActivity.this.cutoutImages.get(0), ShapeCreativeActivity.this.maskBitmaps.get(0));
            // Closes the dialog and progress view from onCreate, then sets a fixed dark container
            // background that replaces whatever was there.
            ShapeCreativeActivity.this.progressDialog.dismiss();
            ShapeCreativeActivity.this.findViewById(R.id.progress).setVisibility(View.GONE);
            ShapeCreativeActivity.this.findViewById(R.id.mainContainer).setBackgroundColor(Color.parseColor("#263238"));
        }
    }

    /**
     * Fills the lists and id tables in the constructor, before onCreate runs, so every handler can
     * rely on them being set.
     */
    public ShapeCreativeActivity() {
        this.cutoutImages = new ArrayList();
        this.maskBitmaps = new ArrayList();
        this.textureThumbs = new ArrayList();
        this.colorThumbs = new ArrayList();
        this.filterThumbs = new ArrayList();
        // Index 0 of backgroundIds and of textureIds is the same camera image. On the texture tab,
        // position 0 shows a hint instead of applying a background.
        this.backgroundIds = new int[]{R.drawable.cameranew, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14, R.drawable.bg15};
        this.textureIds = new int[]{R.drawable.cameranew, R.drawable.bg_t1, R.drawable.bg_t2, R.drawable.bg_t3, R.drawable.bg_t4, R.drawable.bg_t5, R.drawable.bg_t6, R.drawable.bg_t7, R.drawable.bg_t8, R.drawable.bg_t9, R.drawable.bg_t10, R.drawable.bg_t11, R.drawable.bg_t12, R.drawable.bg_t13, R.drawable.bg_t14, R.drawable.bg_t15};
        this.colorIds = new int[]{R.drawable.colorpalette, R.drawable.color1t, R.drawable.color2t, R.drawable.color3t, R.drawable.color4t, R.drawable.color5t, R.drawable.color6t, R.drawable.color7t, R.drawable.color8t, R.drawable.color9t, R.drawable.color10t, R.drawable.color11t, R.drawable.color12t, R.drawable.color13t, R.drawable.color14t, R.drawable.color15t, R.drawable.color16t, R.drawable.color17t, R.drawable.color18t, R.drawable.color19t, R.drawable.color20t, R.drawable.color21t, R.drawable.color22t, R.drawable.color23t, R.drawable.color24t, R.drawable.color25t, R.drawable.color26t, R.drawable.color27t, R.drawable.color28t, R.drawable.color29t, R.drawable.color30t, R.drawable.color31t, R.drawable.color32t, R.drawable.color33t, R.drawable.color34t, R.drawable.color35t, R.drawable.color36t, R.drawable.color37t, R.drawable.color38t, R.drawable.color39t, R.drawable.color40t, R.drawable.color41t, R.drawable.color42t, R.drawable.color43t, R.drawable.color44t, R.drawable.color45t, R.drawable.color46t, R.drawable.color47t, R.drawable.color48t, R.drawable.color49t, R.drawable.color50t, R.drawable.color51t, R.drawable.color52t, R.drawable.color53t, R.drawable.color54t, R.drawable.color55t, R.drawable.color56t, R.drawable.color57t, R.drawable.color58t, R.drawable.color59t, R.drawable.color60t, R.drawable.color61t, R.drawable.color62t, R.drawable.color63t, R.drawable.color64t, R.drawable.color65t, R.drawable.color66t, R.drawable.color67t, R.drawable.color68t, R.drawable.color69t, R.drawable.color70t, R.drawable.color71t, R.drawable.color72t, R.drawable.color73t, R.drawable.color74t, R.drawable.color75t, R.drawable.color76t, R.drawable.color77t, R.drawable.color78t, R.drawable.color79t, R.drawable.color80t, R.drawable.color81t, R.drawable.color82t, R.drawable.color83t, R.drawable.color84t, R.drawable.color85t, R.drawable.color86t, R.drawable.color87t, R.drawable.color88t, R.drawable.color89t, R.drawable.color90t, R.drawable.color91t, R.drawable.color92t, R.drawable.color93t, R.drawable.color94t};
        this.shapeIds = new int[]{R.drawable.animalsws1, R.drawable.animalsws2, R.drawable.animalsws3, R.drawable.animalsws4, R.drawable.animalsws5, R.drawable.animalsws6, R.drawable.animalsws7, R.drawable.animalsws8, R.drawable.animalsws9, R.drawable.animalsws10, R.drawable.animalsws11, R.drawable.animalsws12, R.drawable.birdws1, R.drawable.birdws2, R.drawable.birdws3, R.drawable.birdws4, R.drawable.birdws5, R.drawable.birdws6, R.drawable.birdws7, R.drawable.birdws8, R.drawable.birdws9, R.drawable.birdws10, R.drawable.flowerws1, R.drawable.flowerws2, R.drawable.flowerws3, R.drawable.flowerws4, R.drawable.flowerws5, R.drawable.flowerws6, R.drawable.flowerws7, R.drawable.flowerws8, R.drawable.flowerws9, R.drawable.flowerws10, R.drawable.geometricws1, R.drawable.geometricws2, R.drawable.geometricws3, R.drawable.geometricws4, R.drawable.geometricws5, R.drawable.geometricws6, R.drawable.geometricws7, R.drawable.geometricws8, R.drawable.geometricws9, R.drawable.geometricws10, R.drawable.heartws1, R.drawable.heartws2, R.drawable.heartws3, R.drawable.heartws4, R.drawable.heartws5, R.drawable.heartws6, R.drawable.leafws1, R.drawable.leafws2, R.drawable.leafws3, R.drawable.leafws4, R.drawable.leafws5, R.drawable.leafws6, R.drawable.leafws7, R.drawable.leafws8, R.drawable.leafws9, R.drawable.leafws10, R.drawable.treews1, R.drawable.treews2, R.drawable.treews3, R.drawable.treews4, R.drawable.treews5, R.drawable.treews6, R.drawable.treews7, R.drawable.treews8, R.drawable.vehiclews1, R.drawable.vehiclews2, R.drawable.vehiclews3, R.drawable.vehiclews4, R.drawable.vehiclews5, R.drawable.vehiclews6, R.drawable.vehiclews7, R.drawable.vehiclews8, R.drawable.vehiclews9, R.drawable.vehiclews10, R.drawable.signsmain1, R.drawable.signsws2, R.drawable.signsws3, R.drawable.signsws4, R.drawable.signsws5, R.drawable.signsmain6, R.drawable.signsws7, R.drawable.signsws8, R.drawable.signsws9, R.drawable.signsws10, R.drawable.signsws11, R.drawable.signsws12, R.drawable.logows1, R.drawable.logomain2, R.drawable.logows3, R.drawable.logows4, R.drawable.logows5, R.drawable.logows6, R.drawable.alphabetws1, R.drawable.alphabetws2, R.drawable.alphabetws3, R.drawable.alphabetws4, R.drawable.alphabetws5, R.drawable.alphabetws6, R.drawable.alphabetws7, R.drawable.alphabetws8, R.drawable.alphabetws9, R.drawable.alphabetws10, R.drawable.alphabetws11, R.drawable.alphabetws12, R.drawable.alphabetws13, R.drawable.alphabetws14, R.drawable.alphabetws15, R.drawable.alphabetws16, R.drawable.alphabetws17, R.drawable.alphabetws18, R.drawable.alphabetws19, R.drawable.alphabetws20, R.drawable.alphabetws21, R.drawable.alphabetws22, R.drawable.alphabetws23, R.drawable.alphabetws24, R.drawable.alphabetws25, R.drawable.alphabetws26};
        this.shapeMainIds = new int[]{R.drawable.animalsmain1, R.drawable.animalsmain2, R.drawable.animalsmain3, R.drawable.animalsmain4, R.drawable.animalsmain5, R.drawable.animalsmain6, R.drawable.animalsmain7, R.drawable.animalsmain8, R.drawable.animalsmain9, R.drawable.animalsmain10, R.drawable.animalsmain11, R.drawable.animalsmain12, R.drawable.birdmain1, R.drawable.birdmain2, R.drawable.birdmain3, R.drawable.birdmain4, R.drawable.birdmain5, R.drawable.birdmain6, R.drawable.birdmain7, R.drawable.birdmain8, R.drawable.birdmain9, R.drawable.birdmain10, R.drawable.flowermain1, R.drawable.flowermain2, R.drawable.flowermain3, R.drawable.flowermain4, R.drawable.flowermain5, R.drawable.flowermain6, R.drawable.flowermain7, R.drawable.flowermain8, R.drawable.flowermain9, R.drawable.flowermain10, R.drawable.geometricmain1, R.drawable.geometricmain2, R.drawable.geometricmain3, R.drawable.geometricmain4, R.drawable.geometricmain5, R.drawable.geometricmain6, R.drawable.geometricmain7, R.drawable.geometricmain8, R.drawable.geometricmain9, R.drawable.geometricmain10, R.drawable.heartmain1, R.drawable.heartmain2, R.drawable.heartmain3, R.drawable.heartmain4, R.drawable.heartmain5, R.drawable.heartmain6, R.drawable.leafmain1, R.drawable.leafmain2, R.drawable.leafmain3, R.drawable.leafmain4, R.drawable.leafmain5, R.drawable.leafmain6, R.drawable.leafmain7, R.drawable.leafmain8, R.drawable.leafmain9, R.drawable.leafmain10, R.drawable.treemain1, R.drawable.treemain2, R.drawable.treemain3, R.drawable.treemain4, R.drawable.treemain5, R.drawable.treemain6, R.drawable.treemain7, R.drawable.treemain8, R.drawable.vehiclemain1, R.drawable.vehiclemain2, R.drawable.vehiclemain3, R.drawable.vehiclemain4, R.drawable.vehiclemain5, R.drawable.vehiclemain6, R.drawable.vehiclemain7, R.drawable.vehiclemain8, R.drawable.vehiclemain9, R.drawable.vehiclemain10, R.drawable.signsmain1, R.drawable.signsmain2, R.drawable.signsmain3, R.drawable.signsmain4, R.drawable.signsmain5, R.drawable.signsmain6, R.drawable.signsmain7, R.drawable.signsmain8, R.drawable.signsmain9, R.drawable.signsmain10, R.drawable.signsmain11, R.drawable.signsmain12, R.drawable.logomain1, R.drawable.logomain2, R.drawable.logomain3, R.drawable.logomain4, R.drawable.logomain5, R.drawable.logomain6, R.drawable.alphabetmain1, R.drawable.alphabetmain2, R.drawable.alphabetmain3, R.drawable.alphabetmain4, R.drawable.alphabetmain5, R.drawable.alphabetmain6, R.drawable.alphabetmain7, R.drawable.alphabetmain8, R.drawable.alphabetmain9, R.drawable.alphabetmain10, R.drawable.alphabetmain11, R.drawable.alphabetmain12, R.drawable.alphabetmain13, R.drawable.alphabetmain14, R.drawable.alphabetmain15, R.drawable.alphabetmain16, R.drawable.alphabetmain17, R.drawable.alphabetmain18, R.drawable.alphabetmain19, R.drawable.alphabetmain20, R.drawable.alphabetmain21, R.drawable.alphabetmain22, R.drawable.alphabetmain23, R.drawable.alphabetmain24, R.drawable.alphabetmain25, R.drawable.alphabetmain26};
        this.filterThumbIds = new int[]{R.drawable.cre_thumb_no_effect, R.drawable.cre_thumb_celsius, R.drawable.cre_thumb_chest, R.drawable.cre_thumb_classic, R.drawable.cre_thumb_cool, R.drawable.cre_thumb_cotton_candy, R.drawable.cre_thumb_creamy, R.drawable.cre_thumb_gysmo, R.drawable.cre_thumb_eighties, R.drawable.cre_thumb_elder, R.drawable.cre_thumb_evening, R.drawable.cre_thumb_fall, R.drawable.cre_thumb_fixie, R.drawable.cre_thumb_food, R.drawable.cre_thumb_fridge, R.drawable.cre_thumb_front, R.drawable.cre_thumb_glam, R.drawable.cre_thumb_gobblin};
        this.lutIds = new int[]{R.mipmap.ic_launcher, R.drawable.beauty_filter_4, R.drawable.cre_lut_chest, R.drawable.beauty_filter_5, R.drawable.beauty_filter_8, R.drawable.cre_lut_cottoncandy, R.drawable.cre_lut_creamy, R.drawable.beauty_filter_13, R.drawable.beauty_filter_17, R.drawable.cre_lut_colorful, R.drawable.cre_lut_highcarb, R.drawable.cre_lut_fall, R.drawable.cre_lut_k1, R.drawable.cre_lut_food, R.drawable.cre_lut_kdynamic, R.drawable.cre_lut_lenin, R.drawable.cre_lut_pro400, R.drawable.cre_lut_summer};
        this.colorHexes = new String[]{"", "#FF9E80", "#263238", "#64DD17", "#1A237E", "#B2EBF2", "#006064", "#F0F4C3", "#FFEE58", "#6D4C41", "#E65100", "#880E4F", "#A7FFEB", "#42A5F5", "#F8BBD0", "#FF80AB", "#4A148C", "#EF5350", "#546E7A", "#B388FF", "#D1C4E9", "#80D8FF", "#FF7043", "#C5CAE9", "#AB47BC", "#BF360C", "#CFD8DC", "#B2DFDB", "#5C6BC0", "#EA80FC", "#29B6F6", "#FFAB00", "#6200EA", "#FFECB3", "#2962FF", "#FFE0B2", "#BBDEFB", "#FFCDD2", "#FFFFFF", "#9CCC65", "#33691E", "#827717", "#26A69A", "#C51162", "#F57F17", "#AEEA00", "#FFFF8D", "#00B8D4", "#304FFE", "#7E57C2", "#3E2723", "#8C9EFF", "#B9F6CA", "#FFCCBC", "#FFE57F", "#0091EA", "#C8E6C9", "#004D40", "#D4E157", "#311B92", "#E1BEE7", "#212121", "#00C853", "#82B1FF", "#BDBDBD", "#F5F5F5", "#84FFFF", "#00BFA5", "#B3E5FC", "#FF8A80", "#FF6F00", "#CCFF90", "#EC407A", "#FF6D00", "#1B5E20", "#FFA726", "#DCEDC8", "#FFD600", "#AA00FF", "#F4FF81", "#66BB6A", "#B71C1C", "#000000", "#26C6DA", "#FFCA28", "#0D47A1", "#01579B", "#FFD180", "#8D6E63", "#D7CCC8", "#DD2C00", "#FFF9C4", "#757575", "#D50000", "#78909C"};
    }

    /**
     * Opens a color dialog that starts at the last picked color. OK stores the color and paints
     * the container. Cancel only shows a toast and leaves the container without a background,
     * because the tap handler cleared it before opening the dialog.
     */
    private void showColorPicker() {
        new AmbilWarnaDialog(this, this.selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                ShapeCreativeActivity.this.selectedColor = color;
                ShapeCreativeActivity.this.findViewById(R.id.mainContainer).setBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(ShapeCreativeActivity.this.getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    /**
     * Composites the grid snapshot into the cutout shape and layers it over the shape's mask
     * image. It sets maskedBitmap, the shaped collage alone, which every slider adjustment starts
     * from. It sets blendedResult (mask below, collage above), which every filter starts from. It
     * sets finalBitmap, the committed image that tab switches restore, and it is the preview
     * (currentBitmap) until an edit makes one. With no snapshot it clears
     * selectedImages and finishes instead.
     */
    public void buildMaskedCollage(Bitmap cutout, Bitmap maskBitmap) {
        if (this.backgroundBitmap != null) {
            // Works on a mutable ARGB_8888 copy of the cutout, whose size sets the size of every
            // bitmap built below.
            this.sourceBitmap = cutout.copy(Config.ARGB_8888, true);
            this.maskedBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Config.ARGB_8888);
            // The grid snapshot is stretched to the cutout's size so each collage pixel lines up
            // with the cutout pixel that clips it. A 1080x1080 snapshot and a 600x800 cutout give
            // 600x800, without keeping the aspect ratio.
            Bitmap scaledBg = Bitmap.createScaledBitmap(this.backgroundBitmap.copy(Config.ARGB_8888, true), this.maskedBitmap.getWidth(), this.maskedBitmap.getHeight(), true);
            Canvas canvas = new Canvas(this.maskedBitmap);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps the collage only where the cutout shape is opaque
            p.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
            if (scaledBg != null) {
                canvas.drawBitmap(scaledBg, 0.0f, 0.0f, null);
            } else {
                Log.d("DEBUG", "background is null");
            }
            // Drawn after the collage, so under DST_IN the collage survives only where this cutout
            // has alpha, scaled by that alpha. A cutout pixel with alpha 0.5 leaves the collage
            // pixel at half opacity.
            canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, p);
            p.setXfermode(null);
            // The mask image is stretched to the same size so it lines up beneath the clipped
            // collage.
            Bitmap maskScaled = Bitmap.createScaledBitmap(maskBitmap, this.maskedBitmap.getWidth(), this.maskedBitmap.getHeight(), true);
            this.blendedResult = Bitmap.createBitmap(this.maskedBitmap.getWidth(), this.maskedBitmap.getHeight(), Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(this.blendedResult);
            resultCanvas.drawBitmap(maskScaled, 0.0f, 0.0f, null);
            resultCanvas.drawBitmap(this.maskedBitmap, 0.0f, 0.0f, null);
            // finalBitmap is a separate copy, so the views showing blendedResult never share a
            // bitmap with what Done later replaces.
            this.finalBitmap = this.blendedResult.copy(Config.ARGB_8888, true);
            // currentBitmap points at finalBitmap itself, not a copy. Done copies from it, so
            // committing with no edit reproduces the same picture.
            this.currentBitmap = this.finalBitmap;
            this.mainImage.setImageBitmap(this.blendedResult);
            this.mainImage2.setImageBitmap(this.blendedResult);
            this.maskImage.setVisibility(View.VISIBLE);
            // maskImage gets its own copy of the cutout and is made visible only here, after a
            // successful build.
            this.maskImage.setImageBitmap(cutout.copy(Config.ARGB_8888, true));
            return;
        }
        selectedImages.clear();
        finish();
    }

    /**
     * Changes saturation by drawing the given bitmap, maskedBitmap from the listener, into a new
     * bitmap, so moves never stack. setSaturation uses progress/200: 0 gives gray, 100 gives half
     * saturation, 200 leaves colors unchanged, and 400 doubles them.
     */
    public void applySaturation(Bitmap bmp, int progress) {
        // Holds the bitmap's monitor while drawing from it; no other method here synchronizes on
        // it.
        synchronized (bmp) {
            ColorMatrix cm = new ColorMatrix();
            ColorMatrixColorFilter filterToApply = new ColorMatrixColorFilter(cm);
            Paint paint = new Paint();
            paint.setColorFilter(filterToApply);
            // The output is a new ARGB_8888 bitmap of the same size. The saturation matrix leaves
            // alpha alone, so pixels outside the shape stay transparent.
            Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Config.ARGB_8888);
            cm.setSaturation(((float) progress) / 200.0f);
            Canvas canvas = new Canvas(result);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);
            // The preview is stored as currentBitmap so Done can commit it, and mainImage is
            // brought to the front of its parent to show above its siblings.
            this.currentBitmap = result.copy(Config.ARGB_8888, true);
            this.mainImage.setImageBitmap(this.currentBitmap);
            this.mainImage.bringToFront();
            this.mainImage.invalidate();
        }
    }

    /**
     * Adds val - 127 to red, green and blue on the 0 to 255 scale and leaves alpha alone: 127 is
     * neutral, 200 adds 73, and 0 subtracts 127. It always starts from the bitmap passed in,
     * maskedBitmap from the listener, so moves do not stack.
     */
    public void applyBrightness(Bitmap bmp, int val) {
        Bitmap mutableBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Config.ARGB_8888);
        ColorMatrix cMatrix = new ColorMatrix();
        // A row-major 4x5 color matrix: each row is one output channel, built as a weighted sum of
        // R, G, B and A plus the fifth column as an offset.
        cMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, (float) (val - 127), 0.0f, 1.0f, 0.0f, 0.0f, (float) (val - 127), 0.0f, 0.0f, 1.0f, 0.0f, (float) (val - 127), 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        new Canvas(mutableBitmap).drawBitmap(bmp, 0.0f, 0.0f, paint);
        this.currentBitmap = mutableBitmap.copy(Config.ARGB_8888, true);
        this.mainImage.setImageBitmap(this.currentBitmap);
        this.mainImage.bringToFront();
        this.mainImage.invalidate();
    }

    /**
     * Multiplies red, green and blue by (percent + 64) / 128 with no offset: 64 gives 1.0 and no
     * change, 0 gives 0.5, and 192 gives 2.0. Like the other tools it redraws from the bitmap
     * passed in on each call.
     */
    public void applyContrast(Bitmap bmp, int percent) {
        Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Config.ARGB_8888);
        float scale = (float) (((double) (percent + 64)) / 128.0d);
        ColorMatrix cm = new ColorMatrix();
        // The alpha row stays 0, 0, 0, 1, 0, so transparency and the shape outline are kept.
        cm.set(new float[]{scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(result).drawBitmap(bmp, 0.0f, 0.0f, paint);
        result.copy(Config.ARGB_8888, true);
        this.currentBitmap = result.copy(Config.ARGB_8888, true);
        this.mainImage.setImageBitmap(this.currentBitmap);
        this.mainImage.bringToFront();
        this.mainImage.invalidate();
    }

    /**
     * Wires the screen, builds shapeSequence from selectedImages, loads every thumbnail list and
     * the chosen shape, then schedules CollageBuildTask. The collage bitmaps stay null until that
     * task runs 800 ms later.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shape index used when the activity is started without extras.
        int post = 1;
        // Window features must be requested before setContentView, which otherwise throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fortesting_layout);
        this.adView = findViewById(R.id.adView);
        // Loads the banner; onPause and onResume pause and resume it with the activity.
        this.adView.loadAd(new AdRequest.Builder().build());
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.showRatePrompt = this.prefs.getBoolean("RateTAG", true);
        this.showInvitePrompt = this.prefs.getBoolean("InviteTAG", true);
        this.extras = getIntent().getExtras();
        this.mainContainer = findViewById(R.id.mainContainer);
        this.adjustPanel = findViewById(R.id.adjust);
        this.mainImage = findViewById(R.id.mainImage);
        this.mainImage2 = findViewById(R.id.mainImage2);
        this.seekBar = findViewById(R.id.seekBar);
        this.effectScroll = findViewById(R.id.h_scroll);
        ImageView imageView = findViewById(R.id.imageView);
        this.backButton = findViewById(R.id.back_btn);
        // One LUT filter instance serves every filter tap.
        this.lutFilter = new LutFilter(getApplicationContext());
        // The back arrow takes the same path as the system back key, so it also closes the adjust
        // panel first.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShapeCreativeActivity.this.onBackPressed();
            }
        });
        this.saveButton = findViewById(R.id.save);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Snapshots the whole container, background and images together, so the saved
                    // picture matches what is on screen.
                    ShapeCreativeActivity.this.mainContainer.setDrawingCacheEnabled(true);
                    // The cache is copied before being disabled, because disabling it releases the
                    // bitmap.
                    ShapeCreativeActivity.this.mainContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    Bitmap bitmap = ShapeCreativeActivity.this.mainContainer.getDrawingCache(true).copy(Config.ARGB_8888, false);
                    ShapeCreativeActivity.this.mainContainer.setDrawingCacheEnabled(false);
                    // The result is handed to Share_Activity through the static BitmapCache.latest
                    // rather than through the intent.
                    BitmapCache.latest = bitmap.copy(Config.ARGB_8888, true);
                } catch (NullPointerException e) {
                    ShapeCreativeActivity.selectedImages.clear();
                    ShapeCreativeActivity.this.finish();
                }
                // Share_Activity opens only when the static cache holds a bitmap.
                if (BitmapCache.latest != null) {
                    Intent intent = new Intent(ShapeCreativeActivity.this, Share_Activity.class);
                    ShapeCreativeActivity.this.startActivity(intent);
                }
            }
        });
        this.doneButton = findViewById(R.id.done);
        this.maskImage = findViewById(R.id.imageViewmask);
        // The blocking dialog stays up until CollageBuildTask dismisses it, which keeps taps off
        // the editor while the collage bitmaps are still null.
        this.progressDialog = ProgressDialog.show(this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);
        this.progressDialog.setCancelable(false);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        int i;
        int j;
        // Picks the pattern table that matches the photo count and reads it row by row,
        // subtracting 1 for a 0-based index. With 4 photos, cell (0,0) holds 1 and takes
        // selectedImages.get(0), and cell (0,3) holds 4 and takes get(3). Any other count matches
        // no case, so shapeSequence keeps what it held before.
        switch (selectedImages.size()) {
            case 4:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        // Prints each cell coordinate to standard output, for logging only.
                        System.out.println("i value is: " + i + " && j value is: " + j);
                        shapeSequence.add(selectedImages.get(this.pattern4[i][j] - 1));
                    }
                }
                // Logs the sequence size, which is 81 after a full 9x9 pass.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("TOtalimage ");
                stringBuilder.append(shapeSequence.size());
                Log.e("TOtalImage", stringBuilder.toString());
                break;
            case 5:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern5[i][j] - 1));
                    }
                }
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("TOtalimage ");
                stringBuilder2.append(shapeSequence.size());
                Log.e("TOtalImage", stringBuilder2.toString());
                break;
            case 6:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern6[i][j] - 1));
                    }
                }
                break;
            case 7:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern7[i][j] - 1));
                    }
                }
                break;
            case 8:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern8[i][j] - 1));
                    }
                }
                break;
            case 9:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern9[i][j] - 1));
                    }
                }
                break;
            case 10:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern10[i][j] - 1));
                    }
                }
                break;
            case 11:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern11[i][j] - 1));
                    }
                }
                break;
            case 12:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern12[i][j] - 1));
                    }
                }
                break;
            case 13:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern13[i][j] - 1));
                    }
                }
                break;
            case 14:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern14[i][j] - 1));
                    }
                }
                break;
            case 15:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern15[i][j] - 1));
                    }
                }
                break;
            case 16:
                shapeSequence.clear();
                for (i = 0; i < 9; i++) {
                    for (j = 0; j < 9; j++) {
                        shapeSequence.add(selectedImages.get(this.pattern16[i][j] - 1));
                    }
                }
                break;
        }
        // Routes each slider move to the one tool whose flag is set, tested in this order. With no
        // flag set, a move does nothing.
        this.seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Redraws from maskedBitmap each time, so contrast does not stack with an earlier
                // move or with another tool's result.
                if (ShapeCreativeActivity.this.contrastMode) {
                    ShapeCreativeActivity.this.contrastValue = progress;
                    ShapeCreativeActivity.this.applyContrast(ShapeCreativeActivity.this.maskedBitmap, ShapeCreativeActivity.this.contrastValue);
                } else if (ShapeCreativeActivity.this.saturationMode) {
                    ShapeCreativeActivity.this.saturationValue = progress;
                    // Passes back the value the bar already holds.
                    seekBar.setProgress(ShapeCreativeActivity.this.saturationValue);
                    ShapeCreativeActivity.this.applySaturation(ShapeCreativeActivity.this.maskedBitmap, ShapeCreativeActivity.this.saturationValue);
                } else if (ShapeCreativeActivity.this.brightnessMode) {
                    ShapeCreativeActivity.this.brightnessValue = progress;
                    seekBar.setProgress(ShapeCreativeActivity.this.brightnessValue);
                    ShapeCreativeActivity.this.applyBrightness(ShapeCreativeActivity.this.maskedBitmap, ShapeCreativeActivity.this.brightnessValue);
                } else if (ShapeCreativeActivity.this.hueMode) {
                    ShapeCreativeActivity.this.hueValue = progress;
                    seekBar.setProgress(ShapeCreativeActivity.this.hueValue);
                    // Shifts the hue around the bar's midpoint: progress 180 passes 0, 0 passes
                    // -180, and 360 passes 180. The result becomes the preview directly, without a
                    // copy.
                    ShapeCreativeActivity.this.currentBitmap = HueUtils.applyHue(ShapeCreativeActivity.this.maskedBitmap, ShapeCreativeActivity.this.hueValue - 180);
                    ShapeCreativeActivity.this.mainImage.setImageBitmap(ShapeCreativeActivity.this.currentBitmap);
                    ShapeCreativeActivity.this.mainImage.bringToFront();
                    ShapeCreativeActivity.this.mainImage.invalidate();
                } else if (ShapeCreativeActivity.this.ambientMode) {
                    ShapeCreativeActivity.this.ambientValue = progress;
                    seekBar.setProgress(ShapeCreativeActivity.this.ambientValue);
                    // Only the view's alpha changes, not the bitmap: alpha = 1 - progress/250, so
                    // 0 gives 1, 125 gives 0.5 and 250 gives 0.
                    ShapeCreativeActivity.this.mainImage.setAlpha(1.0f - (((float) progress) / 250.0f));
                } else if (ShapeCreativeActivity.this.shadowMode) {
                    ShapeCreativeActivity.this.shadowValue = progress;
                    seekBar.setProgress(ShapeCreativeActivity.this.shadowValue);
                    // Uses the same alpha curve as ambient, applied over the shadow bitmap built
                    // by gotoShadow.
                    ShapeCreativeActivity.this.mainImage.setAlpha(1.0f - (((float) progress) / 250.0f));
                } else if (ShapeCreativeActivity.this.whiteMode) {
                    ShapeCreativeActivity.this.whiteValue = progress;
                    // 125 is the midpoint. Above it alpha = 1 - (2p - 250)/250, so 200 gives 0.4
                    // and 250 gives 0; below it alpha = 2p/250, so 50 gives 0.4 and 0 gives 0.
                    // Both formulas give 1 at 125, where the branch only restores alpha and does
                    // not set the image.
                    if (progress != 125) {
                        if (progress > 125) {
                            ShapeCreativeActivity.this.mainImage.setImageBitmap(ShapeCreativeActivity.this.whiteBitmap);
                            ShapeCreativeActivity.this.mainImage.setAlpha(1.0f - (((((float) progress) * 2.0f) - 250.0f) / 250.0f));
                        } else if (progress < 125) {
                            ShapeCreativeActivity.this.mainImage.setImageBitmap(ShapeCreativeActivity.this.whiteBitmap);
                            ShapeCreativeActivity.this.mainImage.setAlpha((((float) progress) * 2.0f) / 250.0f);
                        }
                    } else {
                        ShapeCreativeActivity.this.mainImage.setAlpha(1.0f);
                    }
                } else if (ShapeCreativeActivity.this.highlightMode) {
                    ShapeCreativeActivity.this.highlightValue = progress;
                    // Fades faster than ambient: alpha = 1 - progress/200, so 100 gives 0.5 and
                    // 200 gives 0. The view color filter set by gotoHigh stays on meanwhile.
                    ShapeCreativeActivity.this.mainImage.setAlpha(1.0f - (((float) progress) / 200.0f));
                }
            }
        });
        this.collageLayout = findViewById(R.id.layout_contain);
        this.gridView = findViewById(R.id.grid);
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("totalImage  ");
        stringBuilder3.append(shapeSequence.size());
        Log.e("totalImage", stringBuilder3.toString());
        // The grid adapter gets the static shapeSequence, so the grid shows the 81 cells built
        // above.
        this.gridView.setAdapter(new BitmapGridAdapter(this, shapeSequence));
        // Bounded by backgroundIds.length, which equals textureIds's length of 16, so thumbnail i
        // and backgroundIds[i] line up for the tap handler.
        for (i = 0; i < this.backgroundIds.length; i++) {
            this.textureThumbs.add(BitmapFactory.decodeResource(getResources(), this.textureIds[i]));
        }
        for (i = 0; i < this.colorIds.length; i++) {
            this.colorThumbs.add(BitmapFactory.decodeResource(getResources(), this.colorIds[i]));
        }
        // All thumbnails are decoded up front and held for the activity's life.
        for (i = 0; i < this.filterThumbIds.length; i++) {
            this.filterThumbs.add(BitmapFactory.decodeResource(getResources(), this.filterThumbIds[i]));
        }
        // Cleared so that index 0 is the shape chosen for this launch.
        this.cutoutImages.clear();
        this.maskBitmaps.clear();
        if (this.extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so extras without "post" select
            // shape 0, while no extras at all select 1.
            post = this.extras.getInt("post");
        }
        this.postIndex = post;
        // An out-of-range index adds nothing, which leaves both shape lists empty.
        if (this.postIndex < this.shapeIds.length) {
            this.cutoutImages.add(BitmapFactory.decodeResource(getResources(), this.shapeIds[this.postIndex]));
            this.maskBitmaps.add(BitmapFactory.decodeResource(getResources(), this.shapeMainIds[this.postIndex]));
        }
        this.thumbnailList = findViewById(R.id.hlv);
        this.backgroundView = findViewById(R.id.background_View);
        // freeLimit is a static field, set to 500 only when both preference flags are true;
        // otherwise it keeps whatever value it already has.
        if (this.showRatePrompt && this.showInvitePrompt) {
            ThumbnailAdapter.freeLimit = 500;
        }
        // The color tab is the starting tab, matching colorTabActive = true.
        this.currentAdapter = new ThumbnailAdapter(this, this.colorThumbs);
        this.thumbnailList.setAdapter(this.currentAdapter);
        this.thumbnailList.setOnItemClickListener(new OnItemClickListener() {
            // What a tapped thumbnail does depends on the active tab. The color tab sets the
            // container color, the filter tab applies a LUT, and otherwise a background image is
            // set. Position 0 is special in each: it opens the palette picker, takes the filter off
            // (back to blendedResult), or shows a hint.
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                View container;
                if (ShapeCreativeActivity.this.colorTabActive) {
                    container = ShapeCreativeActivity.this.findViewById(R.id.mainContainer);
                    if (position == 0) {
                        container.setBackgroundResource(0);
                        ShapeCreativeActivity.this.showColorPicker();
                    } else {
                        // position indexes colorHexes directly, so colorIds and colorHexes must
                        // keep the same length and order.
                        container.setBackgroundColor(Color.parseColor(ShapeCreativeActivity.this.colorHexes[position]));
                    }
                } else if (ShapeCreativeActivity.this.filterTabActive) {
                    if (position != 0) {
                        // The LUT bitmap is decoded on each tap and applied to blendedResult, so
                        // picking another filter replaces the last one instead of stacking on it.
                        Bitmap selectedLut = BitmapFactory.decodeResource(ShapeCreativeActivity.this.getResources(), ShapeCreativeActivity.this.lutIds[position]);
                        Bitmap result = ShapeCreativeActivity.this.lutFilter.applyLut(ShapeCreativeActivity.this.blendedResult, selectedLut);
                        ShapeCreativeActivity.this.mainImage.setImageBitmap(result);
                        ShapeCreativeActivity.this.mainImage.invalidate();
                        ShapeCreativeActivity.this.mainImage2.setImageBitmap(result);
                        ShapeCreativeActivity.this.mainImage2.invalidate();
                        // currentBitmap gets a copy so Done commits this filtered image while the
                        // views keep showing result.
                        ShapeCreativeActivity.this.currentBitmap = result.copy(Config.ARGB_8888, true);
                    } else {
                        // The no-effect thumbnail takes the filter off: blendedResult is the
                        // preview again.
                        ShapeCreativeActivity.this.mainImage.setImageBitmap(ShapeCreativeActivity.this.blendedResult);
                        ShapeCreativeActivity.this.mainImage2.setImageBitmap(ShapeCreativeActivity.this.blendedResult);
                        ShapeCreativeActivity.this.currentBitmap = ShapeCreativeActivity.this.blendedResult.copy(Config.ARGB_8888, true);
                    }
                } else if (position == 0) {
                    ImageRotation.showHint(ShapeCreativeActivity.this, "Select your image:");
                } else {
                    // Only the container's background changes; the shape image above it is
                    // untouched.
                    ShapeCreativeActivity.this.findViewById(R.id.mainContainer).setBackgroundResource(ShapeCreativeActivity.this.backgroundIds[position]);
                }
            }
        });
        // The grid is made visible before the snapshot, because a GONE view is not laid out and
        // its drawing cache would have nothing to render.
        if (this.collageLayout.getVisibility() == View.GONE) {
            this.collageLayout.setVisibility(View.VISIBLE);
        }
        // The delay gives the grid time to lay out before CollageBuildTask snapshots it. The
        // Handler posts to the looper of the thread running onCreate, the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new CollageBuildTask().execute(new Void[0]);
            }
        }, 800);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaves the adjust or filter mode: hides the tool row and slider, and brings back
                // save, the background panel and the thumbnails.
                ShapeCreativeActivity.this.doneButton.setVisibility(View.INVISIBLE);
                ShapeCreativeActivity.this.effectScroll.setVisibility(View.INVISIBLE);
                ShapeCreativeActivity.this.saveButton.setVisibility(View.VISIBLE);
                ShapeCreativeActivity.this.backgroundView.setVisibility(View.VISIBLE);
                ShapeCreativeActivity.this.thumbnailList.setVisibility(View.VISIBLE);
                ShapeCreativeActivity.this.seekBar.setVisibility(View.INVISIBLE);
                // Commits the preview: finalBitmap becomes what every tab switch restores. With no
                // edit yet the preview is finalBitmap itself, so the picture stays as it was.
                ShapeCreativeActivity.this.finalBitmap = ShapeCreativeActivity.this.currentBitmap.copy(Config.ARGB_8888, true);
                ShapeCreativeActivity.this.mainImage.setImageBitmap(ShapeCreativeActivity.this.finalBitmap.copy(Config.ARGB_8888, true));
                ShapeCreativeActivity.this.mainImage2.setImageBitmap(ShapeCreativeActivity.this.finalBitmap.copy(Config.ARGB_8888, true));
            }
        });
    }

    /**
     * Opens the adjustment tools. Every view is reset to the committed finalBitmap, so an
     * uncommitted preview from an earlier tool or filter is dropped, and the highlight's view
     * filter is cleared.
     */
    public void adjust_effect(View view) {
        this.mainImage.setImageBitmap(this.finalBitmap.copy(Config.ARGB_8888, true));
        this.mainImage2.setImageBitmap(this.finalBitmap.copy(Config.ARGB_8888, true));
        this.mainImage.clearColorFilter();
        this.effectScroll.setVisibility(View.VISIBLE);
        this.doneButton.setVisibility(View.VISIBLE);
        this.saveButton.setVisibility(View.GONE);
        this.backgroundView.setVisibility(View.VISIBLE);
        this.thumbnailList.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches to the filter tab: thumbnails become filterThumbs and taps run the LUT branch. Done
     * stays visible so a chosen filter can be committed, and save is hidden until then.
     */
    public void callFilter(View view) {
        this.mainImage.setImageBitmap(this.finalBitmap.copy(Config.ARGB_8888, true));
        this.mainImage2.setImageBitmap(this.finalBitmap.copy(Config.ARGB_8888, true));
        this.mainImage.clearColorFilter();
        this.filterTabActive = true;
        this.colorTabActive = false;
        this.effectScroll.setVisibility(View.INVISIBLE);
        this.backgroundView.setVisibility(View.VISIBLE);
        this.thumbnailList.setVisibility(View.VISIBLE);
        this.currentAdapter = new ThumbnailAdapter(this, this.filterThumbs);
        this.thumbnailList.setAdapter(this.currentAdapter);
        this.currentAdapter.notifyDataSetChanged();
        this.doneButton.setVisibility(View.VISIBLE);
        this.seekBar.setVisibility(View.INVISIBLE);
        this.saveButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches to the texture tab: with both tab flags false, taps set backgroundIds entries as
     * the container background. Done is hidden, since background taps do not touch currentBitmap.
     */
    public void callback(View view) {
        this.mainImage.setImageBitmap(this.finalBitmap.copy(Config.ARGB_8888, true));
        this.mainImage2.setImageBitmap(this.finalBitmap.copy(Config.ARGB_8888, true));
        this.mainImage.clearColorFilter();
        this.filterTabActive = false;
        this.colorTabActive = false;
        this.effectScroll.setVisibility(View.INVISIBLE);
        this.backgroundView.setVisibility(View.VISIBLE);
        this.thumbnailList.setVisibility(View.VISIBLE);
        this.currentAdapter = new ThumbnailAdapter(this, this.textureThumbs);
        this.thumbnailList.setAdapter(this.currentAdapter);
        this.currentAdapter.notifyDataSetChanged();
        this.doneButton.setVisibility(View.INVISIBLE);
        this.seekBar.setVisibility(View.INVISIBLE);
        this.saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Switches back to the color tab, the state onCreate starts in, with the color thumbnails and
     * save visible.
     */
    public void colorClick(View view) {
        this.mainImage.setImageBitmap(this.finalBitmap.copy(Config.ARGB_8888, true));
        this.mainImage2.setImageBitmap(this.finalBitmap.copy(Config.ARGB_8888, true));
        this.mainImage.clearColorFilter();
        this.filterTabActive = false;
        this.colorTabActive = true;
        this.effectScroll.setVisibility(View.INVISIBLE);
        this.backgroundView.setVisibility(View.VISIBLE);
        this.thumbnailList.setVisibility(View.VISIBLE);
        this.currentAdapter = new ThumbnailAdapter(this, this.colorThumbs);
        this.thumbnailList.setAdapter(this.currentAdapter);
        this.currentAdapter.notifyDataSetChanged();
        this.doneButton.setVisibility(View.INVISIBLE);
        this.seekBar.setVisibility(View.INVISIBLE);
        this.saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Each goto handler leaves exactly one mode flag true. The slider listener tests the flags in
     * a fixed order, so if two were true the earlier one in that order would win. Each also drops
     * the highlight's view filter, and the ones that render a bitmap undo an earlier fade.
     */
    public void gotocontrast(View view) {
        // The slider keeps its current position, and the first move then redraws from maskedBitmap
        // at the new value.
        this.seekBar.setVisibility(View.VISIBLE);
        this.contrastMode = true;
        this.hueMode = false;
        this.saturationMode = false;
        this.brightnessMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.whiteMode = false;
        this.highlightMode = false;
        this.mainImage.setAlpha(1.0f);
        this.mainImage.clearColorFilter();
    }

    public void gotoSaturation(View view) {
        this.seekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.hueMode = false;
        this.saturationMode = true;
        this.brightnessMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.whiteMode = false;
        this.highlightMode = false;
        this.mainImage.setAlpha(1.0f);
        this.mainImage.clearColorFilter();
    }

    public void gotoHue(View view) {
        this.seekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.hueMode = true;
        this.saturationMode = false;
        this.brightnessMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.whiteMode = false;
        this.highlightMode = false;
        this.mainImage.setAlpha(1.0f);
        this.mainImage.clearColorFilter();
    }

    public void gotoBright(View view) {
        this.seekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.hueMode = false;
        this.saturationMode = false;
        this.brightnessMode = true;
        this.ambientMode = false;
        this.shadowMode = false;
        this.whiteMode = false;
        this.highlightMode = false;
        this.mainImage.setAlpha(1.0f);
        this.mainImage.clearColorFilter();
    }

    /**
     * setProgress runs after the flags change. If it moves the bar, the listener handles that
     * move under this mode. With no edit yet currentBitmap is finalBitmap.
     */
    public void gotoAmbi(View view) {
        this.seekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.hueMode = false;
        this.saturationMode = false;
        this.brightnessMode = false;
        this.ambientMode = true;
        this.shadowMode = false;
        this.whiteMode = false;
        this.highlightMode = false;
        this.mainImage.clearColorFilter();
        this.seekBar.setProgress(this.ambientValue);
        // Shows a copy of the preview, so the alpha curve fades the current edit while
        // currentBitmap itself stays as it was.
        this.mainImage.setImageBitmap(this.currentBitmap.copy(Config.ARGB_8888, true));
    }

    public void gotoShadow(View view) {
        this.seekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.hueMode = false;
        this.saturationMode = false;
        this.brightnessMode = false;
        this.ambientMode = false;
        this.shadowMode = true;
        this.whiteMode = false;
        this.highlightMode = false;
        this.mainImage.clearColorFilter();
        // Runs before the shadow image exists, so any listener call it causes fades the image
        // shown before. The alpha stays set on the view and then applies to the new image.
        this.seekBar.setProgress(this.shadowValue);
        // A blank bitmap the size of maskedBitmap receives the shadow image.
        Bitmap shadowBitmap = Bitmap.createBitmap(this.maskedBitmap.getWidth(), this.maskedBitmap.getHeight(), Config.ARGB_8888).copy(Config.ARGB_8888, true);
        Canvas canvas = new Canvas(shadowBitmap);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(Mode.OVERLAY));
        // Builds three layers: the collage, then white blended with OVERLAY, then the collage
        // again with MULTIPLY. For an opaque channel of 0.25 the overlay gives 0.5 and multiplying
        // by 0.25 gives 0.125, while 0.75 becomes 1 and then 0.75, so dark tones deepen and light
        // ones stay.
        canvas.drawBitmap(this.maskedBitmap.copy(Config.ARGB_8888, true), 0.0f, 0.0f, null);
        canvas.drawColor(Color.argb(255, 255, 255, 255), Mode.OVERLAY);
        paint.setXfermode(new PorterDuffXfermode(Mode.MULTIPLY));
        canvas.drawBitmap(this.maskedBitmap.copy(Config.ARGB_8888, true), 0.0f, 0.0f, paint);
        // Becomes the preview, so Done commits it even if the slider never moves.
        this.currentBitmap = shadowBitmap;
        this.mainImage.setImageBitmap(this.currentBitmap);
    }

    public void gotoW(View view) {
        this.seekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.hueMode = false;
        this.saturationMode = false;
        this.brightnessMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.whiteMode = true;
        this.highlightMode = false;
        this.mainImage.clearColorFilter();
        // The slider is reset to 125, the neutral point where alpha is 1. This happens after
        // whiteMode is set, so the callback it may trigger runs under the white mode.
        this.seekBar.setProgress(125);
        // Built the same way as the shadow image, but blended with a fixed opaque color instead of
        // white. It is kept in whiteBitmap so the slider branch can put it back.
        this.whiteBitmap = Bitmap.createBitmap(this.maskedBitmap.getWidth(), this.maskedBitmap.getHeight(), Config.ARGB_8888).copy(Config.ARGB_8888, true);
        Bitmap.createBitmap(this.maskedBitmap.getWidth(), this.maskedBitmap.getHeight(), Config.ARGB_8888).copy(Config.ARGB_8888, true);
        Canvas canvas = new Canvas(this.whiteBitmap);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(Mode.OVERLAY));
        canvas.drawBitmap(this.maskedBitmap.copy(Config.ARGB_8888, true), 0.0f, 0.0f, null);
        canvas.drawColor(Color.argb(255, 254, 238, 152), Mode.OVERLAY);
        paint.setXfermode(new PorterDuffXfermode(Mode.MULTIPLY));
        canvas.drawBitmap(this.maskedBitmap.copy(Config.ARGB_8888, true), 0.0f, 0.0f, paint);
        // Done commits this bitmap; the slider's fade lives only on the view's alpha.
        this.currentBitmap = this.whiteBitmap;
        this.mainImage.setImageBitmap(this.currentBitmap);
    }

    /**
     * Shows maskedBitmap through a view-level filter that scales red, green and blue by 2^0.4,
     * about 1.32, with alpha untouched. The filter belongs to mainImage, not the bitmap, so
     * maskedBitmap's pixels stay as they are; the other tools and tabs clear it.
     */
    public void gotoHigh(View view) {
        this.seekBar.setVisibility(View.VISIBLE);
        this.contrastMode = false;
        this.hueMode = false;
        this.saturationMode = false;
        this.brightnessMode = false;
        this.ambientMode = false;
        this.shadowMode = false;
        this.whiteMode = false;
        this.highlightMode = true;
        // Restores the highlight slider position. The flags are already set, so any resulting
        // callback fades under the highlight formula.
        this.seekBar.setProgress(this.highlightValue);
        // currentBitmap is left unchanged here, so the highlight look exists only on the view, as
        // alpha plus color filter, and is not part of what Done commits.
        this.mainImage.setImageBitmap(this.maskedBitmap);
        float scFactor = (float) Math.pow(2.0d, 0.4d);
        this.mainImage.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{scFactor, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scFactor, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scFactor, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f})));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and the returned image, rotated by ImageRotation,
        // becomes the container background.
        if (resultCode == RESULT_OK) {
            findViewById(R.id.mainContainer).setBackgroundDrawable(new BitmapDrawable(getResources(), ImageRotation.getRotatedBitmap(this, requestCode, resultCode, data)));
        }
    }

    /**
     * Back first closes the adjust panel when it and the done button are showing, returning to the
     * thumbnail row without committing. Otherwise it clears the static photo list and leaves.
     */
    public void onBackPressed() {
        if (this.adjustPanel.getVisibility() == View.VISIBLE && this.doneButton.getVisibility() == View.VISIBLE) {
            this.adjustPanel.setVisibility(View.GONE);
            this.effectScroll.setVisibility(View.GONE);
            this.doneButton.setVisibility(View.GONE);
            this.backgroundView.setVisibility(View.VISIBLE);
            this.thumbnailList.setVisibility(View.VISIBLE);
            this.saveButton.setVisibility(View.VISIBLE);
            this.seekBar.setVisibility(View.GONE);
            return;
        }
        selectedImages.clear();
        super.onBackPressed();
    }

    /**
     * The banner is paused with the activity and resumed with it.
     */
    protected void onPause() {
        super.onPause();
        this.adView.pause();
    }

    protected void onResume() {
        super.onResume();
        this.adView.resume();
    }
}
