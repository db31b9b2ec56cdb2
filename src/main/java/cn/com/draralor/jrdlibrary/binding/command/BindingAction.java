package cn.com.draralor.jrdlibrary.binding.command;

/**
 * A command without a parameter.
 */
public interface BindingAction {
    void call();
}
