/*
 * Declares the typed handle for the fragment_home layout. It exposes five public view fields for
 * the banner, three image views and the music view, plus a bindable HomeViewModel slot. Every
 * static inflate and bind overload ends in ViewDataBinding with R.layout.fragment_home. A concrete
 * subclass such as FragmentHomeBindingImpl supplies setVm and does the actual wiring of the view
 * model to the views.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.media.MiniMusicView;
import cn.elletix.petxin.ui.home.HomeViewModel;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * The constructor fills these five views once from the inflated hierarchy and never reassigns
     * them. NonNull means each of them must be present in the layout.
     */
    @NonNull
    public final RadiusImageBanner homeBanner;
    @NonNull
    public final ImageView ivAnli;
    @NonNull
    public final ImageView ivGg;
    @NonNull
    public final ImageView ivSyXw;
    @NonNull
    public final MiniMusicView mmvMusic;
    /**
     * Only the subclass's setVm writes this field, and getVm reads it back. Bindable lets it take
     * part in property-change notification as variable id 2.
     */
    @Bindable
    protected HomeViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     * FragmentHomeBindingImpl passes 3.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RadiusImageBanner homeBanner, ImageView ivAnli, ImageView ivGg, ImageView ivSyXw
            , MiniMusicView mmvMusic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeBanner = homeBanner;
        this.ivAnli = ivAnli;
        this.ivGg = ivGg;
        this.ivSyXw = ivSyXw;
        this.mmvMusic = mmvMusic;
    }

    public abstract void setVm(@Nullable HomeViewModel vm);

    @Nullable
    public HomeViewModel getVm() {
        return mVm;
    }

    /**
     * Delegates with the default DataBindingComponent. attachToRoot follows LayoutInflater rules,
     * so with false the root only supplies layout params.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Wraps an already inflated fragment_home view instead of inflating a new one, using the
     * default component.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
