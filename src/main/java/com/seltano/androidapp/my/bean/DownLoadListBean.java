/*
 * Groups three lists of download database entities, for books, chapters and media info, in one
 * holder that defines no accessors.
 */
package com.seltano.androidapp.my.bean;

import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DlBkinfoEntity;
import com.zjjy.comment.db.DlChapterEntity;

import java.util.List;

public class DownLoadListBean {

    private List<DlBkinfoEntity> dlBkinfoEntities;

    private List<DlChapterEntity> dlChapterEntities;

    private List<AliyunDownloadMediaInfo> mediaInfos;
}
