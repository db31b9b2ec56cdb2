/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.elletix.petxin;

public class DataBindingTriggerClass {
}
