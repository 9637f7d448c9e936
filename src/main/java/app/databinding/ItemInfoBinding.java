/*
 * Wraps an inflated layout rooted at a LinearLayout and holds typed references to its text, image,
 * container and footer views. inflate and inflateAndAttach produce the tree and call bind. bind
 * resolves sixteen children by id in a fixed order and passes them to the private constructor. Any
 * child that cannot be found stops binding with an exception naming that child's id, so a returned
 * binding always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidcalendar.projects.quictshow.R;

public final class ItemInfoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * Typed as plain View, so whatever view class sits at this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final TextView footerText1;

  @NonNull
  public final TextView footerText2;

  /**
   * Private, so bind is the only way to build an instance and every argument has passed its null
   * check.
   */
  private ItemInfoBinding(@NonNull LinearLayout root, @NonNull View divider,
      @NonNull LinearLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull ImageView thumbnail, @NonNull TextView caption,
      @NonNull ImageView badge, @NonNull RelativeLayout footer, @NonNull TextView footerText1,
      @NonNull TextView footerText2) {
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
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // container until the caller adds it.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // parent is used only for layout params, since attachToRoot is false. When attachParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.apqt7lfacts, parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The sixteen lookups run top to bottom and stop at the first null.
      // ViewBindings.findChildViewById returns null when no child has the id. For example, if both
      // label2 and the badge are absent, only the label2 id is reported.
      id = R.id.apqt7ixacnr;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.apqt7ixacse;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsf;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsg;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Both icon views are required. A row layout without one of them cannot be bound and throws
      // rather than leaving the field null.
      id = R.id.apqt7ixacsh;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsi;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsj;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsk;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsl;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsm;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // thumbnail and badge are looked up separately, so each needs its own id in the layout even
      // when a row shows only one of them.
      id = R.id.apqt7ixacsn;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsq;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsr;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The footer container and its two texts are looked up from rootView directly, not from
      // footer, so each id must be unique across the whole tree.
      id = R.id.apqt7ixacss;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.apqt7ixacst;
      TextView footerText1 = ViewBindings.findChildViewById(rootView, id);
      if (footerText1 == null) {
        break missingId;
      }

      id = R.id.apqt7ixacsv;
      TextView footerText2 = ViewBindings.findChildViewById(rootView, id);
      if (footerText2 == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups succeed. A root that is not a
      // LinearLayout therefore throws ClassCastException only once every child has been found.
      return new ItemInfoBinding((LinearLayout) rootView, divider, container, titleText,
          subtitleText, iconLeft, iconRight, label1, label2, label3, label4, thumbnail, caption,
          badge, footer, footerText1, footerText2);
    }
    // id holds the constant of the lookup that broke out, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
