/*
 * Binds a ProfileActivity's toolbar and save text from source into its fields; unbind nulls those
 * fields and the stored activity, after which the binding is spent.
 */
package calririx.de.ncp.activities;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  public ProfileActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.profileToolbar = finder.findRequiredViewAsType(source, R.id.profileToolbar, "field 'profileToolbar'", Toolbar.class);
    target.saveTxt = finder.findRequiredViewAsType(source, R.id.saveTxt, "field 'saveTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileToolbar = null;
    target.saveTxt = null;

    this.target = null;
  }
}
