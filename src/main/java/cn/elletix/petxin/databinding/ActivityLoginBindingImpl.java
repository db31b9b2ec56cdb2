/*
 * Keeps the login views in step with a LoginViewModel through six dirty flags: four for observed
 * fields, one for the view model and one for a full rebind. Changes to phone, code, codeText or
 * clickAble arrive through updateRegistration slots 0 to 3 and mark only their own bit, while
 * setVm marks the view-model bit. executeBindings reads just what the bits call for and updates
 * the matching views. Input goes the other way through two inverse text listeners and a checkbox
 * listener, each reading mVm when it fires. The included toolbar binding is reset, given the
 * lifecycle owner and run alongside.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a LoginViewModel to activity_login. The EditTexts are two-way bound to vm.phone and
 * vm.code; the code button shows vm.codeText, is clickable per vm.clickAble and runs vm.getCode;
 * the checkbox hands its state to vm.checkChange; the protocol and privacy links, loginButton and
 * the WeChat row run their commands; the included toolbar gets vm.toolbarViewModel.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten view slots; the root, slot 0, includes the toolbar layout, whose binding lands in
        // slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {9},
            new int[] {cn.elletix.petxin.R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final cn.elletix.petxin.databinding.LayoutToolbarBinding mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.phone
            java.lang.String mboundView1Text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // Read at the time of the edit, so typing after setVm reaches the new view model; with
            // no view model or no phone field the edit is dropped.
            cn.elletix.petxin.ui.login.LoginViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmPhone = vm.phone;
                if (vmPhone != null) {
                    // set fires the field's change notice, marking flag 0x1 and scheduling a
                    // rebind; setText then sees the same text already shown and leaves the view as
                    // it is, so the edit does not echo back.
                    vmPhone.set(mboundView1Text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.code
            java.lang.String mboundView2Text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            cn.elletix.petxin.ui.login.LoginViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmCode = vm.code;
                if (vmCode != null) {
                    // Same round trip for the code field, through flag 0x2 and the second
                    // EditText.
                    vmCode.set(mboundView2Text);
                }
            }
        }
    };
    // Hands each check change to vm.checkChange, read at the time of the change.
    private android.widget.CompoundButton.OnCheckedChangeListener checkBoxOnCheckedChange = new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
            cn.elletix.petxin.ui.login.LoginViewModel vm = mVm;
            // Skipped with no view model or no command, so a check before setVm changes only the
            // box itself.
            if (vm != null && vm.checkChange != null) {
                // The box's state is not written back to any observable field; this command call
                // is the only way the view model learns of it.
                vm.checkChange.execute(isChecked);
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten entries from the inflated tree before the private constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, one each for phone, code, codeText and clickAble; array slots 4, 7
        // and 8 hold the checkbox, login button and WeChat row.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.checkBox.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.loginButton.setTag(null);
        this.wechatLogin.setTag(null);
        // Slot 9 holds the toolbar binding; registering it as contained makes it part of this
        // binding's rebinds.
        this.mboundView0 = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[9];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and every mask in executeBindings includes it, so
                // this one bit makes the next pass read and bind everything.
                mDirtyFlags = 0x20L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while this binding has a bit set or the toolbar child has its own work left.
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
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.login.LoginViewModel) variable);
        }
        else {
            // Any other variable id is refused with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.login.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks only the vm bit, 0x10; the new model's fields are read and observed on the
            // next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar child gets the same owner as this screen.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration ids: 0 phone, 1 code, 2 codeText, 3 clickAble.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                // clickAble is an ObservableBoolean rather than a String field, but reports its
                // change the same way.
                return onChangeVmClickAble((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.databinding.ObservableField<java.lang.String> VmPhone, int fieldId) {
        // Only the whole-value change, fieldId 0, as sent by set, marks the bit; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.databinding.ObservableField<java.lang.String> VmCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCodeText(androidx.databinding.ObservableField<java.lang.String> VmCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmClickAble(androidx.databinding.ObservableBoolean VmClickAble, int fieldId) {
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
            // Copy and clear under the lock so changes landing mid-pass set new bits for another
            // pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.elletix.petxin.ui.login.LoginViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmPhone = null;
        java.lang.String vmPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCode = null;
        java.lang.String vmCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCodeText = null;
        java.lang.String vmCodeTextGet = null;
        androidx.databinding.ObservableBoolean vmClickAble = null;
        boolean vmClickAbleGet = false;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmGetCode = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmCheckChange = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmUseProtocol = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmShowPrivacy = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmLoginCmd = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmWechatLogin = null;
        cn.elletix.petxin.ui.base.ToolbarViewModel vmToolbarViewModel = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is phone, vm or full rebind. Example: typing a code sets only 0x2, so 0x2 &
            // 0x31 is 0 and the phone field is neither read nor set again.
            if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.phone;
                }
                // Moves the slot-0 observer to the current view model's phone field, or removes it
                // when that field is null.
                updateRegistration(0, vmPhone);
                    // read vm.phone.get()
                    vmPhoneGet = ((vmPhone != null) ? vmPhone.get() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.code
                    vmCode = vm.code;
                }
                updateRegistration(1, vmCode);
                    // read vm.code.get()
                    vmCodeGet = ((vmCode != null) ? vmCode.get() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    // read vm.codeText
                    vmCodeText = vm.codeText;
                }
                updateRegistration(2, vmCodeText);
                    // read vm.codeText.get()
                    vmCodeTextGet = ((vmCodeText != null) ? vmCodeText.get() : null);
            }
            // 0x38 is clickAble, vm or full rebind; a null field reads as false, so setClickable
            // gets false until a view model with clickAble is bound.
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read vm.clickAble
                    vmClickAble = vm.clickAble;
                }
                updateRegistration(3, vmClickAble);
                    // read vm.clickAble.get()
                    vmClickAbleGet = ((vmClickAble != null) ? vmClickAble.get() : false);
            }
            // These commands and the toolbar model are read as plain, unobserved fields, so
            // replacing one inside the view model shows up only after setVm or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {
                if (vm != null) {
                    // read vm.getCode
                    vmGetCode = vm.getCode;
                    // read vm.checkChange
                    vmCheckChange = vm.checkChange;
                    // read vm.useProtocol
                    vmUseProtocol = vm.useProtocol;
                    // read vm.showPrivacy
                    vmShowPrivacy = vm.showPrivacy;
                    // read vm.loginCmd
                    vmLoginCmd = vm.loginCmd;
                    // read vm.wechatLogin
                    vmWechatLogin = vm.wechatLogin;
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmPhoneGet);
        }
        // Watchers are attached only on a full rebind; the listener objects never change and look
        // up mVm themselves.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmCodeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmCodeTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A clickAble change, flag 0x8, reaches only this call and leaves the code button's
            // text and command untouched.
            this.mboundView3.setClickable(vmClickAbleGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmGetCode, false);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached once, on a full rebind; with no inverse listener passed, binding never
            // writes the checked state into the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkBoxOnCheckedChange, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, vmUseProtocol, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, vmShowPrivacy, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginButton, vmLoginCmd, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.wechatLogin, vmWechatLogin, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The toolbar model is handed on whenever the view model changes; the child applies it
            // in the executeBindingsOn call that follows.
            this.mboundView0.setToolbarViewModel(vmToolbarViewModel);
        }
        // Runs the toolbar child's own pending work in this same pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.phone
        flag 1 (0x2L): vm.code
        flag 2 (0x4L): vm.codeText
        flag 3 (0x8L): vm.clickAble
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
