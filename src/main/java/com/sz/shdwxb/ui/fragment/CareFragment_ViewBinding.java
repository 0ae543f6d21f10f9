/*
 * Connects CareFragment's five view fields to views in its inflated layout, then clears them
 * again. The constructor looks up each id in source and throws if a view is missing or has the
 * wrong type. unbind nulls its own target first, so a second call throws, and then nulls each
 * field.
 */
package com.sz.shdwxb.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sz.shdwxb.R;

public class CareFragment_ViewBinding implements Unbinder {
  private CareFragment target;

  public CareFragment_ViewBinding(CareFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the view is missing.
    target.friend = Utils.findRequiredViewAsType(source, R.id.friend, "field 'friend'", RadioButton.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
  }

  @Override
  public void unbind() {
    CareFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friend = null;
    target.message = null;
    target.rgGroup = null;
    target.content = null;
    target.tvAddFriend = null;
  }
}
