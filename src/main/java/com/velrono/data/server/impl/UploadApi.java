package com.velrono.data.server.impl;

import Bi.o_2;
import Bi.t_2;

import com.velrono.data.server.response.UploadFileRes;
import com.velrono.data.server.response.UploadImageRes;
import com.velrono.data.server.upload.UploadPartInitRes;
import com.velrono.data.server.upload.UploadPartRes;
import com.lorlanex.android.platform.server.BaseRes;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * 上传相关接口
 */
public interface UploadApi {
    /**
     * 上传图片
     *
     * @param fileBody
     */
    @o_2("/api/upload/form/images")
    Observable<UploadImageRes> uploadImagesRx(@Bi.a_2 MultipartBody fileBody);

    /**
     * 上传图片
     *
     * @param fileBody
     */
    @o_2("/api/upload/form/images")
    Call<UploadImageRes> uploadImages(@Bi.a_2 MultipartBody fileBody);

    /**
     * 上传文件
     *
     * @param fileBody
     */
    @o_2("/api/upload/form/file")
    Call<UploadFileRes> uploadFile(@Bi.a_2 MultipartBody fileBody);

    /**
     * Audio is posted to a different path prefix from the image and file uploads but returns the
     * same UploadFileRes. The caller builds the whole multipart body, including the part names the
     * server expects, because nothing in this method adds or renames parts.
     */
    @o_2("/al/assistant/audio/upload")
    Call<UploadFileRes> uploadAudio(@Bi.a_2 MultipartBody fileBody);

    /**
     * 初始化分片上传
     *
     * @param passport
     */
    @Bi.e_2
    @o_2("/api/upload/multipart/init")
    Observable<UploadPartInitRes> initMultipartUploadRx(@Bi.c_2("passport") String passport,
                                                        @Bi.c_2("fileName") String fileName, @Bi.c_2("fileType") int fileType);

    /**
     * 初始化分片上传
     *
     * @param passport
     */
    @Bi.e_2
    @o_2("/api/upload/multipart/init")
    Call<UploadPartInitRes> initMultipartUpload(@Bi.c_2("passport") String passport, @Bi.c_2("fileName") String fileName, @Bi.c_2("fileType") int fileType);

    /**
     * 上传分步式文件
     */
    @o_2("/api/upload/multipart/part")
    Call<UploadPartRes> uploadPart(@Bi.a_2 MultipartBody language, @t_2("fileName") String fileName,
                                   @t_2("passport") String passport, @t_2("partNumber") int partNumber,
                                   @t_2("partSize") long partSize, @t_2("uploadId") String uploadId);

    /**
     * 合并文件
     *
     * @param fileName
     */
    @Bi.e_2
    @o_2("/api/upload/multipart/complete")
    Call<BaseRes> completeMultipartUpload(@Bi.c_2("passport") String passport, @Bi.c_2("uploadId") String uploadId,
                                          @Bi.c_2("fileName") String fileName, @Bi.c_2("partETags") String partETags);
}
