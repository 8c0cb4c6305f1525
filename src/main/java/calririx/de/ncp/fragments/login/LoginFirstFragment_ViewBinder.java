/*
 * Gives ButterKnife a factory that binds a LoginFirstFragment's views by constructing a
 * LoginFirstFragment_ViewBinding for the given finder and source.
 */
package calririx.de.ncp.fragments.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFirstFragment_ViewBinder implements ViewBinder<LoginFirstFragment> {
  @Override public Unbinder bind(Finder finder, LoginFirstFragment target, Object source) {
    return new LoginFirstFragment_ViewBinding<>(target, finder, source);
  }
}
