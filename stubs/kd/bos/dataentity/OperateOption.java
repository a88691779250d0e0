// 宿主平台替身
package kd.bos.dataentity;

public record OperateOption(java.util.Map<String, String> getVariables) {
}
