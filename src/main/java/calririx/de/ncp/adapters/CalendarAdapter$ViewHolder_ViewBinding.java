/*
 * Fills the six view fields of a calendar row holder from the row's view and clears them again on
 * unbind. Every lookup is required, so the view passed as source must contain all six ids with
 * matching types. unbind nulls the fields and target, so calling it twice throws
 * IllegalStateException.
 */
package calririx.de.ncp.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class CalendarAdapter$ViewHolder_ViewBinding<T extends CalendarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CalendarAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If a view is missing, the error raised names the field given in this string.
    target.locationTitleTv = finder.findRequiredViewAsType(source, R.id.locationTitleTv, "field 'locationTitleTv'", TextView.class);
    target.statusIv = finder.findRequiredViewAsType(source, R.id.statusIv, "field 'statusIv'", ImageView.class);
    target.dateTv = finder.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.statusTv = finder.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.firstFromTo = finder.findRequiredViewAsType(source, R.id.firstFromTo, "field 'firstFromTo'", TextView.class);
    target.secondFromTo = finder.findRequiredViewAsType(source, R.id.secondFromTo, "field 'secondFromTo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationTitleTv = null;
    target.statusIv = null;
    target.dateTv = null;
    target.statusTv = null;
    target.firstFromTo = null;
    target.secondFromTo = null;

    this.target = null;
  }
}
