package cn.com.draralor.jrdlibrary.base;

/**
 * Model layer of a BaseViewModel; the view models of this app fetch their data themselves.
 */
public class BaseModel {
}
