// 宿主平台替身
package kd.bos.entity.plugin.args;

public record AfterOperationArgs(kd.bos.dataentity.entity.DynamicObject[] getDataEntities) {
}
