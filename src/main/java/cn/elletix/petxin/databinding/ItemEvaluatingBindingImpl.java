/*
 * Binds an EvaluationItemViewModel to an evaluation row. The root LinearLayout gets the item click
 * command, the ImageView shows vm.imageUrl, and three text views show vm.originalPrice, vm.price
 * and vm.description, the last in the title view. Each of the four ObservableFields is watched
 * under its own local field id, 0 to 3, and a change to one sets a single dirty bit.
 * executeBindings then re-reads and redraws only the view that depends on that bit. Replacing the
 * vm sets 0x10, which lies in every mask and redoes all the views.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemEvaluatingBindingImpl extends ItemEvaluatingBinding  {

    /**
     * Both null, so mapBindings is given no included-layout table and no id-only view table.
     */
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final cn.elletix.petxin.ui.widget.MyTextView mboundView4;

    /**
     * Maps the 5 tagged views into slots 0 to 4. Slot 2 becomes title, slot 3 becomes price and
     * slot 4 is the original-price view.
     */
    public ItemEvaluatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemEvaluatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four ObservableField slots that executeBindings
        // registers.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (cn.elletix.petxin.ui.widget.MyTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.price.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks all views dirty for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20, the bit with no input. It lies in 0x3f and in each per-view mask
                // (0x30, 0x31, 0x32, 0x34, 0x38), so the next pass redoes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 2 return false, so a caller setting variables by id learns this layout
        // does not use them.
        boolean variableSet = true;
        // 2 is the id of the vm variable
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.evaluating.EvaluationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.elletix.petxin.ui.evaluating.EvaluationItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in all five per-view masks, so a new vm re-reads every field and
            // re-registers all four listeners. With a null vm every value becomes null and all the
            // listeners are dropped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 match the updateRegistration slots for originalPrice, imageUrl, description
        // and price. Each handler ORs its own bit, from 0x1 up to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOriginalPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // in the change handlers, field id 0 stands for a change of the whole object
    private boolean onChangeVmOriginalPrice(androidx.databinding.ObservableField<java.lang.String> VmOriginalPrice, int fieldId) {
        // Other field ids return false, so no flag is set and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImageUrl(androidx.databinding.ObservableField<java.lang.String> VmImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDescription(androidx.databinding.ObservableField<java.lang.String> VmDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPrice(androidx.databinding.ObservableField<java.lang.String> VmPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made during the view
        // updates sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmOriginalPriceGet = null;
        java.lang.String vmImageUrlGet = null;
        java.lang.String vmDescriptionGet = null;
        java.lang.String vmPriceGet = null;
        cn.elletix.petxin.ui.evaluating.EvaluationItemViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmOriginalPrice = null;
        androidx.databinding.ObservableField<java.lang.String> vmImageUrl = null;
        androidx.databinding.ObservableField<java.lang.String> vmDescription = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmItemClickAndroidXDatabindingExtCommandsBindingCommand = null;
        androidx.databinding.ObservableField<java.lang.String> vmPrice = null;

        // 0x3f is the union of all six bits. For example, a price change alone (0x8) enters here,
        // but only the 0x38 block reads vm.price; the other locals stay null, and their views are
        // skipped below as well.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The click command depends only on the vm bit and the no-input bit, so no field
            // change re-reads it.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vm != null) {
                        // read vm.itemClick
                        vmItemClickAndroidXDatabindingExtCommandsBindingCommand = vm.itemClick;
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.originalPrice
                        vmOriginalPrice = vm.originalPrice;
                    }
                    // Registration runs even when the vm is null; that unregisters slot 0, so a
                    // field the row no longer shows stops triggering rebinds.
                    updateRegistration(0, vmOriginalPrice);
                    if (vmOriginalPrice != null) {
                        // read vm.originalPrice.get()
                        vmOriginalPriceGet = vmOriginalPrice.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.imageUrl
                        vmImageUrl = vm.imageUrl;
                    }
                    updateRegistration(1, vmImageUrl);
                    if (vmImageUrl != null) {
                        // read vm.imageUrl.get()
                        vmImageUrlGet = vmImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.description
                        vmDescription = vm.description;
                    }
                    updateRegistration(2, vmDescription);
                    if (vmDescription != null) {
                        // read vm.description.get()
                        vmDescriptionGet = vmDescription.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.price
                        vmPrice = vm.price;
                    }
                    updateRegistration(3, vmPrice);
                    if (vmPrice != null) {
                        // read vm.price.get()
                        vmPriceGet = vmPrice.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // Each view update below uses the same mask as the block that read its value, so a
            // view is only set from a value that this pass actually read.
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, vmItemClickAndroidXDatabindingExtCommandsBindingCommand, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // vmImageUrlGet is null when the vm, the field or its value is null, and it is passed
            // to the adapter as is.
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setBoundImageUri(this.mboundView1, vmImageUrlGet, 0, 12);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmOriginalPriceGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, vmPriceGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The title view shows vm.description and is updated under the description bit 0x4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmDescriptionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.originalPrice
        flag 1 (0x2L): vm.imageUrl
        flag 2 (0x4L): vm.description
        flag 3 (0x8L): vm.price
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
