/*
 * Lets ButterKnife bind the forgot-password fragment: bind passes finder, fragment and source
 * straight to a new ForgotPasswordFragment_ViewBinding.
 */
package calririx.de.ncp.fragments.forgot_password;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgotPasswordFragment_ViewBinder
    implements ViewBinder<ForgotPasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, ForgotPasswordFragment target, Object source) {
    return new ForgotPasswordFragment_ViewBinding<>(target, finder, source);
  }
}
