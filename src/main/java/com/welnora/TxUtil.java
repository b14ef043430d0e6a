/*
 * Configures the native tone generator in Tx with carrier frequencies derived from a bin index
 * plus fixed timings, then turns command strings into tone samples; the stored bin count chooses
 * the mapping call.
 */
package com.welnora;

public class TxUtil {
	
	/**
	 * Defaults match bin index 11: 11 * 93.75 = 1031.25, 13 * 93.75 = 1218.75, 14 * 93.75 =
	 * 1312.5.
	 */
	private float StartBit_CFreqT = (float)1031.25;
	private float StopBit_CFreqT = (float)1218.75;
	private float Lowbound_CFreqT = (float)1312.5;
	private short UseFreqBinNumT = 32;
	private short NonRepeatFreqNumT = 4;
	private float startBitLength = (float)0.096;
	private float stopBitLength = (float)0.048;
	private float dataBitLength = (float)0.02;
	private float dataBitSilenceLength = (float)0.01;
	private short stFadeInOutLength = 256;
	private short ddFadeInOutLength = 256;
	
	
	public void initGenTDAFFuncAf(short NumFreq, short UseFreqBinNum, short NonRepeatFreqNum)
	{
		// 93.75 Hz is the bin width for 48000 Hz sampling with a 512-sample block
		StartBit_CFreqT = (float)(NumFreq * 93.75);
		StopBit_CFreqT = (float)((NumFreq + 2 )* 93.75);
		Lowbound_CFreqT = (float)((NumFreq + 3 )* 93.75);
		UseFreqBinNumT = UseFreqBinNum;
		NonRepeatFreqNumT = NonRepeatFreqNum;
		
		Tx.InitGenTDAFFuncAF(StartBit_CFreqT, StopBit_CFreqT, Lowbound_CFreqT, startBitLength, stopBitLength,
	  			   	 dataBitLength, dataBitSilenceLength, stFadeInOutLength, ddFadeInOutLength, 48000, 
	  			   	 (short)512, UseFreqBinNumT, NonRepeatFreqNumT);
	}

	public long getToneWithCmd(String cmdStr, short[] RTBSignal)
	{
		// pick the command mapping depending on whether the bin count divides 256
		if ((256 % UseFreqBinNumT) == 0)
		{
			// With the default 32 bins, 256 % 32 is 0 and this branch runs, while 24 bins leave 16
			// and use the F variant.
			Tx.StringMappingCommand(cmdStr);
		}
		else
		{
			Tx.StringMappingCommandF(cmdStr);
		}

		return Tx.GenTDAFCore(RTBSignal);
	}
	
	

}
