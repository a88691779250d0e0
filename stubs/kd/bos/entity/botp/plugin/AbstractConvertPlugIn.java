// 宿主平台替身
package kd.bos.entity.botp.plugin;

import java.util.Arrays;

import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.entity.botp.plugin.args.BeforeBuildRowConditionEventArgs;
import kd.bos.entity.datamodel.ListSelectedRow;

public abstract class AbstractConvertPlugIn {
	private ConvertRuleElement rule;

	public ConvertRuleElement getRule() {
		return rule;
	}

	public void beforeBuildRowCondition(BeforeBuildRowConditionEventArgs e) {
	}

	public void push(String sourceEntity, Long... billIds) {
		rule = new ConvertRuleElement(sourceEntity);
		beforeBuildRowCondition(new BeforeBuildRowConditionEventArgs(Arrays.stream(billIds).map(ListSelectedRow::new).toList()));
	}
}
