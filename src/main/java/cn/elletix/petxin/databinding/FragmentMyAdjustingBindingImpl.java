/*
 * Binds the fragment_my_adjusting layout, a LinearLayout holding one RecyclerView, to a
 * MyAdjustViewModel. Dirty bits are 0x1 for a change reported by vm.adjustingItems, 0x2 for a new
 * vm and 0x4 for full invalidation. executeBindings sets the line and layout managers only on 0x4,
 * and hands the list and item binding to the adapter setter on any bit.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.elletix.petxin.ui.adjust.MyAdjustViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class FragmentMyAdjustingBindingImpl extends FragmentMyAdjustingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found through layout tags alone, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;

    public FragmentMyAdjustingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots: slot 0 is the root LinearLayout and slot 1 is the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMyAdjustingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Setting only 0x4 still passes the 0x7 mask, so the first pass does both the
                // one-time setup and the adapter.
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
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((MyAdjustViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MyAdjustViewModel Vm) {
        // A null vm is allowed; the next pass then sends null items and a null item binding to the
        // adapter setter.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read adjustingItems and adjustingBinding from the new
            // vm.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAdjustingItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAdjustingItems(androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel> VmAdjustingItems, int fieldId) {
        // Only fieldId 0 from the list registration marks bit 0x1; that makes the next pass set
        // the adapter again with the same list.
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
        // Taking and clearing the flags under the lock lets a change that arrives during this pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyAdjustViewModel vm = mVm;
        androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel> vmAdjustingItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding vmAdjustingBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.adjustingItems
                    vmAdjustingItems = vm.adjustingItems;
                    // read vm.adjustingBinding
                    vmAdjustingBinding = vm.adjustingBinding;
                }
                // Keeps local field 0 listening to the current vm's list, and moves or drops the
                // listener when vm changes or becomes null.
                updateRegistration(0, vmAdjustingItems);
        }
        // The line and layout managers do not depend on vm, so they are set only on full
        // invalidation and not on every list or vm change.
        if ((dirtyFlags & 0x4L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView1, cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.LineManagers.horizontal());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        // Runs for any bit. The three trailing nulls leave the adapter instance, item ids and
        // view-holder factory unspecified for BindingRecyclerViewAdapters.setAdapter.
        if ((dirtyFlags & 0x7L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, vmAdjustingBinding, vmAdjustingItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel>) null, (BindingRecyclerViewAdapter.ItemIds<? super cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel>) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
