/*
 * Keeps the feedback views in step with a FeedbackViewModel through a bit set of dirty flags:
 * setVm and observable changes set bits, requestRebind schedules executeBindings, and
 * executeBindings reads the view model and updates only the views whose bits are set. The two text
 * fields are observed through updateRegistration slots 0 and 1, so a change to either marks just
 * its own bit. Edits flow back through two inverse listeners that write the typed text into the
 * same fields. The included toolbar is a child binding that is invalidated, given the lifecycle
 * owner and executed alongside this one.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a FeedbackViewModel to activity_feedback. The two EditTexts are two-way bound to
 * vm.feedbackContent and vm.feedbackContack, the photo slots run vm.takePhoto1 to 3, the button
 * runs vm.commit, and the included toolbar gets vm.toolbarViewModel.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight view slots in all; slot 0, the root, contains one include, the toolbar layout,
        // whose binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {7},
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
    private final android.widget.Button mboundView6;
    @NonNull
    private final cn.elletix.petxin.databinding.LayoutToolbarBinding mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.feedbackContent
            java.lang.String mboundView1Text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // mVm is read at the moment of the edit, so after setVm the next keystroke goes to the
            // new view model; with no view model or no field the edit is dropped.
            cn.elletix.petxin.ui.feedback.FeedbackViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmFeedbackContent = vm.feedbackContent;
                if (vmFeedbackContent != null) {
                    // Setting the field fires its change notice, which marks flag 0x1 and
                    // schedules a rebind; setText then finds the view already showing that text
                    // and leaves it alone, so typing does not loop.
                    vmFeedbackContent.set(mboundView1Text);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.feedbackContack
            java.lang.String mboundView2Text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            cn.elletix.petxin.ui.feedback.FeedbackViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmFeedbackContack = vm.feedbackContack;
                if (vmFeedbackContack != null) {
                    // Same round trip as the content field, but this marks flag 0x2 and rebinds
                    // the second EditText.
                    vmFeedbackContack.set(mboundView2Text);
                }
            }
        }
    };

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 8 entries, one per bound view,
        // before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching the two updateRegistration ids used in
        // executeBindings; array indexes 3 to 5 are the three photo ImageViews.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // The tags the layout set for lookup are cleared once each view has been found, leaving
        // each view's tag free.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        // The included toolbar's binding sits in the last slot; registering it as contained makes
        // it rebind together with this one.
        this.mboundView0 = (cn.elletix.petxin.databinding.LayoutToolbarBinding) bindings[7];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Start with every binding pending so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and every mask in executeBindings includes it, so
                // this one bit makes the next pass read and set everything, the text watchers
                // included.
                mDirtyFlags = 0x8L;
        }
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
            // Any other variable id returns false, telling the caller this layout has no such
            // variable.
            setVm((cn.elletix.petxin.ui.feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.elletix.petxin.ui.feedback.FeedbackViewModel Vm) {
        // Only flag 0x4 is set here; the new view model's fields are read and registered in the
        // next executeBindings pass, not now.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps any lifecycle-aware values in the toolbar on the same owner as this
        // screen.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for feedbackContent, 1 for
        // feedbackContack; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFeedbackContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmFeedbackContack((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFeedbackContent(androidx.databinding.ObservableField<java.lang.String> VmFeedbackContent, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set sends; only that marks the
        // field dirty, and returning true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFeedbackContack(androidx.databinding.ObservableField<java.lang.String> VmFeedbackContack, int fieldId) {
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
            // Take and clear the flags under the lock, so a change arriving during this pass sets
            // fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.elletix.petxin.ui.feedback.FeedbackViewModel vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmFeedbackContent = null;
        java.lang.String vmFeedbackContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmFeedbackContack = null;
        java.lang.String vmFeedbackContackGet = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmTakePhoto1 = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmTakePhoto2 = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmTakePhoto3 = null;
        cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmCommit = null;
        cn.elletix.petxin.ui.base.ToolbarViewModel vmToolbarViewModel = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is content, vm or full rebind. Example: after setVm the flags are 0x4, so 0x4 &
            // 0xd is nonzero and the content field is read again, while a change to the contact
            // field alone, 0x2, skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.feedbackContent
                    vmFeedbackContent = vm.feedbackContent;
                }
                // Re-registering on every read moves the observer to whatever field the current
                // view model holds, and drops it when that is null.
                updateRegistration(0, vmFeedbackContent);
                    // read vm.feedbackContent.get()
                    vmFeedbackContentGet = ((vmFeedbackContent != null) ? vmFeedbackContent.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.feedbackContack
                    vmFeedbackContack = vm.feedbackContack;
                }
                updateRegistration(1, vmFeedbackContack);
                    // read vm.feedbackContack.get()
                    vmFeedbackContackGet = ((vmFeedbackContack != null) ? vmFeedbackContack.get() : null);
            }
            // Commands and the toolbar model are plain fields, not observed, so they are re-read
            // only when the view model itself changes or on a full rebind.
            if ((dirtyFlags & 0xcL) != 0) {
                if (vm != null) {
                    // read vm.takePhoto1
                    vmTakePhoto1 = vm.takePhoto1;
                    // read vm.takePhoto2
                    vmTakePhoto2 = vm.takePhoto2;
                    // read vm.takePhoto3
                    vmTakePhoto3 = vm.takePhoto3;
                    // read vm.commit
                    vmCommit = vm.commit;
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmFeedbackContentGet);
        }
        // Text watchers are attached only on a full rebind, as the listener objects never change
        // and read mVm themselves.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmFeedbackContackGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // Each click command is set again whenever the view model changes, so the views call into
        // the view model that is current.
        if ((dirtyFlags & 0xcL) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.image1, vmTakePhoto1, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.image2, vmTakePhoto2, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.image3, vmTakePhoto3, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, vmCommit, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Hands the toolbar model to the child, which applies it in the executeBindingsOn call
            // that follows.
            this.mboundView0.setToolbarViewModel(vmToolbarViewModel);
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.feedbackContent
        flag 1 (0x2L): vm.feedbackContack
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
