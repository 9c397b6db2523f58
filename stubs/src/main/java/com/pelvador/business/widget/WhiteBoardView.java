// Stand-in for the Pelvador live SDK's com.pelvador.business.widget.WhiteBoardView: the whiteboard over the slides; like PPTView it keeps the steps it is given.
package com.pelvador.business.widget;

import android.content.Context;
import android.util.AttributeSet;

public class WhiteBoardView extends PPTView {
    private boolean showDoc;

    public WhiteBoardView(Context context) {
        super(context);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowDoc(boolean showDoc) {
        this.showDoc = showDoc;
        invalidate();
    }
}
