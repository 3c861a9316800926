/*
 * Uploads images, bytes and files to storage URLs and obtains signed URLs and resource signatures
 * through a shared SignatureApi. The blocking put* methods issue an HTTP PUT with
 * HttpURLConnection and return the status code, or -1 on failure instead of throwing. Each *Async
 * method wraps a blocking call in an OnSubscribe class that calls back into this repository. The
 * work therefore happens only on subscription, on the subscribing thread. The Retrying methods
 * repeat a signature request once after refreshing an expired session.
 */
package com.syletor.renyan.rylogic.repositories.image;

import android.graphics.Bitmap;
import android.os.Environment;

import com.syletor.renyan.rylogic.http.request.PutRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.ImagePutUrl;
import com.syletor.renyan.rylogic.repositories.entities.ImageSignature;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import rx.Observable;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 上传图片处理
 */
public class ImageRepository extends BaseRepository{

    /**
     * Computed when the repository is constructed: the external storage root plus
     * "/renyan/images/", ending in a slash.
     */
    private String imageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/renyan/images/";

    /**
     * Package-private so the OnSubscribe classes in this package can call the signature endpoints
     * through the repository.
     */
    SignatureApi signatureApi = new SignatureApi();

    String uploadBytes(String putUrl, byte[] bytes, String mimeType) throws IOException {
        PutRequest putRequest = new PutRequest(putUrl, bytes, mimeType, defaultHeaders());
        return putRequest.execute().body().string();
    }

    @Deprecated
    public Observable<ResponseHeaderEntity> uploadBitmapLegacy(final Bitmap bitmap, final String url){
        return Observable.create(new BitmapLegacyUploadCall(this, bitmap, url));
    }

    /**
     * Lazy: no request is sent until subscription, and PutUrlFetchCall also repeats the request
     * once after a session refresh.
     */
    public Observable<ImagePutUrl> requestPutUrlAsync(final String bucket, final String key){
        return Observable.create(new PutUrlFetchCall(this, bucket, key));
    }

    public ImagePutUrl requestPutUrlRetrying(String bucket, String key) throws IOException {
        ImagePutUrl putUrl = signatureApi.requestPutUrl(bucket, key);
        // The && short-circuits: refreshUserIfExpired runs only for an expired session, and the
        // request is repeated only if it returns true. Otherwise the first response is returned
        // unchanged.
        if(isSessionExpired(putUrl) && refreshUserIfExpired()){
            putUrl = signatureApi.requestPutUrl(bucket, key);
        }
        return putUrl;
    }

    public ImageSignature signResourcesRetrying(List<String> resources) throws IOException, JSONException {
        ImageSignature signature = signatureApi.signResources(resources);
        // Same single retry rule as requestPutUrlRetrying, applied to the signing request for the
        // whole list.
        if(isSessionExpired(signature) && refreshUserIfExpired()){
            signature = signatureApi.signResources(resources);
        }
        return signature;
    }

    /**
     * Returns the HTTP status of a PUT of the bitmap, JPEG-encoded at quality 100. The result is
     * -1 if parsing the URL, connecting, writing or reading the status throws IOException.
     */
    public int putBitmap(Bitmap bitmap, String url){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        int code = -1;
        try {
            URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("PUT");
            // An explicit empty Content-Type header is added here, as in every HttpURLConnection
            // PUT in this class.
            connection.addRequestProperty("Content-Type","");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            dos = new DataOutputStream(connection.getOutputStream());
            dos.write(bytes, 0, bytes.length);
            dos.flush();
            // getResponseCode finishes the request and waits for the status line; it returns -1
            // itself if the response has no valid status code.
            code = connection.getResponseCode();
            // The closeQuietly call in finally covers the exception path, where this close is
            // skipped.
            dos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(dos);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return code;
    }

    /**
     * The same PUT sequence as putBitmap, but for caller-supplied bytes and with caches disabled;
     * it returns the status code or -1.
     */
    public int putBytes(byte[] data, String url){

        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        int code = -1;
        try {
            URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("PUT");
            connection.addRequestProperty("Content-Type","");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            dos = new DataOutputStream(connection.getOutputStream());
            dos.write(data, 0, data.length);
            dos.flush();
            code = connection.getResponseCode();
            dos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(dos);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return code;
    }

    /**
     * Streams the file instead of loading it whole, and returns the status code or -1. Both
     * exception types are swallowed, so every failure ends in the -1 default.
     */
    public int putFile(String filename, String url){
        int code = -1;
        FileInputStream inputStream = null;
        BufferedReader br = null;
        try {
            inputStream = new FileInputStream(new File(filename));
            HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("PUT");
            connection.addRequestProperty("Content-Type","");
            // With chunked streaming of 1024-byte chunks, the connection sends the body as it is
            // written instead of buffering it to compute a Content-Length.
            connection.setChunkedStreamingMode(1024 * 1);

            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            int available = inputStream.available();
            int bytesRead;
            int bufferSize;
            int maxBufferSize = 1024;
            // Each read asks for at most min(available, 1024) bytes; with 5000 bytes available,
            // the first read requests 1024.
            bufferSize = Math.min(available, maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            bytesRead = inputStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0){
                dos.write(buffer, 0, bytesRead);

                available = inputStream.available();
                bufferSize = Math.min(available, maxBufferSize);
                bytesRead = inputStream.read(buffer, 0, bufferSize);
            }

            // Opening the response stream completes the request. HttpURLConnection throws here for
            // error statuses such as 404, so in that case the code stays -1 instead of holding the
            // status.
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            if(br != null){
                code = connection.getResponseCode();
            }

            inputStream.close();
            dos.flush();
            dos.close();
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        } finally {
            // Both streams are closed on every path, and close errors are ignored.
            closeQuietly(br);
            closeQuietly(inputStream);
        }
        return code;
    }

    public Observable<Integer> putBytesAsync(final byte[] bytes, final String url){
        return Observable.create(new PutBytesCall(this, bytes, url));
    }

    /**
     * Emits the key passed in rather than the status, so the subscriber receives the object name
     * once the upload has produced a status.
     */
    public Observable<String> uploadBitmapForKey(final Bitmap bitmap, final String url, final String key){
        return Observable.create(new BitmapKeyUploadCall(this, bitmap, url, key));
    }

/**
 * Emits the status from putBitmap, or an IOException when it is -1.
 */
public Observable<Integer> putBitmapAsync(final Bitmap bitmap, final String url){
        return Observable.create(new BitmapUploadCall(this, bitmap, url));
    }

    public Observable<Integer> putFileAsync(final String fileName, final String url){
        return Observable.create(new FileUploadCall(this, fileName, url));
    }

    /**
     * Reads the whole file into memory, then PUTs it the same way as putBytes. A null or
     * nonexistent file skips the request and returns -1.
     */
    public int putFileContents(File file, String url){
        int code = -1;
        HttpURLConnection connection = null;
        DataOutputStream dos = null;
        FileInputStream fis = null;
        byte[] bytes;
        if (file != null && file.exists()) {

            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                fis = new FileInputStream(file);
                // The buffer size affects only how many reads the loop makes, not the bytes
                // collected.
                byte[] b = new byte[2014];
                int n = 0;
                // Reading with a non-empty buffer returns -1 at end of file, which ends the loop;
                // every chunk is appended to bos in order.
                while((n = fis.read(b)) > 0){
                    bos.write(b, 0, n);
                }
                fis.close();
                bos.close();
                bytes = bos.toByteArray();
                URL realUrl = new URL(url);
                connection = (HttpURLConnection) realUrl.openConnection();
                connection.setRequestMethod("PUT");
                connection.addRequestProperty("Content-Type","");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                dos = new DataOutputStream(connection.getOutputStream());
                dos.write(bytes, 0, bytes.length);
                dos.flush();
                code = connection.getResponseCode();
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fis);
                closeQuietly(dos);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return code;
    }

    /**
     * Signs one resource through SingleSignatureCall, without the session-refresh retry of
     * signResourcesRetrying.
     */
    public Observable<ImageSignature> signResourceAsync(final String resource){
        return Observable.create(new SingleSignatureCall(this, resource));
    }

    /**
     * The list is signed in one request by SignatureListCall, also without the session-refresh
     * retry.
     */
    public Observable<ImageSignature> signResourcesAsync(final List<String> resources){
        return Observable.create(new SignatureListCall(this, resources));
    }

    public String getImageDirectory() {
        return imageDirectory;
    }

    /**
     * A new map is built on each call, so changes made to it by one request cannot leak into later
     * ones.
     */
    private Map<String, String> defaultHeaders(){
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "*/*");
        return headers;
    }

    /**
     * Close failures are ignored so that they do not replace the status already computed by the
     * caller.
     */
    private static void closeQuietly(Closeable closeable){
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

}
