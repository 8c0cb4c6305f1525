/*
 * Builds a RegistrationActivity_ViewBinding for the given target and source, and returns it as the
 * Unbinder that later clears those bindings.
 */
package calririx.de.ncp.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistrationActivity_ViewBinder implements ViewBinder<RegistrationActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistrationActivity target, Object source) {
    return new RegistrationActivity_ViewBinding(target, finder, source);
  }
}
