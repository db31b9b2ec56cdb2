/*
 * Declares the custom JPush message permission string, named after the app package.
 */
package cn.elletix.petxin;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.elletix.petxin.permission.JPUSH_MESSAGE";

    }

}
