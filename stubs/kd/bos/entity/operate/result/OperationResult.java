// 宿主平台替身
package kd.bos.entity.operate.result;

/**
 * Empty here; the platform class carries success state and messages.
 */
public class OperationResult {
}
