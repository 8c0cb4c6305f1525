/*
 * Hands ButterKnife a ProfilePasswordFragment_ViewBinding for a ProfilePasswordFragment, which
 * assigns its three password fields and their error labels.
 */
package calririx.de.ncp.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfilePasswordFragment_ViewBinder implements ViewBinder<ProfilePasswordFragment> {
    @Override public Unbinder bind(Finder finder, ProfilePasswordFragment target, Object source) {
        return new ProfilePasswordFragment_ViewBinding<>(target, finder, source);
    }
}
