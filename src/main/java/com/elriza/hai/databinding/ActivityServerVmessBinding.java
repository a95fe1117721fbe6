/*
 * Binds the views of the activity_server_vmess layout (seven text fields, three spinners and four
 * labels) to final fields, so callers reach them by name. bind is the single place where instances
 * are made: it resolves each id under the given root in a fixed order and throws on the first
 * absent one. Both inflate overloads end by calling bind on the freshly inflated root, so a built
 * binding always holds all fourteen views.
 */
package com.elriza.hai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elriza.hai.R;

public final class ActivityServerVmessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * View fields are public and final, assigned once in the constructor and never replaced, so each
   * always refers to the same view.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAlterId;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPath;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etRequestHost;

  @NonNull
  public final Spinner spHeaderType;

  @NonNull
  public final TextView spHeaderTypeTitle;

  @NonNull
  public final Spinner spNetwork;

  @NonNull
  public final Spinner spSecurity;

  @NonNull
  public final TextView tvAlterId;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvRequestHost;

  private ActivityServerVmessBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etAlterId, @NonNull EditText etId, @NonNull EditText etPath,
      @NonNull EditText etPort, @NonNull EditText etRemarks, @NonNull EditText etRequestHost,
      @NonNull Spinner spHeaderType, @NonNull TextView spHeaderTypeTitle, @NonNull Spinner spNetwork,
      @NonNull Spinner spSecurity, @NonNull TextView tvAlterId, @NonNull TextView tvPath,
      @NonNull TextView tvRequestHost) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etAlterId = etAlterId;
    this.etId = etId;
    this.etPath = etPath;
    this.etPort = etPort;
    this.etRemarks = etRemarks;
    this.etRequestHost = etRequestHost;
    this.spHeaderType = spHeaderType;
    this.spHeaderTypeTitle = spHeaderTypeTitle;
    this.spNetwork = spNetwork;
    this.spSecurity = spSecurity;
    this.tvAlterId = tvAlterId;
    this.tvPath = tvPath;
    this.tvRequestHost = tvRequestHost;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerVmessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, so the root's layout_ attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerVmessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated ScrollView rather than the parent, while
    // the parent still shapes its layout params. The addView below does the attaching and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_server_vmess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerVmessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // The label lets any failed lookup break straight to the error code with id unchanged. Lookups
    // run in the listed order, so if et_alterId is absent the search stops there and later ids
    // such as tv_alterId are never checked.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      // This id keeps the mixed case of its resource name, so the layout must declare et_alterId
      // exactly.
      id = R.id.et_alterId;
      EditText etAlterId = ViewBindings.findChildViewById(rootView, id);
      if (etAlterId == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_path;
      EditText etPath = ViewBindings.findChildViewById(rootView, id);
      if (etPath == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_request_host;
      EditText etRequestHost = ViewBindings.findChildViewById(rootView, id);
      if (etRequestHost == null) {
        break missingId;
      }

      id = R.id.sp_header_type;
      Spinner spHeaderType = ViewBindings.findChildViewById(rootView, id);
      if (spHeaderType == null) {
        break missingId;
      }

      id = R.id.sp_header_type_title;
      TextView spHeaderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (spHeaderTypeTitle == null) {
        break missingId;
      }

      id = R.id.sp_network;
      Spinner spNetwork = ViewBindings.findChildViewById(rootView, id);
      if (spNetwork == null) {
        break missingId;
      }

      id = R.id.sp_security;
      Spinner spSecurity = ViewBindings.findChildViewById(rootView, id);
      if (spSecurity == null) {
        break missingId;
      }

      id = R.id.tv_alterId;
      TextView tvAlterId = ViewBindings.findChildViewById(rootView, id);
      if (tvAlterId == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_request_host;
      TextView tvRequestHost = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestHost == null) {
        break missingId;
      }

      // Only reached when all fourteen views were found. A root of any type other than ScrollView
      // makes this cast throw.
      return new ActivityServerVmessBinding((ScrollView) rootView, etAddress, etAlterId, etId,
          etPath, etPort, etRemarks, etRequestHost, spHeaderType, spHeaderTypeTitle, spNetwork,
          spSecurity, tvAlterId, tvPath, tvRequestHost);
    }
    // getResourceName yields the full name, such as package:id/sp_security, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
