/*
 * Drives FileReaderActivity with chat file attachments against the test backend. upload() stores a
 * zero-filled file through the backend's upload endpoint and returns the address it reports. One
 * test uses a document one byte over 10 MiB: it is downloaded under its md5 name, the reader shows
 * a notice to preview it in another app, and the share button opens a chooser. The other points at
 * an address with no file: the reader shows the failure text, a tap retries without sharing, and
 * the screen stays open.
 */
package com.dravator.collaborative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dravator.basic.BackendTestBase;
import com.dravator.collaborative.ui.activity.FileReaderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class FileReaderTest extends BackendTestBase {
    /** A chat file as the chat uploads it; its address. */
    private String upload(String name, int size) throws Exception {
        // The file name goes in the query string; only plain ASCII names are passed here.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "group/uploadFile?fileName=" + name).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        // Closing the stream ends the body before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            // The body is size zero bytes, enough for the length check later.
            out.write(new byte[size]);
        }
        // The reply is read as {"data":{"url":...}}.
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(connection.getInputStream())).getAsJsonObject();
        return answer.getAsJsonObject("data").get("url").getAsString();
    }

    @Test
    public void bigDocumentIsDownloadedThenLeftToOtherAppsAndShared() throws Exception {
        FileAttachment attachment = new FileAttachment();
        // 10 × 1024 × 1024 + 1 = 10485761 bytes.
        attachment.setUrl(upload("report.docx", 10 * 1024 * 1024 + 1));
        // The md5 also names the downloaded file, as the length check below relies on.
        attachment.setMd5("report-md5");
        attachment.setDisplayName("report.docx");
        attachment.setExtension("docx");
        // A file message's tap opens the reader with its attachment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileReaderActivity.class).putExtra("KEY_DATA", attachment);
        FileReaderActivity reader = Robolectric.buildActivity(FileReaderActivity.class, intent).setup().get();
        assertEquals("report.docx", reader.titleBar.getTitleView().getText().toString());
        // The state view's first child is the text the checks read.
        TextView state = (TextView) reader.stateView().getChildAt(0);
        // The download finishes after setup returns, so the text is polled.
        waitFor(() -> state.getText().toString().equals("请使用三方应用预览"));
        // The whole file was saved: its length equals the bytes uploaded.
        assertEquals(10 * 1024 * 1024 + 1, new File(reader.getExternalFilesDir("yunxin"), "report-md5").length());

        assertEquals("返回", reader.titleBar.getLeftBtn().getContentDescription()); // the words under the placeholders
        assertEquals("分享", reader.titleBar.getRightBtn().getContentDescription());
        com.dravator.basic.Screen.tap(reader.titleBar.getRightBtn());
        // getNextStartedActivity returns and removes the next recorded start.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped send intent carries the file as EXTRA_STREAM.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).hasExtra(Intent.EXTRA_STREAM));
        com.dravator.basic.Screen.tap(reader.titleBar.getLeftBtn());
        // The back button finishes the reader.
        assertTrue(reader.isFinishing());
    }

    @Test
    public void aReceivedFileThatFailsToDownloadIsTappedWithoutACrash() throws Exception {
        FileAttachment attachment = new FileAttachment(); // received: no local path
        // The backend has no file at this address, so the download fails.
        attachment.setUrl(server.url() + "collab/files/gone/notes.docx");
        attachment.setMd5("notes-md5");
        attachment.setDisplayName("notes.docx");
        attachment.setExtension("docx");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileReaderActivity.class).putExtra("KEY_DATA", attachment);
        FileReaderActivity reader = Robolectric.buildActivity(FileReaderActivity.class, intent).setup().get();
        TextView state = (TextView) reader.stateView().getChildAt(0);
        waitFor(() -> state.getText().toString().equals("下载失败，点击重试"));
        com.dravator.basic.Screen.tap(reader.stateView());
        assertNull(shadowOf(reader).getNextStartedActivity()); // "tap to retry": the download is asked again, nothing is shared
        // The retry fails in the same way and the text comes back.
        waitFor(() -> state.getText().toString().equals("下载失败，点击重试"));
        assertTrue(!reader.isFinishing());
    }
}
