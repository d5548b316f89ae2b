/*
 * Value type with no fields: every PregnancyAddScreen equals every other one, and all of them
 * share hash code 1.
 */
package com.fenrolor.cacao.fertility.pregnancy.ui;

final class AutoValue_PregnancyAddScreen extends PregnancyAddScreen {

  @Override
  public String toString() {
    return "PregnancyAddScreen{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PregnancyAddScreen) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}
