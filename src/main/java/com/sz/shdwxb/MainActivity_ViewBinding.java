/*
 * Connects MainActivity's annotated view fields to views in its layout and forwards clicks on the
 * mine and message icons to onViewClicked through debounced listeners. The constructor resolves
 * every required view from the given root and fails if one is missing or has the wrong type.
 * unbind reverses this by nulling the fields and removing the two listeners.
 */
package com.sz.shdwxb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivMineView;

  private View ivMessageView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, it searches the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onViewClicked'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", AppCompatImageView.class);
    // The raw views are kept so that unbind can remove their listeners after the target's fields
    // are nulled.
    ivMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", AppCompatImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RadioButton.class);
    target.friend = Utils.findRequiredViewAsType(source, R.id.friend, "field 'friend'", RadioButton.class);
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.rgGroup = null;
    target.ivMine = null;
    target.ivMessage = null;
    target.home = null;
    target.friend = null;
    target.homeTitle = null;

    ivMineView.setOnClickListener(null);
    ivMineView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
