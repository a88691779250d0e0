package kd.tmc.fbp.business.validate;

import java.util.List;

import kd.bos.entity.validate.AbstractValidator;

/**
 * 业务校验器基类
 */
public abstract class AbstractTmcBizOppValidator extends AbstractValidator {
	// 校验需要加载的字段
	public abstract List<String> getSelector();
}
