#include <jni.h>
#include <math.h>
#include <stdlib.h>

static int Freq, Bins, NonRepeat, Last, Open, Count;
static unsigned char *Sym;

void Java_com_welnora_Rx_ToneDetectInitAF(JNIEnv *env, jclass cls, jshort NumFreq, jshort UseFreqBinNum,
	jshort NonRepeatFreqNum)
{
	Freq = NumFreq;
	Bins = UseFreqBinNum;
	NonRepeat = NonRepeatFreqNum;
	Open = 0;
	Last = -1;
	Sym = realloc(Sym, 2);
}

static jstring Decode(JNIEnv *env)
{
	int n = 0, i, b = 0, d = 1, Power = Bins, Acc = 0, Bits = 0;
	while (1 << b < Bins)
		b++;
	for (; Power < 256; d++)
		Power *= Bins;
	for (i = 0; i < Count; i++)
		if (256 % Bins == 0)
		{
			Acc = (Acc << b | Sym[i]) & 0xFFFF;
			if ((Bits += b) >= 8)
				Sym[n++] = Acc >> (Bits -= 8);
		}
		else if (Acc = Acc * Bins + Sym[i], (i + 1) % d == 0)
		{
			Sym[n++] = Acc;
			Acc = 0;
		}
	Sym[n] = 0;
	return (*env)->NewStringUTF(env, (char *)Sym);
}

jstring Java_com_welnora_Rx_ToneDetectCoreAF(JNIEnv *env, jclass cls, jshortArray cWindow)
{
	int N = (*env)->GetArrayLength(env, cWindow), i, t, Tone = Last;
	jshort *x = (*env)->GetShortArrayElements(env, cWindow, NULL);
	double Energy = 0, Best = 0, c, s0, s1, s2;
	for (i = 0; i < N; i++)
		Energy += x[i] * x[i];
	for (t = 0; t < Bins + NonRepeat + 3; t++)
	{
		c = 2 * cos(M_PI * (Freq + t) / 256);
		for (s1 = s2 = i = 0; i < N; i++, s2 = s1, s1 = s0)
			s0 = x[i] + c * s1 - s2;
		if (t != 1 && (s0 = s1 * s1 + s2 * s2 - c * s1 * s2) > Best)
			Best = s0, Tone = t;
	}
	(*env)->ReleaseShortArrayElements(env, cWindow, x, JNI_ABORT);
	if (4 * Best >= N * Energy && Tone != Last)
	{
		Last = Tone;
		if (!Tone)
			Open = 1, Count = 0;
		else if (Open && Tone == 2)
			return Open = 0, Decode(env);
		else if (Open && Tone > 2 && (Tone < Bins + 3 || Count))
		{
			Sym = realloc(Sym, Count + 2);
			Sym[Count] = Tone < Bins + 3 ? Tone - 3 : Sym[Count - 1];
			Count++;
		}
	}
	return (*env)->NewStringUTF(env, "");
}
