/*
 * Admits and retires download threads through three static maps shared by every caller. put starts
 * a thread at once while fewer than three are registered, otherwise parks it; delAndStop retires
 * one by message id. A running thread stops itself once its runningList entry is gone, because its
 * isBreak() checks that map.
 */
package com.elvitor.yujia.Entity;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Static registry that caps running downloads at three. threadList is keyed by message id,
 * runningList by thread id string, and waitingthreadList holds the overflow.
 */
public class TTSDownLoadThreadPool {
	public static Map<String, TTSDownLoadThread> threadList;
	public static Map<String, Boolean> runningList;
	public static Map<String, TTSDownLoadThread> waitingthreadList;
	
    //runningList 记录当前执行线程的id
	static{
		threadList=new HashMap<String,TTSDownLoadThread>();
		runningList=new HashMap<String,Boolean>();
		waitingthreadList=new HashMap<String,TTSDownLoadThread>();
	}
	//停止对应的线程,同时从列表中剔除
	public static boolean delAndStop(int downloadFlag,String messageId){
		if(TTSDownLoadThreadPool.threadList.containsKey(messageId)){
			// Removing this thread-id entry is what cancels the running thread; its loops see
			// isBreak() turn true at their next check.
			TTSDownLoadThreadPool.runningList.remove(TTSDownLoadThreadPool.threadList.get(messageId).getId()+"");
			TTSDownLoadThreadPool.threadList.remove(messageId);
			// Only downloadFlag 1 promotes a waiting thread, and the break below means at most one
			// is started, whichever key the HashMap iterator yields first.
			if (downloadFlag==1&&TTSDownLoadThreadPool.waitingthreadList.size() > 0) {
				for (Iterator iterator = TTSDownLoadThreadPool.waitingthreadList
						.keySet().iterator(); iterator.hasNext();) {
					String key = iterator.next().toString();
					Log.i("yujia", "iterator.next().toString()" + key);
					// The runningList entry is added before start so the promoted thread's first
					// isBreak() check is false.
					TTSDownLoadThreadPool.runningList.put(TTSDownLoadThreadPool.waitingthreadList.get(key).getId()+"", true);
					Log.i("yujia", "TTSDownLoadThreadPool threadId:" + TTSDownLoadThreadPool.waitingthreadList.get(key).getId());
					TTSDownLoadThreadPool.threadList.put(key,
							TTSDownLoadThreadPool.waitingthreadList.get(key));
					TTSDownLoadThreadPool.waitingthreadList.get(key).start();
					// Removing during iteration is fine here because the loop breaks right after.
					TTSDownLoadThreadPool.waitingthreadList.remove(key);
					break;
				}
			}
			return true;
		}else if(TTSDownLoadThreadPool.waitingthreadList.containsKey(messageId)){
			TTSDownLoadThreadPool.waitingthreadList.remove(messageId);
			return true;
		}
		// false means the id was in neither map.
		return false;
	}
	//执行线程，没有根据messageID判断存在的线程是否一样，需要手动判断
	public static boolean put(String key,TTSDownLoadThread thread){   //true:线程正在执行，false：线程进入等待列表
		boolean result=true;
		Log.i("yujia", "threadList.size():"
				+ TTSDownLoadThreadPool.threadList.size());
		// Counts threadList, not runningList; with three registered, a fourth call parks the
		// thread and returns false.
		if (TTSDownLoadThreadPool.threadList.size() >= 3) {// 已有三个线程在执行，之后的任务等待，加入waitingthreadList
			TTSDownLoadThreadPool.waitingthreadList.put(key, thread);
			result=false;
		} else {
			TTSDownLoadThreadPool.runningList.put(thread.getId()+"", true);
			Log.i("yujia", "TTSDownLoadThreadPool threadId:"+ thread.getId());
			TTSDownLoadThreadPool.threadList.put(key, thread);//下载执行线程列表
			thread.start();
		}
		return result;
	}
}
