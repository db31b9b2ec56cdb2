/*
 * Binds the carefully-course layout to a CarefullyCourseViewModel: a return image and two row
 * layouts run the view model's click commands, and a RecyclerView shows vm.items using
 * vm.dataBinding. Three dirty bits drive the work. 0x1 means the item list changed, 0x2 means a
 * new view model and 0x4 means a full pass. setVm, the list callback and invalidateAll set these
 * bits, and executeBindings consumes them. The banner is exposed as a field but is not bound to
 * anything here.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCarefullyCourseBindingImpl extends ActivityCarefullyCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the banner is looked up by id, into slot 5. Slots 0–4 are filled from view tags.
        sViewsWithIds.put(cn.elletix.petxin.R.id.home_banner, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;

    public ActivityCarefullyCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six-element array holds the five tagged views plus the banner found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCarefullyCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for vm.items.
        super(bindingComponent, root, 1
            , (com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        this.ivReturn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit, contained in both the 0x6 and 0x7 masks, so the first
                // pass sets up every view.
                mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.carefully_course.CarefullyCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.carefully_course.CarefullyCourseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORing keeps a pending list-change bit. For example, pending 0x1 becomes 0x3, so the
            // next pass covers both the list and the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmItems((androidx.databinding.ObservableList<cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmItems(androidx.databinding.ObservableList<cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel> Vm, int fieldId) {
        // Any change to the observed list arrives as fieldId 0 and marks bit 0x1; other ids are
        // ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.elletix.petxin.ui.carefully_course.CarefullyCourseViewModel vm = mVm;
        androidx.databinding.ObservableList<cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel> vmItems = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmGetXunlianyingDataCmd = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmGetJiatingJiaoyuDataCmd = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmBack = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding vmDataBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A list-only change (0x1) fails this 0x6 test, so the three click commands are not
            // reread or reapplied.
            if ((dirtyFlags & 0x6L) != 0) {
                if (vm != null) {
                    // read vm.getXunlianyingDataCmd
                    vmGetXunlianyingDataCmd = vm.getXunlianyingDataCmd;
                    // read vm.getJiatingJiaoyuDataCmd
                    vmGetJiatingJiaoyuDataCmd = vm.getJiatingJiaoyuDataCmd;
                    // read vm.back
                    vmBack = vm.back;
                }
            }
                // Items and the item binding are read whenever any bit is set, because setAdapter
                // below always needs both values.
                if (vm != null) {
                    // read vm.items
                    vmItems = vm.items;
                    // read vm.dataBinding
                    vmDataBinding = vm.dataBinding;
                }
                // This moves the list listener to the current vm.items, or removes it when vm or
                // items is null.
                updateRegistration(0, vmItems);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivReturn, vmBack, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmGetJiatingJiaoyuDataCmd, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmGetXunlianyingDataCmd, false);
        }
        // The linear layout manager and horizontal line decoration are set only on the full pass
        // (0x4), not on list or view-model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView4, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView4, cn.com.draralor.jrdlibrary.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This is called on every pass. For example, an item added to vm.items gives
            // dirtyFlags 0x1: this call runs, while the 0x6 and 0x4 blocks are skipped. The
            // adapter, item-id and view-holder-factory arguments are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView4, vmDataBinding, vmItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.items
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
