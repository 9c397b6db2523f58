/*
 * Builds a download summary for each stored book. For each book it walks the book's chapters and
 * each chapter's download records, counting completed items and adding up their sizes. It then
 * writes the count and a formatted size back onto the book entity, and returns the list.
 */
package com.seltano.androidapp.aliyun.download;

import android.content.Context;

import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.DlBkinfoEntity;
import com.zjjy.comment.db.DlChapterEntity;
import com.zjjy.comment.utils.FileOperationUtils;

import java.util.List;

public class DownLoadDataManager {

    private static List<DlBkinfoEntity> downBkList(Context activity) {
        List<DlBkinfoEntity> dlBkInfos = DBManager.getAllDlBkInfo(activity);
        int bkSize = dlBkInfos.size();

        // The counters are declared inside the loop, so each book starts from zero.
        for (int i = 0; i < bkSize; i++) {
            int SUCCESS = 0;
            long totalSize = 0;
            List<DlChapterEntity> dlChapterEntities = DBManager.getAllChapterByBk(activity, dlBkInfos.get(i).getBkId());

            for (int j = 0; j < dlChapterEntities.size(); j++) {
                List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos = DBManager.getAllDlInfoByChapter(activity, dlChapterEntities.get(j).getChapterId());
                dlBkInfos.get(i).setBkDlNum(aliyunDownloadMediaInfos.size() + "");

                for (AliyunDownloadMediaInfo ai : aliyunDownloadMediaInfos) {
                    if (ai.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                        SUCCESS++;
                    }
                    // The size is added for every record whether it is complete or not, so the
                    // total also covers queued and partial items.
                    totalSize += ai.getSize();
                }

            }
            // The final value is the number of completed items across all of the book's chapters;
            // a book with no chapters gets "0".
            dlBkInfos.get(i).setBkDlNum("" + SUCCESS);
            dlBkInfos.get(i).setBkDlSize(FileOperationUtils.getFormatSize(totalSize));
        }

        return dlBkInfos;
    }

}
