/*
 * Drives the app through Robolectric from the launcher list to the grid, the pager and a pinch.
 * tapInGrid builds a GridActivity for a folder, taps an item and returns the recorded intent.
 * openPicture feeds that intent to ViewPagerActivity, so each pager test starts the way a user's
 * tap does. page finds the visible page, and pageWidth tells the pictures apart by bitmap width.
 * The tests depend on the sample assets: the folders Cotton and Silk, with three pictures each.
 */
package com.prinerio.womensareesdesignslatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** Opens the grid of folder, taps the picture at position and returns what that starts. */
    private static Intent tapInGrid(String folder, int position) {
        GridActivity grid = Robolectric.buildActivity(GridActivity.class,
                new Intent().putExtra("folderName", folder)).setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.gridView);
        assertEquals(3, gridView.getAdapter().getCount()); // each sample folder holds three pictures
        // The click passes position as both position and id; the grid's listener reads only
        // position.
        gridView.performItemClick(null, position, position);
        // The shadow records the intent instead of starting the activity, so the test can inspect
        // its extras.
        return shadowOf(grid).getNextStartedActivity();
    }

    /** Opens the grid of folder and taps the picture at position, as the user would. */
    static ViewPagerActivity openPicture(String folder, int position) {
        // visible() attaches and lays out the window, so the pager's children get the positions
        // page() compares.
        return Robolectric.buildActivity(ViewPagerActivity.class, tapInGrid(folder, position)).setup().visible().get();
    }

    private static TouchImageView page(ViewPagerActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager places pages side by side and scrolls; the page on screen is the child
            // whose left edge equals the scroll offset, and child order need not match page order,
            // hence the search.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (TouchImageView) pager.getChildAt(i).findViewById(R.id.imageView);
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static int pageWidth(ViewPagerActivity activity) {
        // Each sample picture has its own width, so the width names the picture shown, e.g. 72 for
        // Cotton position 1.
        return ((BitmapDrawable) page(activity).getDrawable()).getBitmap().getWidth();
    }

    private static void swipe(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten equal steps: from 250 to 50 each moves 20 px, giving 230, 210, and so on down to
            // 50.
            float x = fromX + (toX - fromX) * step / 10;
            // Event time advances 10 ms a step, so the pager sees 200 px in 100 ms and takes the
            // swipe as a fling.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * step, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, 100, 0));
        // the pager settles in computeScroll, which a device's drawing calls each frame and
        // Robolectric's does not
        for (int frame = 0; frame < 100; frame++) {
            // Together with computeScroll below, 100 frames of 16 ms give the pager 1.6 s to
            // settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    private static MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 150;
        }
        long now = SystemClock.uptimeMillis();
        // Two pointers at y 150; the zeros and ones are metaState, buttonState, precisions of 1,
        // deviceId, edgeFlags, source and flags.
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void launcherListsCategoriesAndOpensTheTappedOne() throws Exception {
        // Launching through the manifest also checks that MainActivity is the launcher.
        MainActivity main = (MainActivity) Launch.launch();
        ListView list = main.getListView();
        // Two sample categories sorted by name put Cotton at 0, so a click on 1 opens Silk.
        assertEquals(2, list.getCount());
        assertEquals("Cotton", list.getItemAtPosition(0));
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Silk", next.getStringExtra("folderName"));
    }

    @Test
    public void gridShowsTheFolderAndOpensTheTappedPicture() {
        Intent next = tapInGrid("Silk", 1);
        assertEquals(ViewPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Silk", next.getStringExtra("folderName"));
        assertEquals(1, next.getIntExtra("imagePosition", -1));
    }

    @Test
    public void swipesTurnPagesWithinTheFolder() {
        ViewPagerActivity activity = openPicture("Cotton", 1);
        assertEquals(72, pageWidth(activity));
        View pager = activity.findViewById(R.id.viewPager);
        // Swiping left from position 1 turns to the next picture, whose width is 84, and
        // imagePosition follows it to 2.
        swipe(pager, 250, 50);
        assertEquals(84, pageWidth(activity));
        assertEquals(2, activity.imagePosition);

        activity = openPicture("Cotton", 0);
        // On the first page there is nothing to swipe right to, so the picture of width 60 and
        // position 0 stay.
        swipe(activity.findViewById(R.id.viewPager), 50, 250);
        assertEquals(60, pageWidth(activity));
        assertEquals(0, activity.imagePosition);
    }

    @Test
    public void pinchZoomsInAndThenKeepsTheSwipeFromThePager() {
        ViewPagerActivity activity = openPicture("Cotton", 0);
        TouchImageView image = page(activity);
        float[] fitted = new float[9];
        image.getImageMatrix().getValues(fitted);
        long now = SystemClock.uptimeMillis();
        // The first finger goes down at 140 as a plain ACTION_DOWN before the second joins.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 140, 150, 0));
        // The pointer index 1 is packed into the action; the fingers start 40 px apart.
        image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 180));
        // Spreading to 120 px triples the distance, so the zoom goes from 1 to 3, within
        // TouchImageView's limit of 4, around the midpoint 160.
        image.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 220));
        float[] zoomed = new float[9];
        image.getImageMatrix().getValues(zoomed);
        assertTrue(zoomed[Matrix.MSCALE_X] > fitted[Matrix.MSCALE_X] * 2);

        // Being zoomed, the image asks the pager not to intercept, so the drag pans the picture
        // and the page stays at 0.
        swipe(activity.findViewById(R.id.viewPager), 250, 50);
        assertEquals(0, activity.imagePosition);
    }
}
