/*
 * Implements LocalDataSource, which declares no methods, so this class is empty.
 */
package cn.elletix.petxin.source.local;

import cn.elletix.petxin.source.LocalDataSource;

public class LocalDataSourceImpl implements LocalDataSource {
}
