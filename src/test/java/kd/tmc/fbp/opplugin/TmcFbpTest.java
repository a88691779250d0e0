/*
 * Tests the delete operation and the push example. execute() builds a proxy service that records
 * each called method name in calls and throws KDBizException from the method named by failIn. It
 * runs that proxy inside a BizBillDeleteOp over bill 1 (status A) and bill 2 (status C). The tests
 * compare recorded call orders on success and failure, and check delete and push results.
 */
package kd.tmc.fbp.opplugin;

import static kd.tmc.fbp.example.FbpExample.bill;
import static kd.tmc.fbp.example.FbpExample.push;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDBizException;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.example.FbpExample;
import kd.tmc.fbp.opplugin.common.BizBillDeleteOp;

public class TmcFbpTest {
	private final OperationResult serviceResult = new OperationResult();
	/**
	 * JUnit 4 creates a new instance for each test, so calls and failIn start fresh every time.
	 */
	private String calls = "";
	private String failIn;

	private List<DynamicObject> execute() {
		ITmcBizOppService service = (ITmcBizOppService) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {ITmcBizOppService.class}, (proxy, method, args) -> {
					String name = method.getName();
					calls += name + " ";
					if (name.equals(failIn)) {
						throw new KDBizException(name);
					}
					if (name.equals("setEntityName")) {
						assertEquals("cas_payapply", args[0]);
					} else if (name.equals("beforeProcess")) {
						// Only one entity may reach beforeProcess: bill 2 has status C, and
						// deletesOnlySavedBills shows such bills are dropped with an error.
						assertEquals(1, ((List<?>) args[0]).size());
					} else if (name.equals("onReturnOperation")) {
						assertSame(serviceResult, args[0]);
					}
					// getSelector answers billno, which is why billno appears among the loaded
					// keys. getOperationResult returns serviceResult, which onReturnOperation must
					// receive as the same object.
					return name.equals("getSelector") ? List.of("billno") : name.equals("getOperationResult") ? serviceResult : null;
				});
		return new BizBillDeleteOp() {
			@Override
			public ITmcBizOppService getBizOppService() {
				return service;
			}
		}.execute("cas_payapply", List.of(bill(1L, "SQ-001", "A"), bill(2L, "SQ-002", "C")), new ArrayList<>());
	}

	@Test
	public void runsServiceThroughOperation() {
		assertEquals(Set.of("id", "billno", "billstatus"), execute().get(0).keySet());
		// getOperationResult must follow each of beforeProcess, process, beforeCommit and
		// afterProcess.
		assertEquals("setEntityName getSelector setOperationVariable setOperationResult beforeProcess getOperationResult process "
				+ "getOperationResult beforeCommit getOperationResult afterProcess getOperationResult onReturnOperation ", calls);
	}

	@Test
	public void failuresReachTheService() {
		failIn = "beforeCommit";
		assertThrows(KDBizException.class, this::execute);
		// A failing beforeCommit must be followed by handlerException before the exception
		// escapes. A failing afterProcess is followed only by afterProcessRollback.
		assertTrue(calls.endsWith("beforeCommit handlerException getOperationResult "));
		calls = "";
		failIn = "afterProcess";
		assertThrows(KDBizException.class, this::execute);
		assertTrue(calls.endsWith("afterProcess afterProcessRollback "));
	}

	@Test
	public void deletesOnlySavedBills() {
		List<String> errors = new ArrayList<>();
		List<DynamicObject> deleted = new BizBillDeleteOp().execute("cas_payapply", List.of(bill(1L, "SQ-001", "A"), bill(2L, "SQ-002", "B")), errors);
		assertEquals(List.of(1L), deleted.stream().map(bill -> bill.get("id")).toList());
		assertEquals(List.of("只有暂存状态的单据才能删除。"), errors);
	}

	@Test
	public void stopsPushOnlyForLivePayBill() {
		FbpExample.savePushData();
		assertEquals("通过", push(1L));
		// Request 2's pay bill FK-012 is expected to block the push, while request 1's links do
		// not.
		assertEquals("已存在下游单据：FK-012，不能重复下推。", push(1L, 2L));
	}
}
