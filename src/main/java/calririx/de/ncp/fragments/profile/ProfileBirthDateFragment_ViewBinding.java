/*
 * Binds the fragment's birth date field and routes taps on it to onBirthEdtClick through
 * ButterKnife's debouncing click listener, so rapid repeated taps are dropped. The view is kept in
 * birthEdtView so that unbind can detach the listener as well as clear the field.
 */
package calririx.de.ncp.fragments.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import calririx.de.ncp.R;

public class ProfileBirthDateFragment_ViewBinding<T extends ProfileBirthDateFragment> implements Unbinder {
  protected T target;

  private View birthEdtView;

  public ProfileBirthDateFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding: the view is found once and then cast
    // to EditText.
    view = finder.findRequiredView(source, R.id.birthEdt, "field 'birthEdt' and method 'onBirthEdtClick'");
    target.birthEdt = finder.castView(view, R.id.birthEdt, "field 'birthEdt'", EditText.class);
    birthEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthEdtClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.birthEdt = null;

    // Removing the listener drops the view's reference to this binding and, through it, to the
    // fragment.
    birthEdtView.setOnClickListener(null);
    birthEdtView = null;

    this.target = null;
  }
}
