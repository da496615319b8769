package InternetRadio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Arrays;

public class DataAnalyse
{
    InitThread initThread;
    RecordThread recordThread;
    PlayThread playThread;
    StopRecordThread stopRecordThread;
    DecodeThread decodeThread;
    HttpStreamThread httpThread;
    MmsStreamThread mmsThread;
    RtspStreamThread rtspThread;
    String serverHost;
    String recordUrl;
    byte responseBytes[];
    String response;
    String controlUrl;
    String host;
    String path;
    int port;
    String channelId;
    Socket socket;//Socket对象
    OutputStream outputStream;//输出流，用于输出文本
    DataInputStream inputStream;//输入流，用于获取二进制数据
    int headerOffset;
    String version;
    String userId = "";
    String password = "";
    String credentials;
    String centerNum;
    int pcmBytes=0;
    int bufferFull=1;
    int stopped=0;
    int playing = 0;
    int decodeReady=1;
    int streamId;
    int sampleRate;
    int channelCount;
    int bitsPerSample;
    int payloadSize;
    int pcmBufferSize;
    int checksumLen1;
    int checksumLen2;
    FileInputStream fileStream = null;
    final native byte[] GetSetT(byte buf[]);
    final native byte[] GetSetT2(byte buf[]);
    final native byte[] AnalysePayloadJNI(byte buf[],int offset,int packetNo);
    final native void DealMMSHeader(byte buf[],int offset,int packetLen);
    final native int GetPacketLen(byte buf[]);
    final native int AnalyseFromHeaderJNI(byte buf[], int offset, int command);
    final native byte[] GetControl0(byte buf[]) ;
    final native byte[] GetControl(byte buf[]) ;
    final native byte[] Get48SendString(byte buf[], int offset);
    final native byte[] Get33SendString(byte buf[], int offset);
    final native byte[] Get15SendString(byte buf[], int offset);
    final native byte[] SendCommand(byte data[],int sequence,int command,int flag,int param,int length);
    final native int audecInit();
    final native void audecNew();
    final native byte[] stringutf16f8(byte reply[], int replyLen,byte text[],int textLen);
    final native byte[] stringutf16(byte text[], int length);
    final native byte[] Base64Decode(byte encode[]);
    final native int getStrV(byte strc[], byte strb[],byte hash[]);
    final native int interpheader(byte buf[], int bufindex, int headerIndex);
    final native int GetpHdr(byte buf[]);
    final native int GetContentLengthJNI(byte buf[]);
    final native int Getstreamids();
    final native int get16M(byte buf[], int offset);
    final native byte[] GetSessionID(byte buf[]);
    final native byte[] GetRtspPacket(byte buf[], int type);
    final native void realChecksum(byte buf[],byte check[], byte result[]);
    final native byte[] GetRaPacketData(byte buf[], int packetlen);
    final native byte[] GetMMSASFHeader(int headersize);
    private native int DecodeRaData(byte buf[], int packetlen);
    private native int GetaudecState();
    private native byte[] GetRaPCM();
    private native int audecInput(byte buf[], int packetlen);
    private native int audecDecode();
    private native byte[] audecGetPCM(int packetlen);
    public native void audecDelete();
    final int connectAndAuthenticate()
    {
        //SOCKET网络连接
        InetAddress addr = null;
        InetSocketAddress saddr=null;
        int result = -1;
        try{
            RadioState.tabIndexCurrent = 0;
            RadioState.lastError = 0;
            RadioState.enabledFlag = 1;
        	int ret = checkAppServer();
        	
        	if (ret < 0) 	return -1;
        	serverHost = response;
        	addr = InetAddress.getByName(serverHost);
            socket = new Socket();
            saddr = new InetSocketAddress(addr.getHostAddress(),80);
            socket.connect(saddr);
            outputStream=socket.getOutputStream();//内存输出流
            inputStream=new DataInputStream(socket.getInputStream());//内存输入流
            result = loadCredentials();
            if(result <0 )
            {
            	return -1;
            }
            if(credentials.indexOf("|")<0)
            	return -1;
            String temp[] = null;
            int topflag = -1;
            temp = credentials.split("\\|");//idpwd.key文件内
            userId = temp[0];
            password = temp[1];
            version = temp[2];
            channelId = temp[3];
            centerNum = temp[4];
            StringBuilder sb = new StringBuilder();
            sb.append("userid=").append(userId).append("pwd=").append(password).append("Version").append(version);
            sb.append("channelId").append(channelId).append("centerNum=").append(centerNum);
            RadioState.currentServer = serverHost;
            if(Config.controlPort != Integer.parseInt(version)
            		|| Config.localPort != Integer.parseInt(channelId)
            		|| Config.startOffset != Integer.parseInt(centerNum))
            {
            	topflag = Config.serverPort;
            	String param1 = "channelServ/updateV.jsp";
        		String param2 = "userID="+userId+"&password="+password+"&sysid="+topflag+
        		"&version="+Config.controlPort+"&channelid="+Config.localPort+
        		"&smscid="+Config.startOffset;      	
    		    addr = InetAddress.getByName(serverHost);
    		    sendHttpGet(param1,param2,addr.getHostAddress());
                String newcredentials = userId+"|"+password +"|"+Config.controlPort+"|"+
                		Config.localPort+"|"+Config.startOffset;
                result = saveKey(newcredentials);
                credentials = newcredentials;
                if(result < 0 )
                {
                	return -1;
                }    		   
            }
            
            {
            	String param1 = "getInterval.jsp";
        		String param2 = "userID="+userId+"&password="+password;        	
    		    addr = InetAddress.getByName(serverHost);
    		    result = sendHttpGet(param1,param2,addr.getHostAddress());             
                if(result < 0 )
                {
                	return -1;
                } 
                if(response.indexOf("|") >= 0)
                {
                	 StringBuilder timesb= new StringBuilder();
                	 timesb.append(response);
                	 temp = timesb.toString().split("\\|");
                	 if(temp[0].equals("0"))//可以播放
                	 {
                		 if(temp.length == 2)//是否限制时间
                		 {
                			 if(temp[1].equals("0"))//限制时间为0
                			 {
                				 RadioState.endHour= -1;
                			 }
                			 else if(isInteger(temp[1]))//限制多长时间
                			 {
                				 RadioState.endHour=Integer.parseInt(temp[1]);
                			 }
                		 }
                		 RadioState.enabledFlag = 1;
                	 }
                	 if(temp[0].equals("1"))//不可以播放
                	 {
                		 RadioState.endHour= -1;
                		 RadioState.enabledFlag = 0;
                	 }
                	 RadioState.lastError = 1;
                }
            }
            if(result >=0)
            {
            	inputStream.close();
            	outputStream.close();
            	result = 1;
            }            
        }catch (UnknownHostException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            closeSocket(socket);
        }
        return result;
    }
    static int readInt32LE(byte buf[], int offset)//小端序读取32位整数
    {
        return (buf[offset] & 0xff) | (buf[offset + 1] & 0xff) << 8
                | (buf[offset + 2] & 0xff) << 16 | (buf[offset + 3] & 0xff) << 24;
    }
    private static byte[] readBlock(DataInputStream input, int length) throws IOException//按实际收到的数据逐步扩充缓冲区
    {
        if(length < 0)
            throw new IOException("invalid block length: " + length);
        byte[] block = new byte[Math.min(length, 4096)];
        int filled = 0;
        while(filled < length)
        {
            if(filled == block.length)
            {
                byte[] grown = new byte[(int) Math.min((long) length, 2L * block.length)];
                System.arraycopy(block, 0, grown, 0, filled);
                block = grown;
            }
            int n = input.read(block, filled, block.length - filled);
            if(n < 0)
                throw new EOFException();
            filled += n;
        }
        return block;
    }
    private static void closeConnection(Socket socket, DataInputStream input, OutputStream output) throws IOException
    {
        socket.close();
        input.close();
        output.close();
    }
    private static void closeSocket(Socket s)
    {
        if(s == null)
            return;
        try { s.close(); } catch (IOException e) { e.printStackTrace(); }
    }
    static void receiveHttpStream(DataAnalyse analyse, String host, String path, int port)//HTTP(ASF)流接收
    {
        Socket socket = null;
        try {
            RadioState.playState = 0;
            RadioState.notifyState(1);
            InetAddress addr = InetAddress.getByName(host);
            if(analyse.stopped == 1)
                return;
            socket = new Socket();
            socket.connect(new InetSocketAddress(addr.getHostAddress(), port), 5000);
            socket.setSoTimeout(10000);
            socket.setKeepAlive(true);
            String request = "GET /" + path + " HTTP/1.0\r\n" +
                "Accept: */*\r\n" +
                "User-Agent: NSPlayer/4.1.0.3937\r\n" +
                "Host: " + host + "\r\n" +
                "Pragma: no-cache,rate=1.000000,stream-time=0,stream-offset=4294967295:4294967295,request-context=2,max-duration=0\r\n" +
                "Pragma: xPlayStrm=1\r\n" +
                "Pragma: xClientGUID={3300AD50-2C39-46c0-AE0A-EB8774A38239}\r\n" +
                "Pragma: stream-switch-count=1\r\n" +
                "Pragma: stream-switch-entry=ffff:1:0 \r\n\r\n";
            OutputStream output = socket.getOutputStream();
            DataInputStream input = new DataInputStream(socket.getInputStream());
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            output.write(request.getBytes());
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] buffer = new byte[1];
            StringBuffer headerBuffer = new StringBuffer(1024);
            RadioState.playState = 1;
            RadioState.notifyState(1);
            boolean matched = false;
            while(analyse.stopped != 1)
            {
                if(input.read(buffer) < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                String newline = new String(buffer);
                headerBuffer.append(newline);
                if(matched && newline.equals("\r"))//空行，响应头结束
                {
                    input.read(buffer);
                    if(headerBuffer.append(new String(buffer)).indexOf("200") < 0)
                    {
                        RadioState.streamError = 1;
                        closeConnection(socket, input, output);
                        return;
                    }
                    //读取ASF头，直到"$D"数据包标记
                    byte[] header = new byte[10000];
                    int headerLen = 0;
                    boolean dollar = false;
                    while(analyse.stopped != 1)
                    {
                        if(input.read(buffer) < 0)
                        {
                            RadioState.streamError = 1;
                            closeConnection(socket, input, output);
                            return;
                        }
                        if(headerLen == header.length)
                            header = Arrays.copyOf(header, header.length * 2);
                        header[headerLen] = buffer[0];
                        String ch = new String(buffer);
                        if(dollar && ch.equals("D"))
                        {
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            analyse.audecNew();
                            RadioState.decoderOpen = 1;
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            if(analyse.AnalyseFromHeaderJNI(header, headerLen, 1) < 0)
                            {
                                RadioState.streamError = 1;
                                closeConnection(socket, input, output);
                                return;
                            }
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            analyse.pcmBufferSize = analyse.payloadSize * RadioState.pcmFactor;
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            if(analyse.audecInit() != 0)
                            {
                                RadioState.streamError = 1;
                                closeConnection(socket, input, output);
                                return;
                            }
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            if(RadioState.trackCreated == 0)
                            {
                                analyse.initAudioTrack();
                                RadioState.trackCreated = 1;
                            }
                            byte[] payload = new byte[analyse.payloadSize - 3];
                            while(true)
                            {
                                //ASF数据包以0x82 0x00 0x00开头
                                int first = input.read();
                                if(first < 0)
                                {
                                    RadioState.streamError = 1;
                                    closeConnection(socket, input, output);
                                    return;
                                }
                                if(analyse.bufferFull == 1)
                                {
                                    RadioState.playState = 2;
                                    RadioState.notifyState(1);
                                }
                                if(analyse.stopped == 1)
                                    break;
                                if(first != 0x82)
                                    continue;
                                int second = input.read();
                                if(second < 0)
                                {
                                    RadioState.streamError = 1;
                                    closeConnection(socket, input, output);
                                    return;
                                }
                                if(second != 0)
                                    continue;
                                int third = input.read();
                                if(third < 0)
                                {
                                    System.out.println("receive one data failed");
                                    RadioState.streamError = 1;
                                    closeConnection(socket, input, output);
                                    return;
                                }
                                if(third != 0)
                                    continue;
                                if(RadioState.trafficMode == 1)
                                    RadioState.trafficPrimary += analyse.payloadSize;
                                else
                                    RadioState.trafficSecondary += analyse.payloadSize;
                                input.readFully(payload);
                                byte[] data = analyse.AnalysePayloadJNI(payload, analyse.payloadSize, 1);
                                AudioPacket audioPacket = new AudioPacket();
                                audioPacket.data = data;
                                audioPacket.size = analyse.streamId;
                                if(analyse.stopped == 1)
                                    break;
                                RadioState.audioPackets.addElement(audioPacket);
                                if(RadioState.audioPackets.size() >= RadioState.bufferThreshold)
                                    analyse.bufferFull = 0;
                                if(analyse.stopped == 1)
                                    break;
                            }
                            closeConnection(socket, input, output);
                            return;
                        }
                        dollar = ch.equals("$");
                        headerLen++;
                    }
                    closeConnection(socket, input, output);
                    return;
                }
                matched = newline.equals("\n");//行的末尾标识
            }
            closeConnection(socket, input, output);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            RadioState.streamError = 1;
        } catch (IOException e) {
            e.printStackTrace();
            RadioState.streamError = 1;
        } catch (Exception e) {
            RadioState.streamError = 1;
        } finally {
            closeSocket(socket);
        }
    }
    static void receiveMmsStream(DataAnalyse analyse, String host, String path, int port)//MMS流接收
    {
        Socket socket = null;
        try {
            RadioState.playState = 0;
            RadioState.notifyState(1);
            if(analyse.stopped == 1)
                return;
            InetAddress addr = InetAddress.getByName(host);
            if(analyse.stopped == 1)
                return;
            socket = new Socket();
            socket.connect(new InetSocketAddress(addr.getHostAddress(), port), 5000);
            socket.setSoTimeout(10000);
            socket.setKeepAlive(true);
            if(analyse.stopped == 1)
                return;
            RadioState.playState = 1;
            RadioState.notifyState(1);
            OutputStream output = socket.getOutputStream();
            DataInputStream input = new DataInputStream(socket.getInputStream());
            String hello = "\u001c\u0003NSPlayer/7.0.0.1956; {33715801-BAB3-9D85-24E9-03B90328270A}; Host: " + host;
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] helloData = analyse.stringutf16(hello.getBytes(), hello.length());
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] helloCommand = analyse.SendCommand(helloData, 0, 1, 0, 262155, hello.length() * 2 + 2);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            output.write(helloCommand);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] reply1 = new byte[255];
            int reply1Len = input.read(reply1, 0, 255);
            if(reply1Len < 0)
            {
                RadioState.streamError = 1;
                closeConnection(socket, input, output);
                return;
            }
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] transport = analyse.stringutf16("\u0002\0\\\\192.168.0.1\\TCP\\1037".getBytes(), 24);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] transportData = analyse.stringutf16f8(reply1, reply1Len, transport, transport.length);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] transportCommand = analyse.SendCommand(transportData, 1, 2, 0, 0, 58);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            output.write(transportCommand);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] reply2 = new byte[255];
            int reply2Len = input.read(reply2, 0, 255);
            if(reply2Len < 0)
            {
                RadioState.streamError = 1;
                closeConnection(socket, input, output);
                return;
            }
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] fileName = analyse.stringutf16(path.getBytes(), path.length());
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] openData = analyse.stringutf16f8(reply2, reply2Len, fileName, fileName.length);
            byte[] openCommand = analyse.SendCommand(openData, 2, 5, 0, 0, path.length() * 2 + 10);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            output.write(openCommand);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            if(input.read(new byte[255], 0, 255) < 0)
            {
                RadioState.streamError = 1;
                closeConnection(socket, input, output);
                return;
            }
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] headerRequestData = analyse.Get15SendString(openData, openData.length);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            byte[] headerRequest = analyse.SendCommand(headerRequestData, 3, 21, 1, 0, 40);
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            output.write(headerRequest);
            int headerSize = 0;
            while(analyse.stopped != 1)
            {
                byte[] packetHead = new byte[8];
                input.readFully(packetHead);
                if(packetHead[4] == 2)//ASF头数据包
                {
                    if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                    int packetLen = analyse.GetPacketLen(packetHead);
                    if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                    byte[] packetBody = readBlock(input, packetLen);
                    if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                    analyse.DealMMSHeader(packetBody, packetLen, headerSize);
                    headerSize += packetLen;
                    byte[] asfHeader = analyse.GetMMSASFHeader(headerSize);
                    if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                    if(asfHeader[headerSize - 1] == 1 && asfHeader[headerSize - 2] == 1)//头已完整
                    {
                        if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                        byte[] fullHeader = analyse.GetMMSASFHeader(headerSize);
                        if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                        analyse.interpheader(fullHeader, headerSize, 0);
                        if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                        int streamIds = analyse.Getstreamids();
                        if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                        byte[] streamCommand = analyse.SendCommand(analyse.Get33SendString(headerRequest,
                                headerRequest.length), 4, 51, 1, 0xffff | streamIds << 16, 2);
                        if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                        output.write(streamCommand);
                        if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                        analyse.audecNew();
                        RadioState.decoderOpen = 1;
                        if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                        if(analyse.AnalyseFromHeaderJNI(fullHeader, headerSize, 0) >= 0)
                        {
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            analyse.audecInit();
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            if(RadioState.trackCreated == 0)
                            {
                                analyse.initAudioTrack();
                                RadioState.trackCreated = 1;
                            }
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            if(input.read(new byte[255], 0, 255) < 0)
                            {
                                RadioState.streamError = 1;
                                closeConnection(socket, input, output);
                                return;
                            }
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            byte[] playData = analyse.Get48SendString(streamCommand, streamCommand.length);
                            int playStreamIds = analyse.Getstreamids();
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            byte[] playCommand = analyse.SendCommand(playData, 5, 7, 1,
                                    0xffff | playStreamIds << 16, 24);
                            int sequence = 6;
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            output.write(playCommand);
                            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                            while(true)
                            {
                                if(analyse.bufferFull == 1)
                                {
                                    RadioState.playState = 2;
                                    RadioState.notifyState(1);
                                }
                                if(analyse.stopped == 1)
                                    break;
                                byte[] dataHead = new byte[8];
                                input.readFully(dataHead);
                                if(dataHead[4] == 4)//媒体数据包
                                {
                                    int dataLen = analyse.GetPacketLen(dataHead);
                                    if(RadioState.trafficMode == 1)
                                        RadioState.trafficPrimary += dataLen;
                                    else
                                        RadioState.trafficSecondary += dataLen;
                                    analyse.pcmBufferSize = RadioState.pcmFactor * dataLen;
                                    byte[] dataBody = readBlock(input, dataLen);
                                    byte[] data = analyse.AnalysePayloadJNI(dataBody, dataLen, 0);
                                    AudioPacket audioPacket = new AudioPacket();
                                    audioPacket.data = data;
                                    audioPacket.size = analyse.streamId;
                                    if(analyse.stopped == 1)
                                        break;
                                    RadioState.audioPackets.addElement(audioPacket);
                                    if(analyse.stopped == 1)
                                        break;
                                    if(RadioState.audioPackets.size() >= RadioState.bufferThreshold)
                                        analyse.bufferFull = 0;
                                    if(analyse.stopped == 1)
                                        break;
                                    continue;
                                }
                                if(analyse.stopped == 1)
                                    break;
                                byte[] lengthBytes = new byte[4];
                                if(analyse.stopped == 1)
                                    break;
                                input.readFully(lengthBytes);
                                if(analyse.stopped == 1)
                                    break;
                                byte[] command = readBlock(input, readInt32LE(lengthBytes, 0) + 4);
                                if((readInt32LE(command, 24) & 0xffff) == 27)//服务器ping，回应
                                {
                                    byte[] pong = analyse.SendCommand(command, sequence, 27, 0, 0, 0);
                                    sequence++;
                                    output.write(pong);
                                }
                            }
                            closeConnection(socket, input, output);
                            return;
                        }
                        RadioState.streamError = 1;
                        closeConnection(socket, input, output);
                        return;
                    }
                }
                else
                {
                    //跳过其他命令包
                    if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                    byte[] lengthBytes = new byte[4];
                    input.readFully(lengthBytes);
                    if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                    if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                    readBlock(input, readInt32LE(lengthBytes, 0) + 4);
                }
            }
            closeConnection(socket, input, output);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            RadioState.streamError = 1;
        } catch (IOException e) {
            e.printStackTrace();
            RadioState.streamError = 1;
        } catch (Exception e) {
            RadioState.streamError = 1;
        } finally {
            closeSocket(socket);
        }
    }
    static void receiveRtspStream(DataAnalyse analyse, String host, String path, int port)//RTSP流接收
    {
        Socket socket = null;
        try {
            RadioState.playState = 0;
            RadioState.notifyState(1);
            if(analyse.stopped == 1)
                return;
            InetAddress addr = InetAddress.getByName(host);
            if(analyse.stopped == 1)
                return;
            socket = new Socket();
            socket.connect(new InetSocketAddress(addr.getHostAddress(), port), 5000);
            socket.setSoTimeout(10000);
            socket.setKeepAlive(true);
            if(analyse.stopped == 1)
                return;
            OutputStream output = socket.getOutputStream();
            DataInputStream input = new DataInputStream(socket.getInputStream());
            RadioState.playState = 1;
            RadioState.notifyState(1);
            output.write(("OPTIONS rtsp://" + host + "/" + path + " RTSP/1.0\r\n" +
                "CSeq: 1\r\n" +
                "ClientChallenge: 9e26d33f2984236010ef6253fb1887f7\r\n" +
                "PlayerStarttime: [28/03/2003:22:50:23 00:00]\r\n" +
                "CompanyID: KnKV4M4I/B2FjJ1TToLycw==\r\n" +
                "GUID: 00000000-0000-0000-0000-000000000000\r\n\r\n").getBytes());
            if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
            String options = analyse.readHttpHeaders(input);
            if(options.indexOf("200") < 0)
            {
                RadioState.streamError = 1;
                closeConnection(socket, input, output);
                return;
            }
            byte[] challenge = new byte[64];
            if(options.indexOf("RealChallenge1:") < 0)//普通RTSP服务器
            {
                String describe = "DESCRIBE rtsp://" + host + "/" + path + " RTSP/1.0\r\n" +
                    "Accept: application/sdp\r\n" +
                    "CSeq: 2\r\n\r\n";
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                output.write(describe.getBytes());
                String describeReply = analyse.readHttpHeaders(input);
                if(describeReply.indexOf("200") < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                if(describeReply.equals(null))
                    return;
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                int contentLength = analyse.GetContentLengthJNI(describeReply.getBytes());
                if(contentLength < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                byte[] sdp = readBlock(input, contentLength);
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                byte[] decoded = analyse.Base64Decode(sdp);
                analyse.audecNew();
                RadioState.decoderOpen = 1;
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                if(analyse.AnalyseFromHeaderJNI(decoded, analyse.headerOffset, 0) < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                analyse.audecInit();
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                if(RadioState.trackCreated == 0)
                {
                    analyse.initAudioTrack();
                    RadioState.trackCreated = 1;
                }
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                byte[] control0 = analyse.GetControl0(sdp);
                byte[] control = analyse.GetControl(sdp);
                String trackName = new String(control);
                String baseUrl = new String(control0);
                String getParameter = "GET_PARAMETER " + baseUrl + " RTSP/1.0\r\nCSeq: 3\r\n\r\n";
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                output.write(getParameter.getBytes());
                if(analyse.readHttpHeaders(input).indexOf("200") < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                String setup = "SETUP " + baseUrl + "/" + trackName + " RTSP/1.0\r\n" +
                    "CSeq: 4\r\n" +
                    "Transport: RTP/AVP/TCP;unicast;interleaved=0-1;ssrc=183ad6d6;mode=PLAY\r\n\r\n";
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                output.write(setup.getBytes());
                String setupReply = analyse.readHttpHeaders(input);
                if(setupReply.indexOf("200") < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                byte[] sessionBytes = analyse.GetSessionID(setupReply.getBytes());
                String session = new String(sessionBytes);
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                String play = "PLAY " + baseUrl + " RTSP/1.0\r\n" +
                    "Session: " + session + "\r\n" +
                    "CSeq: 5\r\n" +
                    "Range: npt=0.000-\r\n\r\n";
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                output.write(play.getBytes());
                if(analyse.readHttpHeaders(input).indexOf("200") < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                int cseq = 6;
                boolean timing = false;
                long startSecond = 0L;
                byte[] one = new byte[1];
                while(true)
                {
                    if(analyse.bufferFull == 1)
                    {
                        RadioState.playState = 2;
                        RadioState.notifyState(1);
                    }
                    if(analyse.stopped == 1)
                        break;
                    if(!timing)
                    {
                        timing = true;
                        startSecond = System.currentTimeMillis() / 1000L;
                    }
                    if(System.currentTimeMillis() / 1000L - startSecond > 30L)//每30秒保活
                    {
                        timing = false;
                        output.write(("GET_PARAMETER " + baseUrl + " RTSP/1.0\r\n" +
                            "Accept-Charset: UTF-8, *;q=0.1\r\n" +
                            "X-Accept-Authentication: Negotiate, NTLM, Digest, Basic\r\n" +
                            "Accept-Language: zh-cn, *;q=0.1\r\n" +
                            "Session: " + session + "\r\n" +
                            "CSeq: " + cseq + "\r\n\r\n").getBytes());
                        cseq++;
                    }
                    byte[] frameHead = new byte[4];
                    input.readFully(frameHead);
                    if(analyse.stopped == 1)
                        break;
                    if(frameHead[0] != 36)//不是'$'交错数据，跳过RTSP响应头
                    {
                        if(analyse.stopped == 1)
                            break;
                        boolean matched = false;
                        while(analyse.stopped != 1 && input.read(one) >= 0)
                        {
                            String newline = new String(one);
                            if(matched && newline.equals("\r"))
                            {
                                input.read(one);
                                break;
                            }
                            matched = newline.equals("\n");
                        }
                        continue;
                    }
                    int frameLen = analyse.get16M(frameHead, 2);
                    if(analyse.stopped == 1)
                        break;
                    if(RadioState.trafficMode == 1)
                        RadioState.trafficPrimary += frameLen;
                    else
                        RadioState.trafficSecondary += frameLen;
                    analyse.pcmBufferSize = RadioState.pcmFactor * frameLen;
                    byte[] frame = new byte[frameLen];
                    if(analyse.stopped == 1)
                        break;
                    input.readFully(frame);
                    if(analyse.stopped == 1)
                        break;
                    int payloadLen = analyse.get16M(frame, 14) - 4;
                    byte[] payload = analyse.GetRtspPacket(frame, payloadLen);
                    if(analyse.stopped == 1)
                        break;
                    byte[] data = analyse.AnalysePayloadJNI(payload, payloadLen, 0);
                    AudioPacket audioPacket = new AudioPacket();
                    audioPacket.data = data;
                    audioPacket.size = analyse.streamId;
                    RadioState.audioPackets.addElement(audioPacket);
                    if(analyse.stopped == 1)
                        break;
                    if(RadioState.audioPackets.size() >= RadioState.bufferThreshold)
                        analyse.bufferFull = 0;
                    if(analyse.stopped == 1)
                        break;
                }
            }
            else//Real服务器
            {
                RadioState.chunkCount = 1;
                analyse.getStrV(options.getBytes(), challenge, "RealChallenge1:".getBytes());
                String describe = "DESCRIBE rtsp://" + host + "/" + path + " RTSP/1.0\r\n" +
                    "CSeq: 2\r\n" +
                    "Accept: application/sdp\r\n\r\n";
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                output.write(describe.getBytes());
                String describeReply = analyse.readHttpHeaders(input);
                if(describeReply.indexOf("200") < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                int contentLength = analyse.GetContentLengthJNI(describeReply.getBytes());
                if(contentLength < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                byte[] sdp = readBlock(input, contentLength);
                new String(sdp);
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                int hdr = analyse.GetpHdr(sdp);
                byte[] streamRuleBytes = analyse.GetSetT(sdp);
                byte[] streamRule2Bytes = analyse.GetSetT2(sdp);
                if(hdr < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                String streamRule = new String(streamRuleBytes);
                if(RadioState.trackCreated == 0)
                {
                    analyse.initAudioTrack();
                    RadioState.trackCreated = 1;
                }
                byte[] challengeResponse = new byte[64];
                byte[] checksum = new byte[34];
                analyse.realChecksum(challengeResponse, checksum, challenge);
                String setup = "SETUP rtsp://" + host + "/" + path + "/" + streamRule + " RTSP/1.0\r\n" +
                    "CSeq: 3\r\n" +
                    "RealChallenge2: " + new String(challengeResponse, 0, analyse.checksumLen1) +
                    ", sd=" + new String(checksum, 0, analyse.checksumLen2) + "\r\n" +
                    "Transport: x-pn-tng/tcp;mode=play,rtp/avp/tcp;unicast;mode=play\r\n\r\n";
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                output.write(setup.getBytes());
                String setupReply = analyse.readHttpHeaders(input);
                if(setupReply.indexOf("200") < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                byte[] sessionBytes = analyse.GetSessionID(setupReply.getBytes());
                String session = new String(sessionBytes);
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                if(streamRule2Bytes != null)
                {
                    String streamRule2 = new String(streamRule2Bytes);
                    if(!streamRule2.equals(streamRule))//第二个流单独SETUP
                    {
                        output.write(("SETUP rtsp://" + host + "/" + path + "/" + streamRule2 + " RTSP/1.0\r\n" +
                            "CSeq: 4\r\n" +
                            "Transport: x-pn-tng/tcp;mode=play\r\n" +
                            "Session: " + session + "\r\n\r\n").getBytes());
                        if(analyse.readHttpHeaders(input).indexOf("200") < 0)
                        {
                            RadioState.streamError = 1;
                            closeConnection(socket, input, output);
                            return;
                        }
                        if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                    }
                }
                String play = "PLAY rtsp://" + host + "/" + path + " RTSP/1.0\r\n" +
                    "CSeq: 5\r\n" +
                    "Session: " + session + "\r\n" +
                    "Range: npt=0-\r\n\r\n";
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                output.write(play.getBytes());
                if(analyse.readHttpHeaders(input).indexOf("200") < 0)
                {
                    RadioState.streamError = 1;
                    closeConnection(socket, input, output);
                    return;
                }
                if(analyse.stopped == 1) { closeConnection(socket, input, output); return; }
                boolean timing = false;
                long startSecond = 0L;
                byte[] one = new byte[1];
                int cseq = 5;
                while(true)
                {
                    if(analyse.bufferFull == 1)
                    {
                        RadioState.playState = 2;
                        RadioState.notifyState(1);
                    }
                    if(analyse.stopped == 1)
                        break;
                    byte[] frameHead = new byte[4];
                    input.readFully(frameHead);
                    if(analyse.stopped == 1)
                        break;
                    if(frameHead[0] == 36 && frameHead[1] == 0)//'$'通道0数据
                    {
                        if(analyse.stopped == 1)
                            break;
                        int frameLen = analyse.get16M(frameHead, 2);
                        byte[] frame = new byte[frameLen];
                        if(analyse.stopped == 1)
                            break;
                        input.readFully(frame);
                        if(analyse.stopped == 1)
                            break;
                        byte[] data = analyse.GetRaPacketData(frame, frameLen);
                        if(frame[0] != 64)
                            frameLen -= 9;
                        if(RadioState.trafficMode == 1)
                            RadioState.trafficPrimary += frameLen;
                        else
                            RadioState.trafficSecondary += frameLen;
                        AudioPacket audioPacket = new AudioPacket();
                        audioPacket.data = data;
                        audioPacket.size = frameLen;
                        RadioState.audioPackets.addElement(audioPacket);
                        if(analyse.stopped == 1)
                            break;
                        if(RadioState.audioPackets.size() >= RadioState.bufferThreshold)
                        {
                            analyse.bufferFull = 0;
                            RadioState.playState = 3;
                            RadioState.notifyState(2);
                        }
                        if(analyse.stopped == 1)
                            break;
                        if(!timing)
                        {
                            timing = true;
                            startSecond = System.currentTimeMillis() / 1000L;
                        }
                        if(System.currentTimeMillis() / 1000L - startSecond > 30L)//每30秒保活
                        {
                            timing = false;
                            cseq++;
                            output.write(("SET_PARAMETER * RTSP/1.0\r\n" +
                                "CSeq: " + cseq + "\r\n" +
                                "Ping: Pong\r\n" +
                                "Session: " + session + "\r\n\r\n").getBytes());
                        }
                        continue;
                    }
                    if(analyse.stopped == 1)
                        break;
                    //跳过RTSP响应头
                    boolean matched = false;
                    while(analyse.stopped != 1 && input.read(one) >= 0)
                    {
                        String newline = new String(one);
                        if(matched && newline.equals("\r"))
                        {
                            input.read(one);
                            break;
                        }
                        matched = newline.equals("\n");
                    }
                }
            }
            closeConnection(socket, input, output);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            RadioState.streamError = 1;
        } catch (IOException e) {
            e.printStackTrace();
            RadioState.streamError = 1;
        } catch (Exception e) {
            RadioState.streamError = 1;
        } finally {
            closeSocket(socket);
        }
    }
    final int decodeLoop()
    {
        AudioPacket audioPacket = null;
        while (stopped != 1)
        {
            try {
                Thread.sleep(100);//延时100毫秒
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(bufferFull == 1) continue;//没有stream buffered
            if(RadioState.audioPackets.size() == 0) continue;//没有收到pkts 或者之前解码done
            if(RadioState.audioSlots.size() >= RadioState.packetCount)	continue;
            audioPacket = RadioState.audioPackets.get(0);//remove the 1st packet
	        RadioState.audioPackets.removeElementAt(0);
	        if(RadioState.chunkCount == 1)//Real音频数据
	        {
	            DecodeRaData(audioPacket.data, audioPacket.size);
	            RadioState.pcmBuffer = GetRaPCM();
	            if(RadioState.pcmBuffer != null)
	            {
	            	AudioSlot slot = new AudioSlot();
	            	slot.data = RadioState.pcmBuffer;//PCM everytime
	            	slot.size = pcmBytes;
			    	RadioState.audioSlots.addElement(slot);//add 1 new pcm buffer
	            }
	            continue;
	        }
	        //else decode first
	        while(stopped != 1)
	        {
	            if(GetaudecState() == 1)
	            {
	                audecInput(audioPacket.data,audioPacket.size);
	            }
	            else if(GetaudecState() == 2)
	            {
	                audecDecode();
	                if(GetaudecState() == 1) break;
	            }
	            else if(GetaudecState() == 3)
	            {
	            	RadioState.pcmBuffer = audecGetPCM(pcmBufferSize);//得到整个pcm buffer
	            	if(RadioState.pcmBuffer != null)
     	            {
     	            	AudioSlot slot = new AudioSlot();
     	            	slot.data = RadioState.pcmBuffer;//PCM everytime
     	            	slot.size = pcmBytes;
         		    	RadioState.audioSlots.addElement(slot);//add 1 new pcm buffer
         		    	if(RadioState.audioSlots.size() >= RadioState.packetCount)//queue is full?
         		    		decodeReady = 0;
         		    }
	            	if(GetaudecState() == 1) break;
	            }
	        }
        }
       	return 1;
    }//decodeAudio end
    
    final int playbackLoop()//播放线程,消费者
    {
        AudioSlot slot=null;
        while (stopped != 1)
        {
        	if(bufferFull == 1)//没有stream buffered
        	{
        		try {
        			Thread.sleep(100);//延时100毫秒
                } catch (Exception e) {
                	e.printStackTrace();
                }
        		continue;
        	}
        	if(decodeReady ==1)
        	{
        		try {
                    Thread.sleep(100); // 延时100毫秒 解码还没准备好
                } catch (Exception e) {
                    e.printStackTrace();
                }
        		RadioState.playState = 2;
        		RadioState.notifyState(1);
        		continue;
        	}
        	if(RadioState.audioSlots.size() == 0)
        	{
        		try {
                    Thread.sleep(100); // 延时100毫秒 没有PCM数据
                } catch (Exception e) {
                    e.printStackTrace();
                }
        		RadioState.playState = 2;
        		RadioState.notifyState(1);
        		continue;
        	}
        	slot = RadioState.audioSlots.get(0);
        	RadioState.audioSlots.removeElementAt(0);
        	if(RadioState.spareCounter == 1)
	        {
	        	try {
                    Thread.sleep(100); // 延时100毫秒
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
	        }       
            if(RadioState.audioPlaying == 0)//stopPlayback只停止已开始的AudioTrack
            {
                RadioState.audioTrack.play();
                RadioState.audioPlaying = 1;
            }
            RadioState.audioTrack.write(slot.data, 0, slot.size);//写进去
            RadioState.playState = 3;
            RadioState.notifyState(2);
	    }//end for while
        RadioState.playDone = 1;
	    return 0;
    }
    
    final void initAudioTrack()
    {
    	int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    	if (channelCount == 1)
    		channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        else
        	channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
    	int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        if (bitsPerSample == 8)
        	audioFormat = AudioFormat.ENCODING_PCM_8BIT;
    	int minBufSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    	int bufSize = RadioState.minBuffered*minBufSize;
    	RadioState.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,sampleRate,channelConfig,audioFormat,bufSize,AudioTrack.MODE_STREAM);
    	RadioState.audioTrack.play();//设置为播放状态，等待写进去
        playing = 1;
    }
    private int loadCredentials()//获取服务器id与密码
    {
        File file = null;
        String content = null;
        BufferedReader bufferinput=null;
        int result = -1;
        try {
        	String filename = RadioState.deviceUid + Config.serverPort + "_idpwd.key";
        	file = new File(filename);//load id:pwd from file
            if(!file.exists()) 
            {
               result = fetchKey();
               if(result < 0)
                return -1;
            }
            else
            {//get idpwd
               bufferinput = new BufferedReader(new FileReader(filename));
               content = bufferinput.readLine();               
               if(content == null || content.indexOf("|")<0)
               {
            	   result = fetchKey();
                   if(result < 0)
                    return -1;            	 
               }
               else
            	   credentials = content;
            }
            result = 1;
        }catch (UnknownHostException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(bufferinput != null)
            {
                try { bufferinput.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        return result;
    }
    private static int saveKey(String keystring)//保存idpwd字串到文件里
    {
        File file = null;
        FileOutputStream keyFile = null;
        int result = -1;
        try 
        {
			String filename = RadioState.deviceUid + Config.serverPort + "_idpwd.key";
        	file = new File(filename);
            if(!file.exists()) 
                file.createNewFile();
            keyFile = new FileOutputStream(file,false);
            if(keystring.indexOf("IDerror")>=0)
            {
            	keyFile.close();
            	return -1;
            }
            if(keystring.indexOf("passwordError")>=0)
            {
            	keyFile.close();
            	return -1;
            }
            keyFile.write(keystring.getBytes());
            keyFile.close();
            result = 1;
        }catch (UnknownHostException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    private int fetchKey()
    {
        int result = -1;
        try {
        	InetAddress addr = InetAddress.getByName(serverHost); 
        	String sysId = "sysid="+Config.serverPort;
        	String version = "version="+Config.controlPort;
        	String channel = "channelid="+Config.localPort;
        	String smscId = "smscid="+Config.startOffset;        	
        	String model="clmod="+ URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
			String deviceId = RadioState.telephonyManager.getDeviceId();//出厂唯一标识id
			String imei = "imei=" + deviceId;
			String mobile="tel="+RadioState.telephonyManager.getLine1Number();//sim卡电话号码
			String simserial ="sim=" + RadioState.telephonyManager.getSimSerialNumber();//唯一标识SIM卡的序列号
			String imsi="imsi=" +RadioState.telephonyManager.getSubscriberId();//IMSI号码
			String param1 = "channelServ/getKey.jsp";
    		String param2 = sysId+"&"+ version+"&"+channel+"&"+smscId+"&"+
    						model+"&"+ imei+"&"+mobile+"&"+simserial+"&"+imsi;	
		    int ret = sendHttpGet(param1,param2,addr.getHostAddress());             
            if(ret < 0 )
            {
            	return -1;
            }
            credentials =  response +"|"+Config.controlPort+"|"+
            		Config.localPort+"|"+Config.startOffset;
            ret = saveKey(credentials);        
            if(ret < 0 )
            {
            	return -1;
            }
            result = 1;
        }catch (UnknownHostException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return result;    	
    }
    private static boolean isInteger(String value) {
    	try {
    	Integer.parseInt(value);
    	return true;
    	} catch (NumberFormatException e) {
    	return false;
    	}
    	} 
    private int checkAppServer()//获取服务器的地址IP
    {
        InetAddress addr = null;
        int result = -1;
        try {         	
        	int sysid = Config.serverPort;
            String param1 = "getAppServer.jsp";
        		String param2 = "sysid="+sysid+"&version="+Config.controlPort+"&channelid="+Config.localPort+
        		"&smscid="+Config.startOffset;
        	
    		addr = InetAddress.getByName(Config.serverHost);
    		result = sendHttpRequest(addr.getHostAddress(),param1,param2);
             if(result < 0 )
             {
            	 return -1;
             } 

            result = 1;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    private int sendHttpGet(String cmd,String param,String ip)//发送http命令获取返回结果
    {
        String content=null;
        int result = -1;
        try {          
            
            content = "GET /"+cmd+"?"+param+" HTTP/1.1\r\n"+
                "Accept: */*\r\n"+
                "Accept-Language: zh-cn\r\n"+
                "Accept-Encoding: gzip, deflate\r\n"+
                "User-Agent: Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 2.0.50727; MAXTHON 2.0)\r\n"+
                "Host: "+ip+":80\r\n"+
                "Connection: Keep-Alive\r\n\r\n";
            outputStream.write(content.getBytes());//发送字节数据
            result = readHttpResponse(inputStream);//输入流读取，包括从headers中获取文件长度
            if(result < 0 )
            {
            	inputStream.close();
            	outputStream.close();
            	return -1;	
            }
            result = 1;
        }catch (UnknownHostException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    private int sendHttpRequest(String ip,String cmd,String param)//发送http命令获取返回结果
    {
        String content=null;
        Socket socket1 = null;
        int result = -1;
        int timeout = 10000;
        try {          
            socket1 = new Socket();
            SocketAddress socAddress = new InetSocketAddress(ip, 80);
            socket1.connect(socAddress, timeout);
            content = "GET /"+cmd+"?"+param+" HTTP/1.1\r\n"+
                "Accept: */*\r\n"+
                "Accept-Language: zh-cn\r\n"+
                "Accept-Encoding: gzip, deflate\r\n"+
                "User-Agent: Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 2.0.50727; MAXTHON 2.0)\r\n"+
                "Host: "+ip+":80\r\n"+
                "Connection: Keep-Alive\r\n\r\n";
            OutputStream output=socket1.getOutputStream();//内存输出流
            DataInputStream inputStream1=new DataInputStream(socket1.getInputStream());//内存输入流
            output.write(content.getBytes());//发送字节数据
            result = readHttpResponse(inputStream1);//输入流读取，包括从headers中获取文件长度
            if(result < 0 )
            {
            	socket1.close();
            	inputStream1.close();
            	output.close();
            	return -1;	
            }
            socket1.close();
        	inputStream1.close();
        	output.close();
            result = 1;
        }catch (UnknownHostException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e) {
		    e.printStackTrace();
		 	Log.i("carvpapi","socket exception:"+e.toString());
		 }finally {
            closeSocket(socket1);
        }
        return result;
    }
    private int readHttpResponse(DataInputStream inputStream1)//读取http响应头，响应码为200时读取包体
    {
        byte[] buffer=new byte[1];
        StringBuffer headerBuffer=new StringBuffer(512);
        int result = -1;
        int length=0;
        try {          
               boolean matched = false;
               while(inputStream1.read(buffer)>=0){
                   String newline=new String(buffer);
                   headerBuffer.append(newline);
                   if(matched&&newline.equals("\r"))//空行，响应头结束
                   {
                   	inputStream1.read(buffer);
                   	newline=new String(buffer);
                   	headerBuffer.append(newline);
                      
                   	String header=headerBuffer.toString();
                   	int index=header.indexOf("200");
                   	if(index>=0)
                   	{
                   		length = GetContentLengthJNI(headerBuffer.toString().getBytes());
                   		if(length >0)
                   		{
                   		    byte[] content=readBlock(inputStream1, length);
                   	        responseBytes = content;//存储变长的数组
                            response = new String(content);
                            if(!response.equals("IDerror")&&!response.equals("passwordError"))
                            {
                         	   if(!response.equals("SeqError")&&!response.equals("AreaError"))
                            	{
                         		   if(!response.equals("TypeError")&&!response.equals("LanErrror"))
                                	{
                         	    	if(!response.equals("NoRecord")&&!response.equals("NoRights") 
                         	    	  &&!response.equals("channelError")&&!response.equals("locationError") 
                         	    	 )
                                    {
                         	    		if(!response.equals("nameError") &&!response.equals("nameEnError")
                         	    		&&!response.equals("UrlError")&&!response.equals("IdError")&&!response.equals("sysIdError") &&!response.equals("resultError") &&!response.equals("idsError")&&!response.equals("NoImg")&&!response.equals("albumIDError")) //all posiibile error  
                         	    			result = 1;   
                                    }
                                }
                            }
                         }
                   		}
                   	}
                   	return result;
                   }
                   matched = newline.equals("\n");//行的末尾标识
               }
             
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    String readHttpHeaders(DataInputStream inputStream1) throws IOException//读取响应头
    {
        int count = 0;
        byte[] buffer=new byte[1];
        StringBuffer headerBuffer=new StringBuffer(512);
        if(stopped == 1)
       	 return "NoResponse";
        boolean matched = false;
	    while(stopped != 1)//获取服务器响应命令，客户端读;服务器写
	    {
	    	count = inputStream1.read(buffer);
	    	if(count < 0)
	    	{
	    		return "NoResponse";
	    	}
	        String newline=new String(buffer);
	        headerBuffer.append(newline);
	        if(matched == true&&newline.equals("\r"))
	        {	             
	        	inputStream1.read(buffer);
	        	newline=new String(buffer);
	        	headerBuffer.append(newline);
	           break;          
	        }
	        matched = newline.equals("\n");//行的末尾标识
		}
        return headerBuffer.toString();
    }  
    public final int startRecord(String url) throws IOException {
    	String param1 = "playRecord.jsp";
    	String param2 = null;
    	InetAddress addr = null;
    	int result = -1;
    	String filename = RadioState.deviceUid + Config.serverPort +"_idpwd.key";
    	File file = new File(filename);
    	
		if(file.exists()) 
        {
        	 BufferedReader bufferinput = new BufferedReader(new FileReader(filename) ); 
             String tmpStr = bufferinput.readLine();               
             bufferinput.close();
             if(tmpStr != null && tmpStr.indexOf("|")>=0)
             {
            	 String temp[] = tmpStr.split("\\|");
            	 param2 = "userID="+temp[0]+"&password="+temp[1]+"&url="+URLEncoder.encode(url, "UTF-8");
         		addr = InetAddress.getByName(serverHost);
                result = sendHttpRequest(addr.getHostAddress(),param1,param2);             
            	 if(result >= 0 )
            	 {
            		 return 1;
            	 }
             }
        }
    	return -1;
    }
    public final int stopRecord(String url) throws IOException {
    	String param1 = "stopRecord.jsp";
    	String param2 = null;
    	InetAddress addr = null;
    	int result = -1;
    	String filename = RadioState.deviceUid + Config.serverPort +"_idpwd.key";
    	File file = new File(filename);
    	
		if(file.exists()) 
        {
        	 BufferedReader bufferinput = new BufferedReader(new FileReader(filename) ); 
             String tmpStr = bufferinput.readLine();                             
             bufferinput.close();
             if(tmpStr != null && tmpStr.indexOf("|")>=0)
             {
            	 String temp[] = tmpStr.split("\\|");
            	 param2 = "userID="+temp[0]+"&password="+temp[1]+"&url="+URLEncoder.encode(url, "UTF-8");
         		addr = InetAddress.getByName(serverHost);
                result = sendHttpRequest(addr.getHostAddress(),param1,param2);             
            	 if(result >= 0 )
            	 {
            		 return 1;
            	 }
                 return -1;
            }
        }
    	return -1;
    }
    public final void startHttpStream(String host,String path,int port) {//保存地址、文件名与端口，启动接收线程
		this.host = host;
    	this.path = path;
    	this.port = port;
        httpThread=new HttpStreamThread(this, (byte) 0);
        httpThread.setName("http");
        httpThread.start();			
	}
	public final void startMmsStream(String host,String path,int port) {//保存地址、文件名与端口，启动接收线程
		this.host = host;
    	this.path = path;
    	this.port = port;
        mmsThread=new MmsStreamThread(this, (byte) 0);
        mmsThread.setName("mms");
        mmsThread.start();   		
   	}
	public final void startRtspStream(String host,String path,int port) {//保存地址、文件名与端口，启动接收线程
		this.host = host;
    	this.path = path;
    	this.port = port;
        rtspThread=new RtspStreamThread(this, (byte) 0);
        rtspThread.setName("rtsp");
        rtspThread.start();
	}
}
