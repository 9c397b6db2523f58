// Stand-in for the Pelvador live SDK's com.pelvador.business.data.WebinarInfo: a webinar as seen by the joining viewer.
package com.pelvador.business.data;

public class WebinarInfo {
    public String webinar_id;
    public String join_id;
    public String qa_status;
    public boolean chatforbid;
    public boolean chatAllForbid;
    public boolean chatOwnForbid;
    public int question_status;
    public int speakerAndShowLayout;
}
