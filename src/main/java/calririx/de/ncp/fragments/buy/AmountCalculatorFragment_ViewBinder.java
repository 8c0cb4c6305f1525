/*
 * Creates the binding for an AmountCalculatorFragment by handing the target, finder and source to
 * AmountCalculatorFragment_ViewBinding, whose unbind undoes it.
 */
package calririx.de.ncp.fragments.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AmountCalculatorFragment_ViewBinder implements ViewBinder<AmountCalculatorFragment> {
  @Override
  public Unbinder bind(Finder finder, AmountCalculatorFragment target, Object source) {
    return new AmountCalculatorFragment_ViewBinding<>(target, finder, source);
  }
}
