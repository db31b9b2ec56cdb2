/*
 * Binds a RecyclerView inside a LinearLayout to a MyRedEnvelopeViewModel, showing its usedItems
 * through its usedDataBinding item binding with a linear layout manager. setVm and changes to the
 * list mark bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears
 * those bits under the lock and reapplies only the affected parts.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.ui.red_envelope.MyRedEnvelopeViewModel;

public class FragmentUsedRedEnvelopeBindingImpl extends FragmentUsedRedEnvelopeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FragmentUsedRedEnvelopeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two entries: index 0 is the root LinearLayout and index 1 the
        // RecyclerView; sIncludes and sViewsWithIds are null, so nothing else is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentUsedRedEnvelopeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local observable slot, used by updateRegistration(0, vmUsedItems).
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: it matches both the 0x7 and the 0x4 tests in
                // executeBindings, so the layout manager and adapter are both refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((MyRedEnvelopeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MyRedEnvelopeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUsedItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUsedItems(androidx.databinding.ObservableList<cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel> VmUsedItems, int fieldId) {
        // Only field id 0 marks bit 0x1 and asks for a rebind; other ids return false.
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
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps updates that land during
            // binding for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.elletix.petxin.ui.red_envelope.MyRedEnvelopeViewModel Vm = mVm;
        androidx.databinding.ObservableList<cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel> vmUsedItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel> vmUsedDataBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves both values null, and the adapter is then set with a
                // null list and a null item binding.
                if (Vm != null) {
                    // read Vm.usedDataBinding
                    vmUsedDataBinding = Vm.usedDataBinding;
                    // read Vm.usedItems
                    vmUsedItems = Vm.usedItems;
                }
                // Moves the listener in slot 0 to the current list, or removes it when the list is
                // null, so an old list stops marking this binding dirty.
                updateRegistration(0, vmUsedItems);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs on full invalidation only (bit 0x4), never for a plain list or view model
            // change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setVm sets 0x2; 0x2 & 0x7 is nonzero, so the adapter is rebuilt from the
            // new lists, while 0x2 & 0x4 is zero, so the layout manager stays.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, vmUsedDataBinding, vmUsedItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.usedItems
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
