/*
 * Binds a RegistrationActivity's single toolbar into its regToolbar field, and unbind clears it
 * again.
 */
package calririx.de.ncp.activities;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  protected T target;

  public RegistrationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.regToolbar = finder.findRequiredViewAsType(source, R.id.regToolbar, "field 'regToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.regToolbar = null;

    this.target = null;
  }
}
