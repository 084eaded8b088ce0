/*
 * Turns a downloaded stream into a result of type T.
 */
package com.common.piicmgr.parser;

import java.io.InputStream;

/**
 * 读取下载到的数据流
 */
public interface InputStreamParser<T> {

	T parser(InputStream inputStream);
}
