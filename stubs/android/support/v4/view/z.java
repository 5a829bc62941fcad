// Stand-in for the support library's pager adapter, under the name the app calls; only the
// members that ViewPager and the app use.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class z {

    /** The number of pages. */
    public abstract int a();

    /** Makes the page at position, adds it to container and returns its key. */
    public abstract Object a(ViewGroup container, int position);

    /** Removes the page with that key from container. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** Whether view is the page with that key. */
    public abstract boolean a(View view, Object object);
}
