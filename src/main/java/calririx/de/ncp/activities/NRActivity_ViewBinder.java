/*
 * Hands ButterKnife binding of an NRActivity to NRActivity_ViewBinding, passing the target, the
 * view finder and the source.
 */
package calririx.de.ncp.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NRActivity_ViewBinder implements ViewBinder<NRActivity> {
    @Override public Unbinder bind(Finder finder, NRActivity target, Object source) {
        return new NRActivity_ViewBinding<>(target, finder, source);
    }
}
