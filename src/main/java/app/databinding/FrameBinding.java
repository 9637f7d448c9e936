/*
 * Wraps an inflated layout whose root is a FrameLayout, with one child found by id. inflate and
 * inflateAndAttach build the tree and pass it to bind. bind checks the single child and then
 * builds the binding, reusing the root for two of its fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidcalendar.projects.quictshow.R;

public final class FrameBinding implements ViewBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout content;

  /**
   * Not found by id: bind passes the root here, so overlay and root are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout overlay;

  private FrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout content,
      @NonNull FrameLayout overlay) {
    this.root = root;
    this.content = content;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // parent only supplies layout params, because attachToRoot is false. It must be non-null when
    // attachParent is true, or addView throws.
    View root = inflater.inflate(R.layout.apqt7lfacsl, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.apqt7ixacmy;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast runs after the content lookup, so a missing content id is reported even when the
      // root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      // root fills both the root and overlay parameters.
      return new FrameBinding(root, content, root);
    }
    // id can only be the content id here, since that is the single lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
