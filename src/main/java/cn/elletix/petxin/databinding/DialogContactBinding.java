/*
 * Typed entry point for the dialog_contact layout, which exposes no views or variables beyond its
 * root. Inflate overloads that omit a component add DataBindingUtil's default and go to the
 * overloads that call inflateInternal with R.layout.dialog_contact. bind uses the inherited lookup
 * for the same layout and casts the result.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;

/**
 * Base binding for the dialog_contact layout. It has no id-bearing views and no variables.
 */
public abstract class DialogContactBinding extends ViewDataBinding {

    /**
     * _localFieldCount counts observed fields; DialogContactBindingImpl passes 0.
     */
    protected DialogContactBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the view to root; false only uses root's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogContactBinding>inflateInternal(inflater, R.layout.dialog_contact, root, attachToRoot, component);
    }

    @NonNull
    public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller decides where the view goes.
        return ViewDataBinding.<DialogContactBinding>inflateInternal(inflater, R.layout.dialog_contact, null, false, component);
    }

    public static DialogContactBinding bind(@NonNull View view) {
        // Fills in the default component, like the short inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogContactBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_contact.
        return (DialogContactBinding)bind(component, view, R.layout.dialog_contact);
    }
}
