// 宿主平台替身
package kd.sdk.annotation;

public @interface SdkDeprecated {
}
