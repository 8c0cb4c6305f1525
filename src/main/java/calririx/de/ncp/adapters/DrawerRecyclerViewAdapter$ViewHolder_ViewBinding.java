/*
 * Fills the drawer holder's five view fields from source using optional lookups. Header rows and
 * item rows share this holder, and a layout that lacks an id leaves that field null instead of
 * failing. unbind nulls all five fields and target, and a second call throws
 * IllegalStateException.
 */
package calririx.de.ncp.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class DrawerRecyclerViewAdapter$ViewHolder_ViewBinding<T extends DrawerRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DrawerRecyclerViewAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rowText = finder.findOptionalViewAsType(source, R.id.rowText, "field 'rowText'", TextView.class);
    target.nameTv = finder.findOptionalViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.primaryCreditTv = finder.findOptionalViewAsType(source, R.id.primaryCreditTv, "field 'primaryCreditTv'", TextView.class);
    target.profileIv = finder.findOptionalViewAsType(source, R.id.profileIv, "field 'profileIv'", ImageView.class);
    target.rootLayout = finder.findOptionalViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowText = null;
    target.nameTv = null;
    target.primaryCreditTv = null;
    target.profileIv = null;
    target.rootLayout = null;

    this.target = null;
  }
}
