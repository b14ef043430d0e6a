/*
 * Binds the native library Rx and exposes its tone-detection setup and core calls as static
 * methods.
 */
package com.welnora;

public class Rx {
	
	static
	{
		try 
		{
			System.loadLibrary("Rx");
		}
		catch(UnsatisfiedLinkError ule) 
		{
		System.out.println("loadLibrary(Rx)," + ule.getMessage());
		}
	}
	
	public native static void ToneDetectInitAF(short NumFreq, short UseFreqBinNum, short NonRepeatFreqNum);
	public native static String ToneDetectCoreAF(short []cWindow);

}
