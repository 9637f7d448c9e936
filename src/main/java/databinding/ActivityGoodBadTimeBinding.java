/*
 * Ties the good-bad hour screen's layout to typed fields. inflate builds the view tree and hands
 * it to bind, which looks up the four required children by id in a fixed order and keeps them with
 * the root. Any missing child aborts binding with an exception naming that id, so callers get
 * either every field non-null or no binding at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.widget.CalendarToolbar;

import com.androidcalendar.projects.quictshow.R;

/**
 * Binding of activity_good_bad_time: the title bar, the hour cards, the hour grid and the hour pager
 * under a LinearLayout root.
 */
public final class ActivityGoodBadTimeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CalendarToolbar titleBar;

  @NonNull
  public final RecyclerView rvTimeList;

  @NonNull
  public final RecyclerView rvTimeGrid;

  @NonNull
  public final ViewPager2 vpTimeDetail;

  private ActivityGoodBadTimeBinding(@NonNull LinearLayout root, @NonNull CalendarToolbar titleBar,
      @NonNull RecyclerView rvTimeList, @NonNull RecyclerView rvTimeGrid,
      @NonNull ViewPager2 vpTimeDetail) {
    this.root = root;
    this.titleBar = titleBar;
    this.rvTimeList = rvTimeList;
    this.rvTimeGrid = rvTimeGrid;
    this.vpTimeDetail = vpTimeDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGoodBadTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must add getRoot to its window or
    // container itself, and the root tag's layout parameters are not applied until then.
    return bind(inflater.inflate(R.layout.activity_good_bad_time, null, false));
  }

  @NonNull
  public static ActivityGoodBadTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      CalendarToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rv_time_list;
      RecyclerView rvTimeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeList == null) {
        break missingId;
      }

      id = R.id.rv_time_grid;
      RecyclerView rvTimeGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeGrid == null) {
        break missingId;
      }

      id = R.id.vp_time_detail;
      ViewPager2 vpTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpTimeDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new ActivityGoodBadTimeBinding((LinearLayout) rootView, titleBar, rvTimeList,
          rvTimeGrid, vpTimeDetail);
    }
    // Turns the numeric id into its resource name, so the message says which view was absent
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
