/*
 * Keeps together what one download needs: the player's VidAuth, a media id and the stored
 * AliyunDownloadMediaInfo record. All three are set in the constructor and can be replaced through
 * the setters.
 */
package com.seltano.androidapp.aliyun.download;

import com.aliyun.player.source.VidAuth;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;

public class AliDlMsgBean {

    private VidAuth vidAuth;
    private String mediaId;
    private AliyunDownloadMediaInfo childrenDTO;

    /**
     * The references are stored as given, and none of the arguments is checked for null.
     */
    public AliDlMsgBean(VidAuth vidAuth, String mediaId, AliyunDownloadMediaInfo childrenDTO) {
        this.vidAuth = vidAuth;
        this.mediaId = mediaId;
        this.childrenDTO = childrenDTO;
    }

    public AliyunDownloadMediaInfo getChildrenDTO() {
        return childrenDTO;
    }

    public void setChildrenDTO(AliyunDownloadMediaInfo childrenDTO) {
        this.childrenDTO = childrenDTO;
    }

    public VidAuth getVidAuth() {
        return vidAuth;
    }

    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
