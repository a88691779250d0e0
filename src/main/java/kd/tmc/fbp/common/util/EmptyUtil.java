/*
 * Null-tolerant checks: a null map counts as empty, and a null string counts as not non-empty.
 */
package kd.tmc.fbp.common.util;

import java.util.Map;

/**
 * 判空工具
 */
public class EmptyUtil {
	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isNoEmpty(String str) {
		return str != null && !str.isEmpty();
	}
}
