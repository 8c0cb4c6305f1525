/*
 * Creates the CartFragment binding for a view source; the returned Unbinder later releases what it
 * bound.
 */
package calririx.de.ncp.fragments.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartFragment_ViewBinder implements ViewBinder<CartFragment> {
  @Override public Unbinder bind(Finder finder, CartFragment target, Object source) {
    return new CartFragment_ViewBinding<>(target, finder, source);
  }
}
