/*
 * Gives ButterKnife the binding object for a NewPaymentFragment, built from the finder, the
 * fragment and the source view.
 */
package calririx.de.ncp.fragments.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewPaymentFragment_ViewBinder implements ViewBinder<NewPaymentFragment> {
  @Override public Unbinder bind(Finder finder, NewPaymentFragment target, Object source) {
    return new NewPaymentFragment_ViewBinding<>(target, finder, source);
  }
}
