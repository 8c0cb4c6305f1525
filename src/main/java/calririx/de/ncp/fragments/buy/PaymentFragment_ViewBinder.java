/*
 * Gives ButterKnife a factory for PaymentFragment: bind creates the PaymentFragment_ViewBinding
 * that fills its views and returns it as the Unbinder.
 */
package calririx.de.ncp.fragments.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class PaymentFragment_ViewBinder implements ViewBinder<PaymentFragment> {
  @Override
  public Unbinder bind(Finder finder, PaymentFragment target, Object source) {
    return new PaymentFragment_ViewBinding<>(target, finder, source);
  }
}
