/*
 * Generic server reply envelope; AdjustDetailViewModel treats code "0" as success.
 */
package cn.elletix.petxin.net.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    public String code = "";
    public String msg;
    public T data;

}
