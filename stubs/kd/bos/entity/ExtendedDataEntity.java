// 宿主平台替身
package kd.bos.entity;

public record ExtendedDataEntity(kd.bos.dataentity.entity.DynamicObject getDataEntity) {
}
