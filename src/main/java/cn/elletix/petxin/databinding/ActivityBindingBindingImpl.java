/*
 * Binds a layout with two editable text fields, a tappable text view, a login button and an
 * included toolbar to a BindViewModel, with two-way text binding for the phone and code fields.
 * setVm, the observable-field callbacks and invalidateAll each set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under a lock, rereads only the
 * view-model members the set bits cover, and pushes them into the views. The two inverse listeners
 * carry user edits back into vm.phone and vm.code. The constructor must assign every view field
 * before its final invalidateAll, because that call touches the toolbar binding.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBindingBindingImpl extends ActivityBindingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity of 6 matches the six binding slots. The root (index 0) has one include,
        // layout_toolbar, and it fills slot 5, which the constructor later casts to
        // LayoutToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {cn.elletix.petxin.R.layout.layout_toolbar});
        // No views are registered by id alone, so mapBindings finds views only through their
        // binding tags and the include entry.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final cn.elletix.petxin.databinding.LayoutToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.phone
            java.lang.String mboundView1Text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // mVm is read once into a local, so the null check and the write use the same
            // reference even if setVm runs meanwhile.
            cn.elletix.petxin.ui.login.BindViewModel vm = mVm;
            // With no view model, or with a null phone field, the edit stays in the EditText and
            // is not stored anywhere.
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmPhone = vm.phone;
                if (vmPhone != null) {
                    // Setting the field raises its change callback, which marks flag 0x4 and later
                    // calls setText on this same view. TextViewBindingAdapter.setText compares the
                    // new text with the current text first, so this round trip does not rewrite
                    // the text the user just typed.
                    vmPhone.set(mboundView1Text);
                }
            }
        }
    };
    /**
     * This mirrors the phone listener for the second EditText and writes into vm.code. Its change
     * comes back through flag 0x1.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.code
            java.lang.String mboundView2Text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            cn.elletix.petxin.ui.login.BindViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmCode = vm.code;
                if (vmCode != null) {
                    vmCode.set(mboundView2Text);
                }
            }
        }
    };

    public ActivityBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a six-element array: slots 0–4 hold the tagged
        // views and slot 5 holds the included toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots. It matches the registration ids 0–3 (code,
        // codeText, phone, clickAble) used by executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find each view, so the views
        // no longer carry binding tags.
        this.loginButton.setTag(null);
        this.mboundView0 = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[5];
        // This registers the toolbar binding as a child of this one, so it is tied to this
        // binding, as setLifecycleOwner and executeBindingsOn also do.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This runs last because invalidateAll calls mboundView0.invalidateAll, which needs the
        // toolbar field to be assigned already.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-pass bit. Every mask in executeBindings (0x31, 0x30, 0x32,
                // 0x34, 0x38) contains it, so each view is refreshed and the text watchers are
                // installed. The value is assigned rather than ORed because a full pass covers
                // every other bit.
                mDirtyFlags = 0x20L;
        }
        // The included toolbar is invalidated too, so its own bindings are fully redone along with
        // this one.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, so a caller waiting on this binding also waits
        // on the toolbar.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the one this layout maps to vm. Any other id returns false, telling the
        // caller the variable was not accepted.
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.login.BindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.login.BindViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 appears in every vm-derived mask, so a new view model rereads all members
            // and moves every observable registration. It does not reinstall the text watchers,
            // which use only 0x20.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding's own vm property are told it changed. This is separate from
        // refreshing the views, which requestRebind schedules.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for code, 1 for codeText, 2 for
        // phone, 3 for clickAble. A true result tells the base class a dirty bit was set and a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmClickAble((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        // Only fieldId 0, the whole-object notice an observable field raises when set, marks the
        // bit. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCodeText(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmClickAble(androidx.databinding.ObservableBoolean Vm, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A change that arrives during the
            // pass then sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> vmCode = null;
        cn.elletix.petxin.ui.login.BindViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmCodeText = null;
        androidx.databinding.ObservableBoolean vmClickAble = null;
        boolean clickAbleGet = false;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmLoginCmd = null;
        java.lang.String vmCodeGet = null;
        java.lang.String vmCodeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmGetCode = null;
        cn.elletix.petxin.ui.base.ToolbarViewModel vmToolbarViewModel = null;
        java.lang.String vmPhoneGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 covers the code bit, the vm bit and the full-pass bit. For example, if only
            // code changed, dirtyFlags is 0x1: 0x1 & 0x31 is nonzero, so code is reread, but 0x1 &
            // 0x34 is 0, so the phone block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.code
                    vmCode = vm.code;
                }
                // This points slot 0's listener at the current field, or drops it when the field
                // is null, so a replaced view model's old field stops triggering rebinds here.
                updateRegistration(0, vmCode);
                    // read Vm.code.get()
                    vmCodeGet = ((vmCode != null) ? vmCode.get() : null);
            }
            // Commands and the toolbar view model are plain members with no change listener. They
            // are reread only when vm changes or on a full pass.
            if ((dirtyFlags & 0x30L) != 0) {
                if (vm != null) {
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                    // read vm.loginCmd
                    vmLoginCmd = vm.loginCmd;
                    // read vm.getCode
                    vmGetCode = vm.getCode;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.codeText
                    vmCodeText = vm.codeText;
                }
                updateRegistration(1, vmCodeText);
                    // read Vm.codeText.get()
                    vmCodeTextGet = ((vmCodeText != null) ? vmCodeText.get() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.phone;
                }
                updateRegistration(2, vmPhone);
                    // read Vm.phone.get()
                    vmPhoneGet = ((vmPhone != null) ? vmPhone.get() : null);
            }
            // A missing clickAble field leaves clickAbleGet at false, which makes the text view
            // not clickable.
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read vm.clickAble
                    vmClickAble = vm.clickAble;
                }
                updateRegistration(3, vmClickAble);
                    // read Vm.clickAble.get()
                    clickAbleGet = ((vmClickAble != null) ? vmClickAble.get() : false);
            }
        }
        // Click commands and the toolbar's view model are reapplied only under the vm or full-pass
        // bits, since only those bits reread them.
        if ((dirtyFlags & 0x30L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginButton, vmLoginCmd, false);
            this.mboundView0.setToolbarViewModel(vmToolbarViewModel);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmGetCode, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPhoneGet);
        }
        // The watchers are installed only on the first or full pass. The listener objects belong
        // to this binding and do not depend on which view model is set.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmCodeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView3.setClickable(clickAbleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmCodeTextGet);
        }
        // This runs the toolbar's pending bindings in the same pass, so it takes up the toolbar
        // view model set just above before this method returns.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.code
        flag 1 (0x2L): vm.codeText
        flag 2 (0x4L): vm.phone
        flag 3 (0x8L): vm.clickAble
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
