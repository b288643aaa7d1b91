/*
 * Builds the concrete activity_main binding from an inflated root view. mapViews walks the tree
 * once to fill a 12-slot array from the id and include tables, and the constructor casts those
 * slots into the fields of ActivityMainBinding. The included actionbar_main has its own binding,
 * which this one marks as its container and keeps in step, so invalidating, checking or executing
 * here also reaches the action bar binding. mDirtyFlags, guarded by synchronizing on this, records
 * whether a rebind is pending.
 */
package jp.garlevio.sys1.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.garlevio.sys1.android.tv.R;
import jp.garlevio.sys1.android.tv.ui.programlist.ChannelNameView;
import jp.garlevio.sys1.android.tv.ui.programlist.ProgramLayout;
import jp.garlevio.sys1.android.tv.ui.programlist.TimelineView;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Per-index include table; only index 1, the app bar, holds an included layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts();
        // actionbar_main is included at index 2, inside the view at index 1
        sIncludes.layouts[1] = new String[] {"actionbar_main"};
        sIncludes.indexes[1] = new int[] {2};
        sIncludes.layoutIds[1] = new int[] {R.layout.actionbar_main};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_name_view, 3);
        sViewsWithIds.put(R.id.timeline_view, 4);
        sViewsWithIds.put(R.id.program_layout, 5);
        sViewsWithIds.put(R.id.zoom_in, 6);
        sViewsWithIds.put(R.id.zoom_out, 7);
        sViewsWithIds.put(R.id.progress_layout, 8);
        sViewsWithIds.put(R.id.message, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.ad_layout, 11);
    }
    /**
     * Starts at -1, with all bits set, so a fresh binding reports pending work even before
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(View root) {
        this(root, mapViews(root));
    }
    private ActivityMainBindingImpl(View root, Object[] bindings) {
        // Slots are matched to the superclass parameters by type and position, not in numeric
        // order; for example message is slot 9 and programLayout is slot 5.
        super(root
            , (AppBarLayout) bindings[1]
            , (ActionbarMainBinding) bindings[2]
            , (ChannelNameView) bindings[3]
            , (TextView) bindings[9]
            , (ProgramLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (TimelineView) bindings[4]
            , (FloatingActionButton) bindings[6]
            , (FloatingActionButton) bindings[7]
            );
        LinearLayout adLayout = (LinearLayout) bindings[11];
        ProgressBar progress = (ProgressBar) bindings[10];
        // The plain tags are cleared after mapping, and the root keeps this binding under the
        // keyed dataBinding tag set below.
        this.appBar.setTag(null);
        ViewDataBinding containedBinding = this.appBarContent;
        if (containedBinding != null) {
            // makes this binding the container of the included one
            containedBinding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, after the fields and the containment link are set, because it calls into
        // appBarContent.
        invalidateAll();
    }

    // Collects the layout's views by their index in sViewsWithIds and sIncludes; index 0 is the root.
    private static Object[] mapViews(View root) {
        // Twelve slots, 0 through 11: the root, the app bar, the included binding and nine views
        // found by id.
        Object[] bindings = new Object[12];
        ViewDataBinding.mapBindings(root, bindings, sIncludes, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // The flags are reset under the lock, but the included binding is executed outside
                // it.
                mDirtyFlags = 0x0L;
        }
        appBarContent.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included action bar binding counts as pending here too.
        if (appBarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 rather than 0x1; hasPendingBindings tests only for a nonzero value.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated before requestRebind schedules this one.
        appBarContent.invalidateAll();
        requestRebind();
    }
}
