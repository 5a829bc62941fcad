/*
 * Finds the activity the manifest marks as launcher and builds it through Robolectric. BrowseTest
 * reuses launch, and start prints each row of the launcher's list.
 */
package com.prinerio.womensareesdesignslatest;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: opens the launcher activity and prints the categories on its screen, one a line. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so changing the launcher changes
        // what launch builds, and start's cast to MainActivity then fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().visible().get();
    }

    @Test
    public void start() throws Exception {
        ListView list = ((MainActivity) launch()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
    }
}
