// 宿主平台替身
package kd.bos.entity.validate;

import java.util.*;

import kd.bos.entity.ExtendedDataEntity;

public abstract class AbstractValidator {
	private ExtendedDataEntity[] dataEntities;
	private Map<ExtendedDataEntity, String> errors;

	public abstract void validate();

	public ExtendedDataEntity[] getDataEntities() {
		return dataEntities;
	}

	public void addErrorMessage(ExtendedDataEntity dataEntity, String message) {
		errors.put(dataEntity, message);
	}

	public Map<ExtendedDataEntity, String> validate(List<ExtendedDataEntity> dataEntities) {
		this.dataEntities = dataEntities.toArray(new ExtendedDataEntity[0]);
		errors = new LinkedHashMap<>();
		validate();
		return errors;
	}
}
