/*
 * Hands ButterKnife a ProfileNameFragment_ViewBinding for a ProfileNameFragment, which assigns its
 * edit fields and error views.
 */
package calririx.de.ncp.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileNameFragment_ViewBinder implements ViewBinder<ProfileNameFragment> {
    @Override public Unbinder bind(Finder finder, ProfileNameFragment target, Object source) {
        return new ProfileNameFragment_ViewBinding<>(target, finder, source);
    }
}
