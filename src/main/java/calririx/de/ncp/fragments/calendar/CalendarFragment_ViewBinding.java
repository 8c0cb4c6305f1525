/*
 * Fills a CalendarFragment's calendar and list fields from a source through the Finder. It keeps
 * the target only until unbind, which clears both fields.
 */
package calririx.de.ncp.fragments.calendar;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;
import calririx.de.ncp.components.CalendarView;

public class CalendarFragment_ViewBinding<T extends CalendarFragment> implements Unbinder {
  protected T target;

  public CalendarFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required and cast to their field types, and the quoted text names the field
    // being filled.
    target.cv = finder.findRequiredViewAsType(source, R.id.calendar_view, "field 'cv'", CalendarView.class);
    target.calendarList = finder.findRequiredViewAsType(source, R.id.calendarList, "field 'calendarList'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cv = null;
    target.calendarList = null;

    this.target = null;
  }
}
