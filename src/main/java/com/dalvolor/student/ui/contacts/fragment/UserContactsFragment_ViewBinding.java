/*
 * Binds the fragment's state view, contacts RecyclerView and side bar from the inflated view by
 * id, and fails if any of them is missing. On unbind it clears those three fields again.
 */
package com.dalvolor.student.ui.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvolor.student.R;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.multistateview.MultiStateView;

public class UserContactsFragment_ViewBinding implements Unbinder {
  private UserContactsFragment target;

  @UiThread
  public UserContactsFragment_ViewBinding(UserContactsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, naming
    // the field in the message.
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.mRvContact = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mRvContact'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContactsFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.mRvContact = null;
    target.mSideBar = null;
  }
}
