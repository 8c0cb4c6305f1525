/*
 * Hands the fragment, the finder and the view source to ProfileAddressFragment_ViewBinding, which
 * does the actual field lookups.
 */
package calririx.de.ncp.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileAddressFragment_ViewBinder implements ViewBinder<ProfileAddressFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileAddressFragment target, Object source) {
    return new ProfileAddressFragment_ViewBinding<>(target, finder, source);
  }
}
