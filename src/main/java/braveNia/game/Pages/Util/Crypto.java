package braveNia.game.Pages.Util;

/**
 * The save record's own text-safe encoding. Each byte is mixed with a running key, a check byte
 * (the sum of the plain bytes) is added, and the whole is written as lower-case hex, so the text
 * survives bytes -> String -> UTF-8 bytes. decrypt throws on anything encrypt did not make.
 */
public class Crypto {
	private static final String HEX = "0123456789abcdef";
	private static final int SEED = 0x5B;

	public Crypto() {
	}

	public byte[] encrypt(byte[] plain) {
		byte[] mixed = mix(plain, true);
		int check = 0;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < plain.length; i++) {
			check += plain[i];
			sb.append(HEX.charAt((mixed[i] >> 4) & 15)).append(HEX.charAt(mixed[i] & 15));
		}
		sb.append(HEX.charAt((check >> 4) & 15)).append(HEX.charAt(check & 15));
		return sb.toString().getBytes();
	}

	public byte[] decrypt(byte[] text) throws Exception {
		if (text.length < 2 || text.length % 2 != 0)
			throw new IllegalArgumentException("Not a saved record");
		byte[] mixed = new byte[text.length / 2 - 1];
		for (int i = 0; i < mixed.length; i++)
			mixed[i] = (byte) (digit(text[2 * i]) << 4 | digit(text[2 * i + 1]));
		byte[] plain = mix(mixed, false);
		int check = 0;
		for (int i = 0; i < plain.length; i++)
			check += plain[i];
		if ((check & 0xFF) != (digit(text[text.length - 2]) << 4 | digit(text[text.length - 1])))
			throw new IllegalArgumentException("Saved record is damaged");
		return plain;
	}

	/** XOR with a key that moves on after every byte, driven by the mixed byte. */
	private byte[] mix(byte[] in, boolean forward) {
		byte[] out = new byte[in.length];
		int key = SEED;
		for (int i = 0; i < in.length; i++) {
			out[i] = (byte) (in[i] ^ key);
			key = (key * 29 + (forward ? out[i] : in[i]) + i) & 0xFF;
		}
		return out;
	}

	private int digit(byte c) {
		int d = HEX.indexOf(c);
		if (d < 0)
			throw new IllegalArgumentException("Not a saved record");
		return d;
	}
}
