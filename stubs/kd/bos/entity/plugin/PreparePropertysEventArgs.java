// 宿主平台替身
package kd.bos.entity.plugin;

public record PreparePropertysEventArgs(java.util.List<String> getFieldKeys) {
}
