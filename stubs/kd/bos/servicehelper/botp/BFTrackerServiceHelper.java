// 宿主平台替身
package kd.bos.servicehelper.botp;

import java.util.*;

public class BFTrackerServiceHelper {
	private static final List<Object[]> LINKS = new ArrayList<>();

	public static void link(String sourceEntity, Long sourceId, String targetEntity, Long targetId) {
		LINKS.add(new Object[] {sourceEntity, sourceId, targetEntity, targetId});
	}

	/**
	 * Reads in-memory links here; the platform queries its stored link records.
	 */
	public static Map<String, HashSet<Long>> findTargetBills(String entityNumber, Long[] billIds) {
		Map<String, HashSet<Long>> targets = new HashMap<>();
		for (Object[] link : LINKS) {
			if (link[0].equals(entityNumber) && Arrays.asList(billIds).contains(link[1])) {
				targets.computeIfAbsent((String) link[2], key -> new HashSet<>()).add((Long) link[3]);
			}
		}
		return targets;
	}
}
