/*
 * Binds a PsyAdjustViewModel to a screen with two tappable options (each an icon and a label), a
 * list, and an included toolbar binding. setVm, invalidateAll and the observable-field callbacks
 * set bits in mDirtyFlags. executeBindings takes and clears those bits under the object's lock,
 * re-reads only the view-model members whose bits are set, and pushes the results to the views.
 * adjustType chooses which option shows its selected icon and color: 9 marks the first option and
 * 10 the second. The included toolbar binding is invalidated, given the lifecycle owner and
 * executed together with this binding.
 */
package cn.elletix.petxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPsyAdjustBindingImpl extends ActivityPsyAdjustBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 is the size of the bindings array that mapBindings fills: slots 0 to 7 hold
        // tagged views, slot 8 holds the toolbar include found under root slot 0, and slots 9 and
        // 10 hold the views looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {8},
            new int[] {cn.elletix.petxin.R.layout.layout_toolbar});
        // Views with these ids land in slots 9 and 10, which the constructor hands to the base
        // class as its status-bar view and banner.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.elletix.petxin.R.id.fake_status_bar, 9);
        sViewsWithIds.put(cn.elletix.petxin.R.id.home_banner, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * mboundView1 to mboundView3 form the first option (clickable container, icon, label), driven
     * by zzAdjust and by adjustType 9.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * mboundView4 to mboundView6 form the second option, driven by jbAdjust and by adjustType 10.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows vm.items through the adapter set in executeBindings.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView7;
    // include
    @NonNull
    private final LayoutToolbarBinding mboundView0;

    /**
     * mapBindings walks the inflated root and places each tagged, included or id-listed view in
     * its slot of an 11-element array.
     */
    public ActivityPsyAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPsyAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register: 0 selectedTextColor,
        // 1 unselectTextColor, 2 adjustType, 3 items.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[9]
            , (cn.elletix.petxin.ui.widget.RadiusImageBanner) bindings[10]
            );
        this.mboundView0 = (LayoutToolbarBinding) bindings[8];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 instead of OR-ing it, because 0x20 alone reaches every step in
                // executeBindings. Every mask tested there contains 0x20, except 0x2200 and
                // 0x1100, and those bits are set inside the 0x37 block that 0x20 enters.
                mDirtyFlags = 0x20L;
        }
        mboundView0.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit, or if the toolbar include has pending
            // work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted. Any other id returns false and changes nothing, and a
        // wrong object type for id 2 fails at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.adjust.psychological.PsyAdjustViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.elletix.petxin.ui.adjust.psychological.PsyAdjustViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 falls under the masks 0x30, 0x34, 0x37 and 0x38, so a new view model causes
            // every member to be re-read. Its observables are registered in executeBindings
            // through updateRegistration.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar include observes with the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectedTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmUnselectTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmAdjustType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.AdjustItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectedTextColor(androidx.databinding.ObservableField<java.lang.Integer> VmSelectedTextColor, int fieldId) {
        // Only a whole-field change (BR._all) marks bit 0x1. Any other field id returns false and
        // schedules nothing.
        if (fieldId == cn.elletix.petxin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUnselectTextColor(androidx.databinding.ObservableField<java.lang.Integer> VmUnselectTextColor, int fieldId) {
        // Same rule as the selected color, with bit 0x2.
        if (fieldId == cn.elletix.petxin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAdjustType(androidx.databinding.ObservableField<java.lang.Integer> VmAdjustType, int fieldId) {
        // Same rule, with bit 0x4, which triggers the icon and text-color steps.
        if (fieldId == cn.elletix.petxin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmItems(androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.AdjustItemViewModel> Vmitems, int fieldId) {
        // Same rule, with bit 0x8, which only re-sets the list adapter.
        if (fieldId == cn.elletix.petxin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> vmSelectedTextColor = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmUnselectTextColor = null;
        cn.elletix.petxin.ui.adjust.psychological.PsyAdjustViewModel vm = mVm;
        int androidxDatabindingViewDataBindingSafeUnboxVmAdjustType = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmAdjustType = null;
        boolean vmAdjustTypeVmZy = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding vmDataBinding = null;
        boolean vmAdjustTypeVmYb = false;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmJbAdjust = null;
        androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.AdjustItemViewModel> vmItems = null;
        int vmAdjustTypeVmZyTextColor = 0;
        int vmAdjustTypeVmYbTextColor = 0;
        cn.elletix.petxin.ui.base.ToolbarViewModel vmToolbarViewModel = null;
        java.lang.Integer vmSelectedTextColorGet = null;
        java.lang.Integer vmUnselectTextColorGet = null;
        int vmAdjustTypeVmYbDrawable = 0;
        int vmAdjustTypeVmZyDrawable = 0;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmZzAdjust = null;

        // 0x3f covers the six base bits; the derived bits above 0x20 are only set inside this
        // block.
        if ((dirtyFlags & 0x3fL) != 0) {

            // jbAdjust, zzAdjust and toolbarViewModel are plain fields, so they are re-read only
            // when the vm object itself changes or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                if (vm != null) {
                    // read vm.jbAdjust
                    vmJbAdjust = vm.jbAdjust;
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                    // read vm.zzAdjust
                    vmZzAdjust = vm.zzAdjust;
                }
            }

            // adjustType is read for its own changes, and also when either color changes, because
            // it decides which color each label takes.
            if ((dirtyFlags & 0x37L) != 0) {
                if (vm != null) {
                    // read vm.adjustType
                    vmAdjustType = vm.adjustType;
                }
                // Observes adjustType in slot 2, replacing whatever was observed there before;
                // with no vm, null is registered.
                updateRegistration(2, vmAdjustType);

                // read ViewDataBinding.safeUnbox(vm.adjustType.get())
                androidxDatabindingViewDataBindingSafeUnboxVmAdjustType = ViewDataBinding.safeUnbox(vmAdjustType != null ? vmAdjustType.get() : null);
                // read ViewDataBinding.safeUnbox(vm.adjustType.get()) == 10
                vmAdjustTypeVmYb = (androidxDatabindingViewDataBindingSafeUnboxVmAdjustType) == (10);
                // read ViewDataBinding.safeUnbox(vm.adjustType.get()) == 9
                vmAdjustTypeVmZy = (androidxDatabindingViewDataBindingSafeUnboxVmAdjustType) == (9);

                // adjustType was unboxed with null as 0, so with no vm or no value neither 9 nor
                // 10 matches and both options stay unselected. Bit 0x200 means the second option
                // needs selectedTextColor and 0x100 that it needs unselectTextColor.
                if ((dirtyFlags & 0x37L) != 0) {
                    if(vmAdjustTypeVmYb) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if(vmAdjustTypeVmYb) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if(vmAdjustTypeVmZy) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Bit 0x2000 means the first option needs selectedTextColor and 0x1000 that it
                // needs unselectTextColor. For example, adjustType 10 sets 0x200 and 0x1000, so
                // both colors are read later.
                if ((dirtyFlags & 0x37L) != 0) {
                    if(vmAdjustTypeVmZy) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // Icons depend only on adjustType and the vm, not on the colors (mask 0x34). For
                // example, adjustType 9 gives icon_ty_adjust_selected for the first option and
                // icon_yb_adjust_unselect for the second.
                if ((dirtyFlags & 0x34L) != 0) {
                    if(vmAdjustTypeVmYb) {
                        vmAdjustTypeVmYbDrawable = cn.elletix.petxin.R.drawable.icon_yb_adjust_selected;
                    }
                    else {
                        vmAdjustTypeVmYbDrawable = cn.elletix.petxin.R.drawable.icon_yb_adjust_unselect;
                    }
                    if(vmAdjustTypeVmZy) {
                        vmAdjustTypeVmZyDrawable = cn.elletix.petxin.R.drawable.icon_ty_adjust_selected;
                    }
                    else {
                        vmAdjustTypeVmZyDrawable = cn.elletix.petxin.R.drawable.icon_ty_adjust_unselect;
                    }
                }
            }

            // Re-registering items in slot 3 makes list mutations set bit 0x8, which re-sets the
            // adapter below.
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read vm.items
                    vmItems = vm.items;
                    // read vm.dataBinding
                    vmDataBinding = vm.dataBinding;
                }
                updateRegistration(3, vmItems);
            }
        }
        // selectedTextColor is read only when some option is selected (bit 0x200 or 0x2000). For
        // example, adjustType 3 sets only 0x100 and 0x1000, so just the unselected color is read.
        if ((dirtyFlags & 0x2200L) != 0) {



                if (vm != null) {
                    // read vm.selectedTextColor
                    vmSelectedTextColor = vm.selectedTextColor;
                }
                updateRegistration(0, vmSelectedTextColor);


                // read vm.selectedTextColor.get()
                vmSelectedTextColorGet = vmSelectedTextColor != null ? vmSelectedTextColor.get() : null;
        }
        // At most one of 9 and 10 can match, so whenever the 0x37 block ran, 0x100 or 0x1000 is
        // set and the unselected color is read.
        if ((dirtyFlags & 0x1100L) != 0) {



                if (vm != null) {
                    // read vm.unselectTextColor
                    vmUnselectTextColor = vm.unselectTextColor;
                }
                updateRegistration(1, vmUnselectTextColor);


                // read vm.unselectTextColor.get()
                vmUnselectTextColorGet = vmUnselectTextColor != null ? vmUnselectTextColor.get() : null;
        }

        // Each label takes the selected color only when its own option is chosen. A null color, or
        // one not read in this pass, unboxes to 0.
        if ((dirtyFlags & 0x37L) != 0) {

                // read ViewDataBinding.safeUnbox(vm.adjustType.get()) == 9 ? vm.selectedTextColor.get() : vm.unselectTextColor.get()
                vmAdjustTypeVmZyTextColor = ViewDataBinding.safeUnbox(vmAdjustTypeVmZy ? vmSelectedTextColorGet : vmUnselectTextColorGet);
                // read ViewDataBinding.safeUnbox(vm.adjustType.get()) == 10 ? vm.selectedTextColor.get() : vm.unselectTextColor.get()
                vmAdjustTypeVmYbTextColor = ViewDataBinding.safeUnbox(vmAdjustTypeVmYb ? vmSelectedTextColorGet : vmUnselectTextColorGet);
        }

        // Tapping the first container runs zzAdjust and tapping the second runs jbAdjust.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView0.setToolbarViewModel(vmToolbarViewModel);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, vmZzAdjust, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, vmJbAdjust, false);
        }
        // Uses the icon ids chosen in the 0x34 step; the defaults of 0 are never applied here,
        // because this mask matches the one that set them.
        if ((dirtyFlags & 0x34L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView2, vmAdjustTypeVmZyDrawable);
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView5, vmAdjustTypeVmYbDrawable);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.textcolor(this.mboundView3, vmAdjustTypeVmZyTextColor);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.textcolor(this.mboundView6, vmAdjustTypeVmYbTextColor);
        }
        // The layout manager and line manager are constants, so they are applied only on full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView7, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView7, cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Re-sets the adapter with the item binding and list whenever either reference may
            // have changed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView7, vmDataBinding, vmItems, null, null, null);
        }
        // Runs the include's pending bindings after its toolbar view model was set above.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.selectedTextColor
        0x2L: vm.unselectTextColor
        0x4L: vm.adjustType
        0x8L: vm.items
        0x10L: vm
        0x20L: all
        0x40L / 0x80L: adjustType == 9 ? icon_ty_adjust_selected : icon_ty_adjust_unselect
        0x100L / 0x200L: adjustType == 10 ? selectedTextColor : unselectTextColor
        0x400L / 0x800L: adjustType == 10 ? icon_yb_adjust_selected : icon_yb_adjust_unselect
        0x1000L / 0x2000L: adjustType == 9 ? selectedTextColor : unselectTextColor
    flag mapping end*/
}
