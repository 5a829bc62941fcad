// Stand-in for the support library's ViewPager, under the name the app calls: shows one page at a
// time and turns it by a horizontal swipe, with no scrolling animation.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    /** The page listener. */
    public interface f {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void a(int position);

        void b(int state);
    }

    private final List<f> listeners = new ArrayList<>();
    private final int touchSlop;
    private z adapter;
    private int currentItem;
    private Object currentPage;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(z adapter) {
        this.adapter = adapter;
        currentItem = 0;
        currentPage = adapter.a() > 0 ? adapter.a(this, 0) : null;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.a() || item == currentItem) {
            return;
        }
        adapter.a(this, currentItem, currentPage);
        currentItem = item;
        currentPage = adapter.a(this, item);
        for (f listener : listeners) {
            listener.a(item, 0f, 0);
            listener.a(item);
        }
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    private void setDragging(boolean dragging) {
        this.dragging = dragging;
        for (f listener : listeners) {
            listener.b(dragging ? 1 : 0);
        }
    }

    /** Takes the touch as a drag once it has moved sideways further than the touch slop. */
    private void track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(event.getX() - downX) > touchSlop) {
            setDragging(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        int action = event.getActionMasked();
        if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (action == MotionEvent.ACTION_UP) {
                // leftwards to the next page, rightwards to the previous one
                setCurrentItem(currentItem + (event.getX() < downX ? 1 : -1));
            }
            setDragging(false);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
