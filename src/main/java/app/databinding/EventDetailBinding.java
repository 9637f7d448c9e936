/*
 * Wraps an inflated layout rooted at a CoordinatorLayout and holds typed references to its app
 * bar, tabs, header images, scroll content, toolbars, text fields and dividers. inflate and
 * inflateAndAttach create the tree and delegate to bind. bind resolves every child in a fixed
 * order and hands them all to the private constructor, which only stores them. One absent child
 * aborts binding with an exception naming its id, so every public field is non-null once a binding
 * exists.
 */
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
import app.library.calendar.view.core.CalendarWidget;
import app.shared.design.controls.view.TabStrip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidcalendar.projects.quictshow.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class EventDetailBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabStrip tabs;

  /**
   * Alias of the root taken by casting rootView, not found by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CalendarWidget fab;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CalendarToolbar calendar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView organizerText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Private, so instances come only from bind, which checks every argument for null before
   * calling.
   */
  private EventDetailBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull TabStrip tabs,
      @NonNull CoordinatorLayout coordinator, @NonNull CalendarWidget fab,
      @NonNull ImageView avatar, @NonNull ImageView icon, @NonNull RelativeLayout header,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout,
      @NonNull CalendarToolbar calendar, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView timeText,
      @NonNull TextView locationText, @NonNull TextView descriptionText,
      @NonNull TextView organizerText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3) {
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
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached. The caller adds it somewhere later.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static EventDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // attachToRoot is always false here; attaching is done separately below. A true attachParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.apqt7lfacvf, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The 21 lookups run in this order and stop at the first null. For example, if both the
      // avatar and the toolbar are absent, only the avatar id is reported, because it is tried
      // fifth. This appBar id constant is the same one ToolbarBinding uses.
      id = R.id.apqt7ixacly;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacmw;
      TabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast runs only after appBar and tabs are found, so a root of the wrong type that also
      // lacks those children reports the missing id instead. With both present, a wrong root type
      // throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The same id constant that ContentBinding and ToolbarBinding use for their fab, so these
      // layouts share one id for this CalendarWidget.
      id = R.id.apqt7ixacna;
      CalendarWidget fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.apqt7ixacqd;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacqr;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.apqt7ixacrh;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.apqt7ixactn;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.apqt7ixacvc;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The calendar id is shared with ContentBinding and ToolbarBinding, and the toolbar id that
      // follows is shared with ToolbarBinding.
      id = R.id.apqt7ixacxj;
      CalendarToolbar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacxk;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.apqt7ixacxn;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Each of the seven TextViews from here on is required, so a layout variant that drops any
      // one of them cannot be bound.
      id = R.id.apqt7ixacxt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacya;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacys;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacyz;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacza;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.apqt7ixaczl;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.apqt7ixaczn;
      TextView organizerText = ViewBindings.findChildViewById(rootView, id);
      if (organizerText == null) {
        break missingId;
      }

      // The three dividers are typed as plain View, so any view class placed at these ids is
      // accepted.
      id = R.id.apqt7ixadan;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.apqt7ixadar;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.apqt7ixadas;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as coordinator, after being cast to
      // CoordinatorLayout.
      return new EventDetailBinding((CoordinatorLayout) rootView, appBar, tabs, coordinator, fab,
          avatar, icon, header, scrollView, contentLayout, calendar, toolbar, collapsingToolbar,
          titleText, subtitleText, dateText, timeText, locationText, descriptionText, organizerText,
          divider1, divider2, divider3);
    }
    // Reached only through a break. id names the failed lookup, and getResourceName turns it into
    // the readable name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
