/*
 * Binds the fragment_home view tree to a HomeViewModel. The constructor collects 27 views, clears
 * their tags and schedules a full pass. Changes come in by three routes, and each sets a bit in
 * mDirtyFlags: setVm sets 0x8, invalidateAll sets 0x10, and onFieldChange sets 0x1, 0x2 or 0x4 for
 * the showUser, notice and showFunction observables. executeBindings takes and clears those bits
 * under the lock. It then refreshes only the groups whose mask matches: click commands, two pairs
 * of visibilities and one text. Every write and read of mDirtyFlags is synchronized on this
 * instance.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.draralor.jrdlibrary.widget.MyTextView;
import cn.elletix.petxin.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * This layout has no included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an android:id to its slot in the bindings array. Slots 22 to 26
        // follow the 22 tag-indexed views in slots 0 to 21, and mapBindings uses this map to place
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_banner, 22);
        sViewsWithIds.put(R.id.iv_gg, 23);
        sViewsWithIds.put(R.id.mmv_music, 24);
        sViewsWithIds.put(R.id.iv_anli, 25);
        sViewsWithIds.put(R.id.iv_sy_xw, 26);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * These tag-indexed views have no android:id, so they stay private. Each suffix is the view's
     * slot in the bindings array, with slot 0 being the ScrollView root.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final RelativeLayout mboundView15;
    @NonNull
    private final MyTextView mboundView16;
    @NonNull
    private final RelativeLayout mboundView17;
    @NonNull
    private final RelativeLayout mboundView18;
    @NonNull
    private final RelativeLayout mboundView19;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView20;
    @NonNull
    private final ImageView mboundView21;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * mapBindings walks root once and returns an array of 27 views, indexed either by tag number
     * or through sViewsWithIds.
     */
    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the five id views to the parent's public fields by slot: 22 banner, 25 ivAnli, 23
     * ivGg, 26 ivSyXw, 24 mmvMusic. The count of 3 observable local fields matches ids 0 to 2 used
     * in onFieldChange and updateRegistration.
     */
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (cn.elletix.petxin.ui.widget.RadiusImageBanner) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (cn.elletix.petxin.media.MiniMusicView) bindings[24]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag that mapBindings used to find this view, leaving the tag free for
        // app code. The same is done for each tagged view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (cn.com.draralor.jrdlibrary.widget.MyTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Schedules the first executeBindings so every group is applied once, even before any vm
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than ORing them, because 0x10 is part of every mask in
        // executeBindings. requestRebind schedules the pass instead of running it here.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever any bit is set, which is the window between a change and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than vm, so generic callers can tell this layout does not
        // declare that variable. An object of the wrong type fails on the cast.
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((cn.elletix.petxin.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.home.HomeViewModel Vm) {
        // Accepts null. In that case the next pass reads no vm fields, so all commands become
        // null, the booleans fall back to false and the text to null.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new vm refreshes all groups and moves all three
            // observable registrations.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding's own vm property that it changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is showUser,
        // 1 is notice and 2 is showFunction. A true return tells the base class to request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowUser((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmNotice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmShowFunction((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowUser(androidx.databinding.ObservableBoolean VmShowUser, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean and ObservableField report
        // from set. Any other id leaves the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNotice(androidx.databinding.ObservableField<java.lang.String> VmNotice, int fieldId) {
        // Same rule as for showUser. Bit 0x2 selects only the notice text group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowFunction(androidx.databinding.ObservableBoolean VmShowFunction, int fieldId) {
        // Bit 0x4 selects only the showFunction visibility group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null vm or null observable leaves in place: false for the
        // booleans, and null for the text and the commands.
        int vmShowUserViewGONEViewVISIBLE = 0;
        boolean vmShowUserGet = false;
        int vmShowUserViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> vmNotice = null;
        boolean vmShowFunctionGet = false;
        cn.elletix.petxin.ui.home.HomeViewModel vm = mVm;
        java.lang.String vmNoticeGet = null;
        int vmShowFunctionViewINVISIBLEViewVISIBLE = 0;
        int vmShowFunctionViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean vmShowFunction = null;
        androidx.databinding.ObservableBoolean vmShowUser = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmJingZhunPince = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmKhfk = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmPlayVideo = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmAlfx = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmZjkp = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmDoctor = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmTuanjian = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmHyzx = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmKecheng = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmTiaojie = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmShangyehezuo = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmLive = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmGotoNotic = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmWenzhen = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmHangyepeixun = null;

        // Mask 0x18 means vm was replaced or everything was invalidated. The commands are plain
        // fields, not observables, so they are read again only in that case.
        if ((dirtyFlags & 0x18L) != 0) {
                if (vm != null) {
                    // read vm.jingZhunPince
                    vmJingZhunPince = vm.jingZhunPince;
                    // read vm.khfk
                    vmKhfk = vm.khfk;
                    // read vm.playVideo
                    vmPlayVideo = vm.playVideo;
                    // read vm.alfx
                    vmAlfx = vm.alfx;
                    // read vm.zjkp
                    vmZjkp = vm.zjkp;
                    // read vm.doctor
                    vmDoctor = vm.doctor;
                    // read vm.tuanjian
                    vmTuanjian = vm.tuanjian;
                    // read vm.hyzx
                    vmHyzx = vm.hyzx;
                    // read vm.kecheng
                    vmKecheng = vm.kecheng;
                    // read vm.tiaojie
                    vmTiaojie = vm.tiaojie;
                    // read vm.shangyehezuo
                    vmShangyehezuo = vm.shangyehezuo;
                    // read vm.live
                    vmLive = vm.live;
                    // read vm.gotoNotic
                    vmGotoNotic = vm.gotoNotic;
                    // read vm.wenzhen
                    vmWenzhen = vm.wenzhen;
                    // read vm.hangyepeixun
                    vmHangyepeixun = vm.hangyepeixun;
                }
        }
        // Mask 0x19 covers a showUser change (0x1), a new vm or full invalidation. For example,
        // showUser.set(true) alone gives dirtyFlags 0x1. That passes this mask but fails 0x18,
        // 0x1a and 0x1c, so only the two showUser visibilities are touched.
        if ((dirtyFlags & 0x19L) != 0) {
                if (vm != null) {
                    // read vm.showUser
                    vmShowUser = vm.showUser;
                }
                // Runs even when vmShowUser is null, so the listener moves to the new observable,
                // or is dropped, whenever vm changes. Later changes then arrive in onFieldChange
                // as local field 0.
                updateRegistration(0, vmShowUser);

                if (vmShowUser != null) {
                    // read vm.showUser.get()
                    vmShowUserGet = vmShowUser.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(vmShowUserGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                // read vmShowUser.get() ? View.VISIBLE : View.GONE
                vmShowUserViewVISIBLEViewGONE = ((vmShowUserGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read vmShowUser.get() ? View.GONE : View.VISIBLE
                vmShowUserViewGONEViewVISIBLE = ((vmShowUserGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x1a covers a notice change (0x2), a new vm or full invalidation. Registration slot
        // 1 is kept in step with the current vm the same way as slot 0.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (vm != null) {
                    // read vm.notice
                    vmNotice = vm.notice;
                }
                // Local field 1 routes later set calls on notice to onChangeVmNotice.
                updateRegistration(1, vmNotice);

                if (vmNotice != null) {
                    // read vm.notice.get()
                    vmNoticeGet = vmNotice.get();
                }
        }
        // Mask 0x1c covers a showFunction change (0x4), a new vm or full invalidation. A null vm
        // or null showFunction leaves vmShowFunctionGet false, so both dependent views end up
        // VISIBLE.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (vm != null) {
                    // read vm.showFunction
                    vmShowFunction = vm.showFunction;
                }
                // Local field 2 routes later set calls on showFunction to onChangeVmShowFunction.
                updateRegistration(2, vmShowFunction);

                if (vmShowFunction != null) {
                    // read vm.showFunction.get()
                    vmShowFunctionGet = vmShowFunction.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(vmShowFunctionGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read vmShowFunction.get() ? View.INVISIBLE : View.VISIBLE
                vmShowFunctionViewINVISIBLEViewVISIBLE = ((vmShowFunctionGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read vmShowFunction.get() ? View.GONE : View.VISIBLE
                vmShowFunctionViewGONEViewVISIBLE = ((vmShowFunctionGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Each onClickCommand call binds one layout view to one BindingCommand read from vm, with
        // false as the last argument. With a null vm, every command passed is null.
        if ((dirtyFlags & 0x18L) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, vmJingZhunPince, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, vmWenzhen, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, vmLive, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, vmDoctor, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, vmWenzhen, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, vmGotoNotic, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, vmZjkp, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, vmAlfx, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView19, vmKhfk, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, vmTiaojie, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, vmHyzx, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView21, vmPlayVideo, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmKecheng, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, vmTuanjian, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, vmHangyepeixun, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, vmShangyehezuo, false);
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, vmLive, false);
        }
        // When showUser is true, slot 11 becomes GONE and slot 8 VISIBLE. When it is false,
        // including with a null vm, it is the other way round, so exactly one of the two is shown.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView11.setVisibility(vmShowUserViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(vmShowUserViewVISIBLEViewGONE);
        }
        // A null notice observable or a null value passes null as the text of slot 16.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, vmNoticeGet);
        }
        // When showFunction is true, slot 6 becomes INVISIBLE and keeps its space, while slot 7
        // becomes GONE and takes none. When it is false, both are VISIBLE.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView6.setVisibility(vmShowFunctionViewINVISIBLEViewVISIBLE);
            this.mboundView7.setVisibility(vmShowFunctionViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
