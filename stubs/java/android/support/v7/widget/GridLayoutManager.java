// Stand-in for the support library's GridLayoutManager: carries the span count to RecyclerView.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    public static final int VERTICAL = 1;
    private final int spanCount;
    private int orientation = VERTICAL;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setOrientation(int orientation) {
        // Kept but never applied; the real one applies it.
        this.orientation = orientation;
    }
}
