// 宿主平台替身
package kd.bos.entity.plugin.args;

public record ReturnOperationArgs(kd.bos.entity.operate.result.OperationResult getOperationResult) {
}
