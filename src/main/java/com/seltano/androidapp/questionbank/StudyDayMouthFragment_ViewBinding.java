/*
 * Looks up the RecyclerView with id rv under source and assigns it to StudyDayMouthFragment's rv
 * field, failing on a missing or mistyped view. unbind sets the field back to null, and a repeated
 * unbind throws IllegalStateException.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class StudyDayMouthFragment_ViewBinding implements Unbinder {
  private StudyDayMouthFragment target;

  public StudyDayMouthFragment_ViewBinding(StudyDayMouthFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyDayMouthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
