/*
 * Keeps the activity_notice views in step with a NoticeViewModel. setVm, and changes to the
 * observed vm.items list, set bits in mDirtyFlags. executeBindings reads and clears those bits,
 * then pushes values to the RecyclerView and the included toolbar binding. Bit 0x1 tracks the
 * items list and 0x2 the vm itself. Bit 0x4 is set only by invalidateAll and drives the one-time
 * linear layout manager setup. The toolbar binding is contained, so invalidation, pending checks,
 * the lifecycle owner and execution are passed on to it.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a NoticeViewModel to activity_notice: the list shows vm.items with vm.dataBinding in a
 * linear layout, and the included toolbar gets vm.toolbarViewModel.
 */
public class ActivityNoticeBindingImpl extends ActivityNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three bound slots. The root at index 0 includes layout_toolbar, whose binding lands in
        // slot 2 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {cn.elletix.petxin.R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final cn.elletix.petxin.databinding.LayoutToolbarBinding mboundView0;

    public ActivityNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 3: the LinearLayout at 0, the
        // RecyclerView at 1 and the toolbar binding at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local field 0 is vm.items, as handled in onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate this view while mapping, now that the view is held in a
        // field.
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[2];
        // Records this binding as the container of the toolbar binding, so the two are handled
        // together.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Sets the initial bits so the first pass binds every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings (0x7, 0x6, 0x4) includes
                // 0x4, so this bit alone makes the next pass enter every branch.
                mDirtyFlags = 0x4L;
        }
        // The toolbar binding is invalidated too, so its own values rebind alongside this one.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set here or in the toolbar binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.notice.NoticeViewModel) variable);
        }
        else {
            // Any other id is not handled here and returns false, so the caller can tell it was
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.notice.NoticeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 matches masks 0x7 and 0x6 but not 0x4, so a new model rereads items, item
            // binding and toolbar model but does not reset the layout manager.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding that property 2, vm, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar binding observes with the same owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the registration made by updateRegistration(0, ...) in
        // executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.notice.NoticeItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmItems(androidx.databinding.ObservableList<cn.elletix.petxin.ui.notice.NoticeItemViewModel> VmItems, int fieldId) {
        // fieldId 0 means the list itself changed. Only then is bit 0x1 set and true returned,
        // which leads to a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during this pass set
        // new bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. Every value below comes from this snapshot, and
        // each stays null when vm is null.
        cn.elletix.petxin.ui.notice.NoticeViewModel vm = mVm;
        androidx.databinding.ObservableList<cn.elletix.petxin.ui.notice.NoticeItemViewModel> vmItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<cn.elletix.petxin.ui.notice.NoticeItemViewModel> vmDataBinding = null;
        cn.elletix.petxin.ui.base.ToolbarViewModel vmToolbarViewModel = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.items
                    vmItems = vm.items;
                    // read vm.dataBinding
                    vmDataBinding = vm.dataBinding;
                }
                // Moves the watch on local field 0 to the current list. When vmItems is null, the
                // previous list stops being watched.
                updateRegistration(0, vmItems);
            }
            // A list change alone (0x1) fails this mask, so the toolbar model is not reread and
            // the toolbar line below is skipped.
            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                }
            }
        }
        // Only invalidateAll sets 0x4, so the linear layout manager is set once per invalidation,
        // not on each vm or list change.
        if ((dirtyFlags & 0x4L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any bit. The adapter gets the current item binding and list, with no custom
            // adapter, item ids or view holder factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, vmDataBinding, vmItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<cn.elletix.petxin.ui.notice.NoticeItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super cn.elletix.petxin.ui.notice.NoticeItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Holds null when vm is null, and that null is passed on to the toolbar.
            this.mboundView0.setToolbarViewModel(vmToolbarViewModel);
        }
        // Runs the toolbar binding's pending work now, after its model was set above.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.items
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
