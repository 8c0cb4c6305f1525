/*
 * Returns a DrawerRecyclerViewAdapter$ViewHolder_ViewBinding for the holder, which fills the
 * drawer row's optional view fields from source and can later clear them.
 */
package calririx.de.ncp.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrawerRecyclerViewAdapter$ViewHolder_ViewBinder implements ViewBinder<DrawerRecyclerViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DrawerRecyclerViewAdapter.ViewHolder target, Object source) {
    return new DrawerRecyclerViewAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
