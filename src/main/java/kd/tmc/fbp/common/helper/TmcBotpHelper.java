/*
 * Builds a message for each source bill listing the numbers of the downstream bills already pushed
 * from it. For each source id it asks the tracker for linked target bills, grouped by target
 * entity. It skips excluded or non-included entities and loads the rest with an id filter plus any
 * extra per-entity filter. It then joins their billno values, and source ids left with no targets
 * get no map entry.
 */
package kd.tmc.fbp.common.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;

/**
 * 单据转换辅助
 */
public class TmcBotpHelper {
	// 源单ID对应的提示，列出其已下推的下游单据编号
	public static Map<Long, String> getDirtTargetBillMsgMap(String srcEntity, List<Long> srcBillIds, Set<String> excludeTargetEntitySet,
			Set<String> includeTargetEntitySet, Map<String, QFilter> filterMap) {
		Map<Long, String> msgMap = new HashMap<>();
		for (Long srcBillId : srcBillIds) {
			List<String> billNos = new ArrayList<>();
			// One tracker lookup per source id keeps each message limited to that bill's own
			// targets.
			for (Map.Entry<String, HashSet<Long>> entry : BFTrackerServiceHelper.findTargetBills(srcEntity, new Long[] {srcBillId}).entrySet()) {
				String targetEntity = entry.getKey();
				// A null set turns that check off. An entity in both sets is skipped, and an empty
				// include set skips every entity.
				if ((excludeTargetEntitySet != null && excludeTargetEntitySet.contains(targetEntity))
						|| (includeTargetEntitySet != null && !includeTargetEntitySet.contains(targetEntity))) {
					continue;
				}
				QFilter filter = new QFilter("id", "in", entry.getValue());
				// filterMap is read without a null check, so callers pass a map, empty if there
				// are no extra filters.
				if (filterMap.get(targetEntity) != null) {
					filter.and(filterMap.get(targetEntity));
				}
				for (DynamicObject bill : BusinessDataServiceHelper.load(targetEntity, "billno", filter.toArray())) {
					billNos.add(bill.getString("billno"));
				}
			}
			if (!billNos.isEmpty()) {
				// For example, targets FK-012 and DF-013 give "已存在下游单据：FK-012、DF-013，不能重复下推。"; a
				// repeated source id just rewrites its own entry.
				msgMap.put(srcBillId, String.format("已存在下游单据：%s，不能重复下推。", String.join("、", billNos)));
			}
		}
		return msgMap;
	}
}
