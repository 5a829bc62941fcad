package com.prinerio.womensareesdesignslatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

// setImageURI of a file decodes through ImageDecoder, which only native graphics run on SDK 35
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    private static File onlySavedFile() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Designs").listFiles();
        // Exactly one file must exist: the name is "Designs", fourteen digits and ".jpg".
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("Designs\\d{14}\\.jpg"));
        return files[0];
    }

    private static ShareDialog shareDialog() {
        // All shown dialogs are searched, since the ad dialog can be the latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ShareDialog) {
                return (ShareDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void saveWritesTheShownPictureAsJpegAndTellsTheScanner() throws Exception {
        ViewPagerActivity activity = BrowseTest.openPicture("Silk", 1);
        activity.findViewById(R.id.save).performClick();

        File file = onlySavedFile();
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(head);
        }
        // The bytes FF D8 open every JPEG stream, so the saved file is JPEG whatever the asset's
        // format.
        assertEquals((byte) 0xff, head[0]);
        assertEquals((byte) 0xd8, head[1]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, which fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals(72, options.outWidth);
        assertEquals(96, options.outHeight);

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The first broadcast must be the media scan for the saved file's own URI.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(Uri.fromFile(file), broadcasts.get(0).getData());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareShowsTheDialogsThenSharesTheFile() {
        ViewPagerActivity activity = BrowseTest.openPicture("Cotton", 0);
        activity.findViewById(R.id.share).performClick();
        // Share writes the file first; the send intent checked below must carry that same file.
        File file = onlySavedFile();

        Dialog adDialog = ShadowDialog.getLatestDialog();
        assertTrue(adDialog instanceof AdDialog);
        assertTrue(adDialog.isShowing());
        // Idling runs the callbacks posted to the main looper; afterwards the ad dialog is closed
        // and the share dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adDialog.isShowing());

        ShareDialog share = shareDialog();
        assertTrue(share.isShowing());
        assertNotNull(((ImageView) share.findViewById(R.id.previewImage)).getDrawable());

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.shareBack).performClick();
        // The back button dismisses the share dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void moreAppsOpenTheStoreOrItsWebPageAndThePublisherPage() {
        ViewPagerActivity activity = BrowseTest.openPicture("Cotton", 0);
        activity.findViewById(R.id.share).performClick();
        ShareDialog share = shareDialog();
        GridView moreApps = (GridView) share.findViewById(R.id.moreApps);
        assertEquals(3, moreApps.getAdapter().getCount());

        // Builds a row straight from the adapter and clicks its view, so the grid needs no layout.
        moreApps.getAdapter().getView(0, null, moreApps).findViewById(R.id.moreAppsView).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.samplestudio.quotes"), market.getData());

        share.findViewById(R.id.pub).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"),
                shadowOf(activity).getNextStartedActivity().getData());

        // with no store app to take market: links, the web page opens instead
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.samplestudio.recipes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent no activity resolves throws, so entry 1's
        // market: link fails and the code falls back to the http page that the registered browser
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        moreApps.getAdapter().getView(1, null, moreApps).findViewById(R.id.moreAppsView).performClick();
        // Only the URI is compared; the rest of the intent may differ.
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
