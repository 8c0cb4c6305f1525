/*
 * Binding a CalendarFragment creates a CalendarFragment_ViewBinding that fills its views from the
 * given source.
 */
package calririx.de.ncp.fragments.calendar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarFragment_ViewBinder implements ViewBinder<CalendarFragment> {
  @Override public Unbinder bind(Finder finder, CalendarFragment target, Object source) {
    return new CalendarFragment_ViewBinding<>(target, finder, source);
  }
}
