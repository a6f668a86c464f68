/*
 * Uploads an image file as a multipart POST to the Upload endpoint, carrying the device and
 * session fields from AuthorizeFetch. The file field has to be set before the request runs,
 * because onPreFetch reads it to build the request body.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.HttpRequestMethod;
import com.pelrolio.tanzi.http.Api;

import java.io.File;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

public class ImageUploadFetch extends AuthorizeFetch {
    public File file;

    public ImageUploadFetch(Context context) {
        super(context);
    }

    @Override
    public HttpRequestMethod getFetchMethod() {
        return HttpRequestMethod.POST;
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s", "Upload");
    }

    @Override
    public boolean onPreFetch(HttpRequest request) {
        MultipartEntity multipartEntity = new MultipartEntity();
        FileBody fileBody = new FileBody(file, "image/jpeg");

        FormBodyPart formPart = new FormBodyPart("Avatar", fileBody);
        multipartEntity.addPart(formPart);

        ((HttpEntityEnclosingRequest) request).setEntity(multipartEntity);
        return super.onPreFetch(request);
    }
}
