/*
 * Binds the activity_login layout to typed fields: a LinearLayout root with two text fields, a
 * button, a clickable text view and a nested layout. inflate creates and optionally attaches the
 * tree before bind resolves each child by ID and builds the holder. A failed lookup ends in a
 * NullPointerException naming the absent ID.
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

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final LinearLayout logoName;

    /**
     * Same object as the root returned by getRoot; bind takes both from the view it receives.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final EditText pwd;

    @NonNull
    public final TextView regClick;

    @NonNull
    public final EditText user;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button loginBtn,
            @NonNull LinearLayout logoName, @NonNull LinearLayout main, @NonNull EditText pwd,
            @NonNull TextView regClick, @NonNull EditText user) {
        this.rootView = rootView;
        this.loginBtn = loginBtn;
        this.logoName = logoName;
        this.main = main;
        this.pwd = pwd;
        this.regClick = regClick;
        this.user = user;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root that bind
        // expects; attaching happens only afterward by hand.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, the throw reports the view that was
        // not found.
        missingId: {
            id = R.id.loginBtn;
            Button loginBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.logoName;
            LinearLayout logoName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (logoName == null) {
                break missingId;
            }

            // main needs no lookup and no null check because it is the root view itself, so it
            // never causes the missing-ID error.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.pwd;
            EditText pwd = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (pwd == null) {
                break missingId;
            }

            id = R.id.regClick;
            TextView regClick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (regClick == null) {
                break missingId;
            }

            id = R.id.user;
            EditText user = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            return new ActivityLoginBinding((LinearLayout) rootView, loginBtn, logoName, main, pwd,
                    regClick, user);
        }
        // Reached only through a break from the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
