/*
 * Hands ButterKnife a ProfileFragment_ViewBinding for a ProfileFragment, which does the view
 * lookups and click wiring.
 */
package calririx.de.ncp.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
    @Override public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
        return new ProfileFragment_ViewBinding<>(target, finder, source);
    }
}
