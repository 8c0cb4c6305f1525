/*
 * Provides ButterKnife's binder for RegisterPersonalInfoFragment; it creates a
 * RegisterPersonalInfoFragment_ViewBinding that wires the fragment to views found in source.
 */
package calririx.de.ncp.fragments.registration;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPersonalInfoFragment_ViewBinder implements ViewBinder<RegisterPersonalInfoFragment> {
  @Override public Unbinder bind(Finder finder, RegisterPersonalInfoFragment target, Object source) {
    return new RegisterPersonalInfoFragment_ViewBinding<>(target, finder, source);
  }
}
