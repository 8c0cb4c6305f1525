/*
 * Gives ButterKnife a factory that binds a HistoryFragment's views by constructing a
 * HistoryFragment_ViewBinding for the given finder and source.
 */
package calririx.de.ncp.fragments.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryFragment_ViewBinder implements ViewBinder<HistoryFragment> {
  @Override public Unbinder bind(Finder finder, HistoryFragment target, Object source) {
    return new HistoryFragment_ViewBinding<>(target, finder, source);
  }
}
