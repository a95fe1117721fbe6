/*
 * Holds typed references to the views of the fragment_home layout, whose root is a LinearLayout.
 * inflate expands the layout, attaches it to the given parent if asked, and passes the root to
 * bind. bind looks up each required child by id and builds the binding only when every one is
 * found. Because of that, the public fields are never null and callers can use them directly. If
 * any id has no view, bind throws rather than returning a partial binding.
 */
package com.elriza.hai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elriza.hai.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * This is the view that getRoot returns. bind casts the passed root to LinearLayout, so a root
     * of any other type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView curUsername;

    @NonNull
    public final EditText host;

    @NonNull
    public final EditText password;

    @NonNull
    public final EditText port;

    @NonNull
    public final TextView proxyStatus;

    @NonNull
    public final Button returnLoginBtn;

    @NonNull
    public final Button startBtn;

    @NonNull
    public final Button stopBtn;

    @NonNull
    public final EditText userName;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView curUsername,
            @NonNull EditText host, @NonNull EditText password, @NonNull EditText port,
            @NonNull TextView proxyStatus, @NonNull Button returnLoginBtn, @NonNull Button startBtn,
            @NonNull Button stopBtn, @NonNull EditText userName) {
        this.rootView = rootView;
        this.curUsername = curUsername;
        this.host = host;
        this.password = password;
        this.port = port;
        this.proxyStatus = proxyStatus;
        this.returnLoginBtn = returnLoginBtn;
        this.startBtn = startBtn;
        this.stopBtn = stopBtn;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither a parent nor attaching is used, so the returned root stands alone until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so the addView below attaches the root
        // exactly once. Passing parent still lets the inflater build layout params for it.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // parent is used without a null check, so attachToParent true needs a non-null parent or
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so after a break it names the view that was not
        // found.
        int id;
        // With this labeled block, every failed lookup jumps to the single throw below instead of
        // repeating it.
        missingId: {
            id = R.id.curUsername;
            // Views are looked up among the root's children in this fixed order, and the first
            // absent one ends the search.
            TextView curUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (curUsername == null) {
                break missingId;
            }

            id = R.id.host;
            EditText host = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (host == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.port;
            EditText port = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (port == null) {
                break missingId;
            }

            id = R.id.proxyStatus;
            TextView proxyStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (proxyStatus == null) {
                break missingId;
            }

            id = R.id.returnLoginBtn;
            Button returnLoginBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (returnLoginBtn == null) {
                break missingId;
            }

            id = R.id.startBtn;
            Button startBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (startBtn == null) {
                break missingId;
            }

            id = R.id.stopBtn;
            Button stopBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (stopBtn == null) {
                break missingId;
            }

            id = R.id.userName;
            EditText userName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // This line is reached only when all nine lookups found their view.
            return new FragmentHomeBinding((LinearLayout) rootView, curUsername, host, password,
                    port, proxyStatus, returnLoginBtn, startBtn, stopBtn, userName);
        }
        // The numeric id becomes its resource name, e.g. com.elriza.hai:id/port, so the message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
