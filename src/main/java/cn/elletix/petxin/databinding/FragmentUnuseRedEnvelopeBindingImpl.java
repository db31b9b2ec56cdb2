/*
 * Keeps one RecyclerView inside a LinearLayout in step with a MyRedEnvelopeViewModel, listing its
 * unuseItems through its unseDataBinding item binding with a linear layout manager. Setting the
 * view model or changing the list only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock and reapplies only
 * what they cover.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.ui.red_envelope.MyRedEnvelopeViewModel;

public class FragmentUnuseRedEnvelopeBindingImpl extends FragmentUnuseRedEnvelopeBinding  {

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

    public FragmentUnuseRedEnvelopeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, slot 0 the root LinearLayout and slot 1 the
        // RecyclerView; no included layouts or id-only views are mapped, since both statics are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentUnuseRedEnvelopeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, matching the single updateRegistration(0, ...) in
        // executeBindings.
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
                // Only 0x4 is set, yet every block in executeBindings tests 0x7 or 0x4, so a full
                // invalidation still refreshes the layout manager and the adapter.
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
                return onChangeVmUnuseItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUnuseItems(androidx.databinding.ObservableList<cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel> VmUnuseItems, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind; any other id is
        // ignored.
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
            // Copying and resetting inside the lock means a change that arrives while binding runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.elletix.petxin.ui.red_envelope.MyRedEnvelopeViewModel Vm = mVm;
        androidx.databinding.ObservableList<cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel> vmUnuseItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel> vmUnseDataBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Vm != null) {
                    // read Vm.unuseItems
                    vmUnuseItems = Vm.unuseItems;
                    // read Vm.unseDataBinding
                    vmUnseDataBinding = Vm.unseDataBinding;
                }
                // Re-registering slot 0 moves the list listener to the current list, or drops it
                // when the list is null, so a replaced list no longer dirties this binding.
                updateRegistration(0, vmUnuseItems);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation (bit 0x4), not on each list or view model change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: adding an item to unuseItems sets 0x1; 0x1 & 0x7 is nonzero, so the adapter
            // is set again, while 0x1 & 0x4 is zero and the layout manager is left alone.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, vmUnseDataBinding, vmUnuseItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.unuseItems
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
