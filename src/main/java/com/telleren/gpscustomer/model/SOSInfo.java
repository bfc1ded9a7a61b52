/*
 * Two small holders whose public fields are set once by their constructors. SOSInfo pairs a long
 * countdown with an int send-result code. VOLView wraps a float array, keeping the caller's array
 * reference rather than a copy.
 */
package com.telleren.gpscustomer.model;

/**
 * 传递短信发送结果和紧急SOS倒计时时间
 */

public class SOSInfo {
	public long countDownTime;
	public int isSosSendResult;

	public SOSInfo(long countDownTime, int isSosSendResult) {
		this.countDownTime = countDownTime;
		this.isSosSendResult = isSosSendResult;
	}

	public static class VOLView {
		public float[] volumeLevels;

		public VOLView(float[] volumeLevels) {
			this.volumeLevels = volumeLevels;
		}
	}
}
