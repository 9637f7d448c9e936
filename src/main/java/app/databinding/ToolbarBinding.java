package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.widget.CalendarToolbar;
import app.ui.widget.LoadingIndicator;
import app.widget.InterceptLinearLayout;
import app.shared.design.controls.view.FloatingButton;
import app.shared.design.controls.view.TabStrip;

import a.a0_2;
import a.b0_2;
import g0.c_2;
import g0.d_2;

import com.androidcalendar.projects.quictshow.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding whose searchBar and progressBar fields hold nested bindings of included layouts rather
 * than views. The other fields are views found under the LinearLayout root.
 */
public final class ToolbarBinding implements c_2 {

  @a0_2
  private final LinearLayout root;

  @a0_2
  public final AppBarLayout appBar;

  @a0_2
  public final InterceptLinearLayout navigation;

  @a0_2
  public final TabStrip tabs;

  @a0_2
  public final FloatingButton fab;

  @a0_2
  public final LinearLayout leftPanel;

  @a0_2
  public final LinearLayout rightPanel;

  /**
   * Holds a ProgressBinding built from the view found at the searchBar id.
   */
  @a0_2
  public final ProgressBinding searchBar;

  @a0_2
  public final SearchBinding progressBar;

  @a0_2
  public final LoadingIndicator indicator;

  @a0_2
  public final CalendarToolbar calendar;

  @a0_2
  public final Toolbar toolbar;

  private ToolbarBinding(@a0_2 LinearLayout root, @a0_2 AppBarLayout appBar,
      @a0_2 InterceptLinearLayout navigation, @a0_2 TabStrip tabs,
      @a0_2 FloatingButton fab, @a0_2 LinearLayout leftPanel,
      @a0_2 LinearLayout rightPanel, @a0_2 ProgressBinding searchBar,
      @a0_2 SearchBinding progressBar, @a0_2 LoadingIndicator indicator,
      @a0_2 CalendarToolbar calendar, @a0_2 Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.navigation = navigation;
    this.tabs = tabs;
    this.fab = fab;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.searchBar = searchBar;
    this.progressBar = progressBar;
    this.indicator = indicator;
    this.calendar = calendar;
    this.toolbar = toolbar;
  }

  @Override
  @a0_2
  public LinearLayout getRoot() {
    return root;
  }

  @a0_2
  public static ToolbarBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * A null parent with attachParent true throws NullPointerException at addView. parent still
   * supplies layout params to the root during inflation.
   */
  @a0_2
  public static ToolbarBinding inflateAndAttach(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(R.layout.apqt7lfacwa, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent id in lookup order. The root is cast to LinearLayout only during
   * construction, after all lookups succeed, so a wrong root type is detected last.
   */
  @a0_2
  public static ToolbarBinding bind(@a0_2 View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.apqt7ixacly;
      AppBarLayout appBar = d_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmf;
      InterceptLinearLayout navigation = d_2.a(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmw;
      TabStrip tabs = d_2.a(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.apqt7ixacna;
      FloatingButton fab = d_2.a(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.apqt7ixacnb;
      LinearLayout leftPanel = d_2.a(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.apqt7ixacns;
      LinearLayout rightPanel = d_2.a(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.apqt7ixacnx;
      // Only the container view is checked here. ProgressBinding.bind then binds its children, and
      // that call runs before any later id is checked.
      View searchBar = d_2.a(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      ProgressBinding binding_searchBar = ProgressBinding.bind(searchBar);

      id = R.id.apqt7ixacny;
      // Same pattern as above: the view found here is handed to SearchBinding.bind.
      View progressBar = d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      SearchBinding binding_progressBar = SearchBinding.bind(progressBar);

      id = R.id.apqt7ixacqb;
      LoadingIndicator indicator = d_2.a(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.apqt7ixacxj;
      CalendarToolbar calendar = d_2.a(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacxk;
      Toolbar toolbar = d_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, appBar, navigation, tabs, fab, leftPanel,
          rightPanel, binding_searchBar, binding_progressBar, indicator, calendar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
