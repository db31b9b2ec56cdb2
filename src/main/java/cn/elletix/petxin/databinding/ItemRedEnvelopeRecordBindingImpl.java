/*
 * Binds one red-envelope record row to a RedEnvelopeItemViewModel through Android data binding.
 * Setting the view model, or a change in one of its three observable fields (use time, used flag,
 * bean), sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits and pushes only the affected values into the mapped views. The used flag switches
 * which of two panels is visible, and both panels show the same price string built from the bean.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter;
import cn.elletix.petxin.bean.RedEnvelope;
import cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel;

public class ItemRedEnvelopeRecordBindingImpl extends ItemRedEnvelopeRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits, read and written only under synchronized(this): 1 useTime, 2
     * isUsedRedEnvelope, 4 bean, 8 the view model reference, 16 full invalidate; every mask in
     * executeBindings includes 8 and 16, so either one refreshes all dependent views.
     */
    private long mDirtyFlags;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    public ItemRedEnvelopeRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are collected by their binding index; with sIncludes and sViewsWithIds both
        // null, no included layouts or id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemRedEnvelopeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching registration ids 0 to 2 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3);
        // All bits set here are replaced by invalidateAll below, which leaves exactly the
        // full-invalidate bit 16.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag after mapping removes the binding marker from each view so it is not
        // treated as unbound later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone already selects every branch in
            // executeBindings, so older bits add nothing.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (2 == variableId) {
            setVm((RedEnvelopeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable RedEnvelopeItemViewModel Vm) {
        // The reference is stored before the dirty bit is set, so a rebind triggered by another
        // thread sees the new view model.
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the binding became dirty.
        switch (localFieldId) {
            case 0:
                return onChangeVmUseTime((ObservableField) object, fieldId);
            case 1:
                return onChangeVmIsUsedRedEnvelope((ObservableField) object, fieldId);
            case 2:
                return onChangeVmBean((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmUseTime(ObservableField<String> VmUseTime, int fieldId) {
        // Only fieldId 0, a change of the whole observable's value, marks the binding dirty; other
        // property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmIsUsedRedEnvelope(ObservableField<Boolean> VmIsUsedRedEnvelope, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVmBean(ObservableField<RedEnvelope> VmBean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change that arrives during this pass sets
            // fresh bits and causes another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RedEnvelopeItemViewModel Vm = this.mVm;
        BindingCommand VmFenxiaoCommand = null;
        String useTime = null;
        String priceText = null;
        int vmIsUsedRedEnvelopeViewGONEViewVISIBLE = 0;
        int vmIsUsedRedEnvelopeViewVISIBLEViewGONE = 0;
        if ((31 & dirtyFlags) != 0) {
            if ((24 & dirtyFlags) != 0 && Vm != null) {
                VmFenxiaoCommand = Vm.fenxiao;
            }
            if ((25 & dirtyFlags) != 0) {
                ObservableField<String> VmUseTime = Vm != null ? Vm.useTime : null;
                // Re-points slot 0 to the current field and drops the old one, so a replaced view
                // model stops driving this row; a null field leaves the slot empty and useTime
                // stays null.
                updateRegistration(0, VmUseTime);
                if (VmUseTime != null) {
                    useTime = VmUseTime.get();
                }
            }
            if ((26 & dirtyFlags) != 0) {
                ObservableField<Boolean> VmIsUsedRedEnvelope = Vm != null ? Vm.isUsedRedEnvelope : null;
                updateRegistration(1, VmIsUsedRedEnvelope);
                // safeUnbox turns a missing view model, field or value into false, so the row then
                // shows the unused panel.
                boolean vmIsUsedRedEnvelopeBoolean0 = ViewDataBinding.safeUnbox(VmIsUsedRedEnvelope != null ? VmIsUsedRedEnvelope.get() : null);
                if ((26 & dirtyFlags) != 0) {
                    if (vmIsUsedRedEnvelopeBoolean0) {
                        dirtyFlags |= 64;
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 32;
                        dirtyFlags |= 128;
                    }
                }
                // unused record is shown while not used, used record otherwise
                vmIsUsedRedEnvelopeViewGONEViewVISIBLE = vmIsUsedRedEnvelopeBoolean0 ? android.view.View.GONE : android.view.View.VISIBLE;
                vmIsUsedRedEnvelopeViewVISIBLEViewGONE = vmIsUsedRedEnvelopeBoolean0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((28 & dirtyFlags) != 0) {
                ObservableField<RedEnvelope> VmBean = Vm != null ? Vm.bean : null;
                updateRegistration(2, VmBean);
                RedEnvelope vmBean = VmBean != null ? VmBean.get() : null;
                // With a null view model, field or bean the value falls back to 0, giving "￥0".
                priceText = "￥" + (vmBean != null ? vmBean.getVal() : 0);
            }
        }
        // Runs when bit 2, 8 or 16 was pending; both panels are set together so exactly one of
        // them is visible.
        if ((dirtyFlags & 26) != 0) {
            this.mboundView1.setVisibility(vmIsUsedRedEnvelopeViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(vmIsUsedRedEnvelopeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, priceText);
            TextViewBindingAdapter.setText(this.mboundView5, priceText);
        }
        if ((dirtyFlags & 24) != 0) {
            // The command stays null when the view model is null or only field bits were pending
            // outside bit 8 or 16.
            ViewAdapter.onClickCommand(this.mboundView3, VmFenxiaoCommand, false);
        }
        if ((dirtyFlags & 25) != 0) {
            // A null useTime, from a missing view model or field, is passed on as it is rather
            // than replaced with a default.
            TextViewBindingAdapter.setText(this.mboundView6, useTime);
        }
    }
}
