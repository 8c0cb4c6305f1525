/*
 * Factory that ButterKnife calls to bind ProfilePhoneFragment, returning the binding object that
 * fills its annotated views.
 */
package calririx.de.ncp.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfilePhoneFragment_ViewBinder implements ViewBinder<calririx.de.ncp.fragments.profile.ProfilePhoneFragment> {
  @Override
  public Unbinder bind(Finder finder, calririx.de.ncp.fragments.profile.ProfilePhoneFragment target,
      Object source) {
    // The returned Unbinder is what later clears those bindings.
    return new calririx.de.ncp.fragments.profile.ProfilePhoneFragment_ViewBinding<>(target, finder, source);
  }
}
