/*
 * Loads the native library Tx and declares its static entry points for configuring the generator,
 * mapping a command string and producing the tone signal.
 */
package com.welnora;

public class Tx {
	
	static
	{
		try 
		{
			System.loadLibrary("Tx");
		}
		catch(UnsatisfiedLinkError ule) 
		{
			System.out.println("loadLibrary(Tx)," + ule.getMessage());
		}
	}
	
	public native static void InitGenTDAFFuncAF(float FStartBitCFreq, float FStopBitCFreq, float FLowboundCFreq, float FStartBitLen, float 
			FStopBitLen, 
			float FDataBitLen, float FDataBitSilence, short SFadeInOutLen, short SDataFadeInOutLen, long SAudioSampleRate,
			short BSize, short UseFreqBinNum, short NonRepeatFreqNum);
	public native static void GenCmdFunc(long Len , String Str);
	public native static void StringMappingCommand(String Str);
	public native static void StringMappingCommandF(String Str);
	public native static long  GenTDAFCore(short[] RTBSignalS);

}
