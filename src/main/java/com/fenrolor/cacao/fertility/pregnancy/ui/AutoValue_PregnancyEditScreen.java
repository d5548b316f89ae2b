/*
 * Value type identified only by userStateId; equals compares that id against any
 * PregnancyEditScreen.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

final class AutoValue_PregnancyEditScreen extends PregnancyEditScreen {

  private final long userStateId;

  AutoValue_PregnancyEditScreen(
      long userStateId) {
    this.userStateId = userStateId;
  }

  @Override
  public long userStateId() {
    return userStateId;
  }

  @Override
  public String toString() {
    return "PregnancyEditScreen{"
        + "userStateId=" + userStateId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PregnancyEditScreen) {
      PregnancyEditScreen that = (PregnancyEditScreen) o;
      return (this.userStateId == that.userStateId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the high 32 bits of the id into the low 32 and XORs the result into h. The compound
    // assignment keeps only the low 32 bits, which matches equal ids in equals.
    h ^= (userStateId >>> 32) ^ userStateId;
    return h;
  }

}
