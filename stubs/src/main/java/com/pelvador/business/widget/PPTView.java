// Stand-in for the Pelvador live SDK's com.pelvador.business.widget.PPTView: the slide area of a webinar; the stand-in keeps the document steps it is given and draws nothing of them.
package com.pelvador.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvador.business.MessageServer;

import java.util.ArrayList;
import java.util.List;

public class PPTView extends View {
    protected final List<MessageServer.MsgInfo> steps = new ArrayList<>();
    protected String docId;

    public PPTView(Context context) {
        super(context);
    }

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(MessageServer.MsgInfo msgInfo) {
        steps.add(msgInfo);
        invalidate();
    }

    public void setSteps(String docId, List<MessageServer.MsgInfo> msgInfos) {
        this.docId = docId;
        steps.clear();
        steps.addAll(msgInfos);
        invalidate();
    }
}
