/*
 * Connects activity_my_adjust to its MyAdjustViewModel and forwards part of that model to an
 * included toolbar binding. mapBindings fills four slots: the root LinearLayout at 0, the included
 * layout_toolbar binding at 1 and the tab strip at 2. Invalidation, pending checks and the
 * lifecycle owner are passed down to the toolbar binding. Each executeBindings pass that sees a
 * flag hands the toolbar vm.toolbarViewModel, and every pass then runs the toolbar's bindings
 * within the same call.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a MyAdjustViewModel to activity_my_adjust: the included toolbar gets vm.toolbarViewModel. The pages
 * are set up by the activity.
 */
public class ActivityMyAdjustBindingImpl extends ActivityMyAdjustBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root view at index 0. Its layout_toolbar binding is created
        // and stored in bindings[1] in place of a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {cn.elletix.petxin.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // x_tablayout is looked up by id into bindings[2]. Four slots are needed because the
        // include takes index 1.
        sViewsWithIds.put(cn.elletix.petxin.R.id.x_tablayout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final cn.elletix.petxin.databinding.LayoutToolbarBinding mboundView0;

    public ActivityMyAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView0 = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[1];
        // Registering the toolbar binding as contained routes its rebind requests through this
        // binding, so it updates in this binding's pass.
        setContainedBinding(this.mboundView0);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and also marks the toolbar dirty, so the first pass binds both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind of this screen redraws it as well.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here because its bindings run
        // inside this binding's pass.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids so a caller setting variables by id can tell which ones
        // this layout accepted.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.adjust.MyAdjustViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.adjust.MyAdjustViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 is ORed in under the same lock executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 2 are told before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, so lifecycle-aware observation inside it
        // follows this screen's owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear: a setVm that lands after this point sets a fresh bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        cn.elletix.petxin.ui.adjust.MyAdjustViewModel vm = mVm;
        // Stays null when vm is null, so clearing vm also clears the toolbar's model.
        cn.elletix.petxin.ui.base.ToolbarViewModel vmToolbarViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after construction the flags are 0x2, and setVm adds 0x1, so this pass sees
            // 0x3 and hands vm.toolbarViewModel to the toolbar. If the flags are 0, the toolbar
            // keeps its current model.
            this.mboundView0.setToolbarViewModel(vmToolbarViewModel);
        }
        // Runs the toolbar's pending bindings now, in this pass, so it shows the new model without
        // waiting for a later frame.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
