// Stand-in for the xinlan image editor's EditImageActivity: hands the picture back unedited. It
// copies the file named by extra "file_path" to extra "extra_output" (or keeps the original when
// no output is named) and returns RESULT_OK with "save_file_path"; a copy that fails returns
// RESULT_CANCELED.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra("file_path");
        String output = getIntent().getStringExtra("extra_output");
        if (output == null) {
            output = source;
        }
        try {
            if (source == null) {
                throw new IOException("no file_path");
            }
            if (!output.equals(source)) {
                copy(source, output);
            }
            setResult(RESULT_OK, new Intent().putExtra("save_file_path", output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static void copy(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
