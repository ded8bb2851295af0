/*
 * Turns a binary image into MaxiCode text. It takes the bounding box of all set bits, samples it
 * into a 30 by 33 grid, packs the modules into 144 six-bit codewords, runs correction with the
 * decoder, then formats the text by mode. The mode, read from the first codeword, picks the data
 * length and the layout, and it is reported with the corrected-error count.
 */
package decoder;

import cf.c_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import se.b_2;
import se.f;
import se.i_2;
import se.k;
import se.m_2;
import se.n_2;
import se.o_2;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 *
 */
public final class MaxiCodeReader implements k {

	public static final o_2[] EMPTY_ARRAY = new o_2[0];

	public final c_2 decoder = new c_2(1);

	@Override
	public m_2 a(b_2 image, Map hints)
			throws se.c_2, f, i_2 {
		ye.b_2 matrix = image.a();
		// left and top start at r and s, and right and bottom start at -1, so any set bit moves
		// them inward. If no bit is set they never cross, and the image is rejected through
		// i_2.a().
		int left = matrix.r;
		int top = matrix.s;
		int right = -1;
		int bottom = -1;
		// Find the smallest rectangle that encloses every set bit
		for (int y = 0; y < matrix.s; y++) {
			int word = 0;
			while (true) {
				int rowSize = matrix.t;
				if (word >= rowSize) {
					break;
				}
				// Each int of u covers 32 columns of row y, starting at column word * 32.
				int bits = matrix.u[rowSize * y + word];
				if (bits != 0) {
					if (y < top) {
						top = y;
					}
					if (y > bottom) {
						bottom = y;
					}
					int x = word * 32;
					// The lowest-bit scan runs only when this word could lower left. Shifting left
					// by 31 - bit stays zero until bit reaches the lowest set bit; for example,
					// bits 8 gives bit 3.
					if (x < left) {
						int bit;
						for (bit = 0; bits << 31 - bit == 0; bit++) {}
						int candidate = bit + x;
						if (candidate < left) {
							left = candidate;
						}
					}
					if (x + 31 > right) {
						int bit;
						// Finds the highest set bit by unsigned shifts from 31 down. Both scans
						// stop because bits is non-zero.
						for (bit = 31; bits >>> bit == 0; bit--) {}
						int candidate = x + bit;
						if (candidate > right) {
							right = candidate;
						}
					}
				}
				word++;
			}
		}
		int[] enclosingRectangle;
		if (right >= left && bottom >= top) {
			enclosingRectangle = new int[]{left, top, right - left + 1, bottom - top + 1};
		} else {
			enclosingRectangle = null;
		}
		if (enclosingRectangle == null) {
			throw i_2.a();
		}
		int rectLeft = enclosingRectangle[0];
		int rectTop = enclosingRectangle[1];
		int rectWidth = enclosingRectangle[2];
		int rectHeight = enclosingRectangle[3];
		// Sample the symbol into a 30 x 33 grid; odd rows are shifted by half a module
		int rowWords = (30 + 31) / 32;
		int[] sampled = new int[rowWords * 33];
		for (int y = 0; y < 33; y++) {
			int sampleY = Math.min((rectHeight / 2 + y * rectHeight) / 33, rectHeight - 1) + rectTop;
			for (int x = 0; x < 30; x++) {
				int offsetX = rectWidth / 2 + x * rectWidth;
				// Odd rows add half the width before dividing, which moves the sample half a
				// column right. For a width of 60, column 0 reads x 1 on even rows and x 2 on odd
				// rows.
				if (matrix.b(Math.min(((y & 1) * rectWidth / 2 + offsetX) / 30, rectWidth - 1) + rectLeft, sampleY)) {
					sampled[x / 32 + y * rowWords] |= 1 << (x & 0x1f);
				}
			}
		}
		byte[] codewords = new byte[144];
		for (int y = 0; y < 33; y++) {
			int[] positionRow = ff.a_2.a[y];
			for (int x = 0; x < 30; x++) {
				int position = positionRow[x];
				// A negative entry means the cell carries no codeword bit. Each codeword takes six
				// bits with its first position as the high bit, so position 13 sets bit 4 of
				// codeword 2.
				if (position >= 0 && (sampled[x / 32 + y * rowWords] >>> (x & 0x1f) & 1) != 0) {
					codewords[position / 6] |= (byte) (1 << 5 - position % 6);
				}
			}
		}
		int errorsCorrected = decoder.a(codewords, 0, 10, 10, 0);
		int mode = codewords[0] & 0xf;
		int totalErrors;
		byte[] datawords;
		// Modes 2 to 4 keep 84 data codewords from index 20, mode 5 keeps 68, and every other mode
		// throws.
		if (mode != 2 && mode != 3 && mode != 4) {
			if (mode != 5) {
				throw f.a();
			}
			totalErrors = errorsCorrected + decoder.a(codewords, 20, 68, 56, 1) + decoder.a(codewords, 20, 68, 56, 2);
			datawords = new byte[78];
		} else {
			totalErrors = errorsCorrected + decoder.a(codewords, 20, 84, 40, 1) + decoder.a(codewords, 20, 84, 40, 2);
			datawords = new byte[94];
		}
		System.arraycopy(codewords, 0, datawords, 0, 10);
		// Codewords 10 to 19 are skipped, so datawords holds the first 10 codewords followed
		// directly by the data from index 20.
		System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
		StringBuilder text = new StringBuilder(144);
		if (mode != 2 && mode != 3) {
			if (mode != 4) {
				if (mode == 5) {
					text.append(ff.a_2.b(datawords, 1, 77));
				}
			} else {
				text.append(ff.a_2.b(datawords, 1, 93));
			}
		} else {
			String leadingCode;
			if (mode == 2) {
				int numericValue = ff.a_2.a(datawords, ff.a_2.e);
				int digitCount = ff.a_2.a(datawords, ff.a_2.d);
				// The padding pattern has only ten zeros, so a longer count is rejected. With 5
				// digits, the value 1234 formats as 01234.
				if (digitCount > 10) {
					throw f.a();
				}
				String pattern = "0000000000".substring(0, digitCount);
				leadingCode = new DecimalFormat(pattern).format(numericValue);
			} else {
				byte[][] charPositions = ff.a_2.f;
				StringBuilder codeBuilder = new StringBuilder(6);
				for (int index = 0; index < 6; index++) {
					byte[] positions = charPositions[index];
					codeBuilder.append(ff.a_2.g[0].charAt(ff.a_2.a(datawords, positions)));
				}
				leadingCode = codeBuilder.toString();
			}
			NumberFormat threeDigits = new DecimalFormat("000");
			String firstNumber = threeDigits.format(ff.a_2.a(datawords, ff.a_2.b));
			String secondNumber = threeDigits.format(ff.a_2.a(datawords, ff.a_2.c));
			text.append(ff.a_2.b(datawords, 10, 84));
			// When the text starts with this seven-character header, the leading code and the two
			// numbers go after the header and its next two characters; otherwise they are put at
			// the front.
			if (text.toString().startsWith("[)>\u001e01\u001d")) {
				text.insert(9, leadingCode + "\u001d" + firstNumber + "\u001d" + secondNumber + "\u001d");
			} else {
				text.insert(0, leadingCode + "\u001d" + firstNumber + "\u001d" + secondNumber + "\u001d");
			}
		}
		String resultText = text.toString();
		String ecLevel = String.valueOf(mode);
		Integer errors = totalErrors;

		o_2[] points = EMPTY_ARRAY;
		m_2 result = new m_2(
				resultText,
				datawords,
				points,
				se.a_2.MAXICODE
		);

		result.b(n_2.ERRORS_CORRECTED, errors);
		if (ecLevel != null) {
			result.b(n_2.ERROR_CORRECTION_LEVEL, ecLevel);
		}

		return result;
	}

	@Override
	public void reset() {
		// do nothing
	}

}
