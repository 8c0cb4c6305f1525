/*
 * Connects a PaymentFragment to its layout. The constructor looks up each view in source, assigns
 * the bound fields and attaches debounced click listeners that call the fragment's handlers, so
 * rapid repeat taps are filtered out. The required lookups fail at bind time when an id is missing
 * from the layout. unbind reverses all of this: it nulls the fields and detaches the listeners,
 * and it can run only once.
 */
package calririx.de.ncp.fragments.buy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

@SuppressWarnings("ALL")
public class PaymentFragment_ViewBinding<T extends PaymentFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View visaView;

  private View mastercardView;

  private View confirmBtnView;

  public PaymentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.yearSpinner = finder.findRequiredViewAsType(source, R.id.yearSppiner, "field 'yearSpinner'", Spinner.class);
    target.monthSpinner = finder.findRequiredViewAsType(source, R.id.monthSppiner, "field 'monthSpinner'", Spinner.class);
    // A single lookup serves both the typed field and the click listener.
    view = finder.findRequiredView(source, R.id.visaIv, "field 'visaIv' and method 'onVisaImgClicked'");
    target.visaIv = finder.castView(view, R.id.visaIv, "field 'visaIv'", ImageView.class);
    visaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisaImgClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mastercardIv, "field 'mastercardIv' and method 'onMastercardClick'");
    target.mastercardIv = finder.castView(view, R.id.mastercardIv, "field 'mastercardIv'", ImageView.class);
    mastercardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMastercardClick();
      }
    });
    target.cardNumberEdt = finder.findRequiredViewAsType(source, R.id.cardNumberEdt, "field 'cardNumberEdt'", EditText.class);
    target.cvvEdt = finder.findRequiredViewAsType(source, R.id.cvvEdt, "field 'cvvEdt'", EditText.class);
    target.cardHolderNameEdt = finder.findRequiredViewAsType(source, R.id.cardHolderEdt, "field 'cardHolderNameEdt'", EditText.class);
    target.cardNumberErrorTv = finder.findRequiredViewAsType(source, R.id.cardNumberErrorTv, "field 'cardNumberErrorTv'", TextView.class);
    target.cvvErrorTv = finder.findRequiredViewAsType(source, R.id.cvvErrorTv, "field 'cvvErrorTv'", TextView.class);
    target.cardHolderNameErrorTv = finder.findRequiredViewAsType(source, R.id.cardHolderErrorTv, "field 'cardHolderNameErrorTv'", TextView.class);
    target.expDateErrorTv = finder.findRequiredViewAsType(source, R.id.expDateErrorTv, "field 'expDateErrorTv'", TextView.class);
    target.totalTv = finder.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
    // confirmBtn has no field in the fragment, so it is looked up only to attach
    // onConfirmBtnClicked.
    view = finder.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmBtnClicked'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.yearSpinner = null;
    target.monthSpinner = null;
    target.visaIv = null;
    target.mastercardIv = null;
    target.cardNumberEdt = null;
    target.cvvEdt = null;
    target.cardHolderNameEdt = null;
    target.cardNumberErrorTv = null;
    target.cvvErrorTv = null;
    target.cardHolderNameErrorTv = null;
    target.expDateErrorTv = null;
    target.totalTv = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes.
    visaView.setOnClickListener(null);
    visaView = null;
    mastercardView.setOnClickListener(null);
    mastercardView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    this.target = null;
  }
}
