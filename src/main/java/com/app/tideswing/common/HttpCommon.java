/*
 * Static helpers that connect the app to its backend and to object storage through HttpManager.
 * The version check walks four update rules and tells the caller whether to show a forced or a
 * suggested prompt. Device-token registration sends the push registration ID. A file upload
 * happens in two steps: generateUploadAuth builds a storage key, requestUploadAuth gets a signed
 * token for it, and then uploadUS3 PUTs the file with that token. Video and photo uploads are
 * handed to VideoUploader and ImageUploader, while audio downloads may first fetch a fresh
 * address. Results reach callers only through the nested listener interfaces, and most failures
 * are also reported through SensorsUtil.
 */
package com.app.tideswing.common;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.CommonCallback;
import com.app.http.callback.FileCallback;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.AppVersionBean;
import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.model.UpdateFileAddress;
import com.app.tideswing.model.UploadBean;
import com.app.tideswing.model.UploadImageBean;
import com.app.tideswing.model.UploadVideoAuthBean;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DateUtil;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.StringUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.encrypt.MD5;
import com.app.tideswing.utils.rxutil.RxJavaUtils;
import com.app.tideswing.utils.rxutil.task.RxAsyncTask;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCommon {
    /**
     * Shared by every uploadUS3 callback to read JPEG dimensions. Because it is static, concurrent
     * completions write to the same outWidth and outHeight fields.
     */
    public static BitmapFactory.Options options = new BitmapFactory.Options();
    /**
     * Serializes the whole AppVersionBean into the analytics event sent with each update prompt.
     */
    private static Gson mGson = new Gson();
    /**
     * The rules are checked in a fixed order: mandatoryVersion, mandatoryVersionList,
     * suggestVersion, suggestVersionList. The first rule that fires returns, so later rules are
     * never consulted. Rules 1 and 2 call the listener with mustUpdate true, and rules 3 and 4
     * call it with false.
     */
    public static void requestAppVersion(Object tag, AppVersionListener mListener) {
        CommonParams.Builder builder = HttpManager.get(Apis.APP_VERSION);
        builder.tag(tag);
        builder.build().enqueue(new StringCallback<BaseModel<AppVersionBean>>() {
            @Override
            public void onSuccess(BaseModel<AppVersionBean> model, Object... tag) {
                AppVersionBean result = model.getResult();
                // A response without a result ends the check silently, and the listener is never
                // called.
                if (result == null) return;
                try {
                    // The installed version code is the only value the server's integer version
                    // strings are compared with.
                    int versionCode = AppUtil.getVersionCode(BaseApp.getContext());
                    String downloadUrl = result.getDownloadUrl();
                    String description = result.getDescription();
                    //1  强制更新 "mandatoryVersion"
                    if (!TextUtils.isEmpty(result.getMandatoryVersion()) && Integer.parseInt(result.getMandatoryVersion().trim()) > versionCode) {
                            if (TextUtils.isEmpty(downloadUrl) || (downloadUrl.contains("http://") && !downloadUrl.startsWith("http://")) || (downloadUrl.contains("https://") && !downloadUrl.startsWith("https://"))) {
                                ToastUtil.show("版本信息配置有误");
                                return;
                            }
                        if (mListener != null) mListener.onSuccess(true, description, downloadUrl);
                        // Analytics are recorded even when mListener is null, with true marking a
                        // forced prompt.
                        SensorsUtil.trackShowUpdatePop(true, mGson.toJson(result));
                        return;
                    }
                    //2  "mandatoryVersionList"
                    ArrayList<String> mandatoryVersionList = result.getMandatoryVersionList();
                    // Rule 2 forces an update only when the installed code exactly equals one
                    // entry. For example, ["101", "103"] forces installed 103 but not 104.
                    if (mandatoryVersionList != null && mandatoryVersionList.size() > 0) {
                        boolean contain = false;
                        for (String versionStr : mandatoryVersionList) {
                            // Each entry is parsed in its own try, so one malformed entry is
                            // logged and skipped without aborting the whole list.
                            try {
                                if (versionCode == Integer.parseInt(versionStr.trim())) {
                                    contain = true;
                                    break;
                                }
                            } catch (Exception e) {
                                KHLog.printStackTrace(e);
                            }
                        }
                        // When no entry matches, control falls through to the suggested-update
                        // rules.
                        if (contain) {
                            if (TextUtils.isEmpty(downloadUrl) || (downloadUrl.contains("http://") && !downloadUrl.startsWith("http://")) || (downloadUrl.contains("https://") && !downloadUrl.startsWith("https://"))) {
                                ToastUtil.show("版本信息配置有误");
                                return;
                            }
                            if (mListener != null) mListener.onSuccess(true, description, downloadUrl);
                            SensorsUtil.trackShowUpdatePop(true, mGson.toJson(result));
                            return;
                        }
                    }
                    //3  "suggestVersion"
                    if (!TextUtils.isEmpty(result.getSuggestVersion()) && Integer.parseInt(result.getSuggestVersion().trim()) > versionCode) {
                            if (TextUtils.isEmpty(downloadUrl) || (downloadUrl.contains("http://") && !downloadUrl.startsWith("http://")) || (downloadUrl.contains("https://") && !downloadUrl.startsWith("https://"))) {
                                ToastUtil.show("版本信息配置有误");
                                return;
                            }
                        // When the value stored under "sp_app_version" equals the installed code,
                        // the prompt is suppressed. The method still records analytics and
                        // returns, so rule 4 is not reached.
                        int suggestVersion = SPUtil.getInt("sp_app_version");
                        if (suggestVersion != versionCode) {
                            if (mListener != null) mListener.onSuccess(false, description, downloadUrl);
                        }
                        // This is reported with false even when the prompt was suppressed above.
                        SensorsUtil.trackShowUpdatePop(false, mGson.toJson(result));
                        return;
                    }
                    //4  "suggestVersionList"

                    ArrayList<String> suggestVersionList = result.getSuggestVersionList();
                    // Rule 4 is the non-forced counterpart of rule 2, using the same exact-match
                    // loop over the list.
                    if (suggestVersionList != null && suggestVersionList.size() > 0) {
                        boolean isUpdate = false;
                        for (String versionStr : suggestVersionList) {
                            try {
                                if (versionCode == Integer.parseInt(versionStr.trim())) {
                                    isUpdate = true;
                                    break;
                                }
                            } catch (Exception e) {
                                KHLog.printStackTrace(e);
                            }
                        }
                        if (isUpdate) {
                            if (TextUtils.isEmpty(downloadUrl) || (downloadUrl.contains("http://") && !downloadUrl.startsWith("http://")) || (downloadUrl.contains("https://") && !downloadUrl.startsWith("https://"))) {
                                ToastUtil.show("版本信息配置有误");
                                return;
                            }
                            // This uses the same stored-version suppression as rule 3.
                            int suggestVersion = SPUtil.getInt("sp_app_version");
                            if (suggestVersion != versionCode) {
                                if (mListener != null) mListener.onSuccess(false, description, downloadUrl);
                            }
                            SensorsUtil.trackShowUpdatePop(false, mGson.toJson(result));
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }
            // A failed version request is ignored, and no callback is made.
            @Override
            public void onFailure(ErrorModel error) {

            }
        });
    }


    /**
     * 上传推送返回的registrationId作为device-token
     */
    public static void requestDeviceToken(Object tag) {
        // A PUT sends the registration ID; both the success and the failure callbacks are empty.
        CommonParams.Builder builder = HttpManager.put(Apis.DEVICE_TOKEN);
        builder.tag(tag);
        // The registration ID comes from JPushInterface for the application context.
        builder.params("deviceToken", JPushInterface.getRegistrationID(BaseApp.getContext()));
        builder.build().enqueue(new StringCallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model, Object... tag) {
            }

            @Override
            public void onFailure(ErrorModel error) {
            }
        });
    }

    /**
     * 通过文件名，生成初步的上传ucloud文件路径
     *
     * @param file   文件
     * @param uuid   uuid
     * @param prefix 上传路径的前缀
     */
    public static String generateUploadAuth(File file, String uuid, String prefix) {
        // The key is prefix + UUID + suffix with every hyphen removed. For example, prefix
        // "/images/" and "a.png" give "/images/" followed by 32 hex digits and then ".jpeg".
        String fileName = file.getName();
        // nameUUIDFromBytes gives the same UUID for the same bytes. Mixing in the file name, the
        // caller's uuid and the current milliseconds makes keys differ between calls.
        String auth = UUID.nameUUIDFromBytes((fileName + uuid + System.currentTimeMillis()).getBytes()).toString();
        String suffix;
        // Matching is by exact lowercase ending, so ".JPG" falls through to the generic branch and
        // keeps ".JPG". Both ".jpeg" and ".png" are stored as ".jpeg".
        if (fileName.endsWith(".jpg")) {
            suffix = ".jpg";
        } else if (fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
            suffix = ".jpeg";
        } else if (fileName.endsWith(".opus")) {
            suffix = ".opus";
        } else if (fileName.endsWith(".gif")) {
            suffix = ".gif";
        } else if (fileName.contains(".")) {
            suffix = fileName.substring(fileName.lastIndexOf("."));
        } else {
            suffix = null;
        }
        // The replace also strips hyphens from the prefix and the suffix, not just from the UUID.
        return (prefix + auth + suffix).replace("-", "");
    }

    /**
     * 获取上传引擎授权
     *
     * @param file     文件
     */
    public static void requestUploadAuth(int type, String saveKey, File file, String key, UploadEngineListener mListener) {
        // Type 1 selects the public image endpoint. Type 2 selects the private chat-image
        // endpoint, and type 3 selects private audio. Any other type leaves the URL, content type
        // and bucket unset.
        String uploadUrl;//获取上传授权的路径，全路径
        String uploadType;//文件类型，如"image/jpeg", "audio/mpeg"等类型，需要提前获知
        boolean privateBucket;//是否在us3私有空间上传
        switch (type) {
            case 1://图片
                uploadUrl = Apis.IMAGE_UPLOAD_AUTH;
                uploadType = "image/jpeg";
                privateBucket = false;

                break;
            case 2://图片，聊天图片使用私有空间的
                uploadUrl = Apis.IMAGE_UPLOAD_AUTH_CHAT;
                uploadType = "image/jpeg";
                privateBucket = true;
                break;
            case 3://语音文件
                uploadUrl = Apis.AUDIO_UPLOAD_AUTH;
                uploadType = "application/octet-stream";
                privateBucket = true;
                break;
            default:
                uploadUrl = null;
                uploadType = null;
                privateBucket = false;
                break;
        }
        // These effectively-final copies let the callback below capture the values the switch
        // picked.
        String finalUploadType = uploadType;
        boolean finalPrivateBucket = privateBucket;
        // The file is hashed synchronously on the calling thread. The same MD5 is sent to the auth
        // server and later as the Content-MD5 header, so the signature and the upload describe the
        // same bytes.
        String fileMD5 = MD5.getMd5ByFile(file);
        CommonParams.Builder builder = HttpManager.get(uploadUrl);
        builder.params("saveKey", saveKey);
        // authKey is the MD5 of the caller's key followed by saveKey, so both must match what the
        // server expects for this key.
        builder.params("authKey", MD5.encode(key + saveKey));
        builder.params("md5Content", fileMD5);
        // This asks for a token that expires 30 minutes from now, as computed by DateUtil.
        builder.params("expiration", DateUtil.getAfterMinutes(30));
        builder.params("uploadType", uploadType);
        builder.build().enqueue(new StringCallback<BaseModel<UploadBean>>() {
            @Override
            public void onSuccess(BaseModel<UploadBean> model, Object... tag) {
                UploadBean result = model.getResult();
                // When a success response has no result, analytics are reported and mListener
                // gets a failure callback.
                if (result != null) {
                    // saveKey becomes the object path in uploadUS3. It is normally the value
                    // generateUploadAuth produced with the matching prefix.
                    uploadUS3(file, saveKey, finalUploadType, result, finalPrivateBucket, fileMD5, mListener);
                } else {

                    //上报crash
                    HashMap<String, Object> params = new HashMap<>();
                    // A type outside 1 to 3 reports the event with no file_format_type.
                    if (type == 1 || type == 2) {
                        params.put("file_format_type", "photo");
                    } else if (type == 3) {
                        params.put("file_format_type", "audio");
                    }
                    SensorsUtil.reportMap("UploadAuthFailed", params);

                    JSONObject object = new JSONObject();
                    try {
                        // The failure_type value "2" marks the authorization stage, while
                        // uploadUS3 uses "1" for the storage PUT stage.
                        object.putOpt("failure_type", "2");
                        object.putOpt("failure_reason", "UploadBean == null");
                        object.putOpt("failure_store_url", "" + uploadUrl);
                    } catch (JSONException e) {
                        KHLog.printStackTrace(e);
                    }
                    SensorsUtil.report("UcloudCDNCrash", object);
                    if (mListener != null) {
                        mListener.onFailure("鉴权失败");
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel error) {

                //上报crash
                HashMap<String, Object> params = new HashMap<>();
                if (type == 1 || type == 2) {
                    params.put("file_format_type", "photo");
                } else if (type == 3) {
                    params.put("file_format_type", "audio");
                }
                // An HTTP failure sends the same two analytics events as an empty result, but with
                // the server's error message as the reason.
                SensorsUtil.reportMap("UploadAuthFailed", params);

                JSONObject object = new JSONObject();
                try {
                    object.putOpt("failure_type", "2");
                    object.putOpt("failure_reason", "" + error.getMessage());
                    object.putOpt("failure_store_url", "" + uploadUrl);
                } catch (JSONException e) {
                    KHLog.printStackTrace(e);
                }
                SensorsUtil.report("UcloudCDNCrash", object);

                if (mListener != null) {
                    // The raw error message goes to the caller, unlike the fixed "鉴权失败" text used
                    // for an empty result.
                    mListener.onFailure(error.getMessage());
                }
            }
        });
    }

    /**
     * 请求上传视频引擎授权
     */
    public static void requestVideoUploadAuth(String videoPath, String coverImagePath, UploadVideoListener mListener) {
        // 上传视频到us3时使用的最快空间区域
        String fastestVideoBucket = SPUtil.getStringHasDefault("fastest_video_bucket", "wlcb");

        //视频上传授权

        if (TextUtils.isEmpty(videoPath)) {
            if (mListener != null) {
                mListener.onFailure("文件不存在");
            }
            return;
        }
        if (TextUtils.isEmpty(coverImagePath)) {
            if (mListener != null) {
                mListener.onFailure("文件不存在");
            }
            return;
        }
        // The steps run in order: validate both paths, hash both files off the UI thread, post the
        // authorization request, and hand the result to VideoUploader. Each validation failure
        // reports "文件不存在" and stops before any network call.
        File videoFile = new File(videoPath);
        File coverImagePathFile = new File(coverImagePath);
        // Both files must exist and be regular files, so a directory path is rejected like a
        // missing one.
        if (!videoFile.exists() || !videoFile.isFile() || !coverImagePathFile.exists() || !coverImagePathFile.isFile()) {
            if (mListener != null) {
                mListener.onFailure("文件不存在");
            }
            return;
        }
        // Type and suffix are taken from the text after the last dot, lowercased. For example,
        // "/x/Clip.MP4" gives "video/mp4" and ".mp4".
        String videoUploadType = "video/" + videoPath.substring(videoPath.lastIndexOf(".") + 1).toLowerCase();
        String videoSuffix = videoPath.substring(videoPath.lastIndexOf(".")).toLowerCase();

        // The cover image is handled the same way, so "cover.JPG" gives "image/jpg" and ".jpg".
        String coverImageUploadType = "image/" + coverImagePath.substring(coverImagePath.lastIndexOf(".") + 1).toLowerCase();
        String coverImageSuffix = coverImagePath.substring(coverImagePath.lastIndexOf(".")).toLowerCase();


        // Hashing large video files can be slow. doInIOThread returns the two hashes in the order
        // video then cover, and doInUIThread reads them back by that index.
        RxJavaUtils.executeAsyncTask(new RxAsyncTask<Object, String[]>(null) {
            @Override
            public String[] doInIOThread(Object params) {
                String videoMD5 = MD5.getMd5ByFile(videoFile);
                String coverImageMD5 = MD5.getMd5ByFile(coverImagePathFile);
                return new String[]{videoMD5, coverImageMD5};
            }

            @Override
            public void doInUIThread(String[] result) {
                String videoMD5 = result[0];
                String coverImageMD5 = result[1];

                CommonParams.Builder builder = HttpManager.postString(Apis.POST_VIDEO_UPLOAD);
                // The request tag is this RxAsyncTask instance.
                builder.tag(this);
                // The region comes from the "fastest_video_bucket" setting read above and falls
                // back to "wlcb".
                builder.params("preferredRegion", fastestVideoBucket);
                builder.params("videoMD5", videoMD5);
                builder.params("videoUploadType", videoUploadType);
                builder.params("videoSuffix", videoSuffix);
                builder.params("coverImageMD5", coverImageMD5);
                builder.params("coverImageUploadType", coverImageUploadType);
                builder.params("coverImageSuffix", coverImageSuffix);
                builder.build().enqueue(new StringCallback<BaseModel<UploadVideoAuthBean>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadVideoAuthBean> model, Object... tag) {
                        UploadVideoAuthBean result = model.getResult();
                        if (result == null) {
                            // The caller is notified first, and then both analytics events are
                            // sent, tagged as video.
                            mListener.onFailure("鉴权失败");

                            JSONObject object = new JSONObject();
                            try {
                                object.putOpt("failure_type", "2");
                                object.putOpt("file_format_type", "video");
                                object.putOpt("failure_reason", "UploadBean == null");
                            } catch (JSONException e) {
                                KHLog.printStackTrace(e);
                            }
                            SensorsUtil.report("UcloudCDNCrash", object);

                            HashMap<String, Object> params = new HashMap<>();
                            params.put("file_format_type", "video");
                            SensorsUtil.reportMap("UploadAuthFailed", params);
                        } else {
                            // VideoUploader takes over here with the auth result and both hashes
                            // and types. Any further success or failure reaches mListener from
                            // there.
                            VideoUploader.uploadVideo(
                                    result,
                                    videoFile,
                                    videoMD5,
                                    videoUploadType,
                                    coverImagePathFile,
                                    coverImageMD5,
                                    coverImageUploadType,
                                    mListener);
                        }
                    }

                    @Override
                    public void onFailure(ErrorModel error) {
                        mListener.onFailure(error.getMessage());

                        JSONObject object = new JSONObject();
                        try {
                            object.putOpt("failure_type", "2");
                            object.putOpt("file_format_type", "video");
                            object.putOpt("failure_reason", "" + error.getMessage());
                        } catch (JSONException e) {
                            KHLog.printStackTrace(e);
                        }
                        SensorsUtil.report("UcloudCDNCrash", object);

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("file_format_type", "video");
                        SensorsUtil.reportMap("UploadAuthFailed", params);
                    }
                });
            }
        });
    }

    /**
     * 请求上传照片
     */
    public static void requestPhotoUploadAuth(List<PhotoBean> photoBeanList, String more, UploadImageListener mListener) {
        // Photo uploads are delegated entirely; this method adds no validation or reporting.
        ImageUploader.uploadImages(photoBeanList, more, mListener);
    }

    /**
     * US3上传文件
     *
     * @param imageFile 需要上传的照片文件
     * @param fileName  先生成的随机UUID，也是us3路径
     * @param fileType  文件类型,如image/jpeg
     * @param token     授权
     * @param contentMd5  文件MD5码
     * @param privateBucket  是否使用私有空间上传
     * @param mListener 回调
     */
    private static synchronized void uploadUS3(File imageFile, final String fileName, String fileType, UploadBean token, boolean privateBucket, String contentMd5, final UploadEngineListener mListener) {
        // The bucket base URL is chosen by privateBucket and the key is appended as is. Keys from
        // generateUploadAuth start with the prefix's slash.
        final String uploadUrl = (privateBucket ? Apis.getPrivateUploadImageUrl() : Apis.getUploadImageUrl());
        CommonParams.Builder builder = HttpManager.put(uploadUrl + fileName);
        // A missing signature is sent as an empty Authorization header rather than leaving the
        // header out.
        builder.headers("Authorization", token.getSignature() == null ? "" : token.getSignature());
        builder.headers("Content-Type", fileType);
        builder.headers("Content-MD5", contentMd5);

        builder.file(imageFile);
        // synchronized serializes only building and enqueueing the request, because enqueue
        // returns before the upload finishes.
        builder.build().enqueue(new CommonCallback<Response>() {
            @Override
            public Response parseResponse(Response response) throws Exception {
                return response;
            }

            @Override
            public void onSuccess(Response response, Object... tag) {
                // A null response is reported with failure_type "1" and reaches the caller as a
                // generic upload error.
                if (response == null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.putOpt("failure_type", "1");
                        object.putOpt("failure_reason", "response=null");
                        object.putOpt("failure_store_url", "" + uploadUrl);

                    } catch (JSONException e) {
                        KHLog.printStackTrace(e);
                    }
                    SensorsUtil.report("UcloudCDNCrash", object);
                    if (mListener != null) {
                        mListener.onFailure("图片上传出现异常");
                    }
                } else {
                    // Only status 200 counts as success, so any other code, even another 2xx, goes
                    // to the failure branch.
                    if (response.code() == 200) {
                        final UploadImageBean uploadImageBean = new UploadImageBean();
                        if (mListener != null) {
                            // The bean carries the storage key, not a full URL, together with the
                            // token from the auth step. When mListener is null the bean is built
                            // but never delivered.
                            uploadImageBean.setUrl(fileName);
                            uploadImageBean.setToken(token.getToken());
                            // Dimensions are read only for "image/jpeg", which means types 1 and
                            // 2. With inJustDecodeBounds set, only the header is decoded and no
                            // bitmap is allocated.
                            if (fileType.equals("image/jpeg")) {
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                                uploadImageBean.setImagewidth(options.outWidth);
                                uploadImageBean.setImageheight(options.outHeight);
                            }
                            mListener.onSuccess(uploadImageBean);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onFailure("图片上传出现异常");
                        }
                        // The HTTP reason phrase is recorded as the failure reason, but the caller
                        // only sees the fixed message.
                        String errorMsg = response.message();
                        JSONObject object = new JSONObject();
                        try {
                            object.putOpt("failure_type", "1");
                            object.putOpt("failure_reason", "" + errorMsg);
                            object.putOpt("failure_store_url", "" + uploadUrl);
                        } catch (JSONException e) {
                            KHLog.printStackTrace(e);
                        }
                        SensorsUtil.report("UcloudCDNCrash", object);
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel error) {
                JSONObject object = new JSONObject();
                try {
                    object.putOpt("failure_type", "1");
                    object.putOpt("failure_reason", "" + error.getMessage());
                    object.putOpt("failure_store_url", "" + uploadUrl);
                } catch (JSONException e) {
                    KHLog.printStackTrace(e);
                }
                SensorsUtil.report("UcloudCDNCrash", object);
                if (mListener != null) {//回调失败
                    mListener.onFailure("图片上传出现异常");
                }
            }
        });
    }

    /**
     * messageId 是评论Id，
     * 下载音频文件
     *
     * @param mUrl     音频文件路径
     * @param listener 下载回传
     */
    public static void downloadAudioMessage(String commentTagDir, String messageId, String mUrl, DownloadAudioListener listener) {
        try {
            // A URL that lacks "?_upt", or a call with no messageId, triggers a server request for
            // the current address. Otherwise the given URL is downloaded directly.
            if (!mUrl.contains("?_upt") || (messageId == null)) {//如果链接不包含更新时间，则进行请求获取最新地址
                CommonParams.Builder builder = HttpManager.get(Apis.WS.GET_COMMENT_AUDIO);
                builder.params("url", mUrl);
                if (messageId != null) {
                    // The message ID is URL-encoded as UTF-8. The catch below covers the checked
                    // exception this encoding call declares.
                    builder.params("msgId", URLEncoder.encode(messageId, "utf-8"));
                }
                builder.build().enqueue(new StringCallback<BaseModel<UpdateFileAddress>>() {
                    @Override
                    public void onSuccess(BaseModel<UpdateFileAddress> model, Object... tag) {
                        UpdateFileAddress result = model.getResult();
                        if (result == null) {
                            listener.onFailure();
                            return;
                        }
                        // The server-supplied path is passed to downloadAudio, which prepends the
                        // authorized file base URL.
                        downloadAudio(commentTagDir, result.getUrl(), listener);
                    }

                    @Override
                    public void onFailure(ErrorModel error) {
                        listener.onFailure();
                    }
                });
            } else {//包含更新时间，则直接下载
                downloadAudio(commentTagDir, mUrl, listener);
            }
        } catch (UnsupportedEncodingException e) {
            listener.onFailure();
        }
    }

    /**
     * 下载音频文件
     *
     * @param audioPath 音频文件路径
     * @param listener  回传
     */
    private static void downloadAudio(String commentTagDir, String audioPath, DownloadAudioListener listener) {
        // The download goes to a per-comment audio directory under a freshly generated name with
        // ".opus" appended, so repeated downloads produce separate files.
        HttpManager.get(Apis.getAuthFileUrl() + audioPath).build()
                .enqueue(new FileCallback(FileUtil.getAudioFileUserDir(commentTagDir).getAbsolutePath(), StringUtil.createAudioFileName() + ".opus") {
                    @Override
                    public void onSuccess(File file, Object... tag) {
                        // The listener gets the absolute path of the saved file.
                        listener.onSuccess(file.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(ErrorModel error) {
                        listener.onFailure();
                    }
                });
    }

    /**
     * 获取图片前缀
     */
    public static String getPrefixImage() {
        // The configured prefix is normalized to start and end with "/". For example, "img"
        // becomes "/img/" and "/img" becomes "/img/". An empty setting falls back to "/images/".
        String ucloudPrefix = SPUtil.getString("us3_image_path");
        if (TextUtils.isEmpty(ucloudPrefix)) {
            ucloudPrefix = "/images/";
        } else {
            if (!ucloudPrefix.startsWith("/")) {
                ucloudPrefix = "/" + ucloudPrefix;
            }
            if (!ucloudPrefix.endsWith("/")) {
                ucloudPrefix = ucloudPrefix + "/";
            }
        }
        return ucloudPrefix;
    }

    /**
     * 获取聊天前缀
     */
    public static String getPrefixChat() {
        // This uses the same normalization as getPrefixImage, with "/chat/" as the fallback.
        String ucloudPrefix = SPUtil.getString("us3_chat_path");
        if (TextUtils.isEmpty(ucloudPrefix)) {
            ucloudPrefix = "/chat/";
        } else {
            if (!ucloudPrefix.startsWith("/")) {
                ucloudPrefix = "/" + ucloudPrefix;
            }
            if (!ucloudPrefix.endsWith("/")) {
                ucloudPrefix = ucloudPrefix + "/";
            }
        }
        return ucloudPrefix;
    }

    /**
     * 获取音频前缀
     */
    public static String getPrefixAudio() {
        // This uses the same normalization as getPrefixImage, with "/audio/" as the fallback.
        String ucloudPrefix = SPUtil.getString("us3_audio_path");
        if (TextUtils.isEmpty(ucloudPrefix)) {
            ucloudPrefix = "/audio/";
        } else {
            if (!ucloudPrefix.startsWith("/")) {
                ucloudPrefix = "/" + ucloudPrefix;
            }
            if (!ucloudPrefix.endsWith("/")) {
                ucloudPrefix = ucloudPrefix + "/";
            }
        }
        return ucloudPrefix;
    }

    /**
     * 获取云存储缩放参数
     */

    public static String getUCloudThumbnail() {
        // An empty setting yields "?", which getUCloudThumbnailUrl later reduces to a bare query
        // separator.
        String sp_ucloud_thumbnail = SPUtil.getString("us3_file_thumbnail");
        if (TextUtils.isEmpty(sp_ucloud_thumbnail)) {
            sp_ucloud_thumbnail = "?";
        }

        return sp_ucloud_thumbnail;
    }

    /**
     * 获取云存储缩放链接
     */
    public static String getUCloudThumbnailUrl(String imageUrl) {
        // The result joins imageUrl and the thumbnail parameter with a single "?" or "&". "a.jpg"
        // with "?w=200" gives "a.jpg?w=200". "a.jpg?x=1" first becomes "a.jpg?x=1&?w=200", and the
        // cleanup below turns that into "a.jpg?x=1&w=200".
        String imgUrl = imageUrl;
        String sp_ucloud_thumbnail = SPUtil.getString("us3_file_thumbnail");
        if (TextUtils.isEmpty(sp_ucloud_thumbnail)) {
            sp_ucloud_thumbnail = "?";
        }
        if (imgUrl.contains("?")) {
            imgUrl += "&";
            imgUrl += sp_ucloud_thumbnail;
        } else {
            if (sp_ucloud_thumbnail.contains("?")) {
                imgUrl += sp_ucloud_thumbnail;
            } else {
                imgUrl += "?";
                imgUrl += sp_ucloud_thumbnail;
            }
        }
        // These replacements run in order to collapse doubled separators. For example, "a.jpg?"
        // with "?w" yields "a.jpg?&?w", which becomes "a.jpg?w". With the default "?", "a.jpg?x=1"
        // ends as "a.jpg?x=1&".
        if (imgUrl.contains("?&?")) {
            imgUrl = imgUrl.replace("?&?", "?");
        }
        if (imgUrl.contains("&?")) {
            imgUrl = imgUrl.replace("&?", "&");
        }
        if (imgUrl.contains("??")) {
            imgUrl = imgUrl.replace("??", "?");
        }

        return imgUrl;
    }

    /**
     * 获取app最新版本
     */
    public interface AppVersionListener {
        /**
         * mustUpdate is true for the mandatoryVersion and mandatoryVersionList rules and false for
         * the two suggested rules. downloadUrl has already passed the scheme check.
         */
        void onSuccess(boolean mustUpdate, String description, String downloadUrl);
    }

    /**
     * uploadImage回调
     */
    public interface UploadEngineListener {
        /**
         * 上传成功回调
         *
         * @param uploadImageBean UploadImageBean实体对象
         */
        void onSuccess(UploadImageBean uploadImageBean);

        /**
         * 上传失败回调
         *
         * @param errorMsg 异常信息内容
         */
        void onFailure(String errorMsg);
    }

    /**
     * 视频回调
     */
    public interface UploadVideoListener {
        /**
         * This receives the storage paths and MD5 hashes of both the video and its cover image.
         */
        void onSuccess(
                String videoUcloudPath,
                String videoMD5,
                String coverImageUcloudPath,
                String coverImageMD5
        );

        /**
         * This receives "文件不存在", "鉴权失败" or the server's error message from the auth step.
         */
        void onFailure(String errorMsg);
    }

    /**
     * 下载音频文件
     */
    public interface DownloadAudioListener {
        /**
         * filePath is the absolute path of the downloaded ".opus" file.
         */
        void onSuccess(String filePath);

        /**
         * This carries no reason, because a missing address, a request error and an encoding error
         * all arrive here alike.
         */
        void onFailure();
    }

    /**
     * 图片上传回调
     */
    public interface UploadImageListener {
        /**
         * This is the callback handed to ImageUploader by requestPhotoUploadAuth.
         */
        void onSuccess(List<PhotoBean> photoBeanList);

        /**
         * @param errorMsg  异常信息内容
         * @param errorList 失败如果有部分成功，则返回成功内容，会有一定的逻辑考虑
         */
        void onFailure(String errorMsg, List<PhotoBean> errorList);

    }
}
