package cn.com.draralor.jrdlibrary.http.base;

/**
 * Server envelope type of the retrofit service declarations.
 */
public class BaseResponse<T> {
}
