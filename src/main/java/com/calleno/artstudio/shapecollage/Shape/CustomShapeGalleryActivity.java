/*
 * Lists device images from MediaStore in a four-column multi-select grid. When Next is pressed
 * with 4 to 16 chosen, it decodes each into a bounded, EXIF-rotated bitmap on its own AsyncTask.
 * Each result goes to the custom-collage lists or to ShapeCreativeActivity.selectedImages, as
 * Home_Activity.isCustom decides, and a copy goes into BitmapCache. processedCount rises once per
 * finished task; when it reaches the number of selected paths minus one, the activity starts
 * Blend_Activity for subcategory 999, or ShapeCreativeActivity, and finishes.
 */
package com.calleno.artstudio.shapecollage.Shape;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calleno.artstudio.shapecollage.Activities.Home_Activity;
import com.calleno.artstudio.shapecollage.Custom.Blend_Activity;
import com.calleno.artstudio.shapecollage.Custom.CollageBitmapCache;
import com.calleno.artstudio.shapecollage.Custom.RandomCollageFragment;
import com.calleno.artstudio.shapecollage.Shape.adapter.GalleryPickAdapter;
import com.calleno.artstudio.shapecollage.Util.BitmapCache;
import com.calleno.artstudio.shapecollage.pick.BaseActivity;
import com.calleno.artstudio.shapecollage.pick.GalleryImage;
import com.calleno.artstudio.shapecollage.pick.util.PickUtils;
import com.calleno.shapecollage.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class CustomShapeGalleryActivity extends BaseActivity {
    /**
     * Starts at -1 and goes up once per finished load, so it equals selectedPaths.size() - 1 after
     * the last; it is set back to -1 once ShapeCreativeActivity is started.
     */
    int processedCount = -1;
    /**
     * From the "subcat" extra, default 0; 999 leads to Blend_Activity.
     */
    int subCategory;
    public GalleryPickAdapter imageAdapter;
    public LinearLayout backButton;
    public LinearLayout nextButton;
    public RecyclerView recyclerView;
    public ImageView noMediaView;
    public String action;
    public Handler handler;
    /**
     * Static, so it refers to the counter view of the most recently created instance.
     */
    public static TextView counter;
    /**
     * Paths from the latest Next press; its size tells onPostExecute when the last load has
     * finished.
     */
    public ArrayList<String> selectedPaths=new ArrayList<>();
    Bitmap currentBitmap;
    InSampleSize shapeHelper;

    public void initGallery() {
        asBaseActivity();
        PickUtils.init(this);
    }

    /**
     * Reads the DATA path of each MediaStore image ordered by _ID, then reverses the list so the
     * highest _ID comes first: ids 1, 2, 3 become 3, 2, 1. A failure is printed and returns what
     * was gathered so far, possibly nothing; managedQuery leaves the cursor to the activity to
     * manage.
     */
    private ArrayList<GalleryImage> queryImages() {
        ArrayList<GalleryImage> galleryImages = new ArrayList();
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        GalleryImage galleryImage = new GalleryImage();
                        galleryImage.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        galleryImages.add(galleryImage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.reverse(galleryImages);
        return galleryImages;
    }

    private void setupViews() {
        this.handler = new Handler();
        this.noMediaView.setVisibility(View.GONE);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        this.imageAdapter = new GalleryPickAdapter(getApplicationContext(), 16);
        this.recyclerView.setAdapter(this.imageAdapter);
        // onCreate fixes action to this string, so multi-select is turned on.
        if (this.action.equalsIgnoreCase("luminous.ACTION_MULTIPLE_PICK")) {
            this.imageAdapter.setMultiSelect(true);
        }

        imageAdapter.setListener(new GalleryPickAdapter.SelectionListener() {
            @Override
            public void onSelect(int position, GalleryPickAdapter.ItemHolder holder) {
                // Outside multi-select a tap changes nothing here.
                if (imageAdapter.isMultiSelect()) {
                    imageAdapter.toggleSelection(holder, position);
                }
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CustomShapeGalleryActivity.this.onBackPressed();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Copies the selected paths into items and selectedPaths, clearing selectedPaths
                // first so it holds only this press's selection.
                ArrayList<GalleryImage> selectedImages = CustomShapeGalleryActivity.this.imageAdapter.getSelectedItems();
                int numImagesSelected = selectedImages.size();
                String[] items = new String[numImagesSelected];
                selectedPaths.clear();
                for (int i = 0; i < numImagesSelected; i++) {
                    items[i] = selectedImages.get(i).path;
                    selectedPaths.add(selectedImages.get(i).path);
                }
                // Fewer than 4 or more than 16, for example 3 or 17, shows a toast and returns
                // before any load starts, though selectedPaths already holds the new selection.
                if (numImagesSelected < 4 || numImagesSelected > 16) {
                    Toast.makeText(CustomShapeGalleryActivity.this, "Please select at least 4 image, Not more then 16: ", Toast.LENGTH_SHORT).show();
                    Log.d(CustomShapeGalleryActivity.class.getSimpleName(), "Selected Items: " + items.toString());
                    return;
                }
                Uri imageUri = Uri.parse("");
                if (imageUri != null) {
                    // execute() runs the tasks one after another on AsyncTask's serial executor,
                    // so results arrive, and are added to the lists, in selection order.
                    for (int i = 0; i < numImagesSelected; i++) {
                        new BitmapLoadTask(true).execute(new String[]{items[i]});
                    }
                }
                Toast.makeText(CustomShapeGalleryActivity.this, "Total Image Selected: " + numImagesSelected, Toast.LENGTH_SHORT).show();
            }
        });
        // The query runs on this thread; handler was created on the main thread, so setItems runs
        // there.
        new Thread() {
            public void run() {
                Looper.prepare();
                final ArrayList<GalleryImage> images = CustomShapeGalleryActivity.this.queryImages();
                CustomShapeGalleryActivity.this.handler.post(new Runnable() {
                    public void run() {
                        CustomShapeGalleryActivity.this.imageAdapter.setItems(images);
                    }
                });
                // Nothing else is posted to this thread's looper: quit it, so loop() returns and
                // the thread ends.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }.start();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads one path in the background between a progress dialog shown in onPreExecute and
     * dismissed in onPostExecute, then hands the bitmap to the lists chosen by
     * Home_Activity.isCustom.
     */
    class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        public ProgressDialog progressDialog;

        public BitmapLoadTask(boolean showDialog) {
        }

        /**
         * Treats the string as a Uri and asks the content resolver for its _data column. A plain
         * file path has no content scheme, so the query finds no provider and returns null, and
         * getPath() hands the path back.
         */
        private String resolvePath(String path) {
            Uri uri = Uri.parse(path);
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return uri.getPath();
            }
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("_data"));
        }

        // Scales the image to fit within 630x812 and applies the EXIF rotation.
        public Bitmap loadScaledBitmap(String filePath) {
            String resolvedPath = resolvePath(filePath);
            Bitmap bitmap;
            Log.e("FILE_PATH", resolvedPath);
            float maxWidth = 630.0f;
            float maxHeight = 812.0f;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This decode only fills outWidth and outHeight and returns no pixels.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(resolvedPath, options);
            int targetHeight = options.outHeight;
            int targetWidth = options.outWidth;
            float ratio = ((float) targetWidth) / ((float) targetHeight);
            // A 4000x3000 photo has ratio 1.33, above 630/812 = 0.78, so the width is capped: 630
            // wide and 3000 * 630 / 4000 = 472.5, truncated to 472, high. A 1218x1624 image has
            // ratio 0.75, so the height is capped: 812 high and 609 wide. Images within both
            // limits keep their size.
            if (((float) targetHeight) > maxHeight || ((float) targetWidth) > maxWidth) {
                if (ratio < maxWidth / maxHeight) {
                    targetWidth = (int) ((maxHeight / ((float) targetHeight)) * ((float) targetWidth));
                    targetHeight = (int) maxHeight;
                } else if (ratio > maxWidth / maxHeight) {
                    targetHeight = (int) ((maxWidth / ((float) targetWidth)) * ((float) targetHeight));
                    targetWidth = (int) maxWidth;
                } else {
                    targetWidth = (int) maxWidth;
                    targetHeight = (int) maxHeight;
                }
            }
            // options still carries the file's full bounds here, which InSampleSize weighs against
            // the target size.
            options.inSampleSize = InSampleSize.calculateInSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];

            try {
                bitmap = BitmapFactory.decodeFile(resolvedPath, options);
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            }
            Bitmap scaledBitmap = null;
            try {
                scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            }
            // After the full decode, outWidth and outHeight hold the decoded bitmap's size, so
            // these scale that bitmap to the target; a 1000x750 decode for a 630x472 target gives
            // scaleX 0.63 and scaleY about 0.629.
            float scaleX = ((float) targetWidth) / ((float) options.outWidth);
            float scaleY = ((float) targetHeight) / ((float) options.outHeight);
            float px = ((float) targetWidth) / 2.0f;
            float py = ((float) targetHeight) / 2.0f;
            Matrix transformation = new Matrix();
            transformation.setScale(scaleX, scaleY, px, py);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(transformation);
            // The bitmap is drawn centred on the target's centre and the matrix scales about that
            // centre, so it covers exactly targetWidth by targetHeight. If the full decode failed,
            // bitmap is still null here and this throws, which doInBackground turns into a null
            // result.
            canvas.drawBitmap(bitmap, px - ((float) (bitmap.getWidth() / 2)), py - ((float) (bitmap.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
            Bitmap rotatedBitmap;
            try {
                // EXIF ORIENTATION_ROTATE_90, _180 and _270 become 90°, 180° and 270° rotations.
                // Every other value, including the mirrored ones, is left unrotated.
                int orientation = new ExifInterface(resolvedPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Exif: ");
                stringBuilder.append(orientation);
                Log.d("EXIF", stringBuilder.toString());
                // The rotation is about the origin, but createBitmap with a matrix sizes its
                // output to the rotated bounds, so 630x472 comes out 472x630 after 90 or 270
                // degrees.
                Matrix rotateMatrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotateMatrix.postRotate(90.0f);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Exif: ");
                    stringBuilder2.append(orientation);
                    Log.d("EXIF", stringBuilder2.toString());
                    orientation = 0;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotateMatrix.postRotate(180.0f);
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("Exif: ");
                    stringBuilder3.append(orientation);
                    Log.d("EXIF", stringBuilder3.toString());
                    orientation = 0;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotateMatrix.postRotate(270.0f);
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append("Exif: ");
                    stringBuilder4.append(orientation);
                    Log.d("EXIF", stringBuilder4.toString());
                    orientation = 0;
                } else {
                    orientation = 0;
                }
                // orientation is 0 here and serves as the x/y offset
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, orientation, orientation, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotateMatrix, true);
            } catch (IOException e4) {
                // If the EXIF data cannot be read, the scaled bitmap is returned unrotated.
                e4.printStackTrace();
                return scaledBitmap;
            }
            return rotatedBitmap;
        }

        /**
         * Any exception during loading yields null, and onPostExecute counts null results without
         * keeping them.
         */
        protected Bitmap doInBackground(String... params) {
            try {
                return loadScaledBitmap(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Each task closes its own dialog, whatever its result.
            progressDialog.dismiss();
            if (result != null) {
                // Home_Activity.isCustom picks where the bitmap goes. The custom route keeps the
                // full bitmap in CollageBitmapCache plus a version for RandomCollageFragment that
                // is forced to 200x200 whatever its ratio, so 630x472 is squeezed. Otherwise the
                // bitmap joins ShapeCreativeActivity.selectedImages.
                if (Home_Activity.isCustom){
                    CollageBitmapCache.bitmaps.add(result);
                    Bitmap scaled = Bitmap.createScaledBitmap(result, 200, 200, true);
                    RandomCollageFragment.bitmaps.add(scaled);
                }
                else {
                    ShapeCreativeActivity.selectedImages.add(result);
                }
                // A mutable ARGB_8888 copy goes to BitmapCache, apart from the instance kept in
                // the lists.
                CustomShapeGalleryActivity.this.currentBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
                BitmapCache.addBitmap(CustomShapeGalleryActivity.this.currentBitmap);
            }
            // Null results are counted too, so the last task to report still moves on; with 5
            // paths the count runs 0 to 4, and 4 == 5 - 1 opens the next screen once.
            CustomShapeGalleryActivity.this.processedCount++;
            if ((CustomShapeGalleryActivity.this.selectedPaths.size()-1) == CustomShapeGalleryActivity.this.processedCount) {
                // Any other subcategory, including the default 0, goes to ShapeCreativeActivity in
                // the "post" extra; finish() drops this picker from the back stack.
                if (CustomShapeGalleryActivity.this.subCategory == 999){
                    CustomShapeGalleryActivity.this.startActivity(new Intent(CustomShapeGalleryActivity.this, Blend_Activity.class));
                    CustomShapeGalleryActivity.this.finish();
                }else {
                    CustomShapeGalleryActivity.this.startActivity(new Intent(CustomShapeGalleryActivity.this, ShapeCreativeActivity.class).putExtra("post", CustomShapeGalleryActivity.this.subCategory));
                    CustomShapeGalleryActivity.this.finish();
                    Log.e("Log is Updated", "Inside calling" + CustomShapeGalleryActivity.counter + "nd size is" + CustomShapeGalleryActivity.this.selectedPaths.size());
                    CustomShapeGalleryActivity.this.processedCount = -1;
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread as soon as execute is called, so when Next starts several
            // tasks all their dialogs show at once and close one by one.
            progressDialog = new ProgressDialog(CustomShapeGalleryActivity.this);
            progressDialog.setMessage("loading");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gallery);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.noMediaView = findViewById(R.id.imgNoMedia);
        nextButton = findViewById(R.id.next_btn);
        backButton = findViewById(R.id.back_btn);
        counter = findViewById(R.id.counter);
        subCategory = getIntent().getIntExtra("subcat",0);
        // Fixing action here is what makes setupViews enable multi-select.
        this.action = "luminous.ACTION_MULTIPLE_PICK";
        counter.setText("0 Image Selected");
        if (this.action == null) {
            finish();
        }
        // setupViews needs the views and action set above, and it starts the background image
        // query.
        initGallery();
        setupViews();
    }
}
