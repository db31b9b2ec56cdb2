/*
 * Binds a ShareViewModel to the share screen: a back command, a share command, and a QR-code
 * bitmap shown in an image. mDirtyFlags uses bit 0x1 for a qrcode change, 0x2 for a new vm and 0x4
 * for everything. executeBindings takes and clears these bits under the object's lock and
 * refreshes only the views their masks select. Only qrcode is observed, so changing it after
 * binding updates just the image, while the commands are re-read only when the vm changes.
 */
package cn.elletix.petxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no include. The title and logo views are found by id into slots 4 and 5 and
        // passed to the base class.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.elletix.petxin.R.id.tv_title, 4);
        sViewsWithIds.put(cn.elletix.petxin.R.id.iv_logo, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 to 3 hold tagged views, and 4 and 5 hold the id-listed ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the observed qrcode.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls under both masks tested in executeBindings (0x7 and 0x6), so it alone
                // refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending exactly when some dirty bit is set; there is no child binding to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.share.ShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.elletix.petxin.ui.share.ShareViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 matches both masks, so a new vm refreshes the commands and re-registers and
            // re-reads qrcode.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmQrcode((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmQrcode(androidx.databinding.ObservableField<android.graphics.Bitmap> VmQrcode, int fieldId) {
        // Only a whole-field change marks 0x1. That bit is inside mask 0x7 but not 0x6, so the
        // image updates and the commands are left alone.
        if (fieldId == cn.elletix.petxin.BR._all) {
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
        // Clearing under the lock lets changes that arrive during this pass set bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.graphics.Bitmap> vmQrcode = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmShareCmd = null;
        cn.elletix.petxin.ui.share.ShareViewModel vm = mVm;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmBackCmd = null;
        android.graphics.Bitmap vmQrcodeGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.qrcode
                    vmQrcode = vm.qrcode;
                }
                // Observes qrcode in slot 0, replacing the previous registration; with no vm, null
                // is registered and the bitmap stays null.
                updateRegistration(0, vmQrcode);


                if (vmQrcode != null) {
                    // read vm.qrcode.get()
                    vmQrcodeGet = vmQrcode.get();
                }
        }
        // The commands are plain fields, so they change only with the vm object or a full
        // invalidation.
        if ((dirtyFlags & 0x6L) != 0) {



                if (vm != null) {
                    // read vm.shareCmd
                    vmShareCmd = vm.shareCmd;
                    // read vm.backCmd
                    vmBackCmd = vm.backCmd;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The first image acts as the back control and the container at mboundView2 as the
            // share control.
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, vmBackCmd, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmShareCmd, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the bitmap read above, which is null when there is no vm or no qrcode field.
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setImageViewResource(this.mboundView3, vmQrcodeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.qrcode
        0x2L: vm
        0x4L: all
    flag mapping end*/
}
