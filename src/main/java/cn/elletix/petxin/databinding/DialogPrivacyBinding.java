/*
 * Typed entry point for dialog_privacy. It holds the tvPrivacy text and the disagree and save text
 * views, which the subclass locates by id and passes to the constructor. Overloads without a
 * component add DataBindingUtil's default and go to those calling inflateInternal with
 * R.layout.dialog_privacy. bind uses the inherited lookup and casts. With no variable, these
 * fields are all callers read from it.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;

/**
 * Base binding for the dialog_privacy layout: the tvPrivacy text and the disagree and save
 * buttons. No variables.
 */
public abstract class DialogPrivacyBinding extends ViewDataBinding {
    /**
     * Final, so this reference stays fixed for the life of the binding.
     */
    @NonNull
    public final TextView disagree;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView tvPrivacy;

    /**
     * The subclass passes views in this order: disagree, save, then tvPrivacy.
     */
    protected DialogPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView disagree,
            TextView save,
            TextView tvPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disagree = disagree;
        this.save = save;
        this.tvPrivacy = tvPrivacy;
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the view to root; false only takes root's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the view is not attached and gets no parent layout params.
        return ViewDataBinding.<DialogPrivacyBinding>inflateInternal(inflater, R.layout.dialog_privacy, null, false, component);
    }

    public static DialogPrivacyBinding bind(@NonNull View view) {
        // Fills in the default component, like the short inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_privacy.
        return (DialogPrivacyBinding)bind(component, view, R.layout.dialog_privacy);
    }
}
