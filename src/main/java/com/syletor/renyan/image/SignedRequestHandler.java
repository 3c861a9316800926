/*
 * Picasso request handler for images addressed by a bucket key, given directly or as an http URI
 * that AppUtils.bucketKeyFromUrl reduces to one. It first looks for a file named by the
 * URL-encoded key in the cacheDir shared with CachingDownloader. On a miss it has ImageRepository
 * sign the key and fetches the first signed URL through the shared downloader. Any failure along
 * the way yields null.
 */
package com.syletor.renyan.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.syletor.renyan.rylogic.repositories.image.ImageRepository;
import com.syletor.renyan.rylogic.repositories.entities.ImageSignature;
import com.syletor.renyan.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SignedRequestHandler extends RequestHandler {
    private static final String TAG = "BKRequestHandler";
    private static final boolean DEBUG = false;

    private File cacheDir;
    private ImageRepository repository;
    private CachingDownloader downloader;

    public SignedRequestHandler(final File cacheDir, ImageRepository repository, CachingDownloader downloader) {
        this.cacheDir = cacheDir;
        this.repository = repository;
        this.downloader = downloader;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        // The same normalization is repeated in load, so the handling decision and the cache file
        // name always use one key.
        String url = AppUtils.isHttpUri(Uri.parse(request.uri.toString())) ?
                AppUtils.bucketKeyFromUrl(request.uri.toString()) : request.uri.toString();
        // The request is claimed only when AppUtils.isBucketKey accepts the normalized key.
        return request.uri.toString() != null && AppUtils.isBucketKey(url);
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        String url = AppUtils.isHttpUri(Uri.parse(request.uri.toString())) ?
                AppUtils.bucketKeyFromUrl(request.uri.toString()) : request.uri.toString();
        String fileName = AppUtils.urlEncode(url);
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            // Load from disk
            FileInputStream istream = new  FileInputStream(file);
            // A cached file is reported as a DISK load without checking its age.
            return new Result(istream, Picasso.LoadedFrom.DISK);
        } else {
        // if no cache , download from bucket.
            List<String> list = new ArrayList<>();
            list.add(url);
            try {
                // A null signature, a retcode other than 1, or an empty signature list all fall
                // through to the null return below.
                ImageSignature signature = repository.signResourcesRetrying(list);
                if (signature != null && signature.getRetcode() == 1) {
                    List<ImageSignature.SignaturesEntity> entities = signature.getSignatures();
                    if (entities != null && entities.size() > 0) {
                        String resultUrl = entities.get(0).getUrl();
                        // Policy 0 applies no cache rules; if containsPrefix accepts the signed
                        // URL, the downloader also writes the file this handler looks for.
                        Downloader.Response result = downloader.load(Uri.parse(resultUrl), 0);
                        if (result == null) return null;
                        // The result is reported as NETWORK even when the downloader served its
                        // own stored file.
                        Picasso.LoadedFrom from = Picasso.LoadedFrom.NETWORK;
                        Bitmap bitmap = result.getBitmap();
                        // A bitmap is preferred over a stream; CachingDownloader's responses carry
                        // streams.
                        if (bitmap != null) return new Result(bitmap, from);
                        InputStream inputStream = result.getInputStream();
                        if (inputStream != null) return new Result(inputStream, from);
                    }
                }
            } catch (JSONException e) {
                // JSON errors are only logged and end in the same null result as a failed
                // signature.
                e.printStackTrace();
            }
            return null;
        }
    }
}
