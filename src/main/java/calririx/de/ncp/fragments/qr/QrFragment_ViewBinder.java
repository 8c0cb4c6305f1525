/*
 * Factory that ButterKnife calls to create the QrFragment binding for a given view source.
 */
package calririx.de.ncp.fragments.qr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QrFragment_ViewBinder implements ViewBinder<calririx.de.ncp.fragments.qr.QrFragment> {
  @Override
  public Unbinder bind(Finder finder, calririx.de.ncp.fragments.qr.QrFragment target,
      Object source) {
    return new calririx.de.ncp.fragments.qr.QrFragment_ViewBinding<>(target, finder, source);
  }
}
