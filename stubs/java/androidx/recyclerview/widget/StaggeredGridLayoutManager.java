// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): StaggeredGridLayoutManager; only the type name the served Paginate checks.
package androidx.recyclerview.widget;

/** The app lays out no staggered grid; Paginate only asks "instanceof StaggeredGridLayoutManager". */
public abstract class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    private StaggeredGridLayoutManager() { }
}
