/*
 * Binds a HistoryFragment's list view into historyLv and clears it on unbind.
 */
package calririx.de.ncp.fragments.history;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  public HistoryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.historyLv = finder.findRequiredViewAsType(source, R.id.historyLv, "field 'historyLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyLv = null;

    this.target = null;
  }
}
