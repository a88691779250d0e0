/*
 * A delete operation plugin that only supplies BizBillDeleteValidator, which the base class
 * registers and whose selector fields it loads.
 */
package kd.tmc.fbp.opplugin.common;

import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.business.validate.common.BizBillDeleteValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;

public class BizBillDeleteOp extends TmcOperationServicePlugIn {

	@Override
	public AbstractTmcBizOppValidator[] getBizOppValidators() {
		return new AbstractTmcBizOppValidator[] {new BizBillDeleteValidator()};
	}

}
