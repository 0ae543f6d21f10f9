/*
 * Connects ViewLocationActivity's bound fields and its onViewClicked handler to the views under a
 * root. The one-argument constructor uses the window's decor view as that root; the two-argument
 * one finds each id, casts it to the field's type and stores it on the activity. For five
 * clickable ids it also installs a DebouncingOnClickListener that forwards the tapped view to
 * onViewClicked, which tells them apart by id. unbind reverses all of this once.
 */
package com.sz.shdwxb.ui.activity.location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.sz.shdwxb.R;

public class ViewLocationActivity_ViewBinding implements Unbinder {
    private ViewLocationActivity target;
    /**
     * Clickable views kept apart from the target's fields so unbind can still detach their
     * listeners after those fields are nulled.
     */
    private View                 ivBackView;
    private View                 tvDeleteFriendView;
    private View                 llSelectDataView;
    private View                 ivLocationView;
    private View                 ivViewPathView;

    public ViewLocationActivity_ViewBinding(ViewLocationActivity target) {
        // Lets the activity bind against its whole window without naming a root view.
        this(target, target.getWindow().getDecorView());
    }

    public ViewLocationActivity_ViewBinding(final ViewLocationActivity target, View sources) {
        this.target = target;

        View view;
        // The description string names the field in the failure message when the id is missing or
        // the view has another type.
        target.bmapView = Utils.findRequiredViewAsType(sources, R.id.bmapView,
                                                       "field 'bmapView'",
                                                       MapView.class);
        // Looked up as a plain View first, then cast, because the same view both fills ivBack and
        // gets the click listener.
        view =
                Utils.findRequiredView(sources, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view,
                                       R.id.iv_back,
                                       "field 'ivBack'",
                                       AppCompatImageView.class);
        ivBackView       = view;
        // The debouncing listener drops extra taps that arrive while a click is being handled, so
        // a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(sources, R.id.title, "field 'title'",
                                                    TextView.class);
        // Tapping delete reaches onViewClicked, which opens the delete confirmation dialog.
        view = Utils.findRequiredView(sources,
                                      R.id.tv_delete_friend,
                                      "field 'tvDeleteFriend' and method 'onViewClicked'");
        target.tvDeleteFriend = Utils.castView(view,
                                               R.id.tv_delete_friend,
                                               "field 'tvDeleteFriend'",
                                               TextView.class);
        tvDeleteFriendView    = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(sources, R.id.toolbar, "field 'toolbar'",
                                                      Toolbar.class);
        target.llTitle = Utils.findRequiredViewAsType(sources, R.id.ll_title, "field 'llTitle'",
                                                      LinearLayout.class);
        target.tvSelectData = Utils.findRequiredViewAsType(sources,
                                                           R.id.tv_select_data,
                                                           "field 'tvSelectData'",
                                                           TextView.class);
        // The whole date row is clickable, not just the label text inside it.
        view = Utils.findRequiredView(sources,
                                      R.id.ll_select_data,
                                      "field 'llSelectData' and method 'onViewClicked'");
        target.llSelectData = Utils.castView(view,
                                             R.id.ll_select_data,
                                             "field 'llSelectData'",
                                             LinearLayout.class);
        llSelectDataView    = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSelectData = Utils.findRequiredViewAsType(sources,
                                                           R.id.rl_select_data,
                                                           "field 'rlSelectData'",
                                                           RelativeLayout.class);
        view = Utils.findRequiredView(sources,
                                      R.id.iv_location,
                                      "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = Utils.castView(view,
                                           R.id.iv_location,
                                           "field 'ivLocation'",
                                           AppCompatImageView.class);
        ivLocationView    = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio buttons and group get no click listener here; the activity sets the group's
        // change listener itself in initView.
        target.rbLocation = Utils.findRequiredViewAsType(sources,
                                                          R.id.rb_location,
                                                          "field 'rbLocation'",
                                                          RadioButton.class);
        target.rbPath = Utils.findRequiredViewAsType(sources, R.id.rb_path, "field 'rbPath'",
                                                     RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(sources,
                                                         R.id.radio_group,
                                                         "field 'radioGroup'",
                                                         RadioGroup.class);
        // Tapping this button reloads the path for the stored day through onViewClicked.
        view = Utils.findRequiredView(sources,
                                      R.id.iv_view_path,
                                      "field 'ivViewPath' and method 'onViewClicked'");
        target.ivViewPath = Utils.castView(view,
                                           R.id.iv_view_path,
                                           "field 'ivViewPath'",
                                           AppCompatImageView.class);
        ivViewPathView    = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ViewLocationActivity target = this.target;
        // Clearing target first makes a second unbind throw here instead of touching views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views.
        target.bmapView = null;
        target.ivBack = null;
        target.title = null;
        target.tvDeleteFriend = null;
        target.toolbar = null;
        target.llTitle = null;
        target.tvSelectData = null;
        target.llSelectData = null;
        target.rlSelectData = null;
        target.ivLocation = null;
        target.rbLocation = null;
        target.rbPath = null;
        target.radioGroup = null;
        target.ivViewPath = null;

        // Listeners are removed through the views stored here, since the target fields were nulled
        // above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDeleteFriendView.setOnClickListener(null);
        tvDeleteFriendView = null;
        llSelectDataView.setOnClickListener(null);
        llSelectDataView = null;
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        ivViewPathView.setOnClickListener(null);
        ivViewPathView = null;
    }
}
