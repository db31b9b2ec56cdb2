/*
 * Keeps a toolbar layout in sync with a ToolbarViewModel through Android data binding. Assigning
 * the view model or a change in any of its four observables (title, right-text visibility, right
 * text, left-icon visibility) sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits, reads only the observables whose bits are set, re-registers them
 * for change notifications, and writes the values into the title, right text and back icon. Click
 * commands are wired only when the view model itself changes or a full invalidate is pending.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter;
import cn.elletix.petxin.ui.base.ToolbarViewModel;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits, guarded by synchronized(this): 1 titleText, 2 rightTextVisibleObservable, 4 rightText,
     * 8 leftIconVisibleObservable, 16 view model reference, 32 full invalidate; each mask below is
     * 48 (16|32) plus at most one field bit.
     */
    private long mDirtyFlags;

    /**
     * The left image at binding index 1, bound to the view model's back click command and
     * left-icon visibility; it is not exposed by the parent class.
     */
    @NonNull
    private final ImageView mboundView1;

    public LayoutToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding indexes map 0 to the toolbar, 2 to the title and 3 to the right text; 4 is the
        // count of observable slots used in onFieldChange.
        super(bindingComponent, root, 4, (Toolbar) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR: bit 32 alone satisfies every mask in executeBindings, so
            // any other pending bits are redundant.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the toolbar view model; any other id returns false.
        if (1 == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setToolbarViewModel(@Nullable ToolbarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the updateRegistration calls in executeBindings; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarViewModelTitleText((ObservableField) object, fieldId);
            case 1:
                return onChangeToolbarViewModelRightTextVisibleObservable((ObservableInt) object, fieldId);
            case 2:
                return onChangeToolbarViewModelRightText((ObservableField) object, fieldId);
            case 3:
                return onChangeToolbarViewModelLeftIconVisibleObservable((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarViewModelTitleText(ObservableField<String> ToolbarViewModelTitleText, int fieldId) {
        // Only fieldId 0, meaning the observable's whole value changed, sets the dirty bit; the
        // three handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeToolbarViewModelRightTextVisibleObservable(ObservableInt ToolbarViewModelRightTextVisibleObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeToolbarViewModelRightText(ObservableField<String> ToolbarViewModelRightText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeToolbarViewModelLeftIconVisibleObservable(ObservableInt ToolbarViewModelLeftIconVisibleObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so that changes arriving while views are updated set
            // fresh bits and trigger another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ToolbarViewModel toolbarViewModel = this.mToolbarViewModel;
        BindingCommand toolbarViewModelBackOnClickCommand = null;
        BindingCommand toolbarViewModelRightTextOnClickCommand = null;
        String toolbarViewModelTitleTextGet = null;
        String toolbarViewModelRightTextGet = null;
        int toolbarViewModelRightTextVisibleObservableGet = 0;
        int toolbarViewModelLeftIconVisibleObservableGet = 0;
        if ((63 & dirtyFlags) != 0) {
            // Both commands are read together and only when the reference or full bit is set; with
            // a null view model they stay null.
            if ((48 & dirtyFlags) != 0 && toolbarViewModel != null) {
                toolbarViewModelBackOnClickCommand = toolbarViewModel.backOnClick;
                toolbarViewModelRightTextOnClickCommand = toolbarViewModel.rightTextOnClick;
            }
            if ((49 & dirtyFlags) != 0) {
                ObservableField<String> toolbarViewModelTitleText = toolbarViewModel != null ? toolbarViewModel.titleText : null;
                // Moves slot 0 onto the current title field, dropping the previous one, so a
                // replaced view model no longer updates this toolbar.
                updateRegistration(0, toolbarViewModelTitleText);
                if (toolbarViewModelTitleText != null) {
                    toolbarViewModelTitleTextGet = toolbarViewModelTitleText.get();
                }
            }
            if ((50 & dirtyFlags) != 0) {
                ObservableInt toolbarViewModelRightTextVisibleObservable = toolbarViewModel != null ? toolbarViewModel.rightTextVisibleObservable : null;
                updateRegistration(1, toolbarViewModelRightTextVisibleObservable);
                if (toolbarViewModelRightTextVisibleObservable != null) {
                    // The int is used directly as a View visibility value, so the view model must
                    // hold View.VISIBLE, INVISIBLE or GONE; when the view model or field is null
                    // the default 0 is View.VISIBLE.
                    toolbarViewModelRightTextVisibleObservableGet = toolbarViewModelRightTextVisibleObservable.get();
                }
            }
            if ((52 & dirtyFlags) != 0) {
                ObservableField<String> toolbarViewModelRightText = toolbarViewModel != null ? toolbarViewModel.rightText : null;
                updateRegistration(2, toolbarViewModelRightText);
                if (toolbarViewModelRightText != null) {
                    toolbarViewModelRightTextGet = toolbarViewModelRightText.get();
                }
            }
            if ((56 & dirtyFlags) != 0) {
                ObservableInt toolbarViewModelLeftIconVisibleObservable = toolbarViewModel != null ? toolbarViewModel.leftIconVisibleObservable : null;
                updateRegistration(3, toolbarViewModelLeftIconVisibleObservable);
                if (toolbarViewModelLeftIconVisibleObservable != null) {
                    toolbarViewModelLeftIconVisibleObservableGet = toolbarViewModelLeftIconVisibleObservable.get();
                }
            }
        }
        if ((dirtyFlags & 56) != 0) {
            // Mask 56 means bit 8, 16 or 32; with a null view model the default 0 makes the icon
            // visible.
            this.mboundView1.setVisibility(toolbarViewModelLeftIconVisibleObservableGet);
        }
        if ((dirtyFlags & 48) != 0) {
            // Both click bindings are refreshed together because they share the mask and come from
            // the same view model.
            ViewAdapter.onClickCommand(this.mboundView1, toolbarViewModelBackOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvRightText, toolbarViewModelRightTextOnClickCommand, false);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.tvRightText, toolbarViewModelRightTextGet);
        }
        if ((dirtyFlags & 50) != 0) {
            // Mask 50 covers bit 2 plus the reference and full bits; a missing observable again
            // leaves the right text visible through the default 0.
            this.tvRightText.setVisibility(toolbarViewModelRightTextVisibleObservableGet);
        }
        if ((dirtyFlags & 49) != 0) {
            // A null title, from a missing view model or field, is passed on to the view as it is.
            TextViewBindingAdapter.setText(this.tvTitle, toolbarViewModelTitleTextGet);
        }
    }
}
