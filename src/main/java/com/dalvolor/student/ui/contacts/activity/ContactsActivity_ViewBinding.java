/*
 * Binds the contacts screen's header, search box and search label onto fields of a
 * ContactsActivity, and sends search box edits to the activity's onTextChanged. The binding keeps
 * the search view and its watcher so that unbind can remove exactly that listener. unbind clears
 * every bound field and works only once; a second call throws.
 */
package com.dalvolor.student.ui.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.dalvolor.student.widget.HeaderLayout;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View etSearchView;
  private TextWatcher etSearchViewTextWatcher;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    // The view is found once and used twice: it is cast to EditText for the field and kept as a
    // plain view for the text watcher.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged is forwarded to the activity; the before and after callbacks are left
    // empty.
    etSearchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchViewTextWatcher);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.mHeaderLayout = null;
    target.mEtSearch = null;
    target.mTvSearch = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchViewTextWatcher);
    // Dropped after removal, so the binding no longer holds the watcher or the view.
    etSearchViewTextWatcher = null;
    etSearchView = null;
  }
}
