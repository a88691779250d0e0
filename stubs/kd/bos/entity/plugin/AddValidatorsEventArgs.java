// 宿主平台替身
package kd.bos.entity.plugin;

public record AddValidatorsEventArgs(java.util.List<kd.bos.entity.validate.AbstractValidator> getValidators) {
}
