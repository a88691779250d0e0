// 宿主平台替身
package kd.bos.servicehelper;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
	private static final Map<String, List<DynamicObject>> BILLS = new HashMap<>();

	public static void save(String entityName, DynamicObject bill) {
		BILLS.computeIfAbsent(entityName, key -> new ArrayList<>()).add(bill);
	}

	/**
	 * Ignores selectProperties and filters in-memory bills, unlike the platform's database load.
	 */
	public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
		return BILLS.getOrDefault(entityName, List.of()).stream()
				.filter(bill -> Arrays.stream(filters).allMatch(filter -> filter.test(bill))).toArray(DynamicObject[]::new);
	}
}
