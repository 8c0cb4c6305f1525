/*
 * Implements ButterKnife's ViewBinder for DashboardFragment by building a
 * DashboardFragment_ViewBinding from the target, finder and source and returning it as the
 * Unbinder.
 */
package calririx.de.ncp.fragments.dashboard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DashboardFragment_ViewBinder implements ViewBinder<DashboardFragment> {
  @Override
  public Unbinder bind(Finder finder, DashboardFragment target, Object source) {
    return new DashboardFragment_ViewBinding<>(target, finder, source);
  }
}
