/*
 * Binds one adjust-record row to an AdjustItemViewModel. The root LinearLayout gets the item's
 * click command, an ImageView gets the image URL plus the value of radus, two TextViews get
 * description and content, and the title gets the psyBean name. Six observables on the view model
 * sit in registration slots 0 to 5, and each change reaches onFieldChange, which sets that slot's
 * dirty bit and requests a rebind. executeBindings then snapshots the bits, rereads and reapplies
 * only the values whose masks match, and uses adjustPro to switch the description view between
 * GONE and VISIBLE.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.adjust.AdjustItemViewModel;

public class ItemAdjustRecordBindingImpl extends ItemAdjustRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ll_top is mapped by id, to slot 5; the other slots are found by their binding tags,
        // which gives the bindings array six entries.
        sViewsWithIds.put(R.id.ll_top, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemAdjustRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAdjustRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable slots match registration ids 0 to 5 (imageUrl, psyBean,
        // description, content, adjustPro, radus); bindings[5] is llTop and bindings[2] is the
        // title TextView.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask tested in executeBindings (0xe1, 0xc2, 0xc4, 0xc0, 0xc8,
                // 0xd0), so a full invalidation rebinds all five bound views.
                mDirtyFlags = 0x80L;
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
            setVm((AdjustItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AdjustItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 is also in every mask, so replacing the view model re-registers all six
            // observables and refreshes every view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot n sets bit 1 << n; for example, slot 5 (radus) sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeVmImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPsyBean((androidx.databinding.ObservableField<cn.elletix.petxin.PsyBean>) object, fieldId);
            case 2 :
                return onChangeVmDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmAdjustPro((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmRadus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmImageUrl(androidx.databinding.ObservableField<java.lang.String> VmImageUrl, int fieldId) {
        // Only field id 0 counts here and in the handlers below; other ids return false and leave
        // the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPsyBean(androidx.databinding.ObservableField<cn.elletix.petxin.PsyBean> VmPsyBean, int fieldId) {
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
    private boolean onChangeVmContent(androidx.databinding.ObservableField<java.lang.String> VmContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAdjustPro(androidx.databinding.ObservableBoolean VmAdjustPro, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRadus(androidx.databinding.ObservableField<java.lang.Integer> VmRadus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Snapshotting and clearing under the lock lets changes that arrive during binding set
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmImageUrl = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmRadus = null;
        androidx.databinding.ObservableField<cn.elletix.petxin.PsyBean> vmPsyBean = null;
        androidx.databinding.ObservableField<java.lang.String> vmDescription = null;
        androidx.databinding.ObservableField<java.lang.String> vmContent = null;
        androidx.databinding.ObservableBoolean vmAdjustPro = null;
        java.lang.String vmAdjustProVmGetImageUrl = null;
        cn.elletix.petxin.PsyBean vmPsyBeanVmPsyBeanGet = null;
        java.lang.Integer vmRadusVmRadusGet = null;
        java.lang.String vmPsyBeanGetName = null;
        java.lang.String vmAdjustProVmDescriptionGet = null;
        java.lang.String vmAdjustProVmContentGet = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmItemClick = null;
        boolean vmAdjustProGet = false;
        cn.elletix.petxin.ui.adjust.AdjustItemViewModel vm = mVm;
        int vmAdjustProVmAdjustProVmAdjustProGetViewGONEViewVISIBLE = 0;
        int androidDatabindingViewDataBindingSafeUnboxVmRadusVmRadus = 0;

        // 0xff covers the six field bits plus the view model and invalidation bits, so the reading
        // section is skipped when none of them is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // imageUrl and radus share mask 0xe1 because one image call takes both, so a change to
            // either reapplies the current pair.
            if ((dirtyFlags & 0xe1L) != 0) {

                        if (vm != null) {
                            // read Vm.imageUrl
                            vmImageUrl = vm.imageUrl;
                            // read Vm.radus
                            vmRadus = vm.radus;
                        }
                        updateRegistration(0, vmImageUrl);
                        // Registering before reading makes later set() calls on these observables
                        // reach onFieldChange; a null argument drops the old listener for that
                        // slot.
                        updateRegistration(5, vmRadus);

                        if (vmImageUrl != null) {
                            vmAdjustProVmGetImageUrl = vmImageUrl.get();
                        }
                        if (vmRadus != null) {
                            vmRadusVmRadusGet = vmRadus.get();
                        }
                        // safeUnbox turns a missing radius into 0: when radus is null or holds
                        // null, the image is set with radius 0.
                        androidDatabindingViewDataBindingSafeUnboxVmRadusVmRadus = androidx.databinding.ViewDataBinding.safeUnbox(vmRadusVmRadusGet);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (vm != null) {
                            // read Vm.psyBean
                            vmPsyBean = vm.psyBean;
                        }
                        updateRegistration(1, vmPsyBean);

                        if (vmPsyBean != null) {
                            vmPsyBeanVmPsyBeanGet = vmPsyBean.get();
                        }

                        // A null psyBean field, or a null bean inside it, leaves the name null,
                        // and that null is what the title receives.
                        if (vmPsyBeanVmPsyBeanGet != null) {
                            // read Vm.psyBean.name
                            vmPsyBeanGetName = vmPsyBeanVmPsyBeanGet.getName();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (vm != null) {
                            // read Vm.description
                            vmDescription = vm.description;
                        }
                        updateRegistration(2, vmDescription);

                        if (vmDescription != null) {
                            vmAdjustProVmDescriptionGet = vmDescription.get();
                        }
            }
            // itemClick is not observed, so it is reread only when the view model changes or on
            // full invalidation (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                if (vm != null) {
                    // read Vm.itemClick
                    vmItemClick = vm.itemClick;
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (vm != null) {
                            // read Vm.content
                            vmContent = vm.content;
                        }
                        updateRegistration(3, vmContent);

                        if (vmContent != null) {
                            vmAdjustProVmContentGet = vmContent.get();
                        }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (vm != null) {
                            // read Vm.adjustPro
                            vmAdjustPro = vm.adjustPro;
                        }
                        updateRegistration(4, vmAdjustPro);

                        if (vmAdjustPro != null) {
                            vmAdjustProGet = vmAdjustPro.get();
                        }
                        if((dirtyFlags & 0xd0L) != 0) {
                            if(vmAdjustProGet) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // Example: adjustPro true gives View.GONE and hides mboundView3; false, or
                        // a null adjustPro observable that leaves vmAdjustProGet false, gives
                        // View.VISIBLE.
                        vmAdjustProVmAdjustProVmAdjustProGetViewGONEViewVISIBLE = ((vmAdjustProGet) ? View.GONE : View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, vmItemClick, false);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            // Example: a radus change sets 0x20; 0x20 & 0xe1 is nonzero, so this call runs again
            // with the unchanged URL and the new radius, while 0x20 & 0xc4 is zero and the
            // description text is untouched.
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setBoundImageUri(this.mboundView1, vmAdjustProVmGetImageUrl, 0, androidDatabindingViewDataBindingSafeUnboxVmRadusVmRadus);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmAdjustProVmDescriptionGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // mboundView3 carries both the description text and the adjustPro visibility, each
            // under its own mask, so either can update without the other.
            this.mboundView3.setVisibility(vmAdjustProVmAdjustProVmAdjustProGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmAdjustProVmContentGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Runs under 0xc2, that is, when psyBean's value changes, the view model is replaced,
            // or everything is invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmPsyBeanGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.imageUrl
        flag 1 (0x2L): vm.psyBean
        flag 2 (0x4L): vm.description
        flag 3 (0x8L): vm.content
        flag 4 (0x10L): vm.adjustPro
        flag 5 (0x20L): vm.radus
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
        flag 8 (0x100L): vm.adjustPro.get() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): vm.adjustPro.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
