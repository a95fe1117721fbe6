/*
 * Binds the activity_about layout, whose root is a ScrollView, to typed fields for its seven row
 * layouts and two text views. inflate creates the view tree and optionally adds it to a parent,
 * then passes the tree's root to bind. bind looks up each required child by ID and builds the
 * instance. When any lookup returns null, bind throws a NullPointerException naming that ID, so
 * renaming or removing one of these IDs in the layout breaks binding at run time.
 */
package com.elriza.hai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elriza.hai.R;

/**
 * Instances come only from bind, so every field is non-null once construction succeeds.
 */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout layoutBackup;

    @NonNull
    public final LinearLayout layoutFeedback;

    @NonNull
    public final LinearLayout layoutPrivacyPolicy;

    @NonNull
    public final LinearLayout layoutRestore;

    @NonNull
    public final LinearLayout layoutShare;

    @NonNull
    public final LinearLayout layoutSoureCcode;

    @NonNull
    public final LinearLayout layoutTgChannel;

    @NonNull
    public final TextView tvBackupSummary;

    @NonNull
    public final TextView tvVersion;

    private ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layoutBackup,
            @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutPrivacyPolicy,
            @NonNull LinearLayout layoutRestore, @NonNull LinearLayout layoutShare,
            @NonNull LinearLayout layoutSoureCcode, @NonNull LinearLayout layoutTgChannel,
            @NonNull TextView tvBackupSummary, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.layoutBackup = layoutBackup;
        this.layoutFeedback = layoutFeedback;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutRestore = layoutRestore;
        this.layoutShare = layoutShare;
        this.layoutSoureCcode = layoutSoureCcode;
        this.layoutTgChannel = layoutTgChannel;
        this.tvBackupSummary = tvBackupSummary;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching by hand keeps the returned view the layout root; with true
        // the inflater would return the parent, which is not the ScrollView that bind casts to.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the single error path below, and
        // id still holds the ID that was being looked up, so the message names the first missing
        // view.
        missingId: {
            id = R.id.layout_backup;
            LinearLayout layoutBackup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBackup == null) {
                break missingId;
            }

            id = R.id.layout_feedback;
            LinearLayout layoutFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedback == null) {
                break missingId;
            }

            id = R.id.layout_privacy_policy;
            LinearLayout layoutPrivacyPolicy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.layout_restore;
            LinearLayout layoutRestore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRestore == null) {
                break missingId;
            }

            id = R.id.layout_share;
            LinearLayout layoutShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.layout_soure_ccode;
            LinearLayout layoutSoureCcode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSoureCcode == null) {
                break missingId;
            }

            id = R.id.layout_tg_channel;
            LinearLayout layoutTgChannel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTgChannel == null) {
                break missingId;
            }

            id = R.id.tv_backup_summary;
            TextView tvBackupSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBackupSummary == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is the layout's ScrollView root; any other
            // root type throws ClassCastException.
            return new ActivityAboutBinding((ScrollView) rootView, layoutBackup, layoutFeedback,
                    layoutPrivacyPolicy, layoutRestore, layoutShare, layoutSoureCcode,
                    layoutTgChannel, tvBackupSummary, tvVersion);
        }
        // getResourceName yields the full package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
