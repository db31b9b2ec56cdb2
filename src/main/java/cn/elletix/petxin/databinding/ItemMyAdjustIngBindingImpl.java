/*
 * Binds one list row to a MyAdjustItemViewModel: plan image, plan name and creation time come from
 * the view model's observable AdjustBean, and its itemClick command is attached to the price view.
 * Setting the view model, a change inside its bean field and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits and refreshes the
 * three bean-driven views on any bit. It reattaches the click command only when the view model was
 * set or everything was invalidated, and it watches the bean field through local field slot 0,
 * registered again on each pass.
 */
package cn.elletix.petxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMyAdjustIngBindingImpl extends ItemMyAdjustIngBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is matched by id, so all five views, price included, are reached through binding
        // tags, and the constructor clears price's tag as well.
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a change inside vm.bean, 0x2 a newly set view model and 0x4 a full invalidate.
     * The constructor's invalidateAll replaces this starting value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMyAdjustIngBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the five tagged views indexed by slot, and the private constructor
        // casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMyAdjustIngBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.price.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, so the first pass fills every view, the click command on
        // price included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 2 is routed to setVm; any other id returns false.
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
            // Bit 0x2 drives both the bean refresh and the click reattach, because itemClick is
            // read from the view model itself.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the vm.bean field registered in executeBindings; no other slot is
                // watched.
                return onChangeVmBean((androidx.databinding.ObservableField<cn.elletix.petxin.bean.AdjustBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmBean(androidx.databinding.ObservableField<cn.elletix.petxin.bean.AdjustBean> VmBean, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableField.set reports; returning
            // true lets the base class schedule a rebind.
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
        // Flags are copied and cleared under the lock, so a change made during this pass sets a
        // bit again and triggers another pass.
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
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmItemClick = null;

        // Both vm.itemClick and vm.bean are read under the 0x7 mask, but the click is applied only
        // under 0x6 below, so a bean change alone reads itemClick without reattaching it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.itemClick
                    vmItemClick = vm.itemClick;
                }


                if (vm != null) {
                    // read vm.bean
                    vmBean = vm.bean;
                }
                // Registering on every pass moves the listener to the current view model's bean
                // field; a null field drops the old registration.
                updateRegistration(0, vmBean);


                if (vmBean != null) {
                    // read vm.bean.get()
                    vmBeanGet = vmBean.get();
                }

            // A null view model, field or bean leaves the three strings null, and the views
            // receive null values.
            if (vmBeanGet != null) {
                // read vmBean.get().getPlanImg()
                vmBeanGetPlanImg = vmBeanGet.getPlanImg();
                // read vmBean.get().getCreateTime()
                vmBeanGetCreateTime = vmBeanGet.getCreateTime();
                // read vmBean.get().getPlanName()
                vmBeanGetPlanName = vmBeanGet.getPlanName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setBoundImageUri(this.mboundView1, vmBeanGetPlanImg, 0, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmBeanGetCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmBeanGetPlanName);
        }
        // Masking with 0x6 skips bit 0x1, because a change inside vm.bean cannot change itemClick.
        // With only 0x1 set, 0x1 & 0x6 is 0, so this block is skipped and the listener on price
        // stays as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.price, vmItemClick, false);
        }
    }
}
