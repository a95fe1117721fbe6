/*
 * Gives typed access to the four views of the activity_sub_edit layout: two AppCompatCheckBox
 * controls and two text fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind builds the binding only when all four ids resolve; otherwise it throws, naming the
 * first missing one.
 */
package com.elriza.hai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elriza.hai.R;

public final class ActivitySubEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Both check boxes are typed as AppCompatCheckBox, so the views found under their ids must be of
   * that class or a subclass. A view of another class fails with ClassCastException at the lookup
   * rather than giving null.
   */
  @NonNull
  public final AppCompatCheckBox autoUpdateCheck;

  @NonNull
  public final AppCompatCheckBox chkEnable;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etUrl;

  private ActivitySubEditBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox autoUpdateCheck, @NonNull AppCompatCheckBox chkEnable,
      @NonNull EditText etRemarks, @NonNull EditText etUrl) {
    this.rootView = rootView;
    this.autoUpdateCheck = autoUpdateCheck;
    this.chkEnable = chkEnable;
    this.etRemarks = etRemarks;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the ScrollView itself. Attaching, when asked, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // Lookups run in the order listed. With chk_enable and et_url both absent, only chk_enable is
    // reported.
    missingId: {
      id = R.id.auto_update_check;
      AppCompatCheckBox autoUpdateCheck = ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateCheck == null) {
        break missingId;
      }

      id = R.id.chk_enable;
      AppCompatCheckBox chkEnable = ViewBindings.findChildViewById(rootView, id);
      if (chkEnable == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so bind fails for any other root type even with all four
      // views present.
      return new ActivitySubEditBinding((ScrollView) rootView, autoUpdateCheck, chkEnable, etRemarks,
          etUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
