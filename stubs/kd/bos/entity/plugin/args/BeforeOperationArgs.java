// 宿主平台替身
package kd.bos.entity.plugin.args;

public record BeforeOperationArgs(java.util.List<kd.bos.entity.ExtendedDataEntity> getValidExtDataEntities) {
}
