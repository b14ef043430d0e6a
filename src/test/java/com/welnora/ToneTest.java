/*
 * Checks that text encoded to samples decodes back unchanged, and that encoding reports the
 * expected sample count.
 */
package com.welnora;

import static org.junit.Assert.assertEquals;
import org.junit.Test;

public class ToneTest {

	TxUtil tx = new TxUtil();
	RxUtil rx = new RxUtil();

	String send(int bins, String cmd)
	{
		tx.initGenTDAFFuncAf((short)11, (short)bins, (short)4);
		rx.ToneDetectInitAF((short)11, (short)bins, (short)4);
		short[] signal = new short[40000];
		long n = tx.getToneWithCmd(cmd, signal);
		String found = "";
		// Reading starts at sample 300, offsetting block edges from the signal start; a partial
		// last block is dropped.
		for (int i = 300; i + 512 <= n; i += 512)
			found += rx.ToneDetectCoreAF(java.util.Arrays.copyOfRange(signal, i, i + 512));
		return found;
	}

	@Test
	public void signalLength()
	{
		tx.initGenTDAFFuncAf((short)11, (short)32, (short)4);
		// One character expects 4608 + 2880 + 2304 = 9792 samples, even though the array passed
		// holds only 9.
		assertEquals(4608 + 1440 * 2 + 2304, tx.getToneWithCmd("A", new short[9]));
	}

	@Test
	public void roundTrip()
	{
		assertEquals("ww", send(16, "ww"));
		assertEquals("Two, 42", send(20, "Two, 42"));
		// A silent block of 512 zeros yields no text.
		assertEquals("", rx.ToneDetectCoreAF(new short[512]));
	}
}
