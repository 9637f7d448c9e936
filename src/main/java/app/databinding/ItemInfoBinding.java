package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import a.a0_2;
import a.b0_2;
import g0.c_2;
import g0.d_2;

import com.androidcalendar.projects.quictshow.R;

/**
 * Binding for a LinearLayout row with sixteen required children. Every field is final and none is
 * optional, so bind either returns all of them or throws.
 */
public final class ItemInfoBinding implements c_2 {

  @a0_2
  private final LinearLayout root;

  @a0_2
  public final View divider;

  @a0_2
  public final LinearLayout container;

  @a0_2
  public final TextView titleText;

  @a0_2
  public final TextView subtitleText;

  @a0_2
  public final ImageView iconLeft;

  @a0_2
  public final ImageView iconRight;

  @a0_2
  public final TextView label1;

  @a0_2
  public final TextView label2;

  @a0_2
  public final TextView label3;

  @a0_2
  public final TextView label4;

  @a0_2
  public final ImageView thumbnail;

  @a0_2
  public final TextView caption;

  @a0_2
  public final ImageView badge;

  @a0_2
  public final RelativeLayout footer;

  @a0_2
  public final TextView footerText1;

  @a0_2
  public final TextView footerText2;

  private ItemInfoBinding(@a0_2 LinearLayout root, @a0_2 View divider,
      @a0_2 LinearLayout container, @a0_2 TextView titleText,
      @a0_2 TextView subtitleText, @a0_2 ImageView iconLeft, @a0_2 ImageView iconRight,
      @a0_2 TextView label1, @a0_2 TextView label2, @a0_2 TextView label3,
      @a0_2 TextView label4, @a0_2 ImageView thumbnail, @a0_2 TextView caption,
      @a0_2 ImageView badge, @a0_2 RelativeLayout footer, @a0_2 TextView footerText1,
      @a0_2 TextView footerText2) {
    this.root = root;
    this.divider = divider;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.thumbnail = thumbnail;
    this.caption = caption;
    this.badge = badge;
    this.footer = footer;
    this.footerText1 = footerText1;
    this.footerText2 = footerText2;
  }

  @Override
  @a0_2
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to inflateAndAttach with a null parent and no attaching, so the root is left
   * without a parent.
   */
  @a0_2
  public static ItemInfoBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false and added afterwards, so bind always receives the
   * inflated root itself. With attachToRoot true, LayoutInflater.inflate would return the parent
   * instead.
   */
  @a0_2
  public static ItemInfoBinding inflateAndAttach(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(R.layout.apqt7lfacts, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id is updated before each one so the exception names the first
   * missing view. For example, a row lacking only caption and badge reports caption.
   */
  @a0_2
  public static ItemInfoBinding bind(@a0_2 View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.apqt7ixacnr;
      View divider = d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.apqt7ixacse;
      LinearLayout container = d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsf;
      TextView titleText = d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsg;
      TextView subtitleText = d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsh;
      ImageView iconLeft = d_2.a(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsi;
      ImageView iconRight = d_2.a(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsj;
      TextView label1 = d_2.a(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsk;
      TextView label2 = d_2.a(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsl;
      TextView label3 = d_2.a(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsm;
      TextView label4 = d_2.a(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsn;
      ImageView thumbnail = d_2.a(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsq;
      TextView caption = d_2.a(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsr;
      ImageView badge = d_2.a(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.apqt7ixacss;
      RelativeLayout footer = d_2.a(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.apqt7ixacst;
      TextView footerText1 = d_2.a(rootView, id);
      if (footerText1 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsv;
      TextView footerText2 = d_2.a(rootView, id);
      if (footerText2 == null) {
        break missingId;
      }

      // The root cast happens only here, after all sixteen lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      return new ItemInfoBinding((LinearLayout) rootView, divider, container, titleText,
          subtitleText, iconLeft, iconRight, label1, label2, label3, label4, thumbnail, caption,
          badge, footer, footerText1, footerText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the full
    // resource name of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
