/*
 * Robolectric tests for PermissionActivity and Home_Activity. The gate tests grant or deny the
 * three permissions in PERMS, build the gate, and answer its request through answer, which returns
 * the result Intent a system permission dialog would send. The gate must open Home and finish only
 * when request code 123 comes back with all three permissions granted; otherwise it shows a toast
 * and asks again. The Home tests click each card and read the extras of the Intent it starts. They
 * then drive the back press, the rate dialog and the drawer's rate item, which falls back to a web
 * Uri when no store app resolves. Static flags such as Home_Activity.isCustom and
 * Poster_Activity.positionMode are read after the clicks that set them.
 */
package com.calleno.artstudio.shapecollage.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calleno.artstudio.shapecollage.Custom.RandomCollageFragment;
import com.calleno.artstudio.shapecollage.Shape.CustomShapeGalleryActivity;
import com.calleno.artstudio.shapecollage.pick.CustomGalleryActivity;
import com.calleno.artstudio.shapecollage.simpleCollage.ShapeCollageTemplates;
import com.calleno.shapecollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The permission gate, Home's cards and back, a drawer item. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    /**
     * The order matters, because answer pairs its results with these names by index and the gate
     * is expected to request them in this same order.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * The values of PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, given short names for
     * the result arrays.
     */
    private static final int OK = 0, NO = -1;

    /**
     * Consumes the next started Intent, so successive calls check successive starts.
     */
    private static void assertStarts(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers the pending permission request the way the system does. */
    private static void answer(Activity gate, int... results) {
        // The pending start-for-result is the permission request, and its Intent is the one this
        // result must answer.
        Intent ask = shadowOf(gate).getNextStartedActivityForResult().intent;
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivering through receiveResult lets the framework's result dispatch call
        // onRequestPermissionsResult with these names and results, as a real dialog would.
        shadowOf(gate).receiveResult(ask, Activity.RESULT_OK, data);
    }

    @Test
    public void gateAsksUntilGrantedThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the screens are built for an upright phone: none turns with it
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // info.name is the failure message, so a failure names the activity that does rotate.
            assertEquals(info.name, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, info.screenOrientation);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        Activity granted = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertStarts(granted, Home_Activity.class);
        // The gate finishes once it hands off to Home.
        assertTrue(granted.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(gate).getLastRequestedPermission();
        // 123 is the request code that the result check requires, as the next test shows.
        assertEquals(123, asked.requestCode);
        assertArrayEquals(PERMS, asked.requestedPermissions);

        // One denial out of three is enough to keep the gate open, show the toast and request
        // again.
        answer(gate, OK, NO, OK);
        assertEquals("Please allow the permissions to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(123, shadowOf(gate).getLastRequestedPermission().requestCode);
        assertFalse(gate.isFinishing());

        answer(gate, OK, OK, OK);
        assertStarts(gate, Home_Activity.class);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void resultCheckNeedsCode123AndAllThreeGranted() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // A fully granted result under a different request code is ignored: no toast appears, and
        // the last assertion shows no finish either.
        gate.onRequestPermissionsResult(124, PERMS, new int[]{OK, OK, OK});
        assertNull(ShadowToast.getTextOfLatestToast());
        // An empty array counts as refused, and so does a single denial in the first or the last
        // place.
        int[][] refused = {{}, {NO, OK, OK}, {OK, OK, NO}};
        for (int[] results : refused) {
            // Resetting the toast means each assertion reads this round's toast, not one from the
            // previous round.
            ShadowToast.reset();
            answer(gate, results);
            assertEquals("Please allow the permissions to continue", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(gate.isFinishing());
    }

    @Test
    public void homeCardsCarryTheirExtrasAndBackAsksToRate() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // card id, type/num (0: none), frame, Posi (-1: none), subcat (-1: none)
        int[][] cards = {
                {R.id.imageView2, 2, ShapeCollageTemplates.twoMipmaps[0], -1, -1},
                {R.id.imageView3, 3, ShapeCollageTemplates.threeMipmaps[8], -1, -1},
                {R.id.imageView4, 4, ShapeCollageTemplates.fourMipmaps[0], -1, -1},
                {R.id.imageView8, 5, ShapeCollageTemplates.emptyMipmaps[0], 0, -1},
                {R.id.imageView9, 6, ShapeCollageTemplates.emptyMipmaps[1], 1, -1},
                {R.id.imageView10, 7, ShapeCollageTemplates.emptyMipmaps[2], 2, -1},
                {R.id.imageView11, 0, 0, -1, 42},
                {R.id.imageView12, 0, 0, -1, 12},
                {R.id.imageView13, 0, 0, -1, 71},
                {R.id.tv_custom, 0, 0, -1, 999}};
        for (int[] card : cards) {
            home.findViewById(card[0]).performClick();
            Intent sent = shadowOf(home).getNextStartedActivity();
            // Cards with a positive type open the photo picker; type 0 cards open the shape
            // gallery with a subcat instead.
            Class<?> screen = card[1] > 0 ? CustomGalleryActivity.class : CustomShapeGalleryActivity.class;
            assertEquals(screen.getName(), sent.getComponent().getClassName());
            // type and num both carry the card's count, and 0 stands for absent because it is the
            // getIntExtra default.
            assertEquals(card[1], sent.getIntExtra("type", 0));
            assertEquals(card[1], sent.getIntExtra("num", 0));
            assertEquals(card[2], sent.getIntExtra("frame", 0));
            assertEquals(card[3], sent.getIntExtra("Posi", -1));
            assertEquals(card[4], sent.getIntExtra("subcat", -1));
            // positionMode must be true only for the type 5 to 7 cards, whose Posi values are 0 to
            // 2.
            if (card[1] > 0) assertEquals(card[1] > 4, Poster_Activity.positionMode);
        }
        // The last card, tv_custom, leaves isCustom set.
        assertTrue(Home_Activity.isCustom);
        // a shape card after the custom label starts a plain shape flow with empty lists
        RandomCollageFragment.bitmaps.add(null);
        home.findViewById(R.id.imageView11).performClick();
        assertFalse(Home_Activity.isCustom);
        assertTrue(RandomCollageFragment.bitmaps.isEmpty());
        home.findViewById(R.id.tv_custom).performClick();
        // tv_custom sets isCustom again, and the see-all link must clear it.
        home.findViewById(R.id.tv_shapeSeeall).performClick();
        assertStarts(home, Shape_Activity.class);
        assertFalse(Home_Activity.isCustom);
        home.findViewById(R.id.simple_seeAll).performClick();
        assertStarts(home, Simple_Activity.class);
        home.findViewById(R.id.tv_posterSeeall).performClick();
        assertStarts(home, Poster_Activity.class);

        // With the drawer closed, a back press opens the rate dialog instead of leaving the
        // screen.
        home.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("Exit", rate.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Later", rate.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        View rateUs = rate.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("RateUs", ((android.widget.Button) rateUs).getText().toString());
        assertNotEquals(Color.WHITE, ((android.widget.Button) rateUs).getCurrentTextColor());
        rateUs.performClick();
        // Idling the looper runs the work that the click posted, including the store start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=com.calleno.shapecollage"),
                shadowOf(home).getNextStartedActivity().getData());
        // back with the drawer open only closes it: no second dialog
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // Still only one dialog shown since the test began, so the back press only closed the
        // drawer.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void drawerRateFallsBackToTheWebWhenNoStoreApp() {
        // The web page Uri that the fallback must open.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.calleno.shapecollage");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this web Intent resolves, to a stub browser; the store Uri has no handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, starting an Intent that nothing resolves throws
        // ActivityNotFoundException, so the store attempt fails as it would on a device without a
        // store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ArrayList<View> found = new ArrayList<>();
        // The drawer row is found by its "Rate Us" label, and the clickable row is that label's
        // parent.
        home.findViewById(R.id.nav_view).findViewsWithText(found, "Rate Us", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(web, sent.getData());
        // Only the web start was recorded; the failed store start left no entry.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
