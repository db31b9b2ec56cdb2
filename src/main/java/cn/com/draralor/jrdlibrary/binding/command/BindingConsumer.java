package cn.com.draralor.jrdlibrary.binding.command;

/**
 * A command taking one parameter.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
