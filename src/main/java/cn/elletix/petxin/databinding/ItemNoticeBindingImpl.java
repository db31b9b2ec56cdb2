/*
 * Binds one notice row to a NoticeItemViewModel: the title and publication time come from the view
 * model's observable NoticeBean, and its itemClick command goes on the root RelativeLayout. setVm,
 * a change inside vm.bean and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings takes and clears the bits and resets the two text views on any bit. It
 * reattaches the click command only when the view model was set or everything was invalidated, and
 * the icon view is captured but not bound here.
 */
package cn.elletix.petxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elletix.petxin.R;

public class ItemNoticeBindingImpl extends ItemNoticeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // icon is matched by id into slot 3 instead of through a binding tag, so the constructor
        // leaves its tag alone.
        sViewsWithIds.put(R.id.icon, 3);
    }

    /**
     * Bit 0x1 marks a change inside vm.bean, 0x2 a newly set view model and 0x4 a full invalidate.
     * The constructor's invalidateAll replaces this starting value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views indexed by slot: the root, title, time text and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, so the first pass sets both texts and the click command.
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
            setVm((cn.elletix.petxin.ui.notice.NoticeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.notice.NoticeItemViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x2 drives both the text refresh and the click reattach, because itemClick is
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
                return onChangeVmBean((androidx.databinding.ObservableField<cn.elletix.petxin.bean.NoticeBean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmBean(androidx.databinding.ObservableField<cn.elletix.petxin.bean.NoticeBean> VmBean, int fieldId) {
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
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change made during this pass sets
            // a bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmBeanGetPubTime = null;
        java.lang.String vmBeanGetTitle = null;
        cn.elletix.petxin.bean.NoticeBean vmBeanGet = null;
        androidx.databinding.ObservableField<cn.elletix.petxin.bean.NoticeBean> vmBean = null;
        cn.elletix.petxin.ui.notice.NoticeItemViewModel vm = mVm;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmItemClick = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // itemClick is read under the wider 0x7 mask but applied only under 0x6 below.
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

            // A null view model, field or bean leaves title and time null, and both text views
            // receive null.
            if (vmBeanGet != null) {
                // read vmBean.get().getPubTime()
                vmBeanGetPubTime = vmBeanGet.getPubTime();
                // read vmBean.get().getTitle()
                vmBeanGetTitle = vmBeanGet.getTitle();
            }
        }
        // Masking with 0x6 skips bit 0x1, because a bean change cannot alter itemClick. With only
        // 0x1 set, 0x1 & 0x6 is 0, so the root's click listener stays as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, vmItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the time and title views are set from the bean; the icon gets nothing from this
            // binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmBeanGetPubTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmBeanGetTitle);
        }
    }
}
