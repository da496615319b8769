/*
 * Uploads the phone's contact list for matching over a raw socket and shows the counts the server
 * sends back. The caller passes one string of contact data. sendContacts encodes it as UTF-8,
 * gzips it, prefixes a fixed 101-byte header carrying the user's number and the body length,
 * writes the frame, and reads a single reply of the form total_matched. onPreExecute starts the
 * progress ticks. onPostExecute sets isMatching, which stops ProgressTickRunnable from
 * rescheduling, and then shows either an error toast or the result layout.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.GzipUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Date;

final class MatchContactsTask extends AsyncTask {

    final ContactMatchFirst activity;

    /**
     * Starts as the local contact count but is replaced by the server's total after a successful
     * reply.
     */
    private int totalCount;

    private int matchedCount;

    MatchContactsTask(ContactMatchFirst matchFirst) {
        this.activity = matchFirst;
        totalCount = activity.contactInfos.size();
    }

    /**
     * Returns 1 after a reply is read, 2 when the exception text mentions SocketTimeout, and 0 for
     * other failures or an empty compressed body.
     */
    private Integer sendContacts(String... strings) {
        String sendString = strings[0];
        // 将字符串转为utf-8编码
        byte[] contacts = null;
        try {
            contacts = sendString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] gzipContacts = null;
        if (contacts != null) {
            gzipContacts = GzipUtils.gzipCompress(contacts);
        }


        String userPhoneNumber = AppUtils.getPhoneNumber(activity);
        if (userPhoneNumber == null || userPhoneNumber.equals("")) {
            userPhoneNumber = "";
        }
        // The number is right-aligned so its last character lands at byte 30. An 11-digit number
        // gives offset 20, so bytes 11 to 19 are 0xFF and bytes 20 to 30 hold the digits.
        int userPhoneNumberOffset = 31 - userPhoneNumber.length();


        // 数据体总长度
        int dataLength = gzipContacts.length;
        DebugLog.log("", dataLength + "");

        String dataLengthString = String.valueOf(dataLength);
        // Uses the same right alignment, ending at byte 40. A body of 1234 bytes gives offset 37,
        // so bytes 33 to 36 are 0xFF and bytes 37 to 40 hold "1234".
        int dataLengthOffset = 41 - dataLengthString.length();


        // 协议头 101位
        byte[] head = new byte[101];

        // 协议前缀 11位
        for (int i = 0; i < 11; i++) {
            head[i] = (byte) 255;
        }

        // 11-30位：右对齐的用户手机号，不足部分填充0xFF
        for (int i = 11; i < 31; i++) {
            if (i < userPhoneNumberOffset) {
                head[i] = (byte) 255;
            } else if (i - userPhoneNumberOffset >= 0) {
                head[i] = (byte) userPhoneNumber.charAt(i - userPhoneNumberOffset);
            }
        }

        // Bytes 31 and 32 hold fixed ASCII '1' characters between the phone field and the length
        // field.
        head[31] = (byte) '1';

        head[32] = (byte) '1';


        // 33-40位：右对齐的数据体长度，不足部分填充0xFF
        for (int i = 33; i < 41; i++) {
            if (dataLengthOffset > i) {
                head[i] = (byte) 255;
            } else if (i - dataLengthOffset >= 0) {
                head[i] = (byte) dataLengthString.charAt(i - dataLengthOffset);
            }
        }

        // 其余位填充0xFF，补足协议头的长度
        for (int i = 41; i < 101; i++) {
            head[i] = (byte) 255;
        }

        if (gzipContacts != null && gzipContacts.length > 0) {
            // The final frame is the 101-byte header followed directly by the gzip bytes.
            byte[] allData = new byte[gzipContacts.length + 101];
            System.arraycopy(head, 0, allData, 0,  101);
            System.arraycopy(gzipContacts, 0, allData, 101, gzipContacts.length);


            // 发送最终数据
            Socket socket = null;
            try {
                socket = new Socket("api-host.example", 7002);
                OutputStream outputStream = socket.getOutputStream();
                InputStream in = socket.getInputStream();

                DebugLog.log("", "connect to the server at time " + new Date().toString());

                DebugLog.log("", "开始传输数据");
                DebugLog.newLine();
                outputStream.write(allData);
                DebugLog.log("", "");
                DebugLog.newLine();
                outputStream.flush();

                DebugLog.log("", "开始接受返回结果");
                DebugLog.newLine();
                byte[] bytes = new byte[1024];
                // Only one read is made, so the reply has to arrive within the first 1024 bytes in
                // a single chunk.
                int length = in.read(bytes);

                // 接收到的字符串，以后匹配结果
                String receivedString = new String(bytes, 0, length);
                DebugLog.log("", receivedString + "");
                DebugLog.newLine();

                // 匹配
                matchedCount = 0;
                try {
                    // A reply such as "120_7" gives totalCount 120 and matchedCount 7. A reply
                    // that cannot be parsed leaves both at 0 but still counts as success.
                    totalCount = Integer.valueOf(receivedString.split("_")[0]);
                    matchedCount = Integer.valueOf(receivedString.split("_")[1]);
                } catch (Exception e) {
                    // 解析失败时，两个计数均置为0
                    totalCount = 0;
                    matchedCount = 0;
                }

                outputStream.close();
                in.close();
                socket.close();
                return 1;
            } catch (Exception e) {
                DebugLog.log("test", "" + e.toString());
                DebugLog.newLine();
                // Timeouts are told apart only by the exception text, which lets onPostExecute
                // show the unstable-network message instead of the generic failure.
                if (e.toString().contains("SocketTimeout")) {
                    // 网络极度不佳
                    return 2;
                } else {
                    return 0;
                }
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return 0;


    }

    @Override
    protected final Object doInBackground(Object... params) {
        return sendContacts((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        Integer res = (Integer) result;
        activity.contactMatchLayout.setClickable(true);
        // Setting isMatching here ends the progress ticks for every outcome.
        activity.isMatching = true;

        DebugLog.newLine();
        if (res != null && res == 2) {
            Toast.makeText(activity, "当前网络不稳定，请重试。", Toast.LENGTH_SHORT).show();

        } else if (res != null && res == 0) {
            Toast.makeText(activity, "匹配联系人失败", Toast.LENGTH_SHORT).show();
            // 停止进度条更新
            activity.isMatching = true;
            activity.matchTextView.setText("");
            activity.progressBar.setVisibility(View.GONE);
        } else if (res != null && res == 1) {
            // 隐藏当前层
            activity.contactMatchFirstLayout.setVisibility(View.GONE);
            // 显示匹配结果层
            activity.contactMatchSecondLayout.setVisibility(View.VISIBLE);
            // 显示匹配结果
            activity.rightContactNumView.setText(totalCount - matchedCount + "");
            // For the reply "120_7", the right count above reads 113 and this count reads 7.
            activity.errorContactNumView.setText(matchedCount + "");

            // 如果没有匹配失败的好友，则不显示 查看匹配失败的好友 按钮
            if (matchedCount <= 0) {
                activity.errorViewButton.setVisibility(View.GONE);
            }

            activity.skipButton.setText("完成");
            activity.isActive = false;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
        // Starts the first progress tick; later ticks reschedule themselves until isMatching
        // becomes true.
        activity.scheduleProgressTick();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        String[] strings = (String[]) values;
        super.onProgressUpdate(strings);
        activity.matchTextView.setText("" + strings);
    }
}
