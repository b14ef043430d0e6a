/*
 * Instance wrappers that pass arguments and results straight through to the static native calls of
 * Rx.
 */
package com.welnora;

public class RxUtil {
	
	public void ToneDetectInitAF(short NumFreq, short UseFreqBinNum, short NonRepeatFreqNum)
	{
		Rx.ToneDetectInitAF(NumFreq, UseFreqBinNum, NonRepeatFreqNum);
	}
	
	public String ToneDetectCoreAF(short []cWindow)
	{
		return Rx.ToneDetectCoreAF(cWindow);
	}

}
