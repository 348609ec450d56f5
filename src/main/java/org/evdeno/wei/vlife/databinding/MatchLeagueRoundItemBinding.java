/*
 * Inflates or wraps the match_league_round_item view tree and exposes its XMRecordView, inner
 * LinearLayout and TextView as final fields under a RelativeLayout root. Both inflate overloads
 * delegate to bind. bind resolves the three children in a fixed order inside a labelled block, so
 * the first absent one ends the search and is named in the exception. Instances come only from
 * bind, so no field is ever null.
 */
package org.evdeno.wei.vlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xm.ui.widget.XMRecordView;

import org.evdeno.wei.vlife.R;

public final class MatchLeagueRoundItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMRecordView imageView;

  @NonNull
  public final LinearLayout matchLeagueRoungItemLl;

  @NonNull
  public final TextView textView;

  @NonNull
  public static MatchLeagueRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchLeagueRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is used only for layout parameters until
    // addView below. Attaching therefore happens before bind checks the children, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.match_league_round_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private MatchLeagueRoundItemBinding(@NonNull RelativeLayout rootView,
      @NonNull XMRecordView imageView, @NonNull LinearLayout matchLeagueRoungItemLl,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.matchLeagueRoungItemLl = matchLeagueRoungItemLl;
    this.textView = textView;
  }

  @NonNull
  public static MatchLeagueRoundItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: if imageView and
      // textView are both absent, only imageView is named, because the block breaks at the first
      // null.
      id = R.id.imageView;
      XMRecordView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.match_league_roung_item_ll;
      LinearLayout matchLeagueRoungItemLl = ViewBindings.findChildViewById(rootView, id);
      if (matchLeagueRoungItemLl == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new MatchLeagueRoundItemBinding((RelativeLayout) rootView, imageView,
          matchLeagueRoungItemLl, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
