/*
 * Passes the fragment, finder and view source to ProfileEmailFragment_ViewBinding, which looks up
 * the two bound views.
 */
package calririx.de.ncp.fragments.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileEmailFragment_ViewBinder implements ViewBinder<ProfileEmailFragment> {
  @Override
  public Unbinder bind(Finder finder, ProfileEmailFragment target, Object source) {
    return new ProfileEmailFragment_ViewBinding<>(target, finder, source);
  }
}
