/*
 * Looks up the four TextViews ConfirmationFragment declares with @BindView, writes them into its
 * fields, and routes clicks on the back link to onGoDashClick. unbind reverses this once, nulling
 * the fields and removing the listener so the fragment no longer holds the views.
 */
package calririx.de.ncp.fragments.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ConfirmationFragment_ViewBinding<T extends ConfirmationFragment> implements Unbinder {
  protected T target;

  private View goBackTodashView;

  public ConfirmationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of another type, so a layout mismatch
    // surfaces at bind time.
    target.resultTv = finder.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
    target.titileTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titileTv'", TextView.class);
    target.descriptionTv = finder.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    // One view backs both the goBackToDashTv field and the click handler. It is looked up once and
    // kept so unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.goBackTodashTv, "field 'goBackToDashTv' and method 'onGoDashClick'");
    target.goBackToDashTv = finder.castView(view, R.id.goBackTodashTv, "field 'goBackToDashTv'", TextView.class);
    goBackTodashView = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap does
    // not start NRActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoDashClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultTv = null;
    target.titileTv = null;
    target.descriptionTv = null;
    target.goBackToDashTv = null;

    goBackTodashView.setOnClickListener(null);
    goBackTodashView = null;

    this.target = null;
  }
}
