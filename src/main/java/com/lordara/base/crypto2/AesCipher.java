/*
 * Implements the AES block transform on 16-element char arrays whose elements hold byte values
 * 0–255. A constructor maps the key length to a word count and round count, copies the key and
 * expands it into roundKeys. encryptBlock and decryptBlock load the input column by column into
 * the shared state field, then run the round steps, each of which rewrites state in place, and
 * copy state out. crypt runs one block through a lazily built shared instance keyed from
 * KeyProvider. Because state belongs to the instance, calls on one instance must not overlap.
 */
package com.lordara.base.crypto2;

import com.lordara.base.util.KeyProvider;
import javax.crypto.Cipher;

public class AesCipher
{
	/**
	 * Key lengths in bytes; setKeySize accepts only these three.
	 */
	static final int KEY_SIZE_128 = 16;
	static final int KEY_SIZE_192 = 24;
	static final int KEY_SIZE_256 = 32;
	/**
	 * Substitution table indexed by a byte value, both directly in subBytes and as 16 * high
	 * nibble + low nibble in subWord.
	 */
	static final char[] sBox = {};
	static          char[]    invSBox        = {};
	/**
	 * Read four entries per key-schedule step, starting at 4 * (i / keyWords).
	 */
	static final    char[]    roundConstants = {};
	/**
	 * Indexed [row][column]; input element k lands in row k % 4, column k / 4.
	 */
	private         char[][]  state          = new char[4][4];
	private         char[]    key            = new char[32];
	/**
	 * 240 = 15 round keys * 16 bytes, enough for 14 rounds with a 32-byte key.
	 */
	private         char[]    roundKeys      = new char[240];
	private         int       keyWords;
	private         int       rounds;
	private         int       blockWords;

	/**
	 * Created on the first crypt call and reused after that, so later KeyProvider keys are never
	 * picked up.
	 */
	private static AesCipher instance;

	/**
	 * Masks with 0xff so a negative byte becomes 128–255, for example (byte) -1 becomes 255 rather
	 * than 0xFFFF.
	 */
	public static char[] bytesToChars(byte[] arr)
	{
		char[] newArr = new char[arr.length];
		for (int i = 0; i < arr.length; i++)
		{
			newArr[i] = (char) (0x00ff & arr[i]);
		}
		return newArr;
	}

	/**
	 * Keeps only the low 8 bits, which undoes bytesToChars for values 0–255.
	 */
	public static byte[] charsToBytes(char[] arr)
	{
		byte[] newArr = new byte[arr.length];
		for (int i = 0; i < newArr.length; i++)
		{
			newArr[i] = (byte) (arr[i] & 0xff);
		}
		return newArr;
	}

	/**
	 * Transforms exactly one 16-element block. Input that decodes to fewer than 16 chars is
	 * zero-padded, and more than 16 chars throws ArrayIndexOutOfBoundsException. Any mode other
	 * than encrypt or decrypt leaves target as 16 zero chars.
	 */
	public static byte[] crypt(int mode, byte[] data)
	{
		if (instance == null)
		{
			instance = new AesCipher(KeyProvider.getKey());
		}
		// Uses the platform default charset, as does getBytes on the way out.
		String rawString = new String(data);
		char[] source = new char[16];
		char[] target = new char[16];
		for (int i = 0; i < rawString.length(); i++)
		{
			source[i] = rawString.charAt(i);
		}

		switch (mode)
		{
		case Cipher.ENCRYPT_MODE:
			target = instance.encryptBlock(source, target);
			break;
		case Cipher.DECRYPT_MODE:
			target = instance.decryptBlock(source, target);
			break;
		}
		return (new String(target)).getBytes();
	}

	/**
	 * The password length in chars must be 16, 24 or 32, otherwise setKeySize throws
	 * IllegalArgumentException. Each char is used as one key byte.
	 */
	public AesCipher(String password)
	{
		setKeySize(password.length());
		key = password.toCharArray();
		expandKey();
	}

	/**
	 * Bytes are masked to 0–255 so that negative bytes do not sign-extend into the key.
	 */
	public AesCipher(byte[] password)
	{
		setKeySize(password.length);
		this.key = new char[password.length];
		for (int i = 0; i < password.length; i++)
		{
			key[i] = (char) (password[i] & 0xFF);
		}
		expandKey();
	}

	/**
	 * The key size comes from aesKeyLength rather than from the password. The password needs at
	 * least that many chars or expandKey fails, and extra chars are ignored.
	 */
	AesCipher(int aesKeyLength, String password)
	{
		setKeySize(aesKeyLength);
		key = password.toCharArray();
		expandKey();
	}

	/**
	 * The block is always 4 words (16 bytes), and rounds equals keyWords + 6, so 8 key words give
	 * 14 rounds.
	 */
	private void setKeySize(int size)
	{
		blockWords = 4;
		if (size == KEY_SIZE_128)
		{
			keyWords = 4;
			rounds = 10;
		}
		else if (size == KEY_SIZE_192)
		{
			keyWords = 6;
			rounds = 12;
		}
		else if (size == KEY_SIZE_256)
		{
			keyWords = 8;
			rounds = 14;
		}
		else
		{
			throw new IllegalArgumentException("Illegal Key Size!");
		}
	}

	/**
	 * Both in and out need at least 16 elements. The result is written into out, which is also
	 * returned.
	 */
	public char[] encryptBlock(char[] in, char[] out)
	{
		// Initialize state
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				this.state[i][j] = 0;
			}
		}
		// Column-major load: in[5] goes to state[1][1].
		for (int i = 0; i < blockWords * 4; i++)
		{
			state[i % 4][i / 4] = in[i];
		}
		// Round 0
		addRoundKey(0);
		// Rounds 1...rounds-1
		for (int round = 1; round <= rounds - 1; round++)
		{
			subBytes();
			shiftRows();
			mixColumns();
			addRoundKey(round);
		}
		// Round rounds
		subBytes();
		// The last round skips mixColumns.
		shiftRows();
		addRoundKey(rounds);
		// Finalize
		for (int i = 0; i < blockWords * 4; i++)
		{
			out[i] = state[i % 4][i / 4];
		}
		return out;
	}

	/**
	 * Applies the inverse steps in reverse order. Because addRoundKey comes before invMixColumns,
	 * the same round keys as encryption are used unchanged.
	 */
	public char[] decryptBlock(char[] in, char[] out)
	{
		// Initialize state
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				state[i][j] = 0;
			}
		}
		for (int i = 0; i < blockWords * 4; i++)
		{
			state[i % 4][i / 4] = in[i];
		}
		// Round rounds
		addRoundKey(rounds);
		// Rounds rounds-1...1
		for (int round = rounds - 1; round >= 1; round--)
		{
			invShiftRows();
			invSubBytes();
			addRoundKey(round);
			invMixColumns();
		}
		// Round 0
		invShiftRows();
		invSubBytes();
		addRoundKey(0);
		// Finalize
		for (int i = 0; i < blockWords * 4; i++)
		{
			out[i] = this.state[i % 4][i / 4];
		}
		return out;
	}

	/**
	 * Produces blockWords * (rounds + 1) four-byte words, for example 44 words (176 chars) for a
	 * 16-byte key. Each new word is the word keyWords back XORed with a transformed copy of the
	 * previous word.
	 */
	private void expandKey()
	{
		// First round key equals key
		for (int i = 0; i < keyWords; i++)
		{
			roundKeys[4 * i + 0] = key[4 * i];
			roundKeys[4 * i + 1] = key[4 * i + 1];
			roundKeys[4 * i + 2] = key[4 * i + 2];
			roundKeys[4 * i + 3] = key[4 * i + 3];
		}
		char[] rk = new char[4];
		for (int i = keyWords; i < blockWords * (rounds + 1); i++)
		{
			rk[0] = roundKeys[4 * (i - 1) + 0];
			rk[1] = roundKeys[4 * (i - 1) + 1];
			rk[2] = roundKeys[4 * (i - 1) + 2];
			rk[3] = roundKeys[4 * (i - 1) + 3];
			// At every keyWords-th word the previous word is rotated, substituted and XORed with a
			// round constant. For a 16-byte key, i = 4 uses roundConstants[4..7].
			if (i % keyWords == 0)
			{
				rk = rotWord(rk);
				rk = subWord(rk);
				rk[0] ^= roundConstants[4 * (i / keyWords) + 0];
				rk[1] ^= roundConstants[4 * (i / keyWords) + 1];
				rk[2] ^= roundConstants[4 * (i / keyWords) + 2];
				rk[3] ^= roundConstants[4 * (i / keyWords) + 3];
			}
			else if (keyWords > 6 && i % keyWords == 4)
			{
				// Only 32-byte keys (keyWords 8) get this extra substitution, at i % 8 == 4.
				rk = subWord(rk);
			}
			roundKeys[4 * i + 0] = (char) (roundKeys[4 * i + 0 - 4 * keyWords] ^ rk[0]);
			roundKeys[4 * i + 1] = (char) (roundKeys[4 * i + 1 - 4 * keyWords] ^ rk[1]);
			roundKeys[4 * i + 2] = (char) (roundKeys[4 * i + 2 - 4 * keyWords] ^ rk[2]);
			roundKeys[4 * i + 3] = (char) (roundKeys[4 * i + 3 - 4 * keyWords] ^ rk[3]);
		}
	}

	/**
	 * Returns a new array rotated left by one: [a,b,c,d] becomes [b,c,d,a].
	 */
	private char[] rotWord(char[] word)
	{
		char[] newWord;
		newWord = new char[4];
		newWord[0] = word[1];
		newWord[1] = word[2];
		newWord[2] = word[3];
		newWord[3] = word[0];
		return newWord;
	}

	private char[] subWord(char[] word)
	{
		char[] newWord = new char[4];
		for (int i = 0; i < 4; i++)
		{
			// 16 * (b >>> 4) + (b & 0xF) equals b for any b from 0 to 255.
			newWord[i] = sBox[16 * (word[i] >>> 4) + (word[i] & 0xF)];
		}
		return newWord;
	}

	private char identity(char x)
	{
		return x;
	}

	/**
	 * Doubles x in GF(2^8), reducing by 0x1b when the top bit overflows. For example 0x57 becomes
	 * 0xae, and 0x80 becomes 0x11b, which masks to 0x1b.
	 */
	private char xtime(char x)
	{
		char newx = (char) ((x < 0x80) ? (x << 1) : ((x << 1) ^ 0x1b));
		return (char) (0x00FF & newx);
	}

	/**
	 * 3x = 2x XOR x.
	 */
	private char mul3(char x)
	{
		return (char) (x ^ xtime(x));
	}

	/**
	 * 9x = 8x XOR x, with 8x obtained by three doublings.
	 */
	private char mul9(char x)
	{
		char u = xtime(x);
		char uu = xtime(u);
		char uuu = xtime(uu);
		return (char) (uuu ^ x);
	}

	/**
	 * 11x = 8x XOR 2x XOR x.
	 */
	private char mul11(char x)
	{
		char u = xtime(x);
		char uu = xtime(u);
		char uuu = xtime(uu);
		return (char) (uuu ^ u ^ x);
	}

	/**
	 * 13x = 8x XOR 4x XOR x.
	 */
	private char mul13(char x)
	{
		char u = xtime(x);
		char uu = xtime(u);
		char uuu = xtime(uu);
		return (char) (uuu ^ uu ^ x);
	}

	/**
	 * 14x = 8x XOR 4x XOR 2x.
	 */
	private char mul14(char x)
	{
		char u = xtime(x);
		char uu = xtime(u);
		char uuu = xtime(uu);
		return (char) (uuu ^ uu ^ u);
	}

	/**
	 * Round key r occupies roundKeys[16r .. 16r+15]. state[i][j] takes byte 16r + 4j + i, matching
	 * the column-major load.
	 */
	private void addRoundKey(int r)
	{
		for (int j = 0; j < 4; j++)
		{
			for (int i = 0; i < 4; i++)
			{
				state[i][j] ^= roundKeys[16 * r + 4 * j + i];
			}
		}
	}

	/**
	 * Every state value must be 0–255 to stay inside the table.
	 */
	private void subBytes()
	{
		for (int j = 0; j < 4; j++)
		{
			for (int i = 0; i < 4; i++)
			{
				state[i][j] = sBox[state[i][j]];
			}
		}
	}

	private void invSubBytes()
	{
		for (int j = 0; j < 4; j++)
		{
			for (int i = 0; i < 4; i++)
			{
				state[i][j] = invSBox[state[i][j]];
			}
		}
	}

	/**
	 * Rotates row i left by i positions, using t as a row-major copy (t[4i+j] = state[i][j]). Row
	 * 0 is left unchanged, and row 1 becomes t[5], t[6], t[7], t[4].
	 */
	private void shiftRows()
	{
		char[] t = new char[16];
		// Copy state values into t
		for (int j = 0; j < 4; j++)
		{
			for (int i = 0; i < 4; i++)
			{
				t[4 * i + j] = state[i][j];
			}
		}
		for (int i = 1; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				if (i == 1)
				{
					state[i][j] = t[4 * i + ((j + 1) % 4)];
				}
				else if (i == 2)
				{
					state[i][j] = t[4 * i + ((j + 2) % 4)];
				}
				else if (i == 3)
				{
					state[i][j] = t[4 * i + ((j + 3) % 4)];
				}
			}
		}
	}

	/**
	 * Rotates row i right by i positions, so row 1, column 0 receives the old column 3.
	 */
	private void invShiftRows()
	{
		char[] t = new char[16];
		// Copy state values into t
		for (int j = 0; j < 4; j++)
		{
			for (int i = 0; i < 4; i++)
			{
				t[4 * i + j] = state[i][j];
			}
		}
		for (int i = 1; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				if (i == 1)
				{
					state[i][j] = t[4 * i + ((j + 3) % 4)];
				}
				else if (i == 2)
				{
					state[i][j] = t[4 * i + ((j + 2) % 4)];
				}
				else if (i == 3)
				{
					state[i][j] = t[4 * i + ((j + 1) % 4)];
				}
			}
		}
	}

	/**
	 * Multiplies each column by the circulant matrix [2 3 1 1]. The copy into t is needed because
	 * every new value depends on the whole old column.
	 */
	private void mixColumns()
	{
		char[] t = new char[16];
		// Copy state values into t
		for (int j = 0; j < 4; j++)
		{
			for (int i = 0; i < 4; i++)
			{
				t[4 * i + j] = state[i][j];
			}
		}
		// Mix
		for (int j = 0; j < 4; j++)
		{
			state[0][j] = (char) (mul2(t[j]) ^ mul3(t[4 + j]) ^ identity(t[8 + j]) ^ identity(t[12 + j]));
			state[1][j] = (char) (identity(t[j]) ^ mul2(t[4 + j]) ^ mul3(t[8 + j]) ^ identity(t[12 + j]));
			state[2][j] = (char) (identity(t[j]) ^ identity(t[4 + j]) ^ mul2(t[8 + j]) ^ mul3(t[12 + j]));
			state[3][j] = (char) (mul3(t[j]) ^ identity(t[4 + j]) ^ identity(t[8 + j]) ^ mul2(t[12 + j]));
		}
	}

	/**
	 * Multiplies each column by [14 11 13 9], which undoes mixColumns.
	 */
	private void invMixColumns()
	{
		char[] t = new char[16];
		// Copy state values into t
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				t[4 * i + j] = state[i][j];
			}
		}
		// Mix
		for (int j = 0; j < 4; j++)
		{
			state[0][j] = (char) (mul14(t[j]) ^ mul11(t[4 + j]) ^ mul13(t[8 + j]) ^ mul9(t[12 + j]));
			state[1][j] = (char) (mul9(t[j]) ^ mul14(t[4 + j]) ^ mul11(t[8 + j]) ^ mul13(t[12 + j]));
			state[2][j] = (char) (mul13(t[j]) ^ mul9(t[4 + j]) ^ mul14(t[8 + j]) ^ mul11(t[12 + j]));
			state[3][j] = (char) (mul11(t[j]) ^ mul13(t[4 + j]) ^ mul9(t[8 + j]) ^ mul14(t[12 + j]));
		}
	}

	private char mul2(char x)
	{
		return xtime(x);
	}
}
