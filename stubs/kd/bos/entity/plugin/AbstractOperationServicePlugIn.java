// 宿主平台替身
package kd.bos.entity.plugin;

import java.util.*;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.args.*;
import kd.bos.entity.validate.AbstractValidator;

public abstract class AbstractOperationServicePlugIn {
	protected MainEntityType billEntityType;
	protected OperationResult operationResult;

	/**
	 * Returns a new empty option on every call in this stub, so variables set on it never persist,
	 * unlike the platform, which returns the operation's own options.
	 */
	public OperateOption getOption() {
		return new OperateOption(new HashMap<>());
	}

	public void onPreparePropertys(PreparePropertysEventArgs e) {
	}

	public void onAddValidators(AddValidatorsEventArgs e) {
	}

	public void initializeOperationResult(OperationResult result) {
		operationResult = result;
	}

	public void beforeExecuteOperationTransaction(BeforeOperationArgs e) {
	}

	public void beginOperationTransaction(BeginOperationTransactionArgs e) {
	}

	public void endOperationTransaction(EndOperationTransactionArgs e) {
	}

	public void rollbackOperation(RollbackOperationArgs e) {
	}

	public void afterExecuteOperationTransaction(AfterOperationArgs e) {
	}

	public void onReturnOperation(ReturnOperationArgs e) {
	}

	public List<DynamicObject> execute(String entityName, List<DynamicObject> bills, List<String> errors) {
		billEntityType = new MainEntityType(entityName);
		PreparePropertysEventArgs fields = new PreparePropertysEventArgs(new ArrayList<>(List.of("id")));
		onPreparePropertys(fields);
		AddValidatorsEventArgs validators = new AddValidatorsEventArgs(new ArrayList<>());
		onAddValidators(validators);
		initializeOperationResult(new OperationResult());
		List<ExtendedDataEntity> valid = new ArrayList<>();
		for (DynamicObject bill : bills) {
			DynamicObject loaded = new DynamicObject();
			fields.getFieldKeys().forEach(key -> loaded.put(key, bill.get(key)));
			valid.add(new ExtendedDataEntity(loaded));
		}
		for (AbstractValidator validator : validators.getValidators()) {
			Map<ExtendedDataEntity, String> messages = validator.validate(valid);
			valid.removeIf(messages::containsKey);
			errors.addAll(messages.values());
		}
		beforeExecuteOperationTransaction(new BeforeOperationArgs(valid));
		DynamicObject[] dataEntities = valid.stream().map(ExtendedDataEntity::getDataEntity).toArray(DynamicObject[]::new);
		// No database save or real transaction runs here, unlike the platform; the begin and end
		// handlers just run back to back.
		try {
			beginOperationTransaction(new BeginOperationTransactionArgs(dataEntities));
			endOperationTransaction(new EndOperationTransactionArgs(dataEntities));
		} catch (RuntimeException ex) {
			rollbackOperation(new RollbackOperationArgs(dataEntities));
			throw ex;
		}
		afterExecuteOperationTransaction(new AfterOperationArgs(dataEntities));
		onReturnOperation(new ReturnOperationArgs(operationResult));
		return List.of(dataEntities);
	}
}
