/*
 * Holds one package-private success() hook whose body does nothing.
 */
package cn.elletix.petxin.event;

public class BalanceSuc {

    void success(){

    }
}
