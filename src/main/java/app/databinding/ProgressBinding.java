/*
 * Wraps an inflated ProgressBar root as a ViewBinding; bind checks the given view and casts it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout progress (a ProgressBar), the searchBar slot of ToolbarBinding. */
public final class ProgressBinding implements ViewBinding {

  @NonNull
  private final ProgressBar root;

  private ProgressBinding(@NonNull ProgressBar root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return root;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, because the annotation does not stop it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ProgressBar throws ClassCastException here.
    return new ProgressBinding((ProgressBar) rootView);
  }
}
