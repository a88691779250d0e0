// 宿主平台替身
package kd.bos.entity.plugin.args;

public record RollbackOperationArgs(kd.bos.dataentity.entity.DynamicObject[] getDataEntitys) {
}
