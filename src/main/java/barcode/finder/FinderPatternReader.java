/*
 * Finds two guard patterns of set and unset pixel runs in a bit matrix and returns their corner
 * points. decodeAll calls scanLine twice: first for startGuard from the top-left, then for
 * centerGuard starting at the top-end corner of the first match. scanLine finds the topmost row
 * where findGuard matches and follows the pattern downward row by row. findGuard slides a window
 * of run lengths along one row and accepts it when computeMismatch scores it below 0.42. scanLine
 * reuses one counters buffer for all of its findGuard calls.
 */
package barcode.finder;

import bits.BitMatrix;
import geometry.Point;

import java.util.ArrayList;
import java.util.Arrays;

public final class FinderPatternReader {
    /**
     * Run widths in modules, with the first entry matched against set pixels and runs alternating
     * after that; 17 modules in total.
     */
    public static final int[] startGuard = {8, 1, 1, 1, 1, 1, 1, 3};
    /**
     * Same layout as startGuard, with nine runs and 18 modules.
     */
    public static final int[] centerGuard = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    /**
     * Slots in decodeAll's eight-point array for the first scan's top start, top end, bottom start
     * and bottom end, so slot 4 holds the start guard's top-end point.
     */
    public static final int[] firstOrder = {0, 4, 1, 5};
    /**
     * Slots for the second scan's four corners, in the same order.
     */
    public static final int[] secondOrder = {6, 2, 7, 3};

    /**
     * Returns a list with at most one eight-point array, or an empty list when the matrix has no
     * rows or neither check below passes; slots that were not found stay null.
     */
    public static ArrayList<Point[]> decodeAll(BitMatrix image) {
        ArrayList<Point[]> results = new ArrayList<Point[]>();
        int height = image.height;
        if (height > 0) {
            Point[] finderPatterns = new Point[8];
            int width = image.width;
            Point[] firstRoundRaw = scanLine(image, height, width, 0, 0, startGuard);
            for (int i = 0; i < 4; i++) {
                finderPatterns[firstOrder[i]] = firstRoundRaw[i];
            }
            int start = 0;
            int startX = 0;
            // Top-end point of the start guard; when it is absent, the second scan also starts at
            // (0,0).
            Point firstFinder = finderPatterns[4];
            if (firstFinder != null) {
                startX = (int) firstFinder.x;
                start = (int) firstFinder.y;
            }
            Point[] finalPatterns = scanLine(image, height, width, start, startX, centerGuard);
            for (int j = 0; j < 4; j++) {
                finderPatterns[secondOrder[j]] = finalPatterns[j];
            }
            // Slot 0 comes from the first scan and slot 3 from the second, so a match from either
            // scan is enough to report.
            if (finderPatterns[0] != null || finderPatterns[3] != null) {
                results.add(finderPatterns);
            }
        }
        return results;
    }

    /**
     * Returns {first column, end column} of the first window on row y whose runs match pattern, or
     * null. counters must hold at least pattern.length entries and is overwritten. The end column
     * is the first pixel after the last run, or maxX - 1 when the row ends inside that run.
     */
    public static int[] findGuard(BitMatrix image, int x, int y, int maxX, int[] pattern, int[] counters) {
        int patternLength = pattern.length;
        int firstX = x;
        int skip = 0;
        Arrays.fill(counters, 0, counters.length, 0);
        // Backs up over at most three set pixels to the left of x, so that a start carried over
        // from the row above still begins at the run's edge.
        while (image.get(firstX, y) && firstX > 0) {
            int skipCount = skip + 1;
            if (skip >= 3) {
                break;
            }
            x = --firstX;
            skip = skipCount;
        }
        int patternStart = x;
        int counterPosition = 0;
        boolean isWhite = false;
        for (; x < maxX; x++) {
            if (image.get(x, y) != isWhite) {
                ++counters[counterPosition];
            } else {
                if (counterPosition == patternLength - 1) {
                    if (computeMismatch(counters, pattern) < 0.42F) {
                        return new int[]{patternStart, x};
                    }
                    // No match, so the first set run and the first unset run are dropped and the
                    // window still starts on a set run. With nine runs, counts 2..8 move to 0..6,
                    // slots 7 and 8 are cleared and the new run goes in slot 7.
                    patternStart += counters[0] + counters[1];
                    int counterLength = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, counterLength);
                    counters[counterLength] = 0;
                    counters[counterPosition] = 0;
                    --counterPosition;
                } else {
                    ++counterPosition;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // A window whose last run reaches maxX has no colour change to close it, so it is checked
        // here.
        if (counterPosition == patternLength - 1 && computeMismatch(counters, pattern) < 0.42F) {
            return new int[]{patternStart, x - 1};
        }
        return null;
    }

    /**
     * Returns {top start, top end, bottom start, bottom end} for one pattern, searching rows
     * startY to y - 1 and columns areaX to maxX - 1. Returns four nulls when no match spans at
     * least ten rows.
     */
    public static Point[] scanLine(BitMatrix image, int y, int maxX, int startY, int areaX, int[] pattern) {
        Point[] results = new Point[4];
        int[] counters = new int[pattern.length];
        int lastY = startY;
        boolean found = false;
        // Coarse search on every fifth row, so a pattern that matches on five consecutive rows is
        // always hit.
        while (lastY < y) {
            int[] guard = findGuard(image, areaX, lastY, maxX, pattern, counters);
            if (guard != null) {
                // Moves up while the row above still matches, to land on the top row; this can go
                // above startY.
                while (lastY > 0) {
                    int prevY = lastY - 1;
                    int[] prevGuard = findGuard(image, areaX, prevY, maxX, pattern, counters);
                    if (prevGuard == null) {
                        break;
                    }
                    guard = prevGuard;
                    lastY = prevY;
                }
                results[0] = new Point(guard[0], lastY);
                results[1] = new Point(guard[1], lastY);
                found = true;
                break;
            }
            lastY += 5;
        }
        // row where the pattern starts (or where the search ended)
        int firstY = lastY;
        lastY += 1;
        if (found) {
            int[] guard = {(int) results[0].x, (int) results[1].x};
            int skip = 0;
            while (lastY < y) {
                int[] nextGuard = findGuard(image, guard[0], lastY, maxX, pattern, counters);
                // A row continues the pattern only if both ends moved by less than 5 pixels;
                // otherwise it counts as a miss.
                if (nextGuard == null || Math.abs(guard[0] - nextGuard[0]) >= 5 || Math.abs(guard[1] - nextGuard[1]) >= 5) {
                    // The 27th miss in a row ends the trace.
                    if (skip > 25) {
                        break;
                    }
                    skip += 1;
                } else {
                    guard = nextGuard;
                    skip = 0;
                }
                lastY += 1;
            }
            // Backs up to the last accepted row. For example, with row 40 accepted and misses on
            // rows 41 to 67, the loop breaks at 67 with skip at 26, and 67 - 27 = 40.
            lastY -= skip + 1;
            results[2] = new Point(guard[0], lastY);
            results[3] = new Point(guard[1], lastY);
        }
        // This also clears the result when nothing was found, since lastY is then only one more
        // than firstY.
        if (lastY - firstY < 10) {
            Arrays.fill(results, null);
        }
        return results;
    }

    /**
     * Scores observed runs (first argument) against module widths (second argument) as total
     * absolute deviation per pixel, where lower is better. Returns infinity when there are fewer
     * pixels than modules or when any run is off by more than 0.8 of a module. Example: startGuard
     * against {16,2,2,2,2,2,2,6} gives 2 pixels per module and zero deviation, so the score is 0.
     */
    public static float computeMismatch(int[] pattern, int[] reference) {
        int length = pattern.length;
        int patternTotal = 0;
        int referenceTotal = 0;
        for (int i = 0; i < length; ++i) {
            patternTotal += pattern[i];
            referenceTotal += reference[i];
        }
        if (patternTotal < referenceTotal) {
            return Float.POSITIVE_INFINITY;
        }
        float unitSize = (float) patternTotal / referenceTotal;
        float maxMismatch = 0.8F * unitSize;
        float totalMismatch = 0.0F;
        for (int i = 0; i < length; ++i) {
            float normalizedRef = reference[i] * unitSize;
            float diff = pattern[i] > normalizedRef ? (float) pattern[i] - normalizedRef : normalizedRef - pattern[i];
            if (diff > maxMismatch) {
                return Float.POSITIVE_INFINITY;
            }
            totalMismatch += diff;
        }
        return totalMismatch / (float) patternTotal;
    }
}
