/*
 * Wraps one inflated layout whose root is a LinearLayout and keeps typed references to its
 * required child views. inflate and inflateAndAttach build the view tree and pass it to bind. bind
 * looks up each child once and stores it in final fields, and callers then read those fields or
 * getRoot. A child that cannot be found makes bind throw, so no partly filled binding is ever
 * returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.widget.CalendarToolbar;
import app.library.calendar.view.core.CalendarWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidcalendar.projects.quictshow.R;

public final class ContentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * This is the same object as root, because bind fills it by casting rootView rather than by
   * looking up an id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CalendarWidget fab;

  /**
   * Holds the SearchBinding that bind builds from the view at the search bar id, not a plain view.
   */
  @NonNull
  public final SearchBinding progress;

  @NonNull
  public final CalendarToolbar calendar;

  private ContentBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull CalendarWidget fab, @NonNull SearchBinding progress,
      @NonNull CalendarToolbar calendar) {
    this.root = root;
    this.content = content;
    this.fab = fab;
    this.progress = progress;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the add happens on the next line. parent must be non-null whenever attachParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.apqt7lfacsm, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.apqt7ixacna;
      CalendarWidget fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.apqt7ixacny;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBinding binding_searchBar = SearchBinding.bind(searchBar);

      id = R.id.apqt7ixacxj;
      CalendarToolbar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      return new ContentBinding((LinearLayout) rootView, content, fab, binding_searchBar, calendar);
    }
    // id still holds the constant tried last, and getResourceName turns it into the name shown in
    // the exception. For example, if only the calendar view is absent, the third id's name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
