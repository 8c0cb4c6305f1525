/*
 * Binds a CartFragment: the constructor stores the total text and recycler view in its fields and
 * routes clicks on the buy button to onBuyClick, and unbind reverses all of it.
 */
package calririx.de.ncp.fragments.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the button has no field on the fragment.
   */
  private View buyBtnView;

  public CartFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.totalTv = finder.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.buyBtn, "method 'onBuyClick'");
    buyBtnView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a fast
    // double tap calls onBuyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalTv = null;
    target.recyclerView = null;

    buyBtnView.setOnClickListener(null);
    buyBtnView = null;

    this.target = null;
  }
}
