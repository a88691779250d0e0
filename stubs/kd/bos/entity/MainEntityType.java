// 宿主平台替身
package kd.bos.entity;

public record MainEntityType(String getName) {
}
