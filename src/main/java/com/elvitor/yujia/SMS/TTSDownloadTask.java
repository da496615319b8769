/*
 * Two-phase AsyncTask bound to one TTSService. doInBackground runs on a worker thread, downloads
 * each pendingMessages entry into TTSService.messageBoxDir and returns a status string. On
 * success, onPostExecute runs on the UI thread: it decodes the files, merges the type 1 and type 6
 * clips, stores each remaining entry through service.dataHelper and then calls
 * service.playPendingAudio(). Both phases index into the same pendingMessages list.
 */
package com.elvitor.yujia.SMS;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

import com.melravel.encode.SpeexActivity;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.StringUtils;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.Entity.TTSinfo;

final class TTSDownloadTask extends
        AsyncTask {
    final TTSService service;

    TTSDownloadTask(TTSService ttsservice) {
        super();
        this.service = ttsservice;
    }

    // Downloads every pending media file; stops at the first result that is not "Successful"
    @Override
    protected final Object doInBackground(Object... params) {
        // s holds the last successful status and starts empty, so a null or empty list returns an
        // empty string, which onPostExecute treats as failure.
        String s = "";
        DebugLog.begin();
        DebugLog.log("yujia", "\u5F00\u59CB\u4E0B\u8F7D\uFF1A");
        String s1;
        if (service.pendingMessages != null
                && service.pendingMessages.size() > 0) {
            DebugLog.log("yujia", "\u5F00\u59CB\u4E0B\u8F7D\uFF1ATTSList\u7684\u5927\u5C0F\u4E0D\u4E3A0");
            int i = 0;
            do {
                // s1 is reset to the previous status on each pass, so running through the whole
                // list returns Successful only if every download returned it.
                s1 = s;
                if (i >= service.pendingMessages.size()) {
                    break;
                }
                // A media name whose canonical path falls outside messageBoxDir ends the loop with
                // Failed, and that entry is not downloaded.
                if (!isInMessageBoxDir(service.pendingMessages.get(i).get_mediaName())) {
                    s1 = "Failed";
                    break;
                }
                s1 = TTSService.downloadFile(
                        service.pendingMessages.get(i).get_mediaPath(),
                        (new StringBuilder(
                                String.valueOf(TTSService.messageBoxDir)))
                                .append("/")
                                .append(service.pendingMessages.get(i).get_mediaName())
                                .toString());
                // Any other status ends the loop and is returned unchanged, so later entries are
                // not downloaded.
                if (!s1.equals("Successful")) {
                    break;
                }
                i++;
                s = s1;
            } while (true);
        } else {
            s1 = s;
        }

        return s1;

    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        super.onPostExecute(s);
        // The null check comes first because equals is called on s; only the exact string
        // Successful goes on.
        if (s != null && s.equals("Successful")) {
            DebugLog.begin();
            DebugLog.log("yujia", "\u4E0B\u8F7D\u6210\u529F ");
            if (service.pendingMessages != null && service.pendingMessages.size() > 0) {
                byte[] audioBytes;
                boolean hasType1;
                boolean hasType6;
                hasType1 = false;
                hasType6 = false;
                // i is the list size taken before any removal; j and m keep the last index seen
                // with type 1 and with type 6.
                int i = service.pendingMessages.size();
                int j = 0;
                int m = 0;
                int l = 0;
                do {
                    if (l >= i) {
                        break;
                    }

                    // Entries with no type or with type 5 are skipped without decoding.
                    if (service.pendingMessages.get(l).get_mediaType() == null || service.pendingMessages.get(l).get_mediaType().equals("5")) {
                        l++;
                    } else {
                        audioBytes = TTSService
                                .readFileBytes((new StringBuilder(
                                        String.valueOf(TTSService.messageBoxDir)))
                                        .append("/")
                                        .append(service.pendingMessages.get(l).get_mediaName())
                                        .toString());
                        // Decoding runs only when the read returned bytes; an empty or missing
                        // file is not decoded but still sets the type flags below.
                        if (audioBytes != null && audioBytes.length > 0) {
                            SpeexActivity.SpeexDecode(
                                    audioBytes,
                                    service.pendingMessages.get(l).get_mediaName(),
                                    TTSService.messageBoxDir);
                        }
                        // If several entries share type 1 or type 6, the later one wins because j
                        // and m are overwritten.
                        if (service.pendingMessages.get(l).get_mediaType()
                                .equals("1")) {
                            j = l;
                            hasType1 = true;
                        } else if (service.pendingMessages.get(l).get_mediaType().equals("6")) {
                            m = l;
                            hasType6 = true;
                        }
                        l++;
                    }
                } while (true);

                // Merging needs both types; with only one of them present, the entries stay
                // separate.
                if (hasType1 && hasType6) {
                    // Combine the type 1 and type 6 clips into one file that replaces both entries
                    s = (new StringBuilder(
                            "\u4E0A\u8F66\u63D0\u9192_"))
                            .append(StringUtils.currentTimestamp())
                            .append(".wav").toString();
                    // The output name built just above is a fixed prefix, then
                    // StringUtils.currentTimestamp(), then .wav.
                    SpeexActivity.CombineFiles(
                            service.pendingMessages.get(j).get_mediaName(),
                            service.pendingMessages.get(m).get_mediaName(),
                            s, TTSService.messageBoxDir);
                    obj = new TTSinfo();
                    ((TTSinfo) (obj)).set_mediaName(s);
                    l = 0;
                    do {
                        if (l >= i) {
                            break;
                        }
                        // The constant-first equals tolerates a null type. After a removal, l and
                        // i step back so the element shifted into slot l is checked next; for
                        // example, removing index 2 from five entries rechecks index 2 with i now
                        // 4.
                        if ("1".equals(service.pendingMessages.get(l).get_mediaType())
                                || "6".equals(service.pendingMessages.get(l).get_mediaType())) {
                            service.pendingMessages.remove(l);
                            l--;
                            i--;
                        }
                        l++;
                    } while (true);

                    // The merged entry is added after the loop, so the loop never removes it.
                    service.pendingMessages.add(((TTSinfo) (obj)));

                }
                l = 0;
                // The size is read again because merging changed the list.
                i = service.pendingMessages.size();
                while (l < i) {
                    // Each remaining entry, including type 5 and untyped ones, becomes a MessagBox
                    // with isread 0 and type 1, the current milliseconds as its time, and
                    // messageBoxDir/name as its url.
                    obj = new MessagBox();
                    ((MessagBox) (obj)).set_isread(0);
                    ((MessagBox) (obj))
                            .set_time((new StringBuilder(
                                    String.valueOf(System.currentTimeMillis())))
                                    .toString());
                    ((MessagBox) (obj)).set_tittle(service.pendingMessages
                            .get(l).get_mediaName());
                    ((MessagBox) (obj)).set_type(1);
                    ((MessagBox) (obj))
                            .set_url((new StringBuilder(
                                    String.valueOf(TTSService.messageBoxDir)))
                                    .append("/")
                                    .append(service.pendingMessages.get(l)
                                            .get_mediaName()).toString());
                    service.dataHelper.insertMessage(((MessagBox) (obj)));
                    l++;
                }
                service.playPendingAudio();
            }

        } else {
            // Reached for a null, empty, Failed or any other status that is not Successful.
            DebugLog.begin();
            DebugLog.log("yujia", "\u4E0B\u8F7D\u5931\u8D25 ");
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Returns true only when messageBoxDir/name, after getCanonicalPath, lies inside
     * messageBoxDir; for example, ../x resolves to the parent directory and fails the prefix test.
     * A null name or an IOException gives false.
     */
    private static boolean isInMessageBoxDir(String name) {
        if (name == null) {
            return false;
        }
        try {
            String dir = String.valueOf(TTSService.messageBoxDir);
            String basePath = new File(dir + "/").getCanonicalPath();
            // Appending the separator stops a sibling such as dirX from passing the startsWith
            // test for dir.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(dir + "/" + name).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

}
