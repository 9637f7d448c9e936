// Stand-in for the com.zhy base-rvadapter library (its ViewHolder), which no registry serves.
// Only the members the app's callers use.
package com.zhy.adapter.recyclerview.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView holder that finds child views by id once and caches them. */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /** The child view with {@code viewId}, or null if the item layout has none. */
    public View getView(int viewId) {
        // Returns a plain View that callers must cast, whereas the library's getView is generic
        // and returns the caller's view type.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
