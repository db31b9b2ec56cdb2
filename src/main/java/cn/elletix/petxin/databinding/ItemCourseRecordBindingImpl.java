/*
 * Binds a CarefullyCourseItemViewModel to a course list row. The root LinearLayout gets the item
 * click command, the ImageView shows the bean's image, and three text views show the original
 * price, the price and the title. Setters and observable callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates just the views whose inputs changed. Only the vm.bean ObservableField is observed,
 * under local field id 0, so replacing the bean refreshes the image and texts without reapplying
 * the click command.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCourseRecordBindingImpl extends ItemCourseRecordBinding  {

    /**
     * Both stay null, so mapBindings is given no included-layout table and no id-only view table
     * for this layout.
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
    private final cn.elletix.petxin.ui.widget.MyTextView mboundView3;

    /**
     * Maps the 5 tagged views of the root into slots 0 to 4 and hands them to the private
     * constructor. Slot 2 becomes title and slot 4 becomes price in the superclass.
     */
    public ItemCourseRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCourseRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed field, vm.bean, which
        // executeBindings registers under id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, and setRootTag then tags the root
        // with this binding so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (cn.elletix.petxin.ui.widget.MyTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.price.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks every view dirty so the first executeBindings fills them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing it; 0x4 is the bit with no input. It lies in both
                // masks 0x7 and 0x6, so the next pass redoes every view, the click command
                // included.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the lone 0x4 from invalidateAll; only
        // executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 2 returns false, which tells a caller that sets variables by id that
        // this layout has no such variable.
        boolean variableSet = true;
        // 2 is the id of the vm variable
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 lies in both masks 0x6 and 0x7. For example, a new vm with a null bean still
            // reapplies the click command and resets the image and texts to null.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its vm property changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the slot that vm.bean is registered under in executeBindings. Any other
                // id returns false, so no rebind follows.
                return onChangeVmBean((androidx.databinding.ObservableField<cn.elletix.petxin.bean.CarefullyCoureBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBean(androidx.databinding.ObservableField<cn.elletix.petxin.bean.CarefullyCoureBean> VmBean, int fieldId) {
        // 0 stands for a change of the whole object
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
        // The flags are copied and cleared under the lock, so a change made while the views update
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmBeanImageUrl = null;
        cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel vm = mVm;
        java.lang.String vmBeanOriginalPrice = null;
        java.lang.String vmBeanPrice = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmItemClickAndroidXDatabindingExtCommandsBindingCommand = null;
        cn.elletix.petxin.bean.CarefullyCoureBean vmBeanGetValue = null;
        java.lang.String vmBeanTitle = null;
        androidx.databinding.ObservableField<cn.elletix.petxin.bean.CarefullyCoureBean> vmBean = null;

        // Any of the three bits re-reads the vm. For example, a bean change (0x1) reads the new
        // bean's image URL, price, title and original price; each stays null when the vm, the bean
        // field or its value is null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.itemClick
                    vmItemClickAndroidXDatabindingExtCommandsBindingCommand = vm.itemClick;
                    // read vm.bean
                    vmBean = vm.bean;
                }
                // Re-registers slot 0 on every pass so the listener follows whichever
                // ObservableField the current vm holds. Passing null drops the old listener.
                updateRegistration(0, vmBean);


                if (vmBean != null) {
                    // read vm.bean.get()
                    vmBeanGetValue = vmBean.get();
                }


                if (vmBeanGetValue != null) {
                    // read vm.bean.get().imageUrl
                    vmBeanImageUrl = vmBeanGetValue.getImageUrl();
                    // read vm.bean.get().price
                    vmBeanPrice = vmBeanGetValue.getPrice();
                    // read vm.bean.get().title
                    vmBeanTitle = vmBeanGetValue.getTitle();
                    // read vm.bean.get().originalPrice
                    vmBeanOriginalPrice = vmBeanGetValue.getOriginalPrice();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, vmItemClickAndroidXDatabindingExtCommandsBindingCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The image and all three texts are refreshed for any dirty bit, and they get null
            // values when no bean value is present.
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setBoundImageUri(this.mboundView1, vmBeanImageUrl, 0, 22);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmBeanOriginalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, vmBeanPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.bean
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
