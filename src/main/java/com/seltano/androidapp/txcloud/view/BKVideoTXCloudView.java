/*
 * A RelativeLayout subclass with only the code and XML-inflation constructors, adding no behaviour
 * of its own.
 */
package com.seltano.androidapp.txcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BKVideoTXCloudView extends RelativeLayout {


    public BKVideoTXCloudView(Context context) {
        super(context);
    }

    public BKVideoTXCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
