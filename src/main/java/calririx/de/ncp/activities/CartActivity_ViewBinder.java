/*
 * Hands ButterKnife binding of a CartActivity to CartActivity_ViewBinding, passing the target, the
 * view finder and the source.
 */
package calririx.de.ncp.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartActivity_ViewBinder implements ViewBinder<CartActivity> {
    @Override public Unbinder bind(Finder finder, CartActivity target, Object source) {
        return new CartActivity_ViewBinding<>(target, finder, source);
    }
}
