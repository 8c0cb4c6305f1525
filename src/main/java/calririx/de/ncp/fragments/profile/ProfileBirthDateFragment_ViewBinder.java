/*
 * Passes the fragment, finder and view source to ProfileBirthDateFragment_ViewBinding, which
 * performs the lookup and the click wiring.
 */
package calririx.de.ncp.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileBirthDateFragment_ViewBinder implements ViewBinder<ProfileBirthDateFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileBirthDateFragment target, Object source) {
    return new ProfileBirthDateFragment_ViewBinding<>(target, finder, source);
  }
}
