/*
 * Binds an EvaluationTitleItemViewModel to a title row. The root RelativeLayout gets the item
 * click command, a plain View is shown or hidden from vm.isCheck, and a TextView shows vm.title in
 * the colour from vm.textColor. The three observables are watched under local field ids 0 to 2,
 * and each change sets one dirty bit, so executeBindings redoes only the view property that
 * depends on it. A new vm sets 0x8, which is in every per-view mask and redoes them all. Setters
 * and handlers only set bits and request a rebind.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemEvaluatingTitleBindingImpl extends ItemEvaluatingTitleBinding  {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Maps the 3 tagged views into slots 0 to 2: the root layout, the marker view and the title
     * text.
     */
    public ItemEvaluatingTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEvaluatingTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the slots for title, isCheck and textColor.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit with no input. It is in 0x1f and in every per-view mask (0x18,
                // 0x19, 0x1a, 0x1c), so the next pass redoes all the views.
                mDirtyFlags = 0x10L;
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
        // 2 is the id of the vm variable
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.evaluating.EvaluationTitleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.elletix.petxin.ui.evaluating.EvaluationTitleItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 lies in all four per-view masks. A null vm leaves the title null, isCheck false
            // and the colour 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration slots (0 title, 1 isCheck, 2 textColor), which set
        // bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIsCheck((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // in the change handlers, field id 0 stands for a change of the whole object
    private boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsCheck(androidx.databinding.ObservableBoolean VmIsCheck, int fieldId) {
        // Only a whole-value change marks the flag; other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextColor(androidx.databinding.ObservableField<java.lang.Integer> VmTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during the view updates
        // land in the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the vm or a field is null: isCheck false, which hides the
        // marker, and colour 0.
        boolean vmIsCheckGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmTextColorGet = 0;
        java.lang.String vmTitleGet = null;
        int vmIsCheckGetViewVISIBLEViewGONE = 0;
        cn.elletix.petxin.ui.evaluating.EvaluationTitleItemViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmItemClickAndroidXDatabindingExtCommandsBindingCommand = null;
        androidx.databinding.ObservableBoolean vmIsCheck = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmTextColor = null;
        java.lang.Integer vmTextColorGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {



            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.title;
                    }
                    updateRegistration(0, vmTitle);
                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    if (vm != null) {
                        // read vm.itemClick
                        vmItemClickAndroidXDatabindingExtCommandsBindingCommand = vm.itemClick;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.isCheck
                        vmIsCheck = vm.isCheck;
                    }
                    updateRegistration(1, vmIsCheck);
                    if (vmIsCheck != null) {
                        // read vm.isCheck.get()
                        vmIsCheckGet = vmIsCheck.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmIsCheckGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read vm.isCheck.get() ? VISIBLE : GONE
                    vmIsCheckGetViewVISIBLEViewGONE = ((vmIsCheckGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.textColor
                        vmTextColor = vm.textColor;
                    }
                    updateRegistration(2, vmTextColor);
                    if (vmTextColor != null) {
                        // read vm.textColor.get()
                        vmTextColorGet = vmTextColor.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.textColor.get())
                    androidxDatabindingViewDataBindingSafeUnboxVmTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(vmTextColorGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, vmItemClickAndroidXDatabindingExtCommandsBindingCommand, false);
        }
        // Only bits 0x2, 0x8 or 0x10 reach this mask, so a title or colour change leaves the
        // marker's visibility alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(vmIsCheckGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTitleGet);
        }
        // A textColor change (0x4) only matches 0x1c, so the text is recoloured without being set
        // again, while a title change (0x1) only matches 0x19.
        if ((dirtyFlags & 0x1cL) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.textcolor(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxVmTextColorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.isCheck
        flag 2 (0x4L): vm.textColor
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.isCheck ? VISIBLE : GONE
        flag 6 (0x40L): vm.isCheck ? VISIBLE : GONE
    flag mapping end*/
}
