/*
 * Builds the FillUpFragment binding for a view source and hands it back as the Unbinder that later
 * releases it.
 */
package calririx.de.ncp.fragments.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FillUpFragment_ViewBinder implements ViewBinder<FillUpFragment> {
  @Override public Unbinder bind(Finder finder, FillUpFragment target, Object source) {
    return new FillUpFragment_ViewBinding<>(target, finder, source);
  }
}
