/*
 * Runs one business service and its validators through the platform's operation lifecycle, with
 * subclasses supplying both through getBizOppService, getBizOppValidator and getBizOppValidators.
 * The events fire in this order: field loading and validator registration, then result setup, then
 * beforeProcess on the valid entities, process when the transaction begins, and beforeCommit when
 * it ends. handlerException runs on rollback, afterProcess runs after the transaction, and
 * onReturnOperation runs last. All of these calls share one cached service instance. After each
 * phase, the service's result replaces the inherited operationResult.
 */
package kd.tmc.fbp.opplugin;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.bos.entity.plugin.args.ReturnOperationArgs;
import kd.bos.entity.plugin.args.RollbackOperationArgs;
import kd.sdk.annotation.SdkDeprecated;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * 现金管理操作服务插件
 * 
 * 统一业务流程
 * 
 */
public abstract class TmcOperationServicePlugIn extends AbstractOperationServicePlugIn implements ITmcOperationServicePlugin {
	// 业务处理服务基类
	private ITmcBizOppService bizOppService = null;

	//插件构造函数
	public TmcOperationServicePlugIn() {
		super();
	}

	/**
	 * 加载处理服务、校验器需要的字段
	 * 
	 * @param e
	 */
	@Override
	@SdkDeprecated
	public void onPreparePropertys(PreparePropertysEventArgs e) {
		super.onPreparePropertys(e);
		List<String> fieldKeys = e.getFieldKeys();

		// 存储处理服务、校验器需要的字段
		Set<String> fieldSet = new HashSet<>();

		// The getter must run first because it fills the bizOppService field that the next lines
		// use directly. The entity name is set before getSelector is called.
		if (getTmcBizOppService() != null) {
			bizOppService.setEntityName(this.billEntityType.getName());
			List<String> svsFieldList = bizOppService.getSelector();
			if (svsFieldList != null && svsFieldList.size() > 0) {
				fieldSet.addAll(svsFieldList);
			}
		}

		// 存储业务校验器需要字段
		AbstractTmcBizOppValidator validator = getBizOppValidator();
		if (validator != null) {
			List<String> vdtFieldList = validator.getSelector();
			if (vdtFieldList != null && vdtFieldList.size() > 0) {
				fieldSet.addAll(vdtFieldList);
			}
		}
		// Fields from the single validator and from the validator array are merged into one set,
		// so a key requested twice is added only once.
		AbstractTmcBizOppValidator[] validators = getBizOppValidators();
		if (validators != null) {
			for (AbstractTmcBizOppValidator validatorItem : validators) {
				List<String> vdtFieldList = validatorItem.getSelector();
				if (vdtFieldList != null && vdtFieldList.size() > 0) {
					fieldSet.addAll(vdtFieldList);
				}
			}
		}

		// Only the set is deduplicated, so a key already in the event's list can still be appended
		// again.
		if (fieldSet.size() > 0) {
			fieldKeys.addAll(fieldSet);
		}
	}

	/**
	 * 添加校验器
	 * 
	 * @param e
	 */
	@Override
	public void onAddValidators(AddValidatorsEventArgs e) {
		super.onAddValidators(e);
		// 添加业务校验器
		AbstractTmcBizOppValidator validator = this.getBizOppValidator();
		if (validator != null) {
			e.getValidators().add(validator);
		}
		// 添加业务校验器
		AbstractTmcBizOppValidator[] validators = this.getBizOppValidators();
		// Both the single validator and the whole array are registered, so a subclass may use
		// either hook or both.
		if (validators != null) {
			e.getValidators().addAll(Arrays.asList(validators));
		}
	}

	// 延迟获取业务处理服务
	private ITmcBizOppService getTmcBizOppService() {
		// If getBizOppService returns null, the field stays null and the subclass is asked again
		// on every later call.
		if (bizOppService == null) {
			bizOppService = this.getBizOppService();
		}
		return bizOppService;
	}

	/**
	 * 操作开始 初始化OperationResult
	 * 
	 * @param result
	 */
	@Override
	public void initializeOperationResult(OperationResult result) {
		super.initializeOperationResult(result);

		// The operation variables and the platform's result are handed to the service before any
		// processing event, so its later getOperationResult calls work on this result.
		if (getTmcBizOppService() != null) {
			bizOppService.setOperationVariable(this.getOption().getVariables());
			bizOppService.setOperationResult(result);
		}
	}

	/**
	 * 处理流程
	 * 
	 * @param e
	 */
	@Override
	public void beforeExecuteOperationTransaction(BeforeOperationArgs e) {
		super.beforeExecuteOperationTransaction(e);

		// Only the entities that passed validation reach beforeProcess.
		if (getTmcBizOppService() != null) {
			bizOppService.beforeProcess(e.getValidExtDataEntities());
			// operationResult is reassigned after every phase so the platform reports the
			// service's current result.
			operationResult = bizOppService.getOperationResult();
		}
	}

	/**
	 * 事务开始
	 * 
	 * @param e
	 */
	@Override
	public void beginOperationTransaction(BeginOperationTransactionArgs e) {
		super.beginOperationTransaction(e);
		if (getTmcBizOppService() != null) {
			// This runs inside the transaction on all entities carried by the args.
			bizOppService.process(e.getDataEntities());
			operationResult = bizOppService.getOperationResult();
		}
	}

	/**
	 * 事务结束
	 * 
	 * @param e
	 */
	@Override
	public void endOperationTransaction(EndOperationTransactionArgs e) {
		super.endOperationTransaction(e);

		if (getTmcBizOppService() != null) {
			bizOppService.beforeCommit(e.getDataEntities());
			operationResult = bizOppService.getOperationResult();
		}
	}

	/**
	 * 事务抛异常
	 * 
	 * @param e
	 */
	@Override
	public void rollbackOperation(RollbackOperationArgs e) {
		// Unlike the earlier phases, no super call is made here.
		if (getTmcBizOppService() != null) {
			bizOppService.handlerException(e.getDataEntitys());
			operationResult = bizOppService.getOperationResult();
		}
	}

	/**
	 * 执行完成
	 * 
	 * @param e
	 */
	@Override
	public void afterExecuteOperationTransaction(AfterOperationArgs e) {
		if (getTmcBizOppService() != null) {
			try {

				bizOppService.afterProcess(e.getDataEntities());
				operationResult = bizOppService.getOperationResult();
			}

			catch (Exception e1) {
				bizOppService.afterProcessRollback(e.getDataEntities());
				throw e1;
			}

		}

	}

	/**
	 * 返回操作结果
	 * 
	 * @param e
	 */
	@Override
	public void onReturnOperation(ReturnOperationArgs e) {

		if (getTmcBizOppService() != null) {

			// The platform's result is passed to the service, and nothing is copied back.
			bizOppService.onReturnOperation(e.getOperationResult());

		}
	}

}
