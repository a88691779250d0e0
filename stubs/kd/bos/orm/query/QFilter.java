// 宿主平台替身
package kd.bos.orm.query;

import java.util.*;

public class QFilter {
	private final String property;
	private final String cp;
	private final Object value;
	private final List<QFilter> ands = new ArrayList<>();

	public QFilter(String property, String cp, Object value) {
		this.property = property;
		this.cp = cp;
		this.value = value;
	}

	public QFilter and(QFilter filter) {
		ands.add(filter);
		return this;
	}

	public QFilter[] toArray() {
		return new QFilter[] {this};
	}

	public boolean test(Map<String, Object> bill) {
		boolean in = ((Collection<?>) value).contains(bill.get(property));
		return in == "in".equals(cp) && ands.stream().allMatch(filter -> filter.test(bill));
	}
}
