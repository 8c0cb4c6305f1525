/*
 * Binds a NewPaymentFragment's payment WebView into its field, and unbind clears that field and
 * the stored fragment.
 */
package calririx.de.ncp.fragments.buy;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class NewPaymentFragment_ViewBinding<T extends NewPaymentFragment> implements Unbinder {
  protected T target;

  public NewPaymentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.paymentWebView = finder.findRequiredViewAsType(source, R.id.paymentWebView, "field 'paymentWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs twice, as the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paymentWebView = null;

    this.target = null;
  }
}
