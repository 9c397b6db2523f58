package com.seltano.androidapp.txcloud.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Only the code constructor exists, so this view cannot be inflated from XML.
 */
public class BKVideoTXCloudView extends RelativeLayout {


    public BKVideoTXCloudView(Context context) {
        super(context);
    }


}
