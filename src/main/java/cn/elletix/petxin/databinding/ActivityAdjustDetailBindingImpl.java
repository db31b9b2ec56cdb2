/*
 * Concrete binding for activity_adjust_detail that wires the view model's celiang command to
 * btnAction's click. The constructor maps the root's views into an array of seven slots, passes
 * them to the parent, clears their tags and calls invalidateAll so the first binding pass runs.
 * setVm and invalidateAll set bits in mDirtyFlags under a lock and request a rebind;
 * executeBindings takes and clears those bits, reads vm.celiang when either bit is set, and hands
 * it to ViewAdapter.onClickCommand.
 */
package cn.elletix.petxin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.BR;
import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.adjust.AdjustDetailViewModel;

public class ActivityAdjustDetailBindingImpl extends ActivityAdjustDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Id-mapped views take slots 2 to 6; slot 0 is the root container and slot 1 is btnAction,
    // which this table does not list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_return, 2);
    sViewsWithIds.put(R.id.total, 3);
    sViewsWithIds.put(R.id.timest, 4);
    sViewsWithIds.put(R.id.name, 5);
    sViewsWithIds.put(R.id.description, 6);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAdjustDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the slot count: root, btnAction and the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAdjustDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 matches onFieldChange returning false: no observable fields are
    // watched.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.btnAction.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x2 alone still passes the 0x3 test in executeBindings, so the
        // click binding is refreshed.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means executeBindings has not yet consumed it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.vm (2) is accepted; another id, such as toolbarViewModel (1), returns false so the
    // caller knows it was ignored.
    if (BR.vm == variableId) {
      // The cast throws ClassCastException if a different type is passed under the vm id.
      setVm((AdjustDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable AdjustDetailViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x1 marks vm changed; a null Vm still sets it, and executeBindings then passes a null
      // command.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change made during binding sets fresh bits and
      // triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.elletix.petxin.ui.adjust.AdjustDetailViewModel vm = mVm;
    cn.com.draralor.jrdlibrary.binding.command.BindingCommand vmCelianglang = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With vm null, vmCelianglang stays null and onClickCommand receives null.
                if (vm != null) {
                    // read vm.celiang
                    vmCelianglang = vm.celiang;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        cn.com.draralor.jrdlibrary.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnAction, vmCelianglang, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
