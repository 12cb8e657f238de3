/*
 * Builds a signed request for the current question's answer, sends it through HttpClientUtil and
 * posts the response string to the activity's handler with what = 1. QuestionHandler treats that
 * code as the answer-submission reply.
 */
package com.elnera.ui;

import android.os.Message;

import com.elnera.update.DeviceIdentifier;
import com.elnera.update.HttpClientUtil;
import com.elnera.update.RequestSigner;
import com.elnera.update.UserSession;

import org.apache.http.message.BasicNameValuePair;

// 提交答案
final class AnswerSubmitTask implements java.lang.Runnable {
	final QuestionActivity activity;
	AnswerSubmitTask(QuestionActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		Message msg;
		UserSession userSession = UserSession.getInstance(activity);
		String uid = userSession.getUid();
		String deviceId = DeviceIdentifier.getDeviceId(activity);
		// These fixed values are sent as tid and platType, and both are also part of the signed
		// string.
		String tid = "20";
		String aid = String.valueOf(activity.question.getId());
		String platType = "1";
		String answer = activity.question.getAnswer();
		// This millisecond timestamp is sent as tstamp and is also included in the signed string.
		String tstamp = String.valueOf(System.currentTimeMillis());
		// The signed input is uid, deviceId, tid, aid, platType and tstamp joined in that order,
		// with SIGN_KEY appended. answer is sent but is not signed. String.valueOf turns a null
		// uid into the text "null". Changing the order or the members changes the sign value.
		String signString = (new StringBuilder(String.valueOf(uid)).append(deviceId).append(tid).append(aid).append(platType).append(tstamp).append(RequestSigner.SIGN_KEY)).toString();
		String sign = RequestSigner.sign(signString);
		// 发送请求
		String url = "http://api.app.example/answer.action?";
		String result = HttpClientUtil.request(url, new BasicNameValuePair[]{
			new BasicNameValuePair("uid",uid),
			new BasicNameValuePair("deviceId",deviceId),
			new BasicNameValuePair("tid",tid),
			new BasicNameValuePair("aid",aid),
			new BasicNameValuePair("platType",platType),
			new BasicNameValuePair("answer",answer),
			new BasicNameValuePair("tstamp",tstamp),
			new BasicNameValuePair("sign",sign)
                    });
		msg  = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
