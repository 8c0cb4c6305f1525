/*
 * Creates the LapCalculatorFragment_ViewBinding for a fragment when ButterKnife binds it; building
 * that object binds the views and click handlers.
 */
package calririx.de.ncp.fragments.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LapCalculatorFragment_ViewBinder implements ViewBinder<LapCalculatorFragment> {
  @Override public Unbinder bind(Finder finder, LapCalculatorFragment target, Object source) {
    return new LapCalculatorFragment_ViewBinding<>(target, finder, source);
  }
}
