package app.vendor;

import com.ixnenia.vendor.ui.material.BuyMaterialFragment;

import pairs.CartEntry;

import ranges.IndexProgression;
import ranges.IndexRange;

import text.StringRegions;
import text.StringUtils;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Two-argument function whose behavior is chosen by kind. 0 stores coordinates on a fragment; 1
 * and other values find the next delimiter in a CharSequence from a start index.
 */
public final class ActionFunction2 implements p6.p_2 {
    public final int kind;
    public final Object target;

    public ActionFunction2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                BuyMaterialFragment fragment = (BuyMaterialFragment) this.target;
                Double latVal = (Double) obj;
                // Unboxing fails on a null coordinate before either field is written.
                latVal.doubleValue();
                Double lngVal = (Double) obj2;
                lngVal.doubleValue();
                fragment.latitude = latVal;
                fragment.longitude = lngVal;
                // Shops are reloaded only after both coordinates are set.
                fragment.loadShops(null);
                return d6.k_2.a;
            }
            case 1: {
                // Finds the first delimiter occurring at or after startIndex, as (index, length)
                List delimiters = (List) this.target;
                CharSequence input = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                q6.i.f(input, "$this$DelimitedRangesSequence");
                CartEntry foundDelimiter;
                // A single delimiter is found with a plain indexOf search; several delimiters are
                // tried position by position.
                if (delimiters.size() == 1) {
                    String singleDelimiter;
                    if (delimiters.size() == 0) throw new NoSuchElementException("List is empty.");
                    if (delimiters.size() != 1) throw new IllegalArgumentException("List has more than one element.");
                    singleDelimiter = (String) delimiters.get(0);
                    int matchIndex = StringUtils.indexOf(input, singleDelimiter, startIndex, false, 4);
                    foundDelimiter = matchIndex >= 0 ? new CartEntry(Integer.valueOf(matchIndex), singleDelimiter) : null;
                } else {
                    // A negative startIndex is clamped to 0.
                    int currentStart = startIndex < 0 ? 0 : startIndex;
                    IndexProgression iterableRange = new IndexRange(currentStart, input.length(), 1);
                    if (input instanceof String) {
                        int step = iterableRange.step;
                        int endIndex = iterableRange.last;
                        // An empty index range yields no match.
                        if ((step > 0 && currentStart <= endIndex) || (step < 0 && endIndex <= currentStart)) {
                            int currentIdx = currentStart;
                            while (true) {
                                Object matchedDelim = null;
                                // At each position the delimiters are tried in list order and the
                                // first match wins. With "ab" listed before "a", the longer
                                // delimiter is preferred.
                                for (Object item : delimiters) {
                                    String delim = (String) item;
                                    if (StringRegions.regionMatches(0, currentIdx, delim.length(), delim, (String) input, false)) {
                                        matchedDelim = item;
                                        break;
                                    }
                                }
                                foundDelimiter = matchedDelim != null ? new CartEntry(Integer.valueOf(currentIdx), matchedDelim) : null;
                                // The scan stops at the first position with any match, so an
                                // earlier position beats list order.
                                if (foundDelimiter != null || currentIdx == endIndex) break;
                                currentIdx += step;
                            }
                        } else {
                            foundDelimiter = null;
                        }
                    } else {
                        // The same scan for a non-String CharSequence, using the general region
                        // comparison.
                        int step = iterableRange.step;
                        int endIndex = iterableRange.last;
                        if ((step > 0 && currentStart <= endIndex) || (step < 0 && endIndex <= currentStart)) {
                            int currentIdx = currentStart;
                            while (true) {
                                Object matchedDelim = null;
                                for (Object item : delimiters) {
                                    String delim = (String) item;
                                    if (StringUtils.regionMatches(delim, 0, input, currentIdx, delim.length(), false)) {
                                        matchedDelim = item;
                                        break;
                                    }
                                }
                                foundDelimiter = matchedDelim != null ? new CartEntry(Integer.valueOf(currentIdx), matchedDelim) : null;
                                if (foundDelimiter != null || currentIdx == endIndex) break;
                                currentIdx += step;
                            }
                        } else {
                            foundDelimiter = null;
                        }
                    }
                }
                if (foundDelimiter != null) {
                    // The result pairs the match index with the delimiter's length; for example ",
                    // " found at 5 gives (5, 2).
                    return new CartEntry(foundDelimiter.first, Integer.valueOf(((String) foundDelimiter.second).length()));
                }
                return null;
            }
            // Character delimiters always match one character, so the length is fixed at 1.
            default: {
                char[] delimChars = (char[]) this.target;
                CharSequence input = (CharSequence) obj;
                int startIndex = (Integer) obj2;
                q6.i.f(input, "$this$DelimitedRangesSequence");
                int matchIndex = StringUtils.indexOfAny(input, delimChars, startIndex, false);
                if (matchIndex >= 0) {
                    return new CartEntry(Integer.valueOf(matchIndex), 1);
                }
                return null;
            }
        }
    }
}
