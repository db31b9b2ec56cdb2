package cn.elletix.petxin.ui.base;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.lifecycle.BaseViewModel;

/**
 * View model of the shared title bar (layout_toolbar): title, back icon and right text. Screens
 * with a title bar extend it and hand themselves to the included toolbar as toolbarViewModel.
 */
public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    //标题
    public ObservableField<String> titleText = new ObservableField<>("");
    //右边文字
    public ObservableField<String> rightText = new ObservableField<>("");
    //右边文字的显示，默认隐藏
    public ObservableInt rightTextVisibleObservable = new ObservableInt(View.GONE);
    //返回图标的显示
    public ObservableInt leftIconVisibleObservable = new ObservableInt(View.VISIBLE);
    //兼容databinding，include的toolbar绑定的就是它自己
    public ToolbarViewModel toolbarViewModel;

    public ToolbarViewModel(@NonNull Application application) {
        super(application);
        toolbarViewModel = this;
    }

    public void setTitleText(String text) {
        titleText.set(text);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, which goes straight to the back icon.
     */
    public void setLeftIconVisible(int visibility) {
        leftIconVisibleObservable.set(visibility);
    }

    //返回按钮的点击事件
    public BindingCommand backOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * No screen shows the right text (it stays hidden), so a click on it does nothing.
     */
    public BindingCommand rightTextOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });
}
