/*
 * Read-only view of a checkable option, plus a hook for a Boolean-returning change listener.
 */
package app.billing.option;

import kotlin.jvm.functions.Function0;

public interface CheckState {
  boolean isChecked();
  String getTitle();
  boolean isEnabled();
  String getLabel(int index);
  boolean isVisible();
  void setOnCheckedChange(Function0<Boolean> listener);
}
