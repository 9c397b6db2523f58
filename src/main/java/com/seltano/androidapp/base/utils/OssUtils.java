/*
 * Uploads local files to an OSS bucket through one shared client and reports each result to an
 * UploadResult. init must run first: it builds the client from the endpoint, temporary credentials
 * and bucket in an OssBean.DataDTO, and upload uses that client and bucket. uploadList starts one
 * asynchronous upload per non-empty path, each under a generated name. uploadPictures builds on
 * uploadList to collect the URLs on the main thread and to signal when every picture has finished.
 */
package com.seltano.androidapp.base.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.seltano.androidapp.MyApplication;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.my.bean.OssBean;
import com.zjjy.comment.utils.LogUtils;

import java.util.List;

public class OssUtils {
    /**
     * Set only by init, and upload uses it directly, so uploading before init throws a
     * NullPointerException.
     */
    private OSS oss;
    /**
     * Default bucket, replaced by the bucket name passed to init.
     */
    private String bucketName = "zhongji";

    public static OssUtils getInstance() {
        return OssUtils.OssUtilsHolder.instance;
    }

    public void init(OssBean.DataDTO ossBean) {
        String endpoint = ossBean.getEndpoint();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。
        oss = new OSSClient(MyApplication.getAppContext(), endpoint, credentialProvider, conf);
        bucketName = ossBean.getBucketName();
    }

    public void upload(UploadResult uploadResult, String path,String pic_Name) {
        // The object key is "upload/", then the host prefix, then "android/", then pic_Name. A
        // pic_Name of "123/45.jpg" therefore lands at upload/<prefix>android/123/45.jpg.
        String picName = "upload/"+ HostConfig.getInstance().getOssPrefix()+"android/"+pic_Name;
        PutObjectRequest put = new PutObjectRequest(bucketName, picName, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Passes back the public URL built from the bucket and the same key used for the
                // upload.
                uploadResult.Success(oss.presignPublicObjectURL(request.getBucketName(),picName));
            }

            // Either exception may be null, and each one present is logged. Fail is then reported
            // once for the failed file.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    // 本地异常如网络异常等
                    LogUtils.getInstance().d( "---" + clientExcepion.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.getInstance().d( "ErrorCode---" + serviceException.getErrorCode());
                    LogUtils.getInstance().d( "RequestId---" + serviceException.getRequestId());
                    LogUtils.getInstance().d( "HostId---" + serviceException.getHostId());
                    LogUtils.getInstance().d( "RawMessage---" + serviceException.getRawMessage());
                }
                uploadResult.Fail();
            }
        });
    }

    public void uploadList(UploadResult uploadResult, List<String> paths) {
        for (String str : paths) {
            if (!TextUtils.isEmpty(str)) {
                // Empty paths are skipped. Each name is the current milliseconds, a slash, a
                // random integer from 0 to 999999 and ".jpg", for example 12345/678.jpg. Files
                // started in the same millisecond differ only by the random part.
                upload(uploadResult, str,System.currentTimeMillis()+"/"+(int)(Math.random()*1000000)+".jpg");
            }
        }
    }

    /**
     * Uploads the pictures of an upload grid (imgList ends with its empty add cell). On the main thread
     * each URL goes into urls, and allDone runs once every picture has one.
     */
    public void uploadPictures(Activity activity, List<String> imgList, List<String> urls, Runnable allDone) {
        // Cleared first so that a repeated call starts counting from zero.
        urls.clear();
        uploadList(new UploadResult() {
            @Override
            public void Success(String url) {
                // Results arrive in the order the uploads finish, which need not match imgList.
                // Adding and counting on the main thread stops two callbacks from changing urls at
                // the same time.
                activity.runOnUiThread(() -> {
                    urls.add(url);
                    // imgList.size() - 1 leaves out the trailing add cell, which uploadList skips
                    // because it is empty. For [a, b, ""], allDone runs after the second URL. A
                    // failed upload only shows a toast, so the count is not reached and allDone
                    // does not run.
                    if (urls.size() == imgList.size() - 1) {
                        allDone.run();
                    }
                });
            }

            @Override
            public void Fail() {
                activity.runOnUiThread(() -> Toast.makeText(activity, "图片上传失败", Toast.LENGTH_LONG).show());
            }
        }, imgList);
    }

    private static class OssUtilsHolder {
        private static OssUtils instance = new OssUtils();
    }


    /**
     * Callback pair for a single upload: Success with the object's URL, or Fail.
     */
    public interface UploadResult {
        void Success(String url);
        void Fail();
    }
}
