/*
 * Binds a layout whose root is a LinearLayout holding one RecyclerView to a MyAdjustViewModel, and
 * fills the list from the view model's finishItems and finishDataBinding. Setters and list-change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and does only the work they call for. Layout manager and
 * divider setup run only after invalidateAll, while the adapter is set again for any dirty bit.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentMyAdjustingFinishBindingImpl extends FragmentMyAdjustingFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;

    /**
     * Bit 0x1 marks a finishItems change, 0x2 a new view model and 0x4 a full refresh; -1 keeps
     * every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyAdjustingFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the two views of the inflated layout; this layout uses no included layouts and no
        // extra id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMyAdjustingFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and slot 0 is used to observe finishItems.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every step, including layout manager and divider
        // setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every branch in
                // executeBindings.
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
        // Only variable id 2 is accepted, and a null value still returns true; any other id
        // returns false.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmFinishItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the list dirty; returning true tells the base class that a rebind is
     * needed.
     */
    private boolean onChangeVmFinishItems(androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel> VmFinishItems, int fieldId) {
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
            // Snapshot and clear happen in one locked step, so changes that arrive while binding
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel> VmFinishItems = null;
        cn.elletix.petxin.ui.adjust.MyAdjustViewModel Vm = mVm;
        me.tatarka.bindingcollectionadapter2.ItemBinding<cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel> VmFinishDataBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model both values stay null, and updateRegistration then drops
                // any listener on the previous list.
                if (Vm != null) {
                    // read Vm.finishDataBinding
                    VmFinishDataBinding = Vm.finishDataBinding;
                    // read Vm.finishItems
                    VmFinishItems = Vm.finishItems;
                }
                updateRegistration(0, VmFinishItems);
        }
        // Runs only on a full refresh, so the divider and linear layout manager are not set again
        // after each list change.
        if ((dirtyFlags & 0x4L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView1, cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.LineManagers.horizontal());

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setVm, dirtyFlags is 0x2, so the list is read again and the adapter
            // is reset, while the 0x4 block is skipped.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, VmFinishDataBinding, VmFinishItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.finishItems
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
