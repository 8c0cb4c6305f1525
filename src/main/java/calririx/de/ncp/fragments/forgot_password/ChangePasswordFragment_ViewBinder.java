/*
 * Lets ButterKnife bind the change-password fragment: bind passes finder, fragment and source
 * straight to a new ChangePasswordFragment_ViewBinding.
 */
package calririx.de.ncp.fragments.forgot_password;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePasswordFragment_ViewBinder
    implements ViewBinder<ChangePasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, ChangePasswordFragment target, Object source) {
    return new ChangePasswordFragment_ViewBinding<>(target, finder, source);
  }
}
