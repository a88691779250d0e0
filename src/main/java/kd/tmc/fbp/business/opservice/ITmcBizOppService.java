/*
 * Declares a business service that an operation drives through its stages. A caller first hands it
 * the entity name, field selector, variables and result holder, then calls the stage methods on
 * the bill data. handlerException and afterProcessRollback are the failure paths.
 */
package kd.tmc.fbp.business.opservice;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.operate.result.OperationResult;

/**
 * 业务处理服务，随操作各阶段执行
 */
public interface ITmcBizOppService {
	void setEntityName(String entityName);

	// 需要加载的字段
	List<String> getSelector();

	void setOperationVariable(Map<String, String> operationVariable);

	void setOperationResult(OperationResult operationResult);

	OperationResult getOperationResult();

	/**
	 * beforeProcess is the only stage given ExtendedDataEntity wrappers; the later stages get
	 * plain bill arrays.
	 */
	void beforeProcess(List<ExtendedDataEntity> dataEntities);

	void process(DynamicObject[] dataEntities);

	void beforeCommit(DynamicObject[] dataEntities);

	// 事务回滚时执行
	void handlerException(DynamicObject[] dataEntities);

	void afterProcess(DynamicObject[] dataEntities);

	// afterProcess 失败时执行
	void afterProcessRollback(DynamicObject[] dataEntities);

	void onReturnOperation(OperationResult operationResult);
}
