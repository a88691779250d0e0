/*
 * Rejects deletion of every bill whose billstatus is not "A", adding one error per bill;
 * getSelector names the single field that validate reads.
 */
package kd.tmc.fbp.business.validate.common;

import java.util.List;

import kd.bos.entity.ExtendedDataEntity;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * 删除校验：只有暂存的单据才能删除
 */
public class BizBillDeleteValidator extends AbstractTmcBizOppValidator {
	@Override
	public List<String> getSelector() {
		return List.of("billstatus");
	}

	@Override
	public void validate() {
		for (ExtendedDataEntity dataEntity : this.getDataEntities()) {
			// A null or missing status also fails, since "A".equals(null) is false.
			if (!"A".equals(dataEntity.getDataEntity().getString("billstatus"))) {
				this.addErrorMessage(dataEntity, "只有暂存状态的单据才能删除。");
			}
		}
	}
}
