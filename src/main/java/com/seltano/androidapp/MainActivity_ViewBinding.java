/*
 * Binds MainActivity's views after its layout is set: the constructor looks up the bottom
 * navigation, an image tab and a ViewPager2 and stores them in the activity's fields. It also
 * attaches a debounced click handler to the check-serial-course view that calls target.onClick().
 * unbind() reverses this and may run only once per binding.
 */
package com.seltano.androidapp;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which is how a second unbind() call is
   * detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind() can remove its click listener, because no activity field holds this
   * view.
   */
  private View checkSerialCourseView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view is of the wrong type, and the
    // description string appears in that message.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", BottomNavigationView.class);
    target.tabThree = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'tabThree'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tv_check_serial_course, "method 'onClick'");
    checkSerialCourseView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one it has already
    // delivered, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
    target.tabThree = null;
    target.viewPager = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // activity alive.
    checkSerialCourseView.setOnClickListener(null);
    checkSerialCourseView = null;
  }
}
