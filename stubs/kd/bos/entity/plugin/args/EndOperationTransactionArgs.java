// 宿主平台替身
package kd.bos.entity.plugin.args;

public record EndOperationTransactionArgs(kd.bos.dataentity.entity.DynamicObject[] getDataEntities) {
}
