package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.widget.CalendarToolbar;
import app.shared.design.controls.view.FloatingButton;

import a.a0_2;
import a.b0_2;
import g0.c_2;
import g0.d_2;

import com.androidcalendar.projects.quictshow.R;

/**
 * Binding for a LinearLayout root. content is not looked up by id: it is the root itself, so
 * content and getRoot are the same object.
 */
public final class ContentBinding implements c_2 {

  @a0_2
  private final LinearLayout root;

  @a0_2
  public final LinearLayout content;

  @a0_2
  public final FloatingButton fab;

  @a0_2
  public final SearchBinding searchBar;

  @a0_2
  public final CalendarToolbar calendar;

  private ContentBinding(@a0_2 LinearLayout root, @a0_2 LinearLayout content,
      @a0_2 FloatingButton fab, @a0_2 SearchBinding searchBar,
      @a0_2 CalendarToolbar calendar) {
    this.root = root;
    this.content = content;
    this.fab = fab;
    this.searchBar = searchBar;
    this.calendar = calendar;
  }

  @Override
  @a0_2
  public LinearLayout getRoot() {
    return root;
  }

  @a0_2
  public static ContentBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @a0_2
  public static ContentBinding inflateAndAttach(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(R.layout.apqt7lfacsm, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static ContentBinding bind(@a0_2 View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.apqt7ixacna;
      FloatingButton fab = d_2.a(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.apqt7ixacny;
      View searchBar = d_2.a(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Finding this view only shows that the included layout exists. SearchBinding.bind binds its
      // children.
      SearchBinding binding_searchBar = SearchBinding.bind(searchBar);

      id = R.id.apqt7ixacxj;
      CalendarToolbar calendar = d_2.a(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      return new ContentBinding((LinearLayout) rootView, content, fab, binding_searchBar, calendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
