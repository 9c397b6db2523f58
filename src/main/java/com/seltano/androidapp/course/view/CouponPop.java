/*
 * Shows a full-width bottom popup inflated from pop_coupon that sizes to its content; its close
 * icon dismisses it.
 */
package com.seltano.androidapp.course.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seltano.androidapp.R;

/**
 * Bottom sheet for the course's coupons.
 */
public class CouponPop extends PopupWindow {

    public CouponPop(Activity context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_coupon, null);
        contentView.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.pop_from_bottom);
        // Focus and outside-touch stay at PopupWindow defaults here, so the close icon is the only
        // dismissal path wired in this class.
        setBackgroundDrawable(new ColorDrawable(0x7f));
    }
}
