/*
 * Factory that ButterKnife calls to create the RegisterAddressInfo binding for a given view
 * source.
 */
package calririx.de.ncp.fragments.registration;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterAddressInfo_ViewBinder implements ViewBinder<calririx.de.ncp.fragments.registration.RegisterAddressInfo> {
  @Override
  public Unbinder bind(Finder finder,
      calririx.de.ncp.fragments.registration.RegisterAddressInfo target, Object source) {
    // The returned object both fills the fragment's fields and later clears them.
    return new calririx.de.ncp.fragments.registration.RegisterAddressInfo_ViewBinding<>(target, finder, source);
  }
}
