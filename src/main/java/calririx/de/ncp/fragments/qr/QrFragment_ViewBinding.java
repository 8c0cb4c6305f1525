/*
 * Binds QrFragment's QR image, loader and print button from the inflated view and routes print
 * clicks to onPrintClick. unbind reverses every step: it nulls the fields and removes the
 * listener. A second unbind throws.
 */
package calririx.de.ncp.fragments.qr;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class QrFragment_ViewBinding<T extends calririx.de.ncp.fragments.qr.QrFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View printBtnView;

  public QrFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Missing views or views of the wrong type make the finder throw here, naming the field.
    target.qrIv = finder.findRequiredViewAsType(source, R.id.qrIv, "field 'qrIv'", ImageView.class);
    target.loaderPb = finder.findRequiredViewAsType(source, R.id.loaderPb, "field 'loaderPb'", ProgressBar.class);
    View view;
    view = finder.findRequiredView(source, R.id.printBtn, "method 'onPrintClick'");
    printBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts one print.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrIv = null;
    target.loaderPb = null;

    printBtnView.setOnClickListener(null);
    printBtnView = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
