/*
 * Gives ButterKnife a factory for ShippingAddressFragment: bind creates a
 * ShippingAddressFragment_ViewBinding and returns it as the Unbinder for later teardown.
 */
package calririx.de.ncp.fragments.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ShippingAddressFragment_ViewBinder implements ViewBinder<ShippingAddressFragment> {
  @Override
  public Unbinder bind(Finder finder, ShippingAddressFragment target, Object source) {
    return new ShippingAddressFragment_ViewBinding<>(target, finder, source);
  }
}
