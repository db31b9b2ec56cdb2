/*
 * A generic envelope that pairs an int code and a message with a payload of any type T, held in
 * public fields with no accessors.
 */
package cn.elletix.petxin.bean;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;

    public String msg;

    public T data;

    @Override
    public String toString() {
        // Prints one field per tab-indented line; data shows through its own toString, or as null
        // when unset.
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
