/*
 * Connects a WrongFragment to nine views from its layout and later releases them. The constructor
 * looks up each view in source by resource id and writes it, as the expected type, straight into
 * the fragment's fields. Utils.findRequiredViewAsType fails with an error naming the field when a
 * view is missing or of another type. unbind may run at most once after construction: it nulls the
 * same nine fields and forgets the fragment.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class WrongFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it is null once unbind has run, which is how a
   * second call is detected and rejected.
   */
  private WrongFragment target;

  public WrongFragment_ViewBinding(WrongFragment target, View source) {
    this.target = target;

    target.tagRv = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'tagRv'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'detailLl'", LinearLayout.class);
    target.toolLl = Utils.findRequiredViewAsType(source, R.id.tool_ll, "field 'toolLl'", LinearLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.practiceTv = Utils.findRequiredViewAsType(source, R.id.practice_tv, "field 'practiceTv'", TextView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clearTv'", TextView.class);
    target.removeTv = Utils.findRequiredViewAsType(source, R.id.remove_tv, "field 'removeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WrongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected even while the fragment object
    // itself lives on.
    target.tagRv = null;
    target.rv = null;
    target.detailLl = null;
    target.toolLl = null;
    target.vp2 = null;
    target.numTv = null;
    target.practiceTv = null;
    target.clearTv = null;
    target.removeTv = null;
  }
}
