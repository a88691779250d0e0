// 宿主平台替身
package kd.bos.entity.botp.plugin.args;

public record BeforeBuildRowConditionEventArgs(java.util.List<kd.bos.entity.datamodel.ListSelectedRow> getSelectedRows) {
}
