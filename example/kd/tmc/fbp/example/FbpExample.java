// 示例：代行宿主平台，执行删除与下推
package kd.tmc.fbp.example;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.tmc.fbp.opplugin.botp.DuplicatePayVerifyConvertPlugin;
import kd.tmc.fbp.opplugin.common.BizBillDeleteOp;

public class FbpExample {
	/**
	 * Builds a bill with only id, billno and billstatus. The delete validator reads billstatus and
	 * the downstream-bill message uses billno.
	 */
	public static DynamicObject bill(long id, String billno, String billstatus) {
		DynamicObject bill = new DynamicObject();
		bill.put("id", id);
		bill.put("billno", billno);
		bill.put("billstatus", billstatus);
		return bill;
	}

	/**
	 * Saves pay bills 11 (status G) and 12 (status C) and agent pay bill 13. Links request 1 to
	 * bills 11 and 13, and request 2 to bill 12. The test expects push(1) to pass and push(1, 2)
	 * to name only FK-012.
	 */
	public static void savePushData() {
		BusinessDataServiceHelper.save("cas_paybill", bill(11L, "FK-011", "G"));
		BusinessDataServiceHelper.save("cas_paybill", bill(12L, "FK-012", "C"));
		BusinessDataServiceHelper.save("cas_agentpaybill", bill(13L, "DF-013", "C"));
		BFTrackerServiceHelper.link("cas_payapply", 1L, "cas_paybill", 11L);
		BFTrackerServiceHelper.link("cas_payapply", 1L, "cas_agentpaybill", 13L);
		BFTrackerServiceHelper.link("cas_payapply", 2L, "cas_paybill", 12L);
	}

	/**
	 * Gives "通过" when the plugin throws nothing, otherwise the KDBizException message; other
	 * exceptions propagate.
	 */
	public static String push(Long... billIds) {
		try {
			new DuplicatePayVerifyConvertPlugin().push("cas_payapply", billIds);
			return "通过";
		} catch (KDBizException e) {
			return e.getMessage();
		}
	}

	public static void main(String[] args) {
		List<String> errors = new ArrayList<>();
		// Bill 2 has status C, so only bill 1 (status A) should come back as deleted, with one
		// message in errors.
		List<DynamicObject> deleted = new BizBillDeleteOp().execute("cas_payapply", List.of(bill(1L, "SQ-001", "A"), bill(2L, "SQ-002", "C")), errors);
		System.out.println("已删除：" + deleted + "，未删除：" + errors);
		savePushData();
		System.out.println("下推 1：" + push(1L) + "\n下推 1、2：" + push(1L, 2L));
	}
}
