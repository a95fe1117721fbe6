/*
 * Provides typed fields for the ten text fields of the activity_server_wireguard layout, each an
 * EditText. Inflating through either inflate overload leads to bind. bind finds each view by id
 * under the root and builds the binding when every one is present; otherwise it throws, naming the
 * missing id.
 */
package com.elriza.hai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elriza.hai.R;

public final class ActivityServerWireguardBinding implements ViewBinding {
  /**
   * The root, typed ScrollView because bind casts to it. getRoot is the only way to reach it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public final fields set once by the private constructor. bind guarantees each is non-null
   * before that constructor runs.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etLocalAddress;

  @NonNull
  public final EditText etLocalMtu;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etPublicKey;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etReserved1;

  @NonNull
  public final EditText etReserved2;

  @NonNull
  public final EditText etReserved3;

  private ActivityServerWireguardBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etId, @NonNull EditText etLocalAddress, @NonNull EditText etLocalMtu,
      @NonNull EditText etPort, @NonNull EditText etPublicKey, @NonNull EditText etRemarks,
      @NonNull EditText etReserved1, @NonNull EditText etReserved2, @NonNull EditText etReserved3) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etId = etId;
    this.etLocalAddress = etLocalAddress;
    this.etLocalMtu = etLocalMtu;
    this.etPort = etPort;
    this.etPublicKey = etPublicKey;
    this.etRemarks = etRemarks;
    this.etReserved1 = etReserved1;
    this.etReserved2 = etReserved2;
    this.etReserved3 = etReserved3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerWireguardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerWireguardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root pointing at the inflated ScrollView. When attachToParent is true
    // the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_server_wireguard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerWireguardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out with id still holding that id. If the layout declared
    // et_reserved1 and et_reserved3 but not et_reserved2, the break at et_reserved2 would fire and
    // the message would name it.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_local_address;
      EditText etLocalAddress = ViewBindings.findChildViewById(rootView, id);
      if (etLocalAddress == null) {
        break missingId;
      }

      id = R.id.et_local_mtu;
      EditText etLocalMtu = ViewBindings.findChildViewById(rootView, id);
      if (etLocalMtu == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_public_key;
      EditText etPublicKey = ViewBindings.findChildViewById(rootView, id);
      if (etPublicKey == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_reserved1;
      EditText etReserved1 = ViewBindings.findChildViewById(rootView, id);
      if (etReserved1 == null) {
        break missingId;
      }

      id = R.id.et_reserved2;
      EditText etReserved2 = ViewBindings.findChildViewById(rootView, id);
      if (etReserved2 == null) {
        break missingId;
      }

      id = R.id.et_reserved3;
      EditText etReserved3 = ViewBindings.findChildViewById(rootView, id);
      if (etReserved3 == null) {
        break missingId;
      }

      // All ten views exist, but the cast still requires the root to be a ScrollView.
      return new ActivityServerWireguardBinding((ScrollView) rootView, etAddress, etId,
          etLocalAddress, etLocalMtu, etPort, etPublicKey, etRemarks, etReserved1, etReserved2,
          etReserved3);
    }
    // getResourceName maps the int id back to a name such as package:id/et_local_mtu for the
    // message. The exception type is NullPointerException, so it is unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
