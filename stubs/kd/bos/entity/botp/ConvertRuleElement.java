// 宿主平台替身
package kd.bos.entity.botp;

public record ConvertRuleElement(String getSourceEntityNumber) {
}
