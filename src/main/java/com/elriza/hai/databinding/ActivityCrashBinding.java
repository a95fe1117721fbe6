/*
 * Binds the activity_crash layout to a holder exposing its ConstraintLayout root and one text
 * view; inflate builds the tree and optionally attaches it, and bind performs the lookup.
 */
package com.elriza.hai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elriza.hai.R;

public final class ActivityCrashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView crash;

    /**
     * Same object as rootView; bind assigns both from the passed view.
     */
    @NonNull
    public final ConstraintLayout main;

    private ActivityCrashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView crash,
            @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.crash = crash;
        this.main = main;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root, not the parent, reaches bind; a
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_crash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrashBinding bind(@NonNull View rootView) {
        int id = R.id.crash;
        TextView crash = (TextView) ViewBindings.findChildViewById(rootView, id);
        // With only one lookup, the check throws directly instead of using a labeled block.
        if (crash == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // No lookup is needed for main, so it can never be the missing ID.
        ConstraintLayout main = (ConstraintLayout) rootView;

        return new ActivityCrashBinding((ConstraintLayout) rootView, crash, main);
    }
}
