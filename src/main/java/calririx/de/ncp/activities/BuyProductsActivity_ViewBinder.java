/*
 * Hands ButterKnife binding of a BuyProductsActivity to BuyProductsActivity_ViewBinding, passing
 * the target, the view finder and the source.
 */
package calririx.de.ncp.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyProductsActivity_ViewBinder implements ViewBinder<BuyProductsActivity> {
    @Override public Unbinder bind(Finder finder, BuyProductsActivity target, Object source) {
        return new BuyProductsActivity_ViewBinding<>(target, finder, source);
    }
}
