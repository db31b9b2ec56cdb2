/*
 * Contract for remote operations; each call returns an untyped RxJava Observable.
 */
package cn.elletix.petxin.source;

import io.reactivex.Observable;

public interface HttpDataSource {

    /**
     * 用户手机号登录
     */
    Observable<Object> usrTelLogin(String tel, String code);

    /**
     * 微信登录
     */
    Observable<Object> wxLogin(String code);
}
