/*
 * Binds an EvaluatingViewModel to a layout that holds an included toolbar and two RecyclerViews,
 * one for title items and one for evaluation items. Setting the view model, or a change in either
 * observable list, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the bits and rebuilds only the adapters and toolbar model that depend on them. Each list
 * is paired with its own ItemBinding from the view model, and both lists get a linear layout and a
 * horizontal divider once, after invalidateAll.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.LineManagers;
import cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.ViewAdapter;
import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.base.ToolbarViewModel;
import cn.elletix.petxin.ui.evaluating.EvaluatingViewModel;
import cn.elletix.petxin.ui.evaluating.EvaluationItemViewModel;
import cn.elletix.petxin.ui.evaluating.EvaluationTitleItemViewModel;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentEvaluatingBindingImpl extends FragmentEvaluatingBinding {

    /**
     * Places the included toolbar layout at slot 3 of the bindings array, under the root at index
     * 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id, stored at indices 4 and 5 and handed to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status_bar, 4);
        sViewsWithIds.put(R.id.home_banner, 5);
    }

    /**
     * Binding of the included toolbar taken from slot 3; it is invalidated, given an owner and
     * executed together with this binding.
     */
    @NonNull
    private final cn.elletix.petxin.databinding.LayoutToolbarBinding mboundView01;
    /**
     * Title list, filled from vm.titleItems through vm.titleDataBinding.
     */
    @NonNull
    private final RecyclerView mboundView1;
    /**
     * Evaluation item list, filled from vm.items through vm.dataBinding.
     */
    @NonNull
    private final RecyclerView mboundView2;
    /**
     * Bit 0x1 marks a titleItems change, 0x2 an items change, 0x4 a new view model and 0x8 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentEvaluatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // Six slots: 0 to 2 are tagged views, 3 is the toolbar include, and 4 and 5 are the
            // id-only views.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Two observable slots: titleItems in slot 0 and items in slot 1, matching
            // onFieldChange.
            super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (RadiusImageBanner) bindings[5]
            );
        this.mboundView01 = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, which every mask in executeBindings includes, so the whole layout
                // is rebound.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the included toolbar has unapplied bindings.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is accepted; other ids return false.
        boolean variableSet = true;
            // 2 is the id of the "vm" variable
            if (2 == variableId) {
                setVm((cn.elletix.petxin.ui.evaluating.EvaluatingViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.evaluating.EvaluatingViewModel Vm) {
        // Null is allowed; the next pass then binds null lists and a null toolbar model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; a true result lets the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.evaluating.EvaluationTitleItemViewModel>) object, fieldId);
            case 1 :
                return onChangeVmItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.evaluating.EvaluationItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitleItems(ObservableList<EvaluationTitleItemViewModel> VmTitleItems, int fieldId) {
        // Sets bit 0x1 for field id 0, which selects the title adapter block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmItems(ObservableList<EvaluationItemViewModel> VmItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList vmTitleItems = null;
        EvaluatingViewModel vm = mVm;
        ObservableList vmItems = null;
        ItemBinding vmTitleDataBinding = null;
        ItemBinding vmDataBinding = null;
        ToolbarViewModel vmToolbarViewModel = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd means the titles changed, a new view model or an invalidation; the list and
                // its ItemBinding are read as a pair.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (vm != null) {
                            // read vm.titleItems
                            vmTitleItems = vm.titleItems;
                            // read vm.titleDataBinding
                            vmTitleDataBinding = vm.titleDataBinding;
                        }
                        // Moves the slot 0 listener onto the current title list, or drops it when
                        // vm is null.
                        updateRegistration(0, vmTitleItems);
                }
                // The toolbar model is a plain field, so it is reread only for a new view model or
                // an invalidation.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (vm != null) {
                            // read vm.toolbarViewModel
                            vmToolbarViewModel = vm.toolbarViewModel;
                        }
                }
                // 0xe means items changed, a new view model or an invalidation.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (vm != null) {
                            // read vm.items
                            vmItems = vm.items;
                            // read vm.dataBinding
                            vmDataBinding = vm.dataBinding;
                        }
                    updateRegistration(1, vmItems);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView01.setToolbarViewModel(vmToolbarViewModel);
        }
        // Only an invalidation installs the layout managers and dividers, so they are not reset on
        // list changes.
        if ((dirtyFlags & 8L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.mboundView1, LineManagers.horizontal());
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.mboundView2, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Rebinds the title list with no custom adapter, item ids or view-holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, vmTitleDataBinding, vmTitleItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Rebinds the item list in the same way, independently of the titles.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, vmDataBinding, vmItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the toolbar's pending bindings after its view model was set, in the same pass.
        executeBindingsOn(mboundView01);
    }
}
