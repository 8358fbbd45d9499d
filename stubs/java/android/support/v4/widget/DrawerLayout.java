// Stand-in for the support library's DrawerLayout (support-v4 r7 predates it): the second child
// is the drawer, closed at first; locking open shows it, locking closed hides it.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hides child 1 outright; the real one slides its drawer.
        getChildAt(1).setVisibility(GONE);
    }

    public void setDrawerLockMode(int lockMode) {
        if (lockMode == LOCK_MODE_LOCKED_OPEN) {
            getChildAt(1).setVisibility(VISIBLE);
        } else if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            getChildAt(1).setVisibility(GONE);
        }
    }
}
