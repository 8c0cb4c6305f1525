/*
 * Creates a ProfileActivity_ViewBinding for the target. The returned Unbinder releases those view
 * bindings when unbind is called.
 */
package calririx.de.ncp.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileActivity_ViewBinder implements ViewBinder<ProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, ProfileActivity target, Object source) {
    return new ProfileActivity_ViewBinding(target, finder, source);
  }
}
