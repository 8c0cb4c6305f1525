/*
 * Builds the ConfirmationFragment binding for a view source and returns it as the Unbinder that
 * later releases the views.
 */
package calririx.de.ncp.fragments.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmationFragment_ViewBinder implements ViewBinder<ConfirmationFragment> {
  @Override public Unbinder bind(Finder finder, ConfirmationFragment target, Object source) {
    return new ConfirmationFragment_ViewBinding<>(target, finder, source);
  }
}
