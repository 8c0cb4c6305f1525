/*
 * Supplies CalendarAdapter.ViewHolder bindings by constructing a
 * CalendarAdapter$ViewHolder_ViewBinding, whose unbind clears the six row view fields again.
 */
package calririx.de.ncp.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarAdapter$ViewHolder_ViewBinder implements ViewBinder<CalendarAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CalendarAdapter.ViewHolder target, Object source) {
    return new CalendarAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
