/*
 * Hooks through which a plugin supplies its business service and validators. Every default returns
 * null, so a plugin that overrides nothing supplies neither.
 */
package kd.tmc.fbp.opplugin;

import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * 现金管理操作服务插件接口，由子类提供业务处理服务和校验器
 */
public interface ITmcOperationServicePlugin {
	// 业务处理服务
	default ITmcBizOppService getBizOppService() {
		return null;
	}

	// 业务校验器
	default AbstractTmcBizOppValidator getBizOppValidator() {
		return null;
	}

	// 业务校验器组
	default AbstractTmcBizOppValidator[] getBizOppValidators() {
		return null;
	}
}
