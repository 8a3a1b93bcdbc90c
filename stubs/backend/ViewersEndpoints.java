/*
 * STAND-IN for the app's backend (see StubBackend): its media files. Each clip the seed's "Media"
 * names is made on request as a WAV of silence of its length (8 kHz, 8-bit, mono).
 */
package backend;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

final class ViewersEndpoints
{
	static byte[] clip(JSONObject seed, String name) throws Exception
	{
		int samples = seed.getJSONObject("Media").getJSONObject(name).getInt("Seconds") * 8000;
		ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
		byte[] bytes = wav.array();
		Arrays.fill(bytes, 44, bytes.length, (byte) 128);
		return bytes;
	}
}
