/*
 * Gives even gaps in a vertical grid with spanCount columns. The offsets split the horizontal gap
 * so that all cells lose the same width, and every row but the first gets the vertical gap above
 * it.
 */
package tai.wifi.sundry.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns: horizontal between columns, vertical between rows.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontal;
    private final int vertical;

    public GridSpaceItemDecoration(int spanCount, int horizontal, int vertical) {
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and horizontal 30, columns 0, 1 and 2 get left/right offsets of 0/20,
        // 10/10 and 20/0. Each cell loses 20 px, and every gap between columns adds up to 30.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // Positions below spanCount form the first row, so there is no gap above it.
        outRect.top = position >= spanCount ? vertical : 0;
    }
}
