/*
 * Encodes the first argument into tone samples, decodes them back in 512-sample blocks and prints
 * the recovered text.
 */
import com.welnora.*;

public class Loopback {

	public static void main(String[] args)
	{
		TxUtil tx = new TxUtil();
		RxUtil rx = new RxUtil();
		tx.initGenTDAFFuncAf((short)11, (short)32, (short)4);
		rx.ToneDetectInitAF((short)11, (short)32, (short)4);
		short[] signal = new short[1 << 20];
		long n = tx.getToneWithCmd(args[0], signal);
		// Any tail shorter than one block is skipped.
		for (int i = 0; i + 512 <= n; i += 512)
			System.out.print(rx.ToneDetectCoreAF(java.util.Arrays.copyOfRange(signal, i, i + 512)));
		System.out.println();
	}
}
