/*
 * Connects a UserCenterViewModel to the person-center layout: click commands, texts, enabled
 * state, visibility and the avatar image. setVm, invalidateAll and the observer callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, reads only the
 * vm members whose bits are set, re-registers the seven observed fields, and writes the results to
 * the views. mDirtyFlags is the one piece of shared state, and every read or write of it is done
 * under synchronized(this). Bits 0x80 (a new vm) and 0x100 (invalidateAll) are part of every group
 * mask, so either one refreshes every view.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;

public class FragmentPersonCenterBindingImpl extends FragmentPersonCenterBinding  {

    /**
     * Null because this layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are listed here so that mapBindings still
        // gives them a slot.
        sViewsWithIds = new SparseIntArray();
        // Puts the sv_main view in slot 23, which the private constructor casts to
        // OrtationScrollView and passes to the superclass.
        sViewsWithIds.put(R.id.sv_main, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N] from mapBindings, so the number is the slot index and not
     * a layout id; mboundView1, for example, is the view in slot 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Slot 15 gets only a visibility value, from the hasInvitationCode group, and has no click
     * command.
     */
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Slot 6 is shown or hidden as the opposite of mboundView21, based on showFunction.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks the view tree under root and fills a 24-element array, slots 0 to 23,
     * which the private constructor then unpacks.
     */
    public FragmentPersonCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of observed fields, which matches registration slots 0
     * to 6 in executeBindings and the cases in onFieldChange. The views in slots 2, 9, 8, 23 and
     * 22 go to the superclass fields; every other slot except 23 and 22 is stored here.
     */
    private FragmentPersonCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (cn.elletix.petxin.ui.widget.OrtationScrollView) bindings[23]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the tag that mapBindings used to find each bound view, so no bound view is left
        // carrying that marker.
        this.avatar.setTag(null);
        this.lnMyAdjust.setTag(null);
        this.lnMyMeasure.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvReturn.setTag(null);
        // Links this binding to the root view so that a later lookup by view finds this instance.
        setRootTag(root);
        // Sets bit 0x100 so that the first executeBindings pass writes every value, even before a
        // vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
            setVm((cn.elletix.petxin.ui.setting.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.setting.UserCenterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x80 is in every group mask, so replacing the vm re-reads all seven observables
            // and all command fields.
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id 2 that setVariable accepts, so listeners on this binding see the vm
        // change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserHead((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmInvitationCodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmShowFunction((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmHasInvitationCode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmShotTuiguang((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmAccountBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change id that ObservableField and ObservableBoolean send on
     * set. Any other id is ignored and does not mark this field dirty. Bit 0x1 gates only the
     * avatar image group.
     */
    private boolean onChangeVmUserHead(androidx.databinding.ObservableField<java.lang.String> VmUserHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 gates only the username text on mboundView3.
     */
    private boolean onChangeVmUsername(androidx.databinding.ObservableField<java.lang.String> VmUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 gates the invitation code text written to both mboundView14 and mboundView4.
     */
    private boolean onChangeVmInvitationCodeText(androidx.databinding.ObservableField<java.lang.String> VmInvitationCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 gates the paired visibility of mboundView21 and mboundView6.
     */
    private boolean onChangeVmShowFunction(androidx.databinding.ObservableBoolean VmShowFunction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 gates the enabled state of mboundView14 and mboundView4 and the visibility of
     * mboundView15.
     */
    private boolean onChangeVmHasInvitationCode(androidx.databinding.ObservableBoolean VmHasInvitationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 gates the visibility of mboundView16 and mboundView19.
     */
    private boolean onChangeVmShotTuiguang(androidx.databinding.ObservableBoolean VmShotTuiguang, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 gates the balance text on mboundView11.
     */
    private boolean onChangeVmAccountBalance(androidx.databinding.ObservableField<java.lang.String> VmAccountBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written whenever vm or a field is null: texts become null, booleans
        // false, and commands null.
        java.lang.String vmUserHeadGet = null;
        cn.elletix.petxin.ui.setting.UserCenterViewModel vm = mVm;
        java.lang.String vmInvitationCodeTextGet_vm_invitationCodeText_ = null;
        boolean vmHasInvitationCodeGet_vm_hasInvitationCode_Get = false;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmMyAdjustCommand = null;
        int vmHasInvitationCodeGetVmHasInvitationCodeInvitationCodeInvisibleVmHasInvitationCodeInvitationCodeVisible = 0;
        java.lang.String vmAccountBalanceGet = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmDownloadShareCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmReportCommand = null;
        androidx.databinding.ObservableBoolean vmHasInvitationCode = null;
        boolean vmHasInvitationCodeGet_vm_hasInvitationCode_Get1 = false;
        androidx.databinding.ObservableField vmAccountBalance = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmWodehongbaoCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmFeedbackCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmLogoutCommand = null;
        java.lang.String vmAccountBalanceGet1 = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmZhanghuyueCommand = null;
        androidx.databinding.ObservableField<java.lang.String> vmInvitationCodeText = null;
        androidx.databinding.ObservableBoolean vmShotTuiguang = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmAccountOutCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmGotoNoticeCommand = null;
        boolean vmShowFunctionGet = false;
        int vmShowFunctionViewVisibleViewGone = 0;
        androidx.databinding.ObservableBoolean vmShowFunction = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmUserhomeCommand = null;
        boolean vmShotTuiguangGet = false;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmShareInfoCommand = null;
        int vmShotTuiguangViewVisibleViewGone = 0;
        java.lang.String vmUsernameGet = null;
        int vmShowFunctionViewInvisibleViewVisible = 0;
        boolean vmShotTuiguangGet_vm_shotTuiguang_1 = false;
        androidx.databinding.ObservableField<java.lang.String> vmUsername = null;
        androidx.databinding.ObservableField<java.lang.String> vmUserHead = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmGotoTuanJianCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmInvitationCodeCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmZanweikaitongCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmChangePhotoCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmShowContactCmdCommand = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmLiveCommand = null;

        // 0x1ff covers bits 0 to 8. Every later mask is a subset of it, so when no bit is set the
        // pass reads nothing and writes nothing.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Runs when userHead changed (0x1), the vm was replaced (0x80) or all was invalidated
            // (0x100).
            if ((dirtyFlags & 0x181L) != 0) {
                    if (vm != null) {
                        // read vm.userHead
                        vmUserHead = vm.userHead;
                    }
                    // Points observer slot 0 at the current field before reading it, so later sets
                    // reach onChangeVmUserHead. With a null vm this unregisters the old field.
                    updateRegistration(0, vmUserHead);


                    if (vmUserHead != null) {
                        // read vm.userHead.get()
                        vmUserHeadGet = vmUserHead.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (vm != null) {
                        // read vm.username
                        vmUsername = vm.username;
                    }
                    updateRegistration(1, vmUsername);


                    if (vmUsername != null) {
                        // read vm.username.get()
                        vmUsernameGet = vmUsername.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (vm != null) {
                        // read vm.invitationCodeText
                        vmInvitationCodeText = vm.invitationCodeText;
                    }
                    updateRegistration(2, vmInvitationCodeText);


                    if (vmInvitationCodeText != null) {
                        // read vm.invitationCodeText.get()
                        vmInvitationCodeTextGet_vm_invitationCodeText_ = vmInvitationCodeText.get();
                    }
            }
            // If showFunction is true, mboundView21 becomes VISIBLE and mboundView6 INVISIBLE. If
            // it is false, or vm is null, mboundView21 becomes GONE and mboundView6 VISIBLE, so at
            // most one of the two shows.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (vm != null) {
                        // read vm.showFunction
                        vmShowFunction = vm.showFunction;
                    }
                    updateRegistration(3, vmShowFunction);


                    if (vmShowFunction != null) {
                        // read vm.showFunction.get()
                        vmShowFunctionGet = vmShowFunction.get();
                    }
                if((dirtyFlags & 0x188L) != 0) {
                    if(vmShowFunctionGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read vm.showFunction.get() ? View.VISIBLE : View.GONE
                    vmShowFunctionViewVisibleViewGone = ((vmShowFunctionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.showFunction.get() ? View.INVISIBLE : View.VISIBLE
                    vmShowFunctionViewInvisibleViewVisible = ((vmShowFunctionGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // If hasInvitationCode is true, mboundView14 and mboundView4 are disabled and
            // mboundView15 is GONE. If it is false, or vm is null, both are enabled and
            // mboundView15 is VISIBLE.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (vm != null) {
                        // read vm.hasInvitationCode
                        vmHasInvitationCode = vm.hasInvitationCode;
                    }
                    updateRegistration(4, vmHasInvitationCode);


                    if (vmHasInvitationCode != null) {
                        // read vm.hasInvitationCode.get()
                        vmHasInvitationCodeGet_vm_hasInvitationCode_Get1 = vmHasInvitationCode.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(vmHasInvitationCodeGet_vm_hasInvitationCode_Get1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read !vm.hasInvitationCode.get()
                    vmHasInvitationCodeGet_vm_hasInvitationCode_Get = !vmHasInvitationCodeGet_vm_hasInvitationCode_Get1;
                    // read vm.hasInvitationCode.get() ? View.GONE : View.VISIBLE
                    vmHasInvitationCodeGetVmHasInvitationCodeInvitationCodeInvisibleVmHasInvitationCodeInvitationCodeVisible = ((vmHasInvitationCodeGet_vm_hasInvitationCode_Get1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The two negations cancel out: shotTuiguang true makes the value VISIBLE, while
            // false, or a null vm, makes it GONE.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (vm != null) {
                        // read vm.shotTuiguang
                        vmShotTuiguang = vm.shotTuiguang;
                    }
                    updateRegistration(5, vmShotTuiguang);


                    if (vmShotTuiguang != null) {
                        // read vm.shotTuiguang.get()
                        vmShotTuiguangGet = vmShotTuiguang.get();
                    }
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(vmShotTuiguangGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read !vm.shotTuiguang.get()
                    vmShotTuiguangGet_vm_shotTuiguang_1 = !vmShotTuiguangGet;
                    // read !vm.shotTuiguang.get() ? View.GONE : View.VISIBLE
                    vmShotTuiguangViewVisibleViewGone = ((vmShotTuiguangGet_vm_shotTuiguang_1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The field is read without a type parameter, so its value is cast to String, and a
            // non-String value would throw ClassCastException. A balance of "12.50" is shown as
            // "￥12.50". A null vm or value is concatenated as the text "￥null".
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (vm != null) {
                        // read vm.accountBalance
                        vmAccountBalance = vm.accountBalance;
                    }
                    updateRegistration(6, vmAccountBalance);


                    if (vmAccountBalance != null) {
                        // read vm.accountBalance.get()
                        vmAccountBalanceGet1 = (java.lang.String) vmAccountBalance.get();
                    }


                    // read ("￥") + (vm.accountBalance.get())
                    vmAccountBalanceGet = ("￥") + (vmAccountBalanceGet1);
            }
            // Commands are plain fields, not observables. They are read only when the vm is
            // replaced or all is invalidated, so changing a command field on the same vm has no
            // effect until then.
            if ((dirtyFlags & 0x180L) != 0) {
                    if (vm != null) {
                        // read vm.gotoTuanjian
                        vmGotoTuanJianCommand = vm.gotoTuanjian;
                        // read vm.zhanghuyue
                        vmZhanghuyueCommand = vm.zhanghuyue;
                        // read vm.report
                        vmReportCommand = vm.report;
                        // read vm.changePhoto
                        vmChangePhotoCommand = vm.changePhoto;
                        // read vm.userhome
                        vmUserhomeCommand = vm.userhome;
                        // read vm.showContactCmd
                        vmShowContactCmdCommand = vm.showContactCmd;
                        // read vm.zanweikaitong
                        vmZanweikaitongCommand = vm.zanweikaitong;
                        // read vm.shareInfo
                        vmShareInfoCommand = vm.shareInfo;
                        // read vm.invitationCode
                        vmInvitationCodeCommand = vm.invitationCode;
                        // read vm.downloadShare
                        vmDownloadShareCommand = vm.downloadShare;
                        // read vm.myAdjust
                        vmMyAdjustCommand = vm.myAdjust;
                        // read vm.feedback
                        vmFeedbackCommand = vm.feedback;
                        // read vm.gotoNotice
                        vmGotoNoticeCommand = vm.gotoNotice;
                        // read vm.wodehongbao
                        vmWodehongbaoCommand = vm.wodehongbao;
                        // read vm.live
                        vmLiveCommand = vm.live;
                        // read vm.accountOut
                        vmAccountOutCommand = vm.accountOut;
                        // read vm.logout
                        vmLogoutCommand = vm.logout;
                    }
            }
        }
        // Each view's click goes to its command. mboundView14 and mboundView4 share the
        // invitationCode command, and null commands are passed through unchanged when vm is null.
        if ((dirtyFlags & 0x180L) != 0) {

            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.avatar, vmChangePhotoCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.lnMyAdjust, vmMyAdjustCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.lnMyMeasure, vmReportCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, vmGotoNoticeCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, vmZhanghuyueCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, vmWodehongbaoCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, vmGotoTuanJianCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, vmInvitationCodeCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, vmShareInfoCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, vmDownloadShareCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, vmFeedbackCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView19, vmLiveCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, vmShowContactCmdCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView21, vmAccountOutCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, vmInvitationCodeCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, vmUserhomeCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, vmZanweikaitongCommand, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvReturn, vmLogoutCommand, false);
        }
        // Each write below uses the same mask as the read group that computed its value, so a view
        // is changed only when its source or the vm changed.
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmAccountBalanceGet);
        }
        // mboundView14 and mboundView4 receive the same negated flag, so they are always enabled
        // or disabled together.
        if ((dirtyFlags & 0x190L) != 0) {

            this.mboundView14.setEnabled(vmHasInvitationCodeGet_vm_hasInvitationCode_Get);
            this.mboundView15.setVisibility(vmHasInvitationCodeGetVmHasInvitationCodeInvitationCodeInvisibleVmHasInvitationCodeInvitationCodeVisible);
            this.mboundView4.setEnabled(vmHasInvitationCodeGet_vm_hasInvitationCode_Get);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmInvitationCodeTextGet_vm_invitationCodeText_);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmInvitationCodeTextGet_vm_invitationCodeText_);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.mboundView16.setVisibility(vmShotTuiguangViewVisibleViewGone);
            this.mboundView19.setVisibility(vmShotTuiguangViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mboundView21.setVisibility(vmShowFunctionViewVisibleViewGone);
            this.mboundView6.setVisibility(vmShowFunctionViewInvisibleViewVisible);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The image adapter receives the userHead string together with the default_avatar
            // resource id, including when the string is null.
            cn.com.draralor.jrdlibrary.binding.viewadapter.image.ViewAdapter.setCircleImageUri(this.avatar, vmUserHeadGet, R.drawable.default_avatar);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmUsernameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): vm.userHead
        flag 1 (0x2L): vm.username
        flag 2 (0x4L): vm.invitationCodeText
        flag 3 (0x8L): vm.showFunction
        flag 4 (0x10L): vm.hasInvitationCode
        flag 5 (0x20L): vm.shotTuiguang
        flag 6 (0x40L): vm.accountBalance
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
    flag mapping end*/

}
