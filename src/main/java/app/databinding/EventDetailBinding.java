package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.widget.CalendarToolbar;
import app.shared.design.controls.view.FloatingButton;
import app.shared.design.controls.view.TabStrip;

import a.a0_2;
import a.b0_2;
import g0.c_2;
import g0.d_2;

import com.androidcalendar.projects.quictshow.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the views of one inflated event detail layout. Every field is final and set once in the
 * constructor. getRoot returns the same CoordinatorLayout object that bind received.
 */
public final class EventDetailBinding implements c_2 {

  @a0_2
  private final CoordinatorLayout rootLayout;

  @a0_2
  public final AppBarLayout appBar;

  @a0_2
  public final TabStrip tabs;

  /**
   * This is the same object as the root layout. bind assigns it by casting rootView rather than by
   * looking up an id, so it can never be reported as missing.
   */
  @a0_2
  public final CoordinatorLayout coordinator;

  @a0_2
  public final FloatingButton fab;

  @a0_2
  public final ImageView avatar;

  @a0_2
  public final ImageView icon;

  @a0_2
  public final RelativeLayout header;

  @a0_2
  public final NestedScrollView scrollView;

  @a0_2
  public final LinearLayout contentLayout;

  @a0_2
  public final CalendarToolbar calendar;

  @a0_2
  public final Toolbar toolbar;

  @a0_2
  public final CollapsingToolbarLayout collapsingToolbar;

  @a0_2
  public final TextView titleText;

  @a0_2
  public final TextView subtitleText;

  @a0_2
  public final TextView dateText;

  @a0_2
  public final TextView timeText;

  @a0_2
  public final TextView locationText;

  @a0_2
  public final TextView descriptionText;

  @a0_2
  public final TextView organizerText;

  @a0_2
  public final View divider1;

  @a0_2
  public final View divider2;

  @a0_2
  public final View divider3;

  private EventDetailBinding(@a0_2 CoordinatorLayout rootLayout,
      @a0_2 AppBarLayout appBar, @a0_2 TabStrip tabs,
      @a0_2 CoordinatorLayout coordinator, @a0_2 FloatingButton fab,
      @a0_2 ImageView avatar, @a0_2 ImageView icon, @a0_2 RelativeLayout header,
      @a0_2 NestedScrollView scrollView, @a0_2 LinearLayout contentLayout,
      @a0_2 CalendarToolbar calendar, @a0_2 Toolbar toolbar,
      @a0_2 CollapsingToolbarLayout collapsingToolbar, @a0_2 TextView titleText,
      @a0_2 TextView subtitleText, @a0_2 TextView dateText, @a0_2 TextView timeText,
      @a0_2 TextView locationText, @a0_2 TextView descriptionText,
      @a0_2 TextView organizerText, @a0_2 View divider1, @a0_2 View divider2,
      @a0_2 View divider3) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.tabs = tabs;
    this.coordinator = coordinator;
    this.fab = fab;
    this.avatar = avatar;
    this.icon = icon;
    this.header = header;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.calendar = calendar;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.descriptionText = descriptionText;
    this.organizerText = organizerText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @a0_2
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached to one.
   */
  @a0_2
  public static EventDetailBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, and when attachParent is true the root is added
   * to parent afterwards. A null parent with attachParent true throws NullPointerException at
   * addView.
   */
  @a0_2
  public static EventDetailBinding inflateAndAttach(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachParent) {
    // parent is still passed so LayoutInflater can build layout params for the root from it
    // without attaching.
    View root = inflater.inflate(R.layout.apqt7lfacvf, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child by id under rootView and fails on the first one that is absent.
   * rootView must be a CoordinatorLayout, or the cast throws ClassCastException.
   */
  @a0_2
  public static EventDetailBinding bind(@a0_2 View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so the failure path below names exactly the view that
      // was not found. The lookup order decides which missing id is reported first.
      id = R.id.apqt7ixacly;
      AppBarLayout appBar = d_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmw;
      TabStrip tabs = d_2.a(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root doubles as the coordinator. This cast runs after the app bar and tab lookups, so
      // a missing one of those is reported before a wrong root type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.apqt7ixacna;
      FloatingButton fab = d_2.a(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.apqt7ixacqd;
      ImageView avatar = d_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacqr;
      ImageView icon = d_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.apqt7ixacrh;
      RelativeLayout header = d_2.a(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.apqt7ixactn;
      NestedScrollView scrollView = d_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.apqt7ixacvc;
      LinearLayout contentLayout = d_2.a(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.apqt7ixacxn;
      CollapsingToolbarLayout collapsingToolbar = d_2.a(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacxt;
      TextView titleText = d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacya;
      TextView subtitleText = d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacys;
      TextView dateText = d_2.a(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacyz;
      TextView timeText = d_2.a(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacza;
      TextView locationText = d_2.a(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.apqt7ixaczl;
      TextView descriptionText = d_2.a(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.apqt7ixaczn;
      TextView organizerText = d_2.a(rootView, id);
      if (organizerText == null) {
        break missingId;
      }

      id = R.id.apqt7ixadan;
      View divider1 = d_2.a(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.apqt7ixadar;
      View divider2 = d_2.a(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.apqt7ixadas;
      View divider3 = d_2.a(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      return new EventDetailBinding((CoordinatorLayout) rootView, appBar, tabs, coordinator, fab,
          avatar, icon, header, scrollView, contentLayout, calendar, toolbar, collapsingToolbar,
          titleText, subtitleText, dateText, timeText, locationText, descriptionText, organizerText,
          divider1, divider2, divider3);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
