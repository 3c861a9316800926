/*
 * Serves image bytes to Picasso over one OkHttp client with 30-second timeouts, choosing a path
 * per URI. URIs that AppUtils.containsPrefix accepts go through loadFromCacheOrNetwork. It returns
 * a file already stored in cacheDir, or fetches the URL and, on a non-200 reply, asks
 * ImageRepository to sign the bucket key and fetches the signed URL instead. Fetched bytes are
 * written to a per-thread temporary file and renamed, so the final file name only appears once its
 * bytes are fully written. Every other URI goes through downloadNetwork with Picasso's
 * network-policy cache rules.
 */
package com.syletor.renyan.image;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.entities.ImageSignature;
import com.syletor.renyan.util.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class CachingDownloader implements Downloader {
    private static final String TAG = "PicDownloader";
    private static final boolean DEBUG = false;

    private OkHttpClient client = createClient();
    private File cacheDir;
    private ImageRepository repository;

    static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();

        client.setConnectTimeout(30000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30000L, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(30000L, TimeUnit.MILLISECONDS);
        return client;
    }

    public CachingDownloader(File cacheDir) {
        this.cacheDir = cacheDir;
        repository = new ImageRepository();
    }

    @Override
    public Response load(Uri uri, int i) throws IOException {
        // The prefix check alone decides the route; the policy bits are not passed to the
        // file-cache path.
        if (AppUtils.containsPrefix(uri.toString())) {
            return loadFromCacheOrNetwork(uri);
        } else {
            return downloadNetwork(uri, i);
        }
    }

    @Override
    public void shutdown() {
        try {
            Cache cache = client.getCache();
            if (cache != null) cache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Translates Picasso's policy bits into an OkHttp CacheControl: 0 sends no cache header at
     * all, OFFLINE becomes FORCE_CACHE, NO_CACHE adds noCache and NO_STORE adds noStore, and both
     * of those can be set together.
     */
    private Response downloadNetwork(Uri uri, int i) throws IOException {
        CacheControl cacheControl = null;
        if (i != 0) {
            if (NetworkPolicy.isOfflineOnly(i)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(i)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(i)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }
        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) builder.cacheControl(cacheControl);
        com.squareup.okhttp.Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // Any status of 300 or more closes the body to release the connection, then throws
        // ResponseException carrying the policy and the code for Picasso to report.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), i, responseCode);
        }

        // True when OkHttp answered from its own HTTP cache, including a revalidated hit.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        // The open body stream passes to Picasso to read and close; contentLength comes from the
        // response and can be -1 when unknown.
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    private Response loadFromCacheOrNetwork(Uri uri) throws IOException {
        // The file name is the URL-encoded bucket key, the same name SignedRequestHandler builds,
        // so both classes read and fill the same cached files.
        String fileName = AppUtils.urlEncode(AppUtils.bucketKeyFromUrl(uri.toString()));
        File file = new File(cacheDir, fileName);
        // Any existing file counts as a disk hit with no expiry check; its length is reported as
        // the content length.
        if (file.exists()) {
            // Load from disk
            FileInputStream istream = new  FileInputStream(file);
            return new Response(istream, true, file.length());
        }

        // if no cache , download from bucket.
        Request.Builder builder = new Request.Builder().url(uri.toString());
        com.squareup.okhttp.Response response = client.newCall(builder.build()).execute();
        // Only a non-200 reply triggers signing: the key is sent as a one-element list. Only
        // retcode 1 replaces response with a fetch of the first signature's URL; any other retcode
        // keeps the first, already-closed reply.
        if (response.code() != 200) {
            response.body().close();
            String url = AppUtils.bucketKeyFromUrl(uri.toString());
            List<String> list = new ArrayList<>();
            list.add(url);
            try {
                ImageSignature signature = repository.signResourcesRetrying(list);
                if (signature.getRetcode() == 1) {
                    String resultUrl = signature.getSignatures().get(0).getUrl();
                    Request.Builder signedBuilder = new Request.Builder().url(resultUrl);
                    response = client.newCall(signedBuilder.build()).execute();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure while signing returns null instead of throwing.
                return null;
            }
        }
        // Codes above 300 from either request close the body and yield null.
        if (response.code() > 300) {
            response.body().close();
            return null;
        }

        boolean fromCache = response.cacheResponse() != null;
        ResponseBody body = response.body();
        //save data to file
        FileOutputStream fos = null;
        // The whole body is read into memory so the same bytes can both fill the cache file and
        // back the returned stream.
        byte[] bytes = body.bytes();
        file = new File(cacheDir, fileName);
        // The thread id in the temporary name keeps two threads fetching the same key from writing
        // into one file.
        File tmpFile = new File(cacheDir, fileName + "." + Thread.currentThread().getId() + ".tmp");
        try {
            // save file
            fos = new FileOutputStream(tmpFile);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            fos.close();
            tmpFile.renameTo(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                fos.close();
            }
            // After a successful rename the temporary path no longer exists, so this only removes
            // a leftover when the write or the rename failed.
            tmpFile.delete();
        }

        ByteArrayInputStream istream = new ByteArrayInputStream(bytes);
        // The reported length is the header value, not bytes.length.
        return new Response(istream, fromCache, body.contentLength());
    }
}
