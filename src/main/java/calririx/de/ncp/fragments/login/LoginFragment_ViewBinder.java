/*
 * Gives ButterKnife a factory that binds a LoginFragment's views by constructing a
 * LoginFragment_ViewBinding for the given finder and source.
 */
package calririx.de.ncp.fragments.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFragment_ViewBinder implements ViewBinder<LoginFragment> {
  @Override public Unbinder bind(Finder finder, LoginFragment target, Object source) {
    return new LoginFragment_ViewBinding<>(target, finder, source);
  }
}
