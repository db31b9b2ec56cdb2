/*
 * Binds an AdjustViewModel to the adjust screen: four tappable rows (ty, yb, zy, ts), each with an
 * icon and a label, plus a refresh layout, a RecyclerView of AdjustItemViewModel items and an
 * included toolbar binding. Setting the model, or a change in one of its four observed fields,
 * sets a bit in mDirtyFlags. executeBindings takes a snapshot of those bits, works out only the
 * values they affect, and pushes those values to the views. The methods here read and update
 * mDirtyFlags under the instance lock. The included toolbar binding is invalidated, queried, given
 * the lifecycle owner and executed together with this one.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elletix.petxin.R;

public class FragmentAdjustBindingImpl extends FragmentAdjustBinding {

    /**
     * The root at slot 0 includes layout_toolbar, and that binding is placed at slot 15 of the
     * 18-slot bindings array.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {15},
            new int[] {R.layout.layout_toolbar});
        // Views that have ids but no expressions: fake_status_bar goes to slot 16 and home_banner
        // to slot 17, and both are handed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 16);
        sViewsWithIds.put(R.id.home_banner, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView14;
    /**
     * Used without a null check in invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings, so slot 15 must hold the toolbar binding.
     */
    @Nullable
    private final cn.elletix.petxin.databinding.LayoutToolbarBinding mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings walks the root view tree and fills an 18-element array, indexed by the slot
     * numbers used in the private constructor.
     */
    public FragmentAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching localFieldId 0 to 3 in
        // onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[16]
            , (cn.elletix.petxin.ui.widget.RadiusImageBanner) bindings[17]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        // Each view's layout tag is cleared once the view has been captured into its field.
        this.mboundView1 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.recyclerview.widget.RecyclerView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[15];
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x20 is inside every mask that executeBindings
                // tests, so this one bit forces a full rebind.
                mDirtyFlags = 0x20L;
        }
        mboundView15.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or the included toolbar still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 (vm) is handled, and the same id is passed to notifyPropertyChanged
        // in setVm. Other ids return false so the caller knows the variable was not taken. An
        // object that is not an AdjustViewModel under id 2 fails the cast with ClassCastException.
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.adjust.AdjustViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.elletix.petxin.ui.adjust.AdjustViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 means the model itself was replaced. It is part of every mask, so every value
            // taken from vm is read again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 adjustType, 1
        // selectedTextColor, 2 unselectTextColor, 3 items. Any other id returns false and changes
        // no flags.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAdjustType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmSelectedTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmUnselectTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.AdjustItemViewModel>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is BR._all
    private boolean onChangeVmAdjustType(androidx.databinding.ObservableField<java.lang.Integer> VmAdjustType, int fieldId) {
        // Only a whole-object change (fieldId 0) marks bit 0x1. Any other fieldId returns false
        // and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 marks a selectedTextColor change, which leads only to a label color update.
     */
    private boolean onChangeVmSelectedTextColor(androidx.databinding.ObservableField<java.lang.Integer> VmSelectedTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 marks an unselectTextColor change, which leads only to a label color update.
     */
    private boolean onChangeVmUnselectTextColor(androidx.databinding.ObservableField<java.lang.Integer> VmUnselectTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 marks a change to the items list, which leads to the RecyclerView adapter being set
     * again.
     */
    private boolean onChangeVmItems(androidx.databinding.ObservableList<cn.elletix.petxin.ui.adjust.AdjustItemViewModel> VmItems, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change made while this pass runs
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmSelectedTextColorGet = null;
        boolean vmAdjustTypeBoolean2 = false;
        androidx.databinding.ObservableList vmItems = null;
        boolean vmAdjustTypeBoolean3 = false;
        boolean vmAdjustTypeBoolean = false;
        cn.elletix.petxin.ui.adjust.AdjustViewModel vm = mVm;
        boolean vmAdjustTypeBoolean1 = false;
        int vmAdjustTypeInt = 0;
        java.lang.Integer vmAdjustTypeGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand tsAdjustvmAdjust = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmTyAdjustvmAdjust = null;
        cn.elletix.petxin.ui.base.ToolbarViewModel vmToolbarViewModel = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand onRefreshvmAdjust = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmAdjustType = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmYbAdjustvmAdjust = null;
        java.lang.Integer vmUnselectTextColorGet = null;
        int vmTsIcon = 0;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand zyAdjustvmAdjust = null;
        int vmZyIcon = 0;
        int vmTyIcon = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmSelectedTextColor = null;
        int vmTsTextColor = 0;
        int vmZyTextColor = 0;
        androidx.databinding.ObservableField<java.lang.Integer> vmUnselectTextColor = null;
        int vmYbIcon = 0;
        int vmYbTextColor = 0;
        int vmTyTextColor = 0;

        // 0x3f is the union of the six input bits: 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x37 is 0x1|0x2|0x4|0x10|0x20. A color change also needs adjustType, because the
            // type decides which of the two colors each label gets.
            if ((dirtyFlags & 0x37L) != 0) {

                if (vm != null) {
                    // read vm.adjustType
                    vmAdjustType = vm.adjustType;
                }
                // Moves the listener for local field 0 to the current adjustType. When vm is null,
                // null is registered here.
                updateRegistration(0, vmAdjustType);


                // A null adjustType or value leaves vmAdjustTypeGet null, and safeUnbox turns it
                // into 0. Then none of the checks for 1 to 4 match, and every row shows its
                // unselected icon and color.
                if (vmAdjustType != null) {
                    // read vm.adjustType.get()
                    vmAdjustTypeGet = vmAdjustType.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.adjustType.get())
                vmAdjustTypeInt = androidx.databinding.ViewDataBinding.safeUnbox(vmAdjustTypeGet);

                // read vm.adjustType.get() == 4
                vmAdjustTypeBoolean = (vmAdjustTypeInt) == (4);
                // read vm.adjustType.get() == 1
                vmAdjustTypeBoolean1 = (vmAdjustTypeInt) == (1);
                // read vm.adjustType.get() == 2
                vmAdjustTypeBoolean2 = (vmAdjustTypeInt) == (2);
                // read vm.adjustType.get() == 3
                vmAdjustTypeBoolean3 = (vmAdjustTypeInt) == (3);
            // Each check records its outcome as an extra bit in the local dirtyFlags, one bit for
            // true and one for false. The 0x37-guarded pairs decide below which color fields are
            // read.
            if((dirtyFlags & 0x31L) != 0) {
                if(vmAdjustTypeBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // For type 4, true sets 0x80000 and false sets 0x40000. These bits feed the selected
            // (0x282200) and unselected (0x141100) color reads.
            if((dirtyFlags & 0x37L) != 0) {
                if(vmAdjustTypeBoolean) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(vmAdjustTypeBoolean1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x37L) != 0) {
                if(vmAdjustTypeBoolean1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(vmAdjustTypeBoolean2) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x37L) != 0) {
                if(vmAdjustTypeBoolean2) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x37L) != 0) {
                if(vmAdjustTypeBoolean3) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(vmAdjustTypeBoolean3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

            // Icons depend only on the type, the model or a full invalidate (0x31 =
            // 0x1|0x10|0x20), so a change in color alone does not reset the images.
            if((dirtyFlags & 0x31L) != 0) {
                // read (vm.adjustType.get()) == (4) ? R.drawable.icon_ts_adjust_selected : R.drawable.icon_ts_adjust_unselect
                vmTsIcon = vmAdjustTypeBoolean ? R.drawable.icon_ts_adjust_selected : R.drawable.icon_ts_adjust_unselect;
                // read (vm.adjustType.get()) == (1) ? R.drawable.icon_ty_adjust_selected : R.drawable.icon_ty_adjust_unselect
                vmTyIcon = vmAdjustTypeBoolean1 ? R.drawable.icon_ty_adjust_selected : R.drawable.icon_ty_adjust_unselect;
                // read (vm.adjustType.get()) == (2) ? R.drawable.icon_yb_adjust_selected : R.drawable.icon_yb_adjust_unselect
                vmYbIcon = vmAdjustTypeBoolean2 ? R.drawable.icon_yb_adjust_selected : R.drawable.icon_yb_adjust_unselect;
                // read (vm.adjustType.get()) == (3) ? R.drawable.icon_zy_adjust_selected : R.drawable.icon_zy_adjust_unselect
                vmZyIcon = vmAdjustTypeBoolean3 ? R.drawable.icon_zy_adjust_selected : R.drawable.icon_zy_adjust_unselect;
            }
            }
        }
        // 0x38 is items|vm|all. The list and its item binding are read together because the
        // adapter needs both.
        if ((dirtyFlags & 0x38L) != 0) {



                if (vm != null) {
                    // read vm.items
                    vmItems = vm.items;
                    // read vm.dataBinding
                    itemBinding = vm.dataBinding;
                }
                updateRegistration(3, vmItems);
        }
        // 0x282200 is 0x200|0x2000|0x80000|0x200000, the true-branch bits. selectedTextColor is
        // read and observed only when some type check matched. For example, adjustType 2 sets
        // 0x200000.
        if ((dirtyFlags & 0x282200L) != 0) {



                if (vm != null) {
                    // read vm.selectedTextColor
                    vmSelectedTextColor = vm.selectedTextColor;
                }
                updateRegistration(1, vmSelectedTextColor);


                if (vmSelectedTextColor != null) {
                    // read vm.selectedTextColor.get()
                    vmSelectedTextColorGet = vmSelectedTextColor.get();
                }
        }
        // 0x141100 is 0x100|0x1000|0x40000|0x100000, the false-branch bits. With adjustType 2, the
        // other three checks are false, so unselectTextColor is read as well.
        if ((dirtyFlags & 0x141100L) != 0) {



                if (vm != null) {
                    // read vm.unselectTextColor
                    vmUnselectTextColor = vm.unselectTextColor;
                }
                updateRegistration(2, vmUnselectTextColor);


                if (vmUnselectTextColor != null) {
                    // read vm.unselectTextColor.get()
                    vmUnselectTextColorGet = vmUnselectTextColor.get();
                }
        }

        // Example with adjustType 2: the yb label gets selectedTextColor and ty, zy and ts get
        // unselectTextColor. A null color Integer unboxes to 0.
        if ((dirtyFlags & 0x37L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox((vm.adjustType.get()) == (4) ? vm.selectedTextColor.get() : vm.unselectTextColor.get())
                    vmTsTextColor = androidx.databinding.ViewDataBinding.safeUnbox((vmAdjustTypeBoolean) ? (vmSelectedTextColorGet) : (vmUnselectTextColorGet));
                    // read androidx.databinding.ViewDataBinding.safeUnbox((vm.adjustType.get()) == (1) ? vm.selectedTextColor.get() : vm.unselectTextColor.get())
                    vmTyTextColor = androidx.databinding.ViewDataBinding.safeUnbox((vmAdjustTypeBoolean1) ? (vmSelectedTextColorGet) : (vmUnselectTextColorGet));
                    // read androidx.databinding.ViewDataBinding.safeUnbox((vm.adjustType.get()) == (2) ? vm.selectedTextColor.get() : vm.unselectTextColor.get())
                    vmYbTextColor = androidx.databinding.ViewDataBinding.safeUnbox((vmAdjustTypeBoolean2) ? (vmSelectedTextColorGet) : (vmUnselectTextColorGet));
                    // read androidx.databinding.ViewDataBinding.safeUnbox((vm.adjustType.get()) == (3) ? vm.selectedTextColor.get() : vm.unselectTextColor.get())
                    vmZyTextColor = androidx.databinding.ViewDataBinding.safeUnbox((vmAdjustTypeBoolean3) ? (vmSelectedTextColorGet) : (vmUnselectTextColorGet));
        }

        // Click commands, the refresh command and the toolbar model are read again only when vm is
        // replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {



                if (vm != null) {
                    // read vm.tsAdjust
                    tsAdjustvmAdjust = vm.tsAdjust;
                    // read vm.tyAdjust
                    vmTyAdjustvmAdjust = vm.tyAdjust;
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                    // read vm.onRefresh
                    onRefreshvmAdjust = vm.onRefresh;
                    // read vm.ybAdjust
                    vmYbAdjustvmAdjust = vm.ybAdjust;
                    // read vm.zyAdjust
                    zyAdjustvmAdjust = vm.zyAdjust;
                }
        }

        if ((dirtyFlags & 0x30L) != 0) {

            // The click commands go to the row containers: mboundView11 gets ts, 2 gets ty, 5 gets
            // yb and 8 gets zy. The refresh command goes to refreshLayout.
            this.mboundView15.setToolbarViewModel(vmToolbarViewModel);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, tsAdjustvmAdjust, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmTyAdjustvmAdjust, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, vmYbAdjustvmAdjust, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, zyAdjustvmAdjust, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.refreshLayout, onRefreshvmAdjust);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // Label views: mboundView10 is zy, 13 is ts, 4 is ty and 7 is yb.
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.textcolor(this.mboundView10, vmZyTextColor);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.textcolor(this.mboundView13, vmTsTextColor);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.textcolor(this.mboundView4, vmTyTextColor);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.textcolor(this.mboundView7, vmYbTextColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Icon views: mboundView12 is ts, 3 is ty, 6 is yb and 9 is zy.
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView12, vmTsIcon);
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView3, vmTyIcon);
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView6, vmYbIcon);
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView9, vmZyIcon);
        }
        // Set only on a full invalidate, because the linear layout manager and horizontal line
        // manager do not depend on vm.
        if ((dirtyFlags & 0x20L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView14, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView14, cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The adapter is set again from the current itemBinding and items whenever the list,
            // the model or everything changed. No custom adapter, item ids or holder factory is
            // passed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView14, itemBinding, vmItems,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
              // Runs the toolbar's pending bindings on every pass, after this binding's own views
              // have been updated.
              executeBindingsOn(mboundView15);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
