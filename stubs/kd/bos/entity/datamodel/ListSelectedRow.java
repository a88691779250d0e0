// 宿主平台替身
package kd.bos.entity.datamodel;

public record ListSelectedRow(Object getPrimaryKeyValue) {
}
