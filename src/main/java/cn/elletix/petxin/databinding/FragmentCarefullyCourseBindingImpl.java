/*
 * Binds a CarefullyCourseViewModel to a layout made of an included toolbar, three clickable rows
 * that each hold an icon and a label, and a RecyclerView of course items. Setting the view model,
 * a change of its selectType field or a change to its items list each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views that depend on them. The selectType value decides which row shows its highlighted
 * icon and accent text colour, and the toolbar binding receives its own view model and is executed
 * at the end of every pass.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.LineManagers;
import cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter;
import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.base.ToolbarViewModel;
import cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel;
import cn.elletix.petxin.ui.carefully_course.CarefullyCourseViewModel;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentCarefullyCourseBindingImpl extends FragmentCarefullyCourseBinding {

    /**
     * Places the included toolbar layout at slot 11 of the bindings array, under the root
     * LinearLayout at index 0.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag; they are stored at indices 12 and 13 and
     * handed to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LayoutToolbarBinding toolbar;
    /**
     * Root of the layout; the three rows below are the ones clicked through the view model's
     * commands.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row whose click runs vmXunlianyingDataCmd; its icon and label are mboundView2 and
     * mboundView3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Row whose click runs vmZyxlkzDataCmd; its icon and label are mboundView5 and mboundView6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Row whose click runs vmJiatingJiaoyuDataCmd; its icon and label are mboundView8 and
     * mboundView9.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    static {
        // Fourteen slots: indices 0 to 10 are tagged views, 11 is the toolbar include, and 12 and
        // 13 are the id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
                0, new String[]{"layout_toolbar"}, new int[]{11}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 12);
        sViewsWithIds.put(R.id.home_banner, 13);
    }

    /**
     * List of course items, filled from vm.items through vm.dataBinding.
     */
    @NonNull
    private final RecyclerView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Bit 0x1 marks a selectType change, 0x2 an items change, 0x4 a new view model and 0x8 a full
     * invalidation; the starting value of -1 is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentCarefullyCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 must equal the highest binding index, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentCarefullyCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers: selectType in slot 0 and
        // items in slot 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[12]
                , (RadiusImageBanner) bindings[13]
        );
        this.toolbar = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[11];
        // Links the included toolbar binding to this binding as its container.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view; each bound view below does the
        // same.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass installs the list's layout manager and reads
        // the view model, even while mVm is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone already selects every block in
            // executeBindings: each mask used there includes it.
            mDirtyFlags = 0x8L;
        }
        // Invalidates the included toolbar as well, so its bindings also rerun.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts if either this binding or the included toolbar still has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 2, which tells the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.carefully_course.CarefullyCourseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.carefully_course.CarefullyCourseViewModel Vm) {
        // Stored before the bit is set, so the next executeBindings reads the new instance; a null
        // model is allowed and leads to null or default values being bound.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding under the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar binding observes with the same lifecycle.
        toolbar.setLifecycleOwner((lifecycleOwner));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; a true result
        // lets the base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangeVmSelectType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            }
            case 1: {
                return onChangeVmItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeVmSelectType(ObservableField<Integer> VmSelectType, int fieldId) {
        // Only field id 0 marks the selection dirty; any other id returns false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmItems(ObservableList<CarefullyCourseItemViewModel> VmItems, int fieldId) {
        // Sets bit 0x2 only for field id 0, which selects the adapter block in the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarefullyCourseViewModel vm = mVm;
        BindingCommand vmJiatingJiaoyuDataCmd = null;
        BindingCommand vmZyxlkzDataCmd = null;
        BindingCommand vmXunlianyingDataCmd = null;
        ToolbarViewModel vmToolbarViewModel = null;
        ItemBinding vmDataBinding = null;
        ObservableList vmItems = null;
        int xunlianyingIconRes = 0;
        int xunlianyingTextColor = 0;
        int zyxlkzIconRes = 0;
        int zyxlkzTextColor = 0;
        int jiatingJiaoyuIconRes = 0;
        int jiatingJiaoyuTextColor = 0;

        // 0xf covers all four source bits; when none is set, no view model field is read at all.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc means a new view model or a full invalidation; the commands and toolbar model
            // are plain fields, so they are read only then.
            if ((dirtyFlags & 0xcL) != 0 && vm != null) {
                vmJiatingJiaoyuDataCmd = vm.getJiatingJiaoyuDataCmd;
                vmZyxlkzDataCmd = vm.getZYXLKZDataCmd;
                // read vm.toolbarViewModel
                vmToolbarViewModel = vm.toolbarViewModel;
                vmXunlianyingDataCmd = vm.getXunlianyingDataCmd;
            }

            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Integer> vmSelectType = null;
                if (vm != null) {
                    // read vm.selectType
                    vmSelectType = vm.selectType;
                }
                // Moves the slot 0 listener onto the current selectType field, or drops it when
                // the field is null, so later changes reach onChangeVmSelectType.
                updateRegistration(0, vmSelectType);
                // safeUnbox turns a null field or a null value into 0, which matches none of 1, 2
                // or 3, so every row then shows its plain icon and the normal text colour.
                int vmSelectTypeGetValue = ViewDataBinding.safeUnbox(vmSelectType != null ? vmSelectType.get() : null);
                boolean xunlianyingSelected = vmSelectTypeGetValue == 3;
                boolean jiatingJiaoyuSelected = vmSelectTypeGetValue == 1;
                boolean zyxlkzSelected = vmSelectTypeGetValue == 2;

                if ((dirtyFlags & 0xdL) != 0) {
                    if (xunlianyingSelected) {
                        dirtyFlags |= 0x800L | 0x8000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x4000L;
                    }
                }

                if ((dirtyFlags & 0xdL) != 0) {
                    if (jiatingJiaoyuSelected) {
                        dirtyFlags |= 0x80L | 0x200L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                }

                if ((dirtyFlags & 0xdL) != 0) {
                    if (zyxlkzSelected) {
                        dirtyFlags |= 0x20L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x10L | 0x1000L;
                    }
                }

                // Example: selectType 2 makes only zyxlkzSelected true, so mboundView5 gets
                // kc_zyxl_x and mboundView6 colorAccent, while the other rows keep icon_kc_xly and
                // icon_kc_jtjy with text_normal_black.
                xunlianyingIconRes = xunlianyingSelected ? R.drawable.icon_kc_xly_x : R.drawable.icon_kc_xly;
                xunlianyingTextColor = xunlianyingSelected ? R.color.colorAccent : R.color.text_normal_black;
                jiatingJiaoyuTextColor = jiatingJiaoyuSelected ? R.color.colorAccent : R.color.text_normal_black;
                jiatingJiaoyuIconRes = jiatingJiaoyuSelected ? R.drawable.icon_kc_jtjy_x : R.drawable.icon_kc_jtjy;
                zyxlkzTextColor = zyxlkzSelected ? R.color.colorAccent : R.color.text_normal_black;
                zyxlkzIconRes = zyxlkzSelected ? R.drawable.kc_zyxl_x : R.drawable.kc_zyxl;
            }

            // 0xe means items changed, a new view model or an invalidation; the list and its
            // ItemBinding are read together so the adapter gets a matching pair.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.items
                    vmItems = vm.items;
                    // read vm.dataBinding
                    vmDataBinding = vm.dataBinding;
                }
                // Moves the slot 1 listener onto the current list, or drops it when there is none.
                updateRegistration(1, vmItems);
            }
        }

        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // When vm is null, these calls receive null values.
            this.toolbar.setToolbarViewModel(vmToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView1, vmXunlianyingDataCmd, false);
            ViewAdapter.onClickCommand(this.mboundView4, vmZyxlkzDataCmd, false);
            ViewAdapter.onClickCommand(this.mboundView7, vmJiatingJiaoyuDataCmd, false);
        }

        // Runs only after invalidateAll, so the linear layout manager and horizontal divider are
        // installed once rather than on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView10, LayoutManagers.linear());
            cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView10,
                    LineManagers.horizontal());
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // No custom adapter, item-id provider or view-holder factory is supplied; only the
            // item binding and the list come from the view model.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView10, vmDataBinding, vmItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }

        // The values applied here are resource ids from R chosen above, not resolved drawables or
        // colours.
        if ((dirtyFlags & 0xdL) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView2, xunlianyingIconRes);
            ViewAdapter.textcolor(this.mboundView3, xunlianyingTextColor);
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView5, zyxlkzIconRes);
            ViewAdapter.textcolor(this.mboundView6, zyxlkzTextColor);
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView8, jiatingJiaoyuIconRes);
            ViewAdapter.textcolor(this.mboundView9, jiatingJiaoyuTextColor);
        }

        // Runs the toolbar's pending bindings after its view model was set above, so it updates in
        // the same pass.
        executeBindingsOn(toolbar);
    }
}
