/*
 * Before rows are built for a push, this looks up cas_paybill documents already linked to the
 * selected source bills, skipping those whose billstatus is G or F. It aborts the push with
 * KDBizException when a selected bill has a message.
 */
package kd.tmc.fbp.opplugin.botp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.entity.botp.plugin.AbstractConvertPlugIn;
import kd.bos.entity.botp.plugin.args.BeforeBuildRowConditionEventArgs;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.helper.TmcBotpHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * 下推前校验源单是否已存在关联的付款单，防止出现重单
 */
public class DuplicatePayVerifyConvertPlugin extends AbstractConvertPlugIn {
	@Override
	public void beforeBuildRowCondition(BeforeBuildRowConditionEventArgs e) {
		// 下推操作对应的单据
		List<ListSelectedRow> selectedRows = e.getSelectedRows();
		String formID = this.getRule().getSourceEntityNumber();
		Set<String> includeTargetEntitySet = Collections.singleton("cas_paybill");
		// Primary keys are cast to Long, so a key of any other type throws ClassCastException.
		List<Long> billIds = selectedRows.stream().map(d -> (Long) d.getPrimaryKeyValue()).collect(Collectors.toList());
		Map<String, QFilter> filterMap = Collections.singletonMap("cas_paybill", new QFilter("billstatus", "not in", Arrays.asList("G", "F")));
		Map<Long, String> targetBillMsgMap = TmcBotpHelper.getDirtTargetBillMsgMap(formID, billIds, null, includeTargetEntitySet, filterMap);
		if (EmptyUtil.isEmpty(targetBillMsgMap)) {
			return;
		}
		// Rows are checked in selection order, so only the first bill with a message is reported.
		for (ListSelectedRow selectedRow : selectedRows) {
			Long billId = (Long) selectedRow.getPrimaryKeyValue();
			String msg = targetBillMsgMap.get(billId);
			if (EmptyUtil.isNoEmpty(msg)) {
				throw new KDBizException(msg);
			}
		}
	}
}
