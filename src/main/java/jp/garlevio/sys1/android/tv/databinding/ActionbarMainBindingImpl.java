package jp.garlevio.sys1.android.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import jp.garlevio.sys1.android.tv.R;

public class ActionbarMainBindingImpl extends ActionbarMainBinding  {

    /**
     * Each value is the view's slot in the bindings array. Slot 0 is the root, so slots run 0 to 5
     * and the array needs 6 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.category, 2);
        sViewsWithIds.put(R.id.settings, 3);
        sViewsWithIds.put(R.id.area, 4);
        sViewsWithIds.put(R.id.today_button, 5);
    }
    /**
     * Starts with every bit set and is reset under the lock by executeBindings and invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActionbarMainBindingImpl(View root) {
        this(root, mapViews(root));
    }
    private ActionbarMainBindingImpl(View root, Object[] bindings) {
        // The arguments are slots 2, 1, 3, 5 for category, date, settings, todayButton. Swapping the two Spinner
        // slots would still compile.
        super(root
            , (Spinner) bindings[2]
            , (Spinner) bindings[1]
            , (ImageButton) bindings[3]
            , (Button) bindings[5]
            );
        Spinner area = (Spinner) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, after every field and tag is in place.
        invalidateAll();
    }

    // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
    private static Object[] mapViews(View root) {
        Object[] bindings = new Object[6];
        ViewDataBinding.mapBindings(root, bindings, null, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
