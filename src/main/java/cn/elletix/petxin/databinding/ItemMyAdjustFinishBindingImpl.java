/*
 * Binds one list row to a MyAdjustItemViewModel, copying the plan image, plan name and creation
 * time from the view model's observable AdjustBean into the row's views. Setting the view model, a
 * change inside its bean field and invalidateAll each set a bit in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and refreshes all three views if any
 * bit is set. The bean field is watched through local field slot 0, which is registered again on
 * each pass, so the row follows whichever bean the current view model holds.
 */
package cn.elletix.petxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elletix.petxin.R;

public class ItemMyAdjustFinishBindingImpl extends ItemMyAdjustFinishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // price is matched by id into slot 4 of the mapped views instead of through a binding tag,
        // which is why the constructor does not clear its tag.
        sViewsWithIds.put(R.id.price, 4);
    }

    /**
     * Bit 0x1 marks a change inside vm.bean, 0x2 a newly set view model and 0x4 a full invalidate.
     * The constructor's invalidateAll replaces this starting value with 0x4, so a fresh row stays
     * pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMyAdjustFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns five views indexed by slot, which the
        // private constructor then casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMyAdjustFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views reached through binding tags get those tags cleared here; price in slot 4 is
        // skipped because it was matched by id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view,
        // and invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 rather than OR-ing it is enough, because 0x4 falls inside the 0x7 mask
            // that refreshes every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is routed to setVm; for any other id false is returned, so the caller
        // knows the value was not taken.
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read vm.bean, register it again and refresh every
            // view, even when the new view model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched observable, the vm.bean field registered in executeBindings;
        // changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeVmBean((androidx.databinding.ObservableField<cn.elletix.petxin.bean.AdjustBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmBean(androidx.databinding.ObservableField<cn.elletix.petxin.bean.AdjustBean> VmBean, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableField.set reports; it sets bit
            // 0x1, and returning true lets the base class schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being set raises a bit again and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmBeanGetPlanImg = null;
        java.lang.String vmBeanGetCreateTime = null;
        cn.elletix.petxin.bean.AdjustBean vmBeanGet = null;
        java.lang.String vmBeanGetPlanName = null;
        androidx.databinding.ObservableField<cn.elletix.petxin.bean.AdjustBean> vmBean = null;
        cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel vm = mVm;

        // Each null check stops the chain early, so a missing view model, bean field or bean
        // leaves all three strings null and the views receive null values.
        if ((dirtyFlags & 0x7L) != 0) {


            if (vm != null) {
                // read vm.bean
                vmBean = vm.bean;
            }
            // Registering on every pass moves the listener from an earlier view model's bean field
            // to the current one; a null field drops any old registration.
            updateRegistration(0, vmBean);


            if (vmBean != null) {
                // read vm.bean.get()
                vmBeanGet = vmBean.get();
            }

            if (vmBeanGet != null) {
                // read vmBean.get().getPlanImg()
                vmBeanGetPlanImg = vmBeanGet.getPlanImg();
                // read vmBean.get().getPlanName()
                vmBeanGetPlanName = vmBeanGet.getPlanName();
                // read vmBean.get().getCreateTime()
                vmBeanGetCreateTime = vmBeanGet.getCreateTime();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Image, creation time and plan name are pushed together whenever any dirty bit is
            // set, since all three come from the same bean.
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setBoundImageUri(this.mboundView1, vmBeanGetPlanImg, 0, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmBeanGetCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmBeanGetPlanName);
        }
    }
}
