/*
 * Connects a form layout to a UserHomeViewModel: text views show the model's observable strings,
 * two radio buttons mirror vm.isMale, tapped views and a button run the model's commands, and
 * typing in six text views writes back into the model. setVm and the observable callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views whose bits are set. Each observable is watched
 * under a fixed local slot 0–8. The included toolbar binding is kept in step through
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
 */
package cn.elletix.petxin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class ActivityUserHomeBindingImpl extends ActivityUserHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 slots are the size of the bindings array that mapBindings fills: indices 0 to 12
        // are views of this layout, and 13 holds the included toolbar binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Index 0 is the root LinearLayout that contains the include, and slot 13 is where the
        // inflated layout_toolbar binding is stored. The constructor relies on that slot when it
        // casts bindings[13].
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {13},
            new int[] {cn.elletix.petxin.R.layout.layout_toolbar});
        // No view is collected by id alone, so every slot is filled from the layout's binding tags
        // and the include.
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
    private final android.widget.EditText mboundView10;
    @NonNull
    private final android.widget.EditText mboundView11;
    @NonNull
    private final android.widget.RadioGroup mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.EditText mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in mboundView1 once the watcher is attached in executeBindings.
        // It copies the current text into vm.name.
        @Override
        public void onChange() {
            // Inverse of vm.name.get()
            //         is vm.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.elletix.petxin.ui.setting.UserHomeViewModel vm = mVm;
            // vm.name != null
            boolean vmNameJavaLangObjectNull = false;



            // If no model is set yet, or if the model's field is null, the typed text is dropped
            // and nothing is written.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmNameJavaLangObjectNull = (vm.name) != (null);
                if (vmNameJavaLangObjectNull) {




                    // Setting vm.name notifies this binding through slot 2, which sets flag 0x4.
                    // The next executeBindings then calls setText with the same string. The text
                    // adapter leaves an unchanged view alone, so the edit does not loop back as a
                    // new change.
                    vm.name.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as for mboundView1, but it copies mboundView10's text into vm.lianxifangshi.
     * That field is watched under slot 3, flag 0x8.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.lianxifangshi.get()
            //         is vm.lianxifangshi.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.lianxifangshi != null
            boolean vmLianxifangshiJavaLangObjectNull = false;
            // vm
            cn.elletix.petxin.ui.setting.UserHomeViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmLianxifangshiJavaLangObjectNull = (vm.lianxifangshi) != (null);
                if (vmLianxifangshiJavaLangObjectNull) {



                    vm.lianxifangshi.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView11's text into vm.address, which is watched under slot 8, flag 0x100.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.address.get()
            //         is vm.address.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.elletix.petxin.ui.setting.UserHomeViewModel vm = mVm;
            // vm.address != null
            boolean vmAddressJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAddressJavaLangObjectNull = (vm.address) != (null);
                if (vmAddressJavaLangObjectNull) {



                    vm.address.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * mboundView7 is held as a TextView, not an EditText. It is also clickable through
     * vm.selectWenhuaCmd. Any change to its text, including one set from vm.wenhua, is copied back
     * into vm.wenhua.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.wenhua.get()
            //         is vm.wenhua.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.wenhua != null
            boolean vmWenhuaJavaLangObjectNull = false;
            // vm
            cn.elletix.petxin.ui.setting.UserHomeViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmWenhuaJavaLangObjectNull = (vm.wenhua) != (null);
                if (vmWenhuaJavaLangObjectNull) {



                    vm.wenhua.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView8's text into vm.zongjiaoFiled. mboundView8 is a TextView that also runs
     * vm.selectZongjiaoCmd when clicked.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.zongjiaoFiled.get()
            //         is vm.zongjiaoFiled.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.zongjiaoFiled != null
            boolean vmZongjiaoFiledJavaLangObjectNull = false;
            // vm
            cn.elletix.petxin.ui.setting.UserHomeViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmZongjiaoFiledJavaLangObjectNull = (vm.zongjiaoFiled) != (null);
                if (vmZongjiaoFiledJavaLangObjectNull) {



                    vm.zongjiaoFiled.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView9's text into vm.zhiye, which is watched under slot 1, flag 0x2.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.zhiye.get()
            //         is vm.zhiye.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            cn.elletix.petxin.ui.setting.UserHomeViewModel vm = mVm;
            // vm.zhiye != null
            boolean vmZhiyeJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmZhiyeJavaLangObjectNull = (vm.zhiye) != (null);
                if (vmZhiyeJavaLangObjectNull) {



                    vm.zhiye.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Field id constants
    private static final int FIELD_VM_HUNYINFILED = 0;
    /**
     * Each constant is both the local slot passed to updateRegistration and the bit number of that
     * observable in mDirtyFlags. For example, FIELD_VM_ADDRESS is 8, so its flag is 1 << 8 =
     * 0x100. The nine constants match the 9 local fields given to the superclass.
     */
    private static final int FIELD_VM_ZHIYE = 1;
    private static final int FIELD_VM_NAME = 2;
    private static final int FIELD_VM_LIANXIFANGSHI = 3;
    private static final int FIELD_VM_ZONGJIAOFILED = 4;
    private static final int FIELD_VM_WENHUA = 5;
    private static final int FIELD_VM_BIRTHDAY = 6;
    private static final int FIELD_VM_ISMALE = 7;
    private static final int FIELD_VM_ADDRESS = 8;
    // Inverse Binding update invalidation flags for Observables & bindings.
    /* flag mapping
        flag 0 (0x1L): vm.hunyinFiled
        flag 1 (0x2L): vm.zhiye
        flag 2 (0x4L): vm.name
        flag 3 (0x8L): vm.lianxifangshi
        flag 4 (0x10L): vm.zongjiaoFiled
        flag 5 (0x20L): vm.wenhua
        flag 6 (0x40L): vm.birthday
        flag 7 (0x80L): vm.isMale
        flag 8 (0x100L): vm.address
        flag 9 (0x200L): vm
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): vm.isMale.get() is false
        flag 12 (0x1000L): vm.isMale.get() is true
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * Finds the 14 bound views and the include in the inflated tree, then hands them to the
     * private constructor. mDirtyFlags starts as -1 (all bits set) until that constructor calls
     * invalidateAll.
     */
    public ActivityUserHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUserHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, 0 through 8. Slots 4, 12 and 3 are the female radio
        // button, the button and the male radio button held by the superclass.
        super(bindingComponent, root, 9
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.widget.RadioButton) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags are free
        // for other use.
        this.female.setTag(null);
        this.loginButton.setTag(null);
        this.male.setTag(null);
        this.mboundView0 = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[13];
        // Registers the toolbar binding as a child, so it is tied to this binding's lifecycle and
        // rebind scheduling.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.RadioGroup) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root view as owned by this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Invalidate, since we manually bound
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than adding a bit. 0x400 alone already matches
                // every mask in executeBindings, so all views are refreshed and the text watchers
                // are attached.
                mDirtyFlags = 0x400L;
        }
        // The included toolbar must be invalidated too, or its views would keep stale values after
        // a full refresh.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is done under the same lock that executeBindings uses to take the flags. Any
        // nonzero bit means a refresh is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, because executeBindings runs it
        // through executeBindingsOn.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same variable id that setVm passes to notifyPropertyChanged, so it selects vm.
        // Any other id is refused and false is returned. A value that is not a UserHomeViewModel
        // throws ClassCastException at the cast.
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.setting.UserHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting a new model, or null, raises flag 0x200. That flag matches every field mask, so
     * every field is read again from the new model and re-registered, or unregistered when vm is
     * null.
     */
    public void setVm(@Nullable cn.elletix.petxin.ui.setting.UserHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that the vm property changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar binding observes the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered under a local slot reports a change. It sends the
        // change to the handler for that slot. Returning true asks the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case FIELD_VM_HUNYINFILED :
                return onChangeVmHunyinFiled((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_VM_ZHIYE :
                return onChangeVmZhiye((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_VM_NAME :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_VM_LIANXIFANGSHI :
                return onChangeVmLianxifangshi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_VM_ZONGJIAOFILED :
                return onChangeVmZongjiaoFiled((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_VM_WENHUA :
                return onChangeVmWenhua((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_VM_BIRTHDAY :
                return onChangeVmBirthday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case FIELD_VM_ISMALE :
                return onChangeVmIsMale((androidx.databinding.ObservableBoolean) object, fieldId);
            case FIELD_VM_ADDRESS :
                return onChangeVmAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot is ignored and no rebind is asked for.
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that an ObservableField reports on set. Only that sets
     * the slot's bit, and every other id returns false. The remaining handlers follow the same
     * pattern, each with its own bit.
     */
    private boolean onChangeVmHunyinFiled(androidx.databinding.ObservableField<java.lang.String> VmHunyinFiled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmZhiye(androidx.databinding.ObservableField<java.lang.String> VmZhiye, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLianxifangshi(androidx.databinding.ObservableField<java.lang.String> VmLianxifangshi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmZongjiaoFiled(androidx.databinding.ObservableField<java.lang.String> VmZongjiaoFiled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWenhua(androidx.databinding.ObservableField<java.lang.String> VmWenhua, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBirthday(androidx.databinding.ObservableField<java.lang.String> VmBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the only handler that takes an ObservableBoolean. Its bit 0x80 drives both radio
     * buttons at once.
     */
    private boolean onChangeVmIsMale(androidx.databinding.ObservableBoolean VmIsMale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAddress(androidx.databinding.ObservableField<java.lang.String> VmAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.birthday.get()
        java.lang.String vmBirthdayGet = null;
        // vm.wenhua.get()
        java.lang.String vmWenhuaGet = null;
        // vm.zhiye
        androidx.databinding.ObservableField<java.lang.String> vmZhiye = null;
        // vm.address
        androidx.databinding.ObservableField<java.lang.String> vmAddress = null;
        // vm.name
        androidx.databinding.ObservableField<java.lang.String> vmName = null;
        // vm.birthday
        androidx.databinding.ObservableField<java.lang.String> vmBirthday = null;
        // vm.lianxifangshi.get()
        java.lang.String vmLianxifangshiGet = null;
        // vm.address.get()
        java.lang.String vmAddressGet = null;
        // vm.wenhua
        androidx.databinding.ObservableField<java.lang.String> vmWenhua = null;
        // vm.isMale
        androidx.databinding.ObservableBoolean vmIsMale = null;
        // vm.zongjiaoFiled.get()
        java.lang.String vmZongjiaoFiledGet = null;
        // vm.lianxifangshi
        androidx.databinding.ObservableField<java.lang.String> vmLianxifangshi = null;
        // vm.hunyinFiled.get()
        java.lang.String vmHunyinFiledGet = null;
        // vm
        cn.elletix.petxin.ui.setting.UserHomeViewModel vm = mVm;
        // vm.zhiye.get()
        java.lang.String vmZhiyeGet = null;
        // vm.hunyinFiled
        androidx.databinding.ObservableField<java.lang.String> vmHunyinFiled = null;
        // !vm.isMale.get()
        boolean vmIsMaleGetNot = false;
        // vm.name.get()
        java.lang.String vmNameGet = null;
        // vm.zongjiaoFiled
        androidx.databinding.ObservableField<java.lang.String> vmZongjiaoFiled = null;
        // vm.isMale.get()
        boolean vmIsMaleGet = false;
        // vm.selectDataCmd
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmSelectDataCmd = null;
        // vm.selectHunyinCmd
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmSelectHunyinCmd = null;
        // vm.commit
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmCommit = null;
        // vm.toolbarViewModel
        cn.elletix.petxin.ui.base.ToolbarViewModel vmToolbarViewModel = null;
        // vm.selectWenhuaCmd
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmSelectWenhuaCmd = null;
        // vm.selectZongjiaoCmd
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmSelectZongjiaoCmd = null;
        // vm.chage
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmChage = null;

        // 0x7ff covers bits 0–10: the nine fields, vm and invalidate all. With none of these set,
        // nothing is read from the model.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // The command and toolbar references are plain fields, not observables. They are read
            // again only when the model is replaced (0x200) or everything is invalidated (0x400).
            if ((dirtyFlags & 0x600L) != 0) {

                    if (vm != null) {
                        // read vm.selectDataCmd
                        vmSelectDataCmd = vm.selectDataCmd;
                        // read vm.selectHunyinCmd
                        vmSelectHunyinCmd = vm.selectHunyinCmd;
                        // read vm.commit
                        vmCommit = vm.commit;
                        // read vm.toolbarViewModel
                        vmToolbarViewModel = vm.toolbarViewModel;
                        // read vm.selectWenhuaCmd
                        vmSelectWenhuaCmd = vm.selectWenhuaCmd;
                        // read vm.selectZongjiaoCmd
                        vmSelectZongjiaoCmd = vm.selectZongjiaoCmd;
                        // read vm.chage
                        vmChage = vm.chage;
                    }
            }
            // Each mask is its field's bit plus 0x600. For example, a change to vm.hunyinFiled
            // alone gives 0x1, so 0x601 matches and only this field is read again, while the 0x600
            // block above is skipped.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (vm != null) {
                        // read vm.hunyinFiled
                        vmHunyinFiled = vm.hunyinFiled;
                    }
                    // Moves the listener in slot 0 onto the current observable and drops any
                    // earlier one. With a null vm, null is passed and the slot stops listening.
                    updateRegistration(0, vmHunyinFiled);


                    if (vmHunyinFiled != null) {
                        // read vm.hunyinFiled.get()
                        vmHunyinFiledGet = vmHunyinFiled.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (vm != null) {
                        // read vm.zhiye
                        vmZhiye = vm.zhiye;
                    }
                    updateRegistration(1, vmZhiye);


                    if (vmZhiye != null) {
                        // read vm.zhiye.get()
                        vmZhiyeGet = vmZhiye.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (vm != null) {
                        // read vm.name
                        vmName = vm.name;
                    }
                    updateRegistration(2, vmName);


                    if (vmName != null) {
                        // read vm.name.get()
                        vmNameGet = vmName.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (vm != null) {
                        // read vm.lianxifangshi
                        vmLianxifangshi = vm.lianxifangshi;
                    }
                    updateRegistration(3, vmLianxifangshi);


                    if (vmLianxifangshi != null) {
                        // read vm.lianxifangshi.get()
                        vmLianxifangshiGet = vmLianxifangshi.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (vm != null) {
                        // read vm.zongjiaoFiled
                        vmZongjiaoFiled = vm.zongjiaoFiled;
                    }
                    updateRegistration(4, vmZongjiaoFiled);


                    if (vmZongjiaoFiled != null) {
                        // read vm.zongjiaoFiled.get()
                        vmZongjiaoFiledGet = vmZongjiaoFiled.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (vm != null) {
                        // read vm.wenhua
                        vmWenhua = vm.wenhua;
                    }
                    updateRegistration(5, vmWenhua);


                    if (vmWenhua != null) {
                        // read vm.wenhua.get()
                        vmWenhuaGet = vmWenhua.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (vm != null) {
                        // read vm.birthday
                        vmBirthday = vm.birthday;
                    }
                    updateRegistration(6, vmBirthday);


                    if (vmBirthday != null) {
                        // read vm.birthday.get()
                        vmBirthdayGet = vmBirthday.get();
                    }
            }
            // isMale feeds two outputs, male checked and female checked as its negation. Both come
            // from this one read. When vm or vm.isMale is null, isMale counts as false, so female
            // is checked.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (vm != null) {
                        // read vm.isMale
                        vmIsMale = vm.isMale;
                    }
                    updateRegistration(7, vmIsMale);


                    if (vmIsMale != null) {
                        // read vm.isMale.get()
                        vmIsMaleGet = vmIsMale.get();
                    }


                // Records which value isMale had in the local copy of the flags only. The stored
                // mDirtyFlags is not changed.
                if((dirtyFlags & 0x680L) != 0) {
                    if(vmIsMaleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }




                    // read !vm.isMale.get()
                    vmIsMaleGetNot = !vmIsMaleGet;
            }
            // 0x700 is address's bit 0x100 plus 0x600. It uses slot 8, the highest of the nine
            // slots.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (vm != null) {
                        // read vm.address
                        vmAddress = vm.address;
                    }
                    updateRegistration(8, vmAddress);


                    if (vmAddress != null) {
                        // read vm.address.get()
                        vmAddressGet = vmAddress.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x680L) != 0) {

                // Both radio buttons are updated in the same pass, so they always show opposite
                // states for the current vm.isMale.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.female, vmIsMaleGetNot);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.male, vmIsMaleGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

                // The false argument is passed through to the view adapter with each command. When
                // vm is null, each command is null.
                cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginButton, vmCommit, false);
                // Passes the model's toolbar view model into the included binding. Its views are
                // refreshed by the executeBindingsOn call at the end.
                this.mboundView0.setToolbarViewModel(vmToolbarViewModel);
                cn.com.draralor.jrdlibrary.binding.viewadapter.radiogroup.ViewAdapter.onCheckedChangedCommand(this.mboundView2, vmChage);
                cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, vmSelectDataCmd, false);
                cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, vmSelectHunyinCmd, false);
                cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, vmSelectWenhuaCmd, false);
                cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, vmSelectZongjiaoCmd, false);
        }
        if ((dirtyFlags & 0x604L) != 0) {

                // Example: vm.name.set("abc") sets only 0x4. 0x604 matches here, while 0x680 and
                // 0x600 do not, so only mboundView1 gets new text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmNameGet);
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // The watchers are attached only on a full invalidation, flag 0x400. After that
                // they stay on the views, so later field updates do not add them again.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x608L) != 0) {

                // Shows vm.lianxifangshi, or null text when vm or the field is null, whenever its
                // bit 0x8 or vm or invalidate-all is set.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmLianxifangshiGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmAddressGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmBirthdayGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmHunyinFiledGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmWenhuaGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmZongjiaoFiledGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmZhiyeGet);
        }
        // Runs the included toolbar's own pending bindings now, after its view model was set
        // above, so both layouts update in the same pass.
        executeBindingsOn(mboundView0);
    }
}
