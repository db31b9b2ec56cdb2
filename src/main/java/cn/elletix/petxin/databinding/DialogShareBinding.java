/*
 * Typed entry point for dialog_share. It holds the etPhone input and the cancel and confirm text
 * views, which the subclass locates by id and passes to the constructor. Overloads without a
 * component add DataBindingUtil's default and go to those calling inflateInternal with
 * R.layout.dialog_share. bind uses the inherited lookup and casts. With no variable, these fields
 * are all callers read from it.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;

/**
 * Base binding for the dialog_share layout: the etPhone input and the cancel and confirm
 * buttons. No variables.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
    /**
     * Final, so this reference stays fixed for the life of the binding.
     */
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    /**
     * The one editable view here; the rest are TextView.
     */
    @NonNull
    public final EditText etPhone;

    /**
     * The subclass passes views in this order: cancel, confirm, then etPhone.
     */
    protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancel,
            TextView confirm,
            EditText etPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.etPhone = etPhone;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the view to root; false only takes root's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the view is not attached and gets no parent layout params.
        return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
    }

    public static DialogShareBinding bind(@NonNull View view) {
        // Fills in the default component, like the short inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_share.
        return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
    }
}
