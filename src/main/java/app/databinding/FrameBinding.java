package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import a.a0_2;
import a.b0_2;
import g0.c_2;
import g0.d_2;

import com.androidcalendar.projects.quictshow.R;

/**
 * Binding for a FrameLayout root with one child found by id. overlay is not looked up: bind passes
 * the root itself, so overlay and getRoot are the same object.
 */
public final class FrameBinding implements c_2 {

  @a0_2
  private final FrameLayout root;

  @a0_2
  public final FrameLayout content;

  @a0_2
  public final FrameLayout overlay;

  private FrameBinding(@a0_2 FrameLayout root, @a0_2 FrameLayout content,
      @a0_2 FrameLayout overlay) {
    this.root = root;
    this.content = content;
    this.overlay = overlay;
  }

  @Override
  @a0_2
  public FrameLayout getRoot() {
    return root;
  }

  @a0_2
  public static FrameBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @a0_2
  public static FrameBinding inflateAndAttach(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(R.layout.apqt7lfacsl, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static FrameBinding bind(@a0_2 View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.apqt7ixacmy;
      FrameLayout content = d_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast runs only after content is found, and a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new FrameBinding(root, content, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
