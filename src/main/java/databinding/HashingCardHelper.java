/*
 * Groups several unrelated helpers: a value chosen by variant, an always-true task, a sorted-map
 * factory, CardView background and padding updates, an EditText input-type check, a view tag
 * setter and a 64-bit hash of a byte array. The hash chooses a path by input length. Each path
 * mixes little-endian reads from readIntLE and readLongLE through hashLen16, and inputs over 64
 * bytes also pass 64-byte blocks through cityHashWeak. setCardElevation brings the card drawable
 * into line with its CardView before it computes the four padding values.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;
import androidx.lifecycle.o_2;

import card.CardDelegate;
import card.CardShadowMath;
import card.RoundedCardDrawable;

import checks.NullChecks;

import com.google.android.gms.internal.measurement.h6_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.x6_2;

import handlers.ResultContinuation;

import parser.NumberParserConstants;
import parser.NumberParserSpec;

import com.google.android.gms.tasks.Task;
import tasks.InstanceFactory;
import tasks.TaskResults;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.TreeMap;

public class HashingCardHelper implements NumberParserSpec, ResultContinuation, InstanceFactory {
    // Selects which value getValue() provides.
    public final int variant;

    public HashingCardHelper(int i) {
        this.variant = i;
    }

    /**
     * Casts cardView to CardView$a and its field a to RoundedCardDrawable, so any other
     * CardDelegate implementation fails with ClassCastException.
     */
    public static RoundedCardDrawable getCardBackground(CardDelegate cardView) {
        return (RoundedCardDrawable) ((CardView$a) cardView).a;
    }

    /**
     * Input type 0 is InputType.TYPE_NULL, so the result is true for any EditText that has some
     * input type set.
     */
    public static boolean hasInputType(EditText editText) {
        int inputType = editText.getInputType();
        if (inputType != 0) {
            return true;
        }
        return false;
    }

    public static final void setViewLifecycleOwner(View view, o_2 lifecycleOwner) {
        NullChecks.checkParameter("<this>", view);
        // A keyed tag is separate from the view's plain setTag(Object) tag, and it is read back
        // with getTag of the same key.
        view.setTag(2131364162, lifecycleOwner);
    }

    @Override
    public Object getValue() {
        // Any variant other than 2, including the 0 that GenericDataBinder passes, takes the
        // default branch, whose result is cast to int and boxed.
        switch (this.variant) {
            case 2:
                List list = NumberParserConstants.entries;
                return ((x6_2) w6_2.b.a.a).b();
            default:
                List list2 = NumberParserConstants.entries;
                return (int) h6_2.b.get().c();
        }
    }

    @Override
    public Task getTrueTask(Object obj) {
        return TaskResults.completed(Boolean.TRUE);
    }

    /**
     * Each call returns a new, empty TreeMap, so its keys are kept in natural order and must be
     * mutually Comparable.
     */
    @Override
    public Object newMap() {
        return new TreeMap<>();
    }

    /**
     * radius is stored as the drawable's padding, and the second half reads that padding back as
     * shadowSize.
     */
    public void setCardElevation(CardDelegate cardView, float radius) {
        RoundedCardDrawable delegate = getCardBackground(cardView);
        CardView$a cardDelegate = (CardView$a) cardView;
        boolean useCompatPadding = cardDelegate.this$0.getUseCompatPadding();
        CardView view = cardDelegate.this$0;
        boolean preventCornerOverlap = view.getPreventCornerOverlap();
        // The drawable is re-laid out and redrawn only when the padding or either CardView flag
        // differs from what it holds, so repeated calls with the same values skip that work.
        if (radius != delegate.padding || delegate.useCompatPadding != useCompatPadding || delegate.preventCornerOverlap != preventCornerOverlap) {
            delegate.padding = radius;
            delegate.useCompatPadding = useCompatPadding;
            delegate.preventCornerOverlap = preventCornerOverlap;
            delegate.updateBounds(null);
            delegate.invalidateSelf();
        }
        // Without compat padding all four values passed are 0; otherwise the drawable's padding
        // now equals radius, as the block above guarantees.
        if (!view.getUseCompatPadding()) {
            cardDelegate.a(0, 0, 0, 0);
            return;
        }
        float shadowSize = getCardBackground(cardView).padding;
        float cornerRadius = getCardBackground(cardView).cornerRadius;
        // Math.ceil rounds fractional padding up, e.g. 3.2 becomes 4, so the int never falls below
        // the computed value. The horizontal value fills the first and third arguments and the
        // vertical value the second and fourth.
        int horizontal = (int) Math.ceil(CardShadowMath.horizontalPadding(shadowSize, cornerRadius, view.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(CardShadowMath.verticalPadding(shadowSize, cornerRadius, view.getPreventCornerOverlap()));
        cardDelegate.a(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Builds a little-endian int from bytes i to i+3, masking each with 255 so sign extension
     * can't reach higher bits; e.g. bytes 0x01, 0x02, 0x00, 0x00 give 513.
     */
    public static int readIntLE(int i, byte[] input) {
        return ((input[i + 3] & 255) << 24) | (input[i] & 255) | ((input[i + 1] & 255) << 8) | ((input[i + 2] & 255) << 16);
    }

    /**
     * Multiplies u xor v by mul, then twice xors the value with itself shifted right 47 (the first
     * time also with v) and multiplies by mul again; every product wraps modulo 2^64.
     */
    public static long hashLen16(long u, long v, long mul) {
        long km = (u ^ v) * mul;
        long k2 = ((km >>> 47) ^ km ^ v) * mul;
        return ((k2 >>> 47) ^ k2) * mul;
    }

    /**
     * wrap sets the position to i, so getLong reads bytes i to i+7 lowest first; wrap throws
     * IndexOutOfBoundsException if fewer than 8 bytes remain from i.
     */
    public static long readLongLE(int i, byte[] input) {
        ByteBuffer wrap = ByteBuffer.wrap(input, i, 8);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getLong();
    }

    public static long cityHash64(byte[] input) {
        int n = input.length;
        if (n < 0 || n > input.length) {
            throw new IndexOutOfBoundsException("Out of bound index with offput: " + 0 + " and length: " + n);
        }
        // Inputs of up to 32 bytes use fixed reads that overlap when the length is not a multiple
        // of the read width; e.g. n=12 reads longs at 0 and 4, which share bytes 4 to 7.
        if (n <= 32) {
            if (n <= 16) {
                if (n >= 8) {
                    long mul = -7286425919675154353L + (n << 1);
                    long a = readLongLE(0, input) + -7286425919675154353L;
                    long b = readLongLE(n - 8, input);
                    long c = Long.rotateRight(b, 37) * mul + a;
                    long d = (Long.rotateRight(a, 25) + b) * mul;
                    return hashLen16(c, d, mul);
                }
                // For 4 to 7 bytes the ints at 0 and n-4 cover every byte, e.g. n=5 reads bytes
                // 0-3 and 1-4; masking with 0xffffffffL keeps them unsigned.
                if (n >= 4) {
                    long a = 0xffffffffL & (long) readIntLE(0, input);
                    long b = n + (a << 3);
                    long c = 0xffffffffL & (long) readIntLE(n - 4, input);
                    long mul = -7286425919675154353L + ((long) n << 1);
                    return hashLen16(b, c, mul);
                }
                // For 1 to 3 bytes it mixes the first, middle (n>>1) and last bytes with the
                // length, e.g. indexes 0, 1, 2 for n=3 or 0, 1, 1 for n=2.
                if (n > 0) {
                    int a = input[0] & 255;
                    int b = input[n >> 1] & 255;
                    int c = input[n - 1] & 255;
                    long d = a + ((long) (b << 8));
                    long e = n + ((long) (c << 2));
                    long f = (e * -4348849565147123417L) ^ (d * -7286425919675154353L);
                    return (f ^ (f >>> 47)) * -7286425919675154353L;
                }
                // Empty input always hashes to this fixed constant.
                return -7286425919675154353L;
            } else {
                // For 17 to 32 bytes the longs at 0, 8, n-16 and n-8 cover all bytes, e.g. n=20
                // reads 0-7, 8-15, 4-11 and 12-19.
                long mul = -7286425919675154353L + ((long) n << 1);
                long a = readLongLE(0, input) * -5435081209227447693L;
                long b = readLongLE(8, input);
                long c = readLongLE(n - 8, input) * mul;
                long d = readLongLE(n - 16, input) * -7286425919675154353L;
                return hashLen16(Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + d, Long.rotateRight(b + -7286425919675154353L, 18) + a + c, mul);
            }
        }
        // For 33 to 64 bytes it repeats the 17-32 mix, then folds in longs at 16, 24, n-32 and
        // n-24, so bytes 0-31 and n-32 to n-1 are all read.
        if (n <= 64) {
            long mul = -7286425919675154353L + ((long) n << 1);
            long a = readLongLE(0, input) * -7286425919675154353L;
            long b = readLongLE(8, input);
            long c = readLongLE(n - 8, input) * mul;
            long d = readLongLE(n - 16, input) * -7286425919675154353L;
            long e = Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + d;
            long f = hashLen16(e, Long.rotateRight(b + -7286425919675154353L, 18) + a + c, mul);
            long g = readLongLE(16, input) * mul;
            long h = readLongLE(24, input);
            long i = (e + readLongLE(n - 32, input)) * mul;
            long j = (f + readLongLE(n - 24, input)) * mul;
            return hashLen16(Long.rotateRight(g + h, 43) + Long.rotateRight(i, 30) + j, Long.rotateRight(h + a, 18) + g + i, mul);
        }
        // For longer inputs, w and z are two-long states that cityHashWeak overwrites, and x, y
        // and z2 start from fixed seeds.
        long[] w = new long[2];
        long[] z = new long[2];
        long x = readLongLE(0, input) + 95310865018149119L;
        long y = 2480279821605975764L;
        long z2 = 1390051526045402406L;
        int pos = 0;
        int lastIndex = n - 1;
        // end is the largest multiple of 64 below n, tail is n-1-end and lastByte is n-1; e.g.
        // n=100 gives end=64, tail=35, lastByte=99 and last64=36.
        int end = (lastIndex / 64) << 6;
        int tail = lastIndex & 63;
        int lastByte = end + tail;
        int last64 = lastByte - 63;
        // Each pass consumes the 64-byte block at pos. Because n>64 makes end a multiple of 64
        // that is at least 64, the loop runs at least once and pos reaches end exactly.
        while (true) {
            long aux_x = Long.rotateRight(readLongLE(pos + 8, input) + (x + y + w[0]), 37) * -5435081209227447693L;
            long aux_y = Long.rotateRight(readLongLE(pos + 48, input) + (y + w[1]), 42) * -5435081209227447693L;
            long mixed = aux_x ^ z[1];
            y = readLongLE(pos + 40, input) + w[0] + aux_y;
            x = Long.rotateRight(z2 + z[0], 33) * -5435081209227447693L;
            // Hashes bytes pos to pos+31 into w and pos+32 to pos+63 into z, folding the running
            // values into the new states.
            cityHashWeak(input, pos, w[1] * -5435081209227447693L, mixed + z[0], w);
            cityHashWeak(input, pos + 32, x + z[1], readLongLE(pos + 16, input) + y, z);
            pos += 64;
            // The last 1 to 64 bytes are covered by rereading bytes lastByte-63 to lastByte, which
            // overlap the final block when tail<63; e.g. n=100 rereads bytes 36-99, and n=128
            // reads 64-127 with no overlap.
            if (pos == end) {
                // mul depends on the low byte of mixed, so the final multiplier varies with the
                // data.
                long mul = ((mixed & 255) << 1) + -5435081209227447693L;
                long t1 = z[0] += (long) tail;
                long t2 = w[0] += t1;
                z[0] += t2;
                long a = Long.rotateRight(readLongLE(lastByte - 55, input) + (x + y + w[0]), 37) * mul;
                long b = Long.rotateRight(readLongLE(lastByte - 15, input) + (y + w[1]), 42) * mul;
                long c = a ^ z[1] * 9L;
                long d = readLongLE(lastByte - 23, input) + w[0] * 9L + b;
                long e = Long.rotateRight(mixed + z[0], 33) * mul;
                cityHashWeak(input, last64, w[1] * mul, z[0] + c, w);
                cityHashWeak(input, lastByte - 31, z[1] + e, readLongLE(lastByte - 47, input) + d, z);
                return hashLen16((d >>> 47 ^ d) * -4348849565147123417L + hashLen16(w[0], z[0], mul) + c, hashLen16(w[1], z[1], mul) + e, mul);
            }
            // z2 carries this pass's mixed value into the next pass's x.
            z2 = mixed;
        }
    }

    /**
     * Reads four longs from bytes s to s+31, so s+32 must not exceed the array length. It writes
     * two mixed values to out[0] and out[1], overwriting what they held.
     */
    public static void cityHashWeak(byte[] input, int s, long a, long b, long[] out) {
        long w = readLongLE(s, input);
        long x = readLongLE(s + 8, input);
        long y = readLongLE(s + 16, input);
        long z = readLongLE(s + 24, input);
        long e = a + w;
        long f = Long.rotateRight(b + e + z, 21);
        long g = x + e + y;
        long h = Long.rotateRight(g, 44) + f;
        out[0] = g + z;
        out[1] = h + e;
    }
}
