/*
 * Builds the activity_program_detail binding. mapViews fills a 10-slot array from the id table
 * with no include table, and the constructor passes five of those views to
 * ActivityProgramDetailBinding. executeBindings only clears mDirtyFlags, so hasPendingBindings
 * reports whether that has happened since the last invalidateAll.
 */
package jp.garlevio.sys1.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.garlevio.sys1.android.tv.R;

public class ActivityProgramDetailBindingImpl extends ActivityProgramDetailBinding  {

    /**
     * Slots 1 to 9, with the root at slot 0, give the array size of 10 used in mapViews.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.span, 5);
        sViewsWithIds.put(R.id.detail, 6);
        sViewsWithIds.put(R.id.empty_layout, 7);
        sViewsWithIds.put(R.id.empty_text, 8);
        sViewsWithIds.put(R.id.ad_layout, 9);
    }
    /**
     * Starts at -1, with all bits set, so a fresh binding reports pending work even before
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityProgramDetailBindingImpl(View root) {
        this(root, mapViews(root));
    }
    private ActivityProgramDetailBindingImpl(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than numeric slot order; for
        // example detail is slot 6 and title is slot 4.
        super(root
            , (FrameLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Toolbar) bindings[2]
            );
        LinearLayout adLayout = (LinearLayout) bindings[9];
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        LinearLayout emptyLayout = (LinearLayout) bindings[7];
        TextView emptyText = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, so the binding is marked pending and a rebind is requested only once
        // construction is complete.
        invalidateAll();
    }

    // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
    private static Object[] mapViews(View root) {
        Object[] bindings = new Object[10];
        ViewDataBinding.mapBindings(root, bindings, null, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // Clearing to zero under the lock is the only work here, so hasPendingBindings
                // returns false until the next invalidateAll.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
