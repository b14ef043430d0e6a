#include <jni.h>
#include <math.h>
#include <stdlib.h>

static float StartFreq, StopFreq, LowFreq, StartLen, StopLen, DataLen, Silence, Step;
static int Fade, DataFade, Rate, Bins, NonRepeat, Count, Size;
static jchar *Cmd;
static jshort *Out;
static long Pos;

void Java_com_welnora_Tx_InitGenTDAFFuncAF(JNIEnv *env, jclass cls, jfloat FStartBitCFreq,
	jfloat FStopBitCFreq, jfloat FLowboundCFreq, jfloat FStartBitLen, jfloat FStopBitLen, jfloat FDataBitLen,
	jfloat FDataBitSilence, jshort SFadeInOutLen, jshort SDataFadeInOutLen, jlong SAudioSampleRate, jshort BSize,
	jshort UseFreqBinNum, jshort NonRepeatFreqNum)
{
	StartFreq = FStartBitCFreq;
	StopFreq = FStopBitCFreq;
	LowFreq = FLowboundCFreq;
	StartLen = FStartBitLen;
	StopLen = FStopBitLen;
	DataLen = FDataBitLen;
	Silence = FDataBitSilence;
	Fade = SFadeInOutLen;
	DataFade = SDataFadeInOutLen;
	Rate = SAudioSampleRate;
	Step = (float)Rate / BSize;
	Bins = UseFreqBinNum;
	NonRepeat = NonRepeatFreqNum;
}

void Java_com_welnora_Tx_GenCmdFunc(JNIEnv *env, jclass cls, jlong Len, jstring Str)
{
	Cmd = realloc(Cmd, 2 * Len + 2);
	(*env)->GetStringRegion(env, Str, 0, Count = Len, Cmd);
}

static const char *Bytes(JNIEnv *env, jstring Str, int *Len)
{
	Cmd = realloc(Cmd, 16 * (*Len = (*env)->GetStringUTFLength(env, Str)) + 2);
	return (*env)->GetStringUTFChars(env, Str, NULL);
}

void Java_com_welnora_Tx_StringMappingCommand(JNIEnv *env, jclass cls, jstring Str)
{
	int Len, k, b = 0;
	const char *s = Bytes(env, Str, &Len);
	while (1 << b < Bins)
		b++;
	for (Count = 0; Count * b < 8 * Len; Count++)
		for (Cmd[Count] = 0, k = Count * b; k < Count * b + b; k++)
			Cmd[Count] = Cmd[Count] * 2 + (k < 8 * Len && s[k / 8] >> (7 - k % 8) & 1);
	(*env)->ReleaseStringUTFChars(env, Str, s);
}

void Java_com_welnora_Tx_StringMappingCommandF(JNIEnv *env, jclass cls, jstring Str)
{
	int Len, i, k, d = 1, Power = Bins;
	const char *s = Bytes(env, Str, &Len);
	for (; Power < 256; d++)
		Power *= Bins;
	for (i = 0; i < Len; i++)
		for (k = d, Power = (unsigned char)s[i]; k--; Power /= Bins)
			Cmd[i * d + k] = Power % Bins;
	Count = Len * d;
	(*env)->ReleaseStringUTFChars(env, Str, s);
}

static void Tone(float Freq, float Seconds, int FadeLen)
{
	long Len = lroundf(Seconds * Rate), i;
	for (i = 0; i < Len; i++, Pos++)
		if (Pos < Size)
			Out[Pos] = Freq ? 30000 * fminf(1, fminf(i, Len - 1 - i) / FadeLen) * sinf(2 * M_PI * Freq * i / Rate) : 0;
}

jlong Java_com_welnora_Tx_GenTDAFCore(JNIEnv *env, jclass cls, jshortArray RTBSignalS)
{
	int k, j;
	Size = (*env)->GetArrayLength(env, RTBSignalS);
	Out = (*env)->GetShortArrayElements(env, RTBSignalS, NULL);
	Pos = 0;
	Tone(StartFreq, StartLen, Fade);
	for (k = 0; k < Count; k++)
	{
		j = k && Cmd[k] == Cmd[k - 1] ? j + 1 : 0;
		Tone(LowFreq + (j ? Bins + (j - 1) % NonRepeat : Cmd[k]) * Step, DataLen, DataFade);
		Tone(0, Silence, 1);
	}
	Tone(StopFreq, StopLen, Fade);
	(*env)->ReleaseShortArrayElements(env, RTBSignalS, Out, 0);
	return Pos;
}
