// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): GridLayoutManager; only the type names the served Paginate checks.
package androidx.recyclerview.widget;

/**
 * The app lays out no grid. Paginate only asks "instanceof GridLayoutManager" and names
 * SpanSizeLookup, so the types exist; no one can make a grid manager here.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private GridLayoutManager() { super(null); }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
