/*
 * Contract for local data access; it declares no methods.
 */
package cn.elletix.petxin.source;

public interface LocalDataSource {
}
